/*
 * Drives GGInAppPurchase directly on a bare activity. The bind finds no Play billing, so setup
 * reports Failed. The four results then cover a paid purchase, a cancel, missing data and a
 * foreign request code.
 */
package com.telbenex.unityutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GGInAppPurchaseTest {
    @Test
    public void setupFailsWithoutPlayBillingAndClaimsOnlyItsOwnResults() throws Exception {
        Unity.reset(GGInAppPurchase.class);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        GGInAppPurchase purchase = GGInAppPurchase.instance();
        purchase.onCreate(activity);
        Unity.idle();
        assertEquals(Arrays.asList("GGInAppPurchase.setupFinished(Failed)"), Unity.messages());

        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins\"}");
        assertTrue(purchase.onActivityResult(GGInAppPurchase.REQUEST_PURCHASE, Activity.RESULT_OK, paid));
        // The cancelled result still carries purchase data, so the productId is parsed and
        // purchaseFailed names "coins".
        assertTrue(purchase.onActivityResult(GGInAppPurchase.REQUEST_PURCHASE, Activity.RESULT_CANCELED, paid));
        // With null data, reading the extra throws inside the try and productId stays null. The &&
        // test then stops before data.getIntExtra, so the result is reported as
        // purchaseFailed(null).
        assertTrue(purchase.onActivityResult(GGInAppPurchase.REQUEST_PURCHASE, Activity.RESULT_OK, null));
        // A foreign request code returns false and sends nothing, which is why the message list
        // ends after four entries.
        assertFalse(purchase.onActivityResult(GGGooglePlayServices.REQUEST_ACHIEVEMENTS, Activity.RESULT_OK, paid));
        assertEquals(Arrays.asList("GGInAppPurchase.setupFinished(Failed)", "GGInAppPurchase.purchaseComplete(coins)",
                "GGInAppPurchase.purchaseFailed(coins)", "GGInAppPurchase.purchaseFailed(null)"), Unity.messages());
        purchase.onDestroy();
    }
}

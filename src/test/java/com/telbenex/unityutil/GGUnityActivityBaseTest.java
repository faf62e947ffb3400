/*
 * Checks GGUnityActivityBase through the realvolleyball activity, which turns every plugin on. The
 * first test follows one run from start to destroy, using the plugins' Unity messages and logs.
 * The second builds a zipped save as an asset and shows that an archive cut short restores
 * nothing, while the whole archive then restores the file byte for byte.
 */
package com.telbenex.unityutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.telbenex.realvolleyball.GGUnityActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GGUnityActivityBaseTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void realVolleyballStartRunsEveryPluginAndPassesResultsOn() throws Exception {
        // Fresh singletons for all five plugins the activity enables, so earlier tests leave no
        // state.
        Unity.reset(GGInAppPurchase.class, GGGooglePlayServices.class, GGFacebook.class, GGAmazonGameCircle.class, GGAmazonInAppPurchase.class);
        ActivityController<GGUnityActivity> controller = Robolectric.buildActivity(GGUnityActivity.class).create().start().resume();
        GGUnityActivity activity = controller.get();
        Unity.idle();
        assertSame(activity, UnityPlayer.currentActivity);
        assertNotNull(activity.ggFacebook.uiHelper);
        assertNotNull(activity.ggGameCircle);

        activity.ggAmazonInApp.startSetup("app", "coins,gems", true);
        Unity.idle();
        // Google and Amazon billing both answer the Unity object "GGInAppPurchase", so each one's
        // failed setup appears under the same name.
        assertEquals(Arrays.asList("GGInAppPurchase.setupFinished(Failed)", "GGInAppPurchase.setupFinished(Failed)"), Unity.messages());

        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins\"}");
        activity.onActivityResult(GGInAppPurchase.REQUEST_PURCHASE, Activity.RESULT_OK, paid);
        activity.onActivityResult(GGGooglePlayServices.REQUEST_LEADERBOARD, Activity.RESULT_OK, null);
        // Index 2 is the third message, after the two setup reports.
        assertEquals("GGInAppPurchase.purchaseComplete(coins)", Unity.messages().get(2));
        // -1 is RESULT_OK. The purchase result (10001) reaches Play services as well as the
        // leaderboard one (20001).
        assertEquals(Arrays.asList("onStart", "onActivityResult 10001 -1", "onActivityResult 20001 -1"), Unity.logs("GGGooglePlayServices"));

        controller.pause().stop().destroy();
        assertEquals("onStop", Unity.logs("GGGooglePlayServices").get(3));
    }

    /** An apk holding just the asset "opera-fan", stored, with the given bytes. */
    private String assetApk(String name, byte[] operaFan) throws Exception {
        File apk = folder.newFile(name);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        ZipEntry entry = new ZipEntry("assets/opera-fan");
        CRC32 crc = new CRC32();
        crc.update(operaFan);
        // A STORED entry needs its size and CRC set before putNextEntry, or ZipOutputStream
        // rejects it; stored bytes land in the apk unchanged.
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(operaFan.length);
        entry.setCrc(crc.getValue());
        zip.putNextEntry(entry);
        zip.write(operaFan);
        zip.close();
        return apk.getPath();
    }

    @Test
    public void restoreDropsAFileCutShortSoTheNextStartRestoresItWhole() throws Exception {
        byte[] save = new byte[20000];
        // Seed 1 makes the 20000 save bytes the same on every run.
        new Random(1).nextBytes(save);
        ByteArrayOutputStream archive = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(archive);
        zip.putNextEntry(new ZipEntry("saves/"));
        zip.putNextEntry(new ZipEntry("saves/slot1"));
        zip.write(save);
        zip.close();
        // `full` is a deflated zip holding a "saves/" directory entry and the file "saves/slot1".
        byte[] full = archive.toByteArray();

        File data = new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName());
        File slot = new File(data, "saves/slot1");
        File created = slot.getParentFile();
        // Climbs from the saves directory until its parent exists, so `created` is the topmost
        // directory the test makes and the only one removed at the end.
        while (!created.getParentFile().exists())
            created = created.getParentFile();
        try {
            // Half of the archive's bytes lose its end, so this restore cannot finish, and no
            // partial slot1 may be left behind.
            RuntimeEnvironment.getApplication().getAssets().addAssetPath(assetApk("cut.apk", Arrays.copyOf(full, full.length / 2)));
            Robolectric.buildActivity(GGUnityActivity.class).create();
            assertFalse(slot.exists());

            RuntimeEnvironment.getApplication().getAssets().addAssetPath(assetApk("full.apk", full));
            Robolectric.buildActivity(GGUnityActivity.class).create();
            // The whole archive, added under the same asset name, is restored on the next create
            // with every byte equal to the original save.
            assertArrayEquals(save, Files.readAllBytes(slot.toPath()));
        } finally {
            // rm -rf removes the created tree even if the restore left files in it.
            new ProcessBuilder("rm", "-rf", created.getPath()).start().waitFor();
        }
    }
}

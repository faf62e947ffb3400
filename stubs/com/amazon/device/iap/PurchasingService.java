/*
 * Stand-in for Amazon in-app purchasing (the Amazon store is not rebuilt here). It is a sandbox
 * store that answers unpaid: no user, no products, no purchase, no past receipts. Each request is
 * answered on the main looper.
 */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.Collections;
import java.util.Set;

public class PurchasingService {
    public static final String TAG = "PurchasingService";
    public static final boolean IS_SANDBOX_MODE = true;

    private static PurchasingListener listener;

    /**
     * Ignores the context, which the real service needs to reach the store.
     */
    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    private static void answer(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void getUserData() {
        answer(new Runnable() {
            public void run() {
                listener.onUserDataResponse(new UserDataResponse(UserDataResponse.RequestStatus.FAILED, null));
            }
        });
    }

    public static void getProductData(Set<String> skus) {
        Log.i(TAG, "getProductData " + skus);
        answer(new Runnable() {
            public void run() {
                listener.onProductDataResponse(new ProductDataResponse(ProductDataResponse.RequestStatus.FAILED, null));
            }
        });
    }

    public static void purchase(String sku) {
        Log.i(TAG, "purchase " + sku);
        answer(new Runnable() {
            public void run() {
                listener.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.FAILED, null));
            }
        });
    }

    /**
     * Ignores reset, which in the real service chooses receipts from the start or only since the
     * last call.
     */
    public static void getPurchaseUpdates(boolean reset) {
        answer(new Runnable() {
            public void run() {
                listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, Collections.<Receipt>emptyList(), false));
            }
        });
    }

    public static void notifyFulfillment(String sku, FulfillmentResult result) {
        Log.i(TAG, "notifyFulfillment " + sku + " " + result);
    }
}

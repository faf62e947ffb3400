package com.telbenex.unityutil;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Google Play billing for Unity, beside GGAmazonInAppPurchase: it answers the same Unity object
 * "GGInAppPurchase" with the same setupFinished, purchaseComplete and purchaseFailed messages.
 */
public class GGInAppPurchase {

public static final String TAG = "GGInAppPurchase";
/**
 * Passed to startActivityForResult for purchases; it clashes with neither of GGGooglePlayServices'
 * request codes.
 */
public static final int REQUEST_PURCHASE = 10001;

private static GGInAppPurchase instance;

private Activity mainActivity;
private boolean bound = false;

protected ServiceConnection serviceConnection = new ServiceConnection() {
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		SendSetupFinished(service != null);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
};

public static GGInAppPurchase instance() {
	if (instance == null)
		instance = new GGInAppPurchase();
	return instance;
}

protected void SendSetupFinished(boolean succeeded) {
	UnityPlayer.UnitySendMessage(TAG, "setupFinished", (succeeded ? "Success" : "Failed"));
}

public void onCreate(Activity activity) {
	mainActivity = activity;
	Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
	intent.setPackage("com.android.vending");
	bound = mainActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	if (!bound)
		SendSetupFinished(false);
}

/**
 * Returns false for any request code but the purchase one, so the caller handles those itself.
 */
public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
	if (requestCode != REQUEST_PURCHASE)
		return false;

	String productId = null;
	try {
		productId = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA")).getString("productId");
	} catch (Exception e) {
		Log.d(TAG, "No purchase data: " + e);
	}

	if (resultCode == Activity.RESULT_OK && productId != null && data.getIntExtra("RESPONSE_CODE", 0) == 0)
		UnityPlayer.UnitySendMessage(TAG, "purchaseComplete", productId);
	else
		UnityPlayer.UnitySendMessage(TAG, "purchaseFailed", productId);
	return true;
}

public void onDestroy() {
	if (bound)
		mainActivity.unbindService(serviceConnection);
	bound = false;
}
}

package com.telbenex.unityutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.unity3d.player.UnityPlayer;

/**
 * Bridges the Facebook share dialog to Unity. The host activity must forward its lifecycle calls
 * here, and onCreate must come first, because uiHelper is only built there.
 */
public class GGFacebook {

protected Activity activity;

/**
 * Session state changes are ignored. The callback exists only because UiLifecycleHelper requires
 * one.
 */
protected Session.StatusCallback callback = new Session.StatusCallback() {
	@Override
	public void call(Session session, SessionState state, Exception exception) {
	}
};

private static GGFacebook instance;

protected UiLifecycleHelper uiHelper;

public GGFacebook() {
}

public boolean canPresentShareDialog() {
	return FacebookDialog.canPresentShareDialog(getActivity(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
}

public Activity getActivity() {
	return (activity != null) ? activity : UnityPlayer.currentActivity;
}

/**
 * Created lazily without synchronization, so only one thread should call this.
 */
public static GGFacebook instance() {
	if (instance == null)
		instance = new GGFacebook();
	return instance;
}

protected boolean isNullOrEmpty(String pName) {
	return pName == null || "".equals(pName);
}

public void onActivityResult(int requestCode, int responseCode, Intent data) {
	// Results are matched against the tracked share dialog, and the outcome is only logged.
	uiHelper.onActivityResult(requestCode, responseCode, data, new FacebookDialog.Callback() {
		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
			Log.i("Activity", "Success!");
		}

		@Override
		public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
			Log.e("Activity", String.format("Error: %s", error.toString()));
		}
	});
}

public void onCreate(Activity pActivity, Bundle savedInstanceState) {
	this.activity = pActivity;
	this.uiHelper = new UiLifecycleHelper(activity, callback);
	this.uiHelper.onCreate(savedInstanceState);
}

public void onDestroy() {
	uiHelper.onDestroy();
}

public void onPause() {
	uiHelper.onPause();
}

public void onResume() {
	uiHelper.onResume();
}

public void onSaveInstanceState(Bundle outState) {
	uiHelper.onSaveInstanceState(outState);
}

public void showShareDialog(final String applicationName, final String title, final String subtitle, final String description, final String link) {
	// If the share dialog cannot be presented, the call does nothing and reports nothing.
	if (canPresentShareDialog()) {
		// Unity calls in on its own thread, so the dialog is built and presented on the main
		// looper.
		Handler handler = new Handler(getActivity().getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				FacebookDialog.ShareDialogBuilder shareBuilder = new FacebookDialog.ShareDialogBuilder(getActivity());
				shareBuilder.setApplicationName(applicationName);
				shareBuilder.setName(title);
				shareBuilder.setCaption(subtitle);
				shareBuilder.setDescription(description);

				// An empty link is treated as no link, so setLink is skipped.
				if (!isNullOrEmpty(link))
					shareBuilder.setLink(link);
				
				FacebookDialog shareDialog = shareBuilder.build();
				// Tracking the pending call lets onActivityResult route the dialog's result
				// through uiHelper.
				uiHelper.trackPendingDialogCall(shareDialog.present());
			}
		});
	}
}

}

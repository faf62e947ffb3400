package com.telbenex.unityutil;

import android.app.Activity;
import android.os.Handler;

import com.mopub.mobileads.MoPubInterstitial;
import com.unity3d.player.UnityPlayer;

/**
 * Holds at most one interstitial for Unity. Load, Show and IsReady do nothing useful until
 * CreateInterstitial has run.
 */
public class GGMoPubAndroid {

private static GGMoPubAndroid instance;
private MoPubInterstitial interstitial;

private Activity mainActivity;

public static GGMoPubAndroid instance() {
	if (instance == null)
		instance = new GGMoPubAndroid();
	return instance;
}

public void CreateInterstitial(final String apId) {
	// Both creating and loading are posted to the same main looper, so a Load called after this
	// runs after the creation.
	Handler handler = new Handler(getActivity().getMainLooper());
	handler.post(new Runnable() {
		public void run() {
			createInterstitial(apId);
		}
	});
}

public boolean IsReady() {
	// Returns false until an interstitial exists and has finished loading.
	return interstitial == null ? false : interstitial.isReady();
}

public void Load() {
	Handler handler = new Handler(getActivity().getMainLooper());
	handler.post(new Runnable() {
		public void run() {
			loadInterstitial();
		}
	});
}

public void Show() {
	Handler handler = new Handler(getActivity().getMainLooper());
	handler.post(new Runnable() {
		public void run() {
			showInterstitial();
		}
	});
}

public void createInterstitial(String apId) {
	interstitial = new MoPubInterstitial(getActivity(), apId);
}

protected Activity getActivity() {
	return (mainActivity != null) ? mainActivity : UnityPlayer.currentActivity;
}

public void loadInterstitial() {
	if (interstitial != null)
		interstitial.load();
}

public void onDestroy() {
	if (interstitial != null)
		interstitial.destroy();
}

public void showInterstitial() {
	// A Show before loading finishes is dropped, not deferred.
	if (interstitial != null && interstitial.isReady())
		interstitial.show();
}
}

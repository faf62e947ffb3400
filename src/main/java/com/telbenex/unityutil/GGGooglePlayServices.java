package com.telbenex.unityutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.example.games.basegameutils.GameHelper;
import com.unity3d.player.UnityPlayer;

/**
 * Wraps GameHelper for Unity. OnCreate must run before any other method, since gameHelper is only
 * created there. Most Unity-prefixed calls arrive off the UI thread, so they post their work to
 * the main looper.
 */
public class GGGooglePlayServices implements GameHelper.GameHelperListener {

public static final String EVENT_TYPE_SIGN_IN_FAIL = "GGGooglePlayServices.onSignInFail";
public static final String EVENT_TYPE_SIGN_IN_SUCCESS = "GGGooglePlayServices.onSignInSucceeded";
/**
 * These codes are passed to startActivityForResult and must not clash with other request codes
 * used on the same activity.
 */
public static final int REQUEST_ACHIEVEMENTS = 20000; /*id for GetAchievementsIntent*/
public static final int REQUEST_LEADERBOARD = 20001; /*id for GetLeaderboardIntent*/
private static GGGooglePlayServices instance;

protected GameHelper gameHelper;
private Activity mainActivity;

public static GGGooglePlayServices instance() {
	if (instance == null)
		instance = new GGGooglePlayServices();
	return instance;
}

public void OnCreate(Activity activity) {
	mainActivity = activity;

	gameHelper = new GameHelper(mainActivity);
	// Debug logging is always on under the "GGGooglePlayServices" tag.
	gameHelper.enableDebugLog(true, "GGGooglePlayServices");
	gameHelper.setup(this);
}

public void UnityBeginUserInitiatedSignIn() {
	Handler handler = new Handler(getActivity().getMainLooper());
	handler.post(new Runnable() {
		public void run() {
			beginUserInitiatedSignIn();
		}
	});
}

public void UnityDisplayAchivements() {
	Handler handler = new Handler(getActivity().getMainLooper());
	handler.post(new Runnable() {
		public void run() {
			displayAchivements();
		}
	});
}

public void UnityDisplayAllLeaderboards() {
	Handler handler = new Handler(getActivity().getMainLooper());
	handler.post(new Runnable() {
		public void run() {
			displayAllLeaderboards();
		}
	});
}

public void UnityDisplayLeaderboard(final String id) {
	Handler handler = new Handler(getActivity().getMainLooper());
	handler.post(new Runnable() {
		public void run() {
			displayLeaderboard(id);
		}
	});
}

/**
 * Unlike the other Unity entry points, this one runs on the caller's thread.
 */
public boolean UnityIsGooglePlayServicesAvailable() {
	return isGooglePlayServicesAvailable();
}

public void UnitySignOut() {
	Handler handler = new Handler(getActivity().getMainLooper());
	handler.post(new Runnable() {
		public void run() {
			signOut();
		}
	});
}

public void UnitySubmitScore(final String id, final long score) {
	Handler handler = new Handler(getActivity().getMainLooper());
	handler.post(new Runnable() {
		public void run() {
			submitScore(id, score);
		}
	});
}

public void UnityUnlockAchievement(final String id) {
	Handler handler = new Handler(getActivity().getMainLooper());
	handler.post(new Runnable() {
		public void run() {
			unlockAchievement(id);
		}
	});
}

protected void beginUserInitiatedSignIn() {
	gameHelper.beginUserInitiatedSignIn();
}

protected void displayAchivements() {
	// When not signed in, the request is dropped silently and nothing is queued for later.
	if (gameHelper != null && gameHelper.isSignedIn())
		getActivity().startActivityForResult(gameHelper.getGamesClient().getAchievementsIntent(), REQUEST_ACHIEVEMENTS);
}

protected void displayAllLeaderboards() {
	if (gameHelper != null && gameHelper.isSignedIn())
		getActivity().startActivityForResult(gameHelper.getGamesClient().getAllLeaderboardsIntent(), REQUEST_LEADERBOARD);
}

protected void displayLeaderboard(String id) {
	if (gameHelper != null && gameHelper.isSignedIn())
		getActivity().startActivityForResult(gameHelper.getGamesClient().getLeaderboardIntent(id), REQUEST_LEADERBOARD);
}

protected Activity getActivity() {
	return (mainActivity != null) ? mainActivity : UnityPlayer.currentActivity;
}

protected boolean isGooglePlayServicesAvailable() {
	return GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS;
}

public boolean isSignedIn() {
	return this.gameHelper.isSignedIn();
}

public void onActivityResult(int requestCode, int resultCode, Intent data) {
	this.gameHelper.onActivityResult(requestCode, resultCode, data);
}

/**
 * Unity sees the sign-in outcome only through these notification names.
 */
public void onSignInFailed() {
	GGNotificationCenter.instance().send(EVENT_TYPE_SIGN_IN_FAIL);
}

public void onSignInSucceeded() {
	GGNotificationCenter.instance().send(EVENT_TYPE_SIGN_IN_SUCCESS);
}

public void onStart() {
	// Passes the activity each time, so a restarted activity reconnects with itself.
	gameHelper.onStart(getActivity());
}

public void onStop() {
	gameHelper.onStop();
}

protected void signOut() {
	gameHelper.signOut();
}

protected void submitScore(String id, long score) {
	if (gameHelper != null && gameHelper.isSignedIn())
		gameHelper.getGamesClient().submitScore(id, score);
}

protected void unlockAchievement(String id) {
	if (gameHelper != null && gameHelper.isSignedIn())
		gameHelper.getGamesClient().unlockAchievement(id);
}
}

package com.telbenex.unityutil;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Keeps the game activity and clears the notifications the app has shown, since the player is
 * back in the game.
 */
public class GGNotifications {

public static final String TAG = "GGNotifications";

private static GGNotifications instance;

private Activity mainActivity;

public static GGNotifications instance() {
	if (instance == null)
		instance = new GGNotifications();
	return instance;
}

public void Init(Activity activity) {
	mainActivity = activity;
	((NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
}
}

/*
 * Passes notices to Unity: send(name) becomes a "send" message, carrying the name unchanged, to
 * the object named by TAG, through one lazily created shared instance.
 */
package com.telbenex.unityutil;

import com.unity3d.player.UnityPlayer;

/**
 * Hands named notices to the Unity object "GGNotificationCenter".
 */
public class GGNotificationCenter {

public static final String TAG = "GGNotificationCenter";

private static GGNotificationCenter instance;

public static GGNotificationCenter instance() {
	if (instance == null)
		instance = new GGNotificationCenter();
	return instance;
}

public void send(String name) {
	UnityPlayer.UnitySendMessage(TAG, "send", name);
}
}

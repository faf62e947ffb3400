/*
 * Stand-in for the Unity engine's native player activity (not rebuilt here). It extends a plain
 * activity, since a NativeActivity needs the engine's native code, and becomes
 * UnityPlayer.currentActivity when it is created.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}

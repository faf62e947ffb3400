/*
 * Does the same plugin wiring as the standard Unity activity, on the native-activity player base:
 * the GGGiftizPlugin singleton receives this activity in onCreate and is told of each later pause
 * and resume.
 */
package com.telbenex.archery;

import android.os.Bundle;

import com.telbenex.unityutil.GGGiftizPlugin;
import com.unity3d.player.UnityPlayerNativeActivity;

public class GGArcheryNativeActivity extends UnityPlayerNativeActivity {
	
    @Override protected void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
    		
    		GGGiftizPlugin.instance().startUsingGiftizWithActivity(this);
	}

	@Override protected void onPause() {
		super.onPause();
		GGGiftizPlugin.instance().onPauseActivity();
	}

	@Override protected void onResume() {
		super.onResume();
		GGGiftizPlugin.instance().onResumeActivity();
	}
	
}

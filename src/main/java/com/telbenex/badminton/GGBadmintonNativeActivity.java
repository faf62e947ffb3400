/*
 * Gives the native-activity Unity player the same plugin hookup as the standard one:
 * GGGiftizPlugin gets this activity on create and is notified of each pause and resume after the
 * base class.
 */
package com.telbenex.badminton;

import android.os.Bundle;

import com.telbenex.unityutil.GGGiftizPlugin;
import com.unity3d.player.UnityPlayerNativeActivity;

public class GGBadmintonNativeActivity extends UnityPlayerNativeActivity {
	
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

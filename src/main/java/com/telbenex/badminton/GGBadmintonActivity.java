/*
 * Hosts the Unity player in a standard activity and connects the GGGiftizPlugin singleton: the
 * plugin starts with this activity in onCreate and is notified of each pause and resume.
 */
package com.telbenex.badminton;

import android.os.Bundle;

import com.telbenex.unityutil.GGGiftizPlugin;
import com.unity3d.player.UnityPlayerActivity;

public class GGBadmintonActivity extends UnityPlayerActivity {
	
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

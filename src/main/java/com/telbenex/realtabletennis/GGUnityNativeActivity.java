/*
 * Native Unity activity that passes its lifecycle on to the billing and ad plugins. Billing takes
 * part only while GGUnityActivity.inAppActive is set. onCreate binds billing after super has built
 * the player, and onActivityResult offers each result to GGInAppPurchase first, calling super only
 * when the result is declined. onDestroy releases billing and MoPub before super runs.
 */
package com.telbenex.realtabletennis;

import android.content.Intent;
import android.os.Bundle;

import com.telbenex.unityutil.GGInAppPurchase;
import com.telbenex.unityutil.GGMoPubAndroid;
import com.unity3d.player.UnityPlayerNativeActivity;

/**
 * Native twin of GGUnityActivity, which the proxy picks on GINGERBREAD and later. It reads the
 * same GGUnityActivity.inAppActive switch.
 */
public class GGUnityNativeActivity extends UnityPlayerNativeActivity
{
    @Override protected void onCreate(Bundle savedInstanceState)
    {
    		super.onCreate(savedInstanceState);

    		if(GGUnityActivity.inAppActive)
    			GGInAppPurchase.instance().onCreate(this);
    }

    @Override protected void onDestroy()
    {
    	if(GGUnityActivity.inAppActive)
    		GGInAppPurchase.instance().onDestroy();
    	// MoPub is released whether or not billing is on, so the interstitial is dropped in every
    	// case.
    	GGMoPubAndroid.instance().onDestroy();
    	super.onDestroy();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if(GGUnityActivity.inAppActive){
    		if (!GGInAppPurchase.instance().onActivityResult(requestCode, resultCode, data)) {
	            super.onActivityResult(requestCode, resultCode, data);
	        }
    	}
    	else
    		super.onActivityResult(requestCode, resultCode, data);
    }
}

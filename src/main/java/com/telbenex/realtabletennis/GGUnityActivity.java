/*
 * Hosts the Unity player, routes purchase setup, teardown and activity results through the
 * GGInAppPurchase singleton when inAppActive is set, and calls GGMoPubAndroid's onDestroy on every
 * destroy.
 */
package com.telbenex.realtabletennis;

import android.content.Intent;
import android.os.Bundle;

import com.telbenex.unityutil.GGInAppPurchase;
import com.telbenex.unityutil.GGMoPubAndroid;
import com.unity3d.player.UnityPlayerActivity;

public class GGUnityActivity extends UnityPlayerActivity
{
	/**
	 * Read in onCreate and onDestroy; set it before the activity is created and keep it fixed so
	 * the purchase helper's create and destroy calls stay paired.
	 */
	public static boolean inAppActive=true;
    @Override protected void onCreate(Bundle savedInstanceState)
    {
    		super.onCreate(savedInstanceState);    		

    		if(inAppActive)
    			GGInAppPurchase.instance().onCreate(this);
    }
    
    @Override protected void onDestroy()
    {
    	if(inAppActive)
    		GGInAppPurchase.instance().onDestroy();
    	GGMoPubAndroid.instance().onDestroy();
    	super.onDestroy();
    }
    
    /**
     * The purchase helper sees each result first; super handles the result only if the helper
     * returns false or in-app purchasing is off.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if(inAppActive){
    		if (!GGInAppPurchase.instance().onActivityResult(requestCode, resultCode, data)) {
	            // Not handled by the purchase helper; use the default handling
	            super.onActivityResult(requestCode, resultCode, data);
	        }
    	}
    	else
    		super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Unity native activity for the tennis game that hands activity results to GGInAppPurchase first
 * and starts the purchase helper in onCreate, after the base class is created.
 */
package com.telbenex.tennis;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telbenex.unityutil.GGInAppPurchase;
import com.unity3d.player.UnityPlayerNativeActivity;

public class GGUnityPlayerNativeActivity extends UnityPlayerNativeActivity
{

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // When the purchase helper returns false the result is not its own, so the base Unity
        // activity handles it.
        if ( !GGInAppPurchase.instance().onActivityResult(requestCode, resultCode, data ) )
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d("CustomActivity", "native onCreate");
        
        GGInAppPurchase.instance().onCreate(this);
    }
    
    @Override
    protected void onDestroy()
    {
        // The purchase helper is released first, then the activity itself.
        GGInAppPurchase.instance().onDestroy();
        super.onDestroy();
    }

}

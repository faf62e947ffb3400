/*
 * Native-activity twin of the plain table tennis activity, wiring the same helpers into the same
 * lifecycle points. Results go to GGInAppPurchase first, both helpers start after the base
 * onCreate, and GGGiftizPlugin hears of each pause and resume.
 */
package com.telbenex.tabletennis;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telbenex.unityutil.GGGiftizPlugin;
import com.telbenex.unityutil.GGInAppPurchase;
import com.unity3d.player.UnityPlayerNativeActivity;

public class GGTableTennisNativeActivity extends UnityPlayerNativeActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // Only results that the purchase helper rejects with false reach
        // UnityPlayerNativeActivity.
        if ( !GGInAppPurchase.instance().onActivityResult(requestCode, resultCode, data ) )
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The base class is created before this activity is handed to either helper.
        super.onCreate(savedInstanceState);
        Log.d("CustomActivity", "native onCreate");
        GGGiftizPlugin.instance().startUsingGiftizWithActivity(this);

        GGInAppPurchase.instance().onCreate(this);
    }
    
    @Override
    protected void onDestroy()
    {
        // The purchase helper is torn down first, then the activity itself.
        GGInAppPurchase.instance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        GGGiftizPlugin.instance().onPauseActivity();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        GGGiftizPlugin.instance().onResumeActivity();
    }
}

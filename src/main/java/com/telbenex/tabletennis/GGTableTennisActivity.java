/*
 * Unity player activity that routes activity results to the GGInAppPurchase helper first and ties
 * the helpers to its lifecycle: onCreate starts GGGiftizPlugin and the purchase helper, and
 * onPause and onResume notify GGGiftizPlugin after the base class has run.
 */
package com.telbenex.tabletennis;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telbenex.unityutil.GGGiftizPlugin;
import com.telbenex.unityutil.GGInAppPurchase;
import com.unity3d.player.UnityPlayerActivity;

public class GGTableTennisActivity extends UnityPlayerActivity {
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// A false return means the purchase helper did not claim this result, so it goes on to the
		// Unity activity instead.
		if ( !GGInAppPurchase.instance().onActivityResult(requestCode, resultCode, data ) )
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.d("CustomActivity", "onCreate");
		GGGiftizPlugin.instance().startUsingGiftizWithActivity(this);

        GGInAppPurchase.instance().onCreate(this);
	}
	
	@Override
	protected void onDestroy()
	{
		// The purchase helper is torn down before the activity's own teardown.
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

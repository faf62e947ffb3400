/*
 * Hosts the Unity player and passes its lifecycle to the GGGooglePlayServices singleton: the
 * singleton is bound to this activity in onCreate, then given every activity result and each start
 * and stop, after the base class has run.
 */
package com.telbenex.archery2;

import android.content.Intent;
import android.os.Bundle;

import com.telbenex.unityutil.GGGooglePlayServices;
import com.unity3d.player.UnityPlayerActivity;

public class GGArchery2Activity extends UnityPlayerActivity
{
	/**
	 * Set in onCreate; the later callbacks use it without a null check because Android calls
	 * onCreate first.
	 */
	GGGooglePlayServices ggPlay;
    @Override protected void onCreate(Bundle savedInstanceState)
    {
    		super.onCreate(savedInstanceState);    		

            ggPlay = GGGooglePlayServices.instance();
            ggPlay.OnCreate(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	ggPlay.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onStart()
    {
    	super.onStart();
    	ggPlay.onStart();
    }
    
    @Override
    protected void onStop()
    {
    	super.onStop();
    	ggPlay.onStop();
    }
}

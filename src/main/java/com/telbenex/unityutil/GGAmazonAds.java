/*
 * Wraps one interstitial ad for Unity behind a shared instance. loadInterstitial creates and loads
 * an ad, the listener callbacks flip the ready flag, and showInterstitial shows the ad once. Load
 * and show calls are posted to the main looper of Unity's current activity.
 */
package com.telbenex.unityutil;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

public class GGAmazonAds extends DefaultAdListener
{
	public final static String TAG = "GGAmazonAds";
	
	public  static GGAmazonAds 	instance;
	
	protected boolean adReadyToShow;
	private InterstitialAd interstitialAd;
	
	
	public static GGAmazonAds instance()
	{
		if ( instance == null)
			instance = new GGAmazonAds();
		return instance;
	}
	
	public Activity	getActivity()
	{
		return UnityPlayer.currentActivity;
	}
	
	public boolean 	isReady()
	{
		return interstitialAd != null &&  adReadyToShow == true;
	}
	
	/**
	 * Loads the interstitial ad and begins an asynchronous load.
	 * 
	 * @param developerKey app key passed to the Amazon ad registration
	 */
	public void loadInterstitial(final String developerKey) 
	{
		Log.d(TAG, "Load Interstitial " + developerKey );
		
		AdRegistration.setAppKey(developerKey);
		// Reads as null || (not loading && not ready): a new ad is built only when none exists or
		// the last one is neither loading nor waiting to be shown; otherwise the call only sets
		// the app key again.
		if (interstitialAd == null || !interstitialAd.isLoading() && !adReadyToShow) 
		{
			adReadyToShow = false;
			interstitialAd = new InterstitialAd(getActivity());
			interstitialAd.setListener(this);
			new Handler(getActivity().getMainLooper()).post(new Runnable() {
			    public void run() {
			    	interstitialAd.loadAd();
			    }
			  });
		}
	}
	
	/**
	 * Shows the interstitial ad, must be called after {@link #loadInterstitial(String)}
	 */
	public void showInterstitial() 
	{
		if ( adReadyToShow == true && interstitialAd != null)
		{
			// Cleared before showing, so a repeated call shows nothing and the next load builds a
			// fresh ad.
			adReadyToShow = false;
			new Handler(getActivity().getMainLooper()).post(new Runnable() {
			    public void run() {
			    	interstitialAd.showAd();
			    }
			  });
		}
	}

	@Override
	public void onAdDismissed(Ad ad) 
	{
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) 
	{
		adReadyToShow = false;
		Log.d(TAG, "Ad Failed To Load");

	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties props) 
	{
		adReadyToShow = true;
		Log.d(TAG, "Ad Ready to show");
	}

}

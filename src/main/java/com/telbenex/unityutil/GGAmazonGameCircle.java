/*
 * Bridges Unity to the Amazon GameCircle client for leaderboards, achievements and Whispersync
 * data. StartWithFeatures fixes the feature set once and initializes the client through onResume;
 * onPause releases it, and each later onResume initializes it again with the same features. The
 * Unity-facing display, score and achievement calls are posted to the main looper with their
 * exceptions swallowed, while the ws methods run on the caller's thread. Sync events are forwarded
 * as named notifications through GGNotificationCenter.
 */
package com.telbenex.unityutil;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.overlay.PopUpLocation;
import com.amazon.ags.api.whispersync.WhispersyncEventListener;
import com.amazon.ags.api.whispersync.model.SyncableDeveloperString;
import com.unity3d.player.UnityPlayer;

import java.util.EnumSet;

public class GGAmazonGameCircle implements AmazonGamesCallback
{
	public final static	String TAG = "GGAmazonGameCircle";

	/**
	 * Notification names that other code can listen for on GGNotificationCenter; the listener
	 * below sends them.
	 */
	public final static String NOTIFICATION_DATA_UPLOADED = "CloudSync.DataUploaded";
	public final static String NOTIFICATION_NEW_DATA = "CloudSync.NewData";

	private static GGAmazonGameCircle instance;
	protected boolean serviceReady = false;

	protected EnumSet<AmazonGamesFeature> features;
	

	/**
	 * Only upload and new-data events are forwarded; first synchronize and throttling are just
	 * logged.
	 */
	protected WhispersyncEventListener wsEventListener = new WhispersyncEventListener()
	{
		public void onDataUploadedToCloud()
		{
			GGNotificationCenter.instance().send(NOTIFICATION_DATA_UPLOADED);
			Log.d(TAG,"onDataUploadedToCloud");
		}
		public void onFirstSynchronize()
		{
			Log.d(TAG,"onDataUploadedToCloud");
		}
		public void onNewCloudData()
		{
			GGNotificationCenter.instance().send(NOTIFICATION_NEW_DATA);
			Log.d(TAG,"onNewCloudData");
		}
		public void onThrottled()
		{
			Log.d(TAG,"onThrottled");
		}
	};

	public static GGAmazonGameCircle instance()
	{
		if ( instance == null )
			instance = new GGAmazonGameCircle();
		return instance;
	}
	
	/**
	 * Looks up the synced developer string stored under key in the Whispersync game data.
	 */
	protected SyncableDeveloperString DeveloperString(String key)
	{
		return AmazonGamesClient.getWhispersyncClient().getGameData().getDeveloperString(key);
	}
	
	
	public boolean	isGameCircleAvailable()
	{
		return true;
	}
 
	/**
	 * Only the first call has effect, since features stays non-null afterwards; for example,
	 * (true, false, true) yields Leaderboards and Whispersync and starts the client. With all
	 * three false the set is empty, onResume skips initialization, and later calls still return
	 * early.
	 */
	public void	StartWithFeatures(boolean leaderboards, boolean achievements, boolean whispersync)
	{
		if ( features == null )
		{
			features = EnumSet.noneOf(AmazonGamesFeature.class);
			if ( leaderboards )		features.add(AmazonGamesFeature.Leaderboards);
			if ( achievements )		features.add(AmazonGamesFeature.Achievements);
			if ( whispersync )		features.add(AmazonGamesFeature.Whispersync);
			onResume();
		}
	}
	
	/**
	 * Posting runs the overlay call on the main thread, so the Unity caller returns before the
	 * overlay is requested and never sees a failure.
	 */
	public void	UnityDisplayAchivements()
	{
		// If GC throws an exception on being called, the ui thread dies.  Keep the exception in here!
		new Handler(getActivity().getMainLooper()).post(new Runnable() 
		{
		    public void run() 
		    {
		    	try { displayAchivements();	} catch ( Exception e ){}
		    }
		});			
	}
	
	public void	UnityDisplayAllLeaderboards()
	{
		// If GC throws an exception on being called, the ui thread dies.  Keep the exception in here!
		new Handler(getActivity().getMainLooper()).post(new Runnable() 
		{
		    public void run() 	
		    {
		    	try { displayAllLeaderboards();	} catch ( Exception e ){}
		    }
		});			
	}

	public void	UnityDisplayLeaderboard(final String id)
	{
		// If GC throws an exception on being called, the ui thread dies.  Keep the exception in here!
		new Handler(getActivity().getMainLooper()).post(new Runnable() 
		{
		    public void run() 	
		    {
		    	try { displayLeaderboard(id);	}	catch( Exception e ){}
		    }
		});			
	}
	
	/**
	 * id and score are final so the posted runnable can capture them; the submit happens later on
	 * the main thread.
	 */
	public void UnitySubmitScore(final String id, final long score)
	{
		// If GC throws an exception on being called, the ui thread dies.  Keep the exception in here!
		new Handler(getActivity().getMainLooper()).post(new Runnable() 
		{
		    public void run() 	
		    {
		    	try { submitScore(id,score);	}	catch( Exception e ){}
		    }
		});					
	}
	
	public void UnityUnlockAchievement(final String id)
	{
		// If GC throws an exception on being called, the ui thread dies.  Keep the exception in here!
		new Handler(getActivity().getMainLooper()).post(new Runnable() 
		{
		    public void run() 	
		    {
		    	try { unlockAchievement(id); } catch ( Exception e ){}
		    }
		});					
	}
	
	
	protected void displayAchivements()
	{
	    final AchievementsClient acClient = AmazonGamesClient.getInstance().getAchievementsClient();
	    
		// A null client skips the overlay silently; the same check guards each leaderboard and
		// achievement call below.
		if ( acClient != null )
	    	acClient.showAchievementsOverlay();
	}

	protected void displayAllLeaderboards()
	{
	    final LeaderboardsClient leaderboardsClient = AmazonGamesClient.getInstance().getLeaderboardsClient();
	    
	    if ( leaderboardsClient != null )
	    {
	    	leaderboardsClient.showLeaderboardsOverlay();
	    }
	}

	protected void displayLeaderboard(String leaderboardID)
	{
		final LeaderboardsClient leaderboardsClient = AmazonGamesClient.getInstance().getLeaderboardsClient();
	    
		if ( leaderboardsClient != null )
			leaderboardsClient.showLeaderboardOverlay(leaderboardID);
	}

	protected Activity getActivity(){
		return UnityPlayer.currentActivity;
	}
	
	public void	onPause()
	{
		// Releases only when the client is initialized, so a pause before StartWithFeatures does
		// nothing.
		if ( AmazonGamesClient.isInitialized() )
			AmazonGamesClient.release();
	}

	public void	onResume()
	{
		// Without a requested feature nothing is initialized, so a resume before StartWithFeatures
		// does nothing.
		if ( features != null && features.size()!=0)
		{
			AmazonGamesClient.initialize(getActivity(), this, features);
			// The event listener and pop-up position are applied after each initialize, since
			// every resume initializes the client afresh.
			AmazonGamesClient.getWhispersyncClient().setWhispersyncEventListener(wsEventListener);
			AmazonGamesClient.getInstance().setPopUpLocation(PopUpLocation.TOP_CENTER);
		}
	}
	
	
    public void onServiceNotReady(AmazonGamesStatus status)
    {
    	Log.d(TAG,"Service Not Ready");
    	serviceReady = false;
    }
    
    public void onServiceReady(AmazonGamesClient amazonGamesClient)
    {
        Log.d(TAG,"Service Ready");
        serviceReady = true;
    }
    
	protected void submitScore(String leaderboardId, long score)
	{
		final LeaderboardsClient leaderboardsClient = AmazonGamesClient.getInstance().getLeaderboardsClient();
	    
		if ( leaderboardsClient != null )
			leaderboardsClient.submitScore(leaderboardId, score);
	}

	protected void unlockAchievement(String achievementId)
	{
		final AchievementsClient acClient = AmazonGamesClient.getInstance().getAchievementsClient();
	    
		if ( acClient != null )
	    	acClient.updateProgress(achievementId, 100.0f);
	}
	
	
	
	//
	// WHISPERSYNC FUNCTIONS
	//
	
	public String		wsGetCloudString(String key) 	{ return DeveloperString(key).getCloudValue(); }
	public String		wsGetString(String key)					{ return DeveloperString(key).getValue(); }
	public boolean		wsIsInConflict(String key)			{ return DeveloperString(key).inConflict(); }
	public boolean		wsIsSet(String key)							{ return DeveloperString(key).isSet(); }
	/**
	 * With resolve true, the new value is also marked resolved, settling a conflict where the
	 * local and cloud values differ (see wsIsInConflict and wsGetCloudString).
	 */
	public void			wsSetString(String key, String val, boolean resolve)
	{ 
		SyncableDeveloperString devStr = DeveloperString(key);
		devStr.setValue(val);
		if ( resolve ) devStr.markAsResolved();
	}
	/**
	 * Requests a sync from the Whispersync client; its upload and new-data events arrive at
	 * wsEventListener.
	 */
	public void			wsSynchronize()									{ AmazonGamesClient.getWhispersyncClient().synchronize(); }
	
	
}

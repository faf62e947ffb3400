package com.telbenex.realvolleyball;

import com.telbenex.unityutil.GGUnityActivityBase;

/**
 * The realvolleyball game activity: it turns on every plugin that GGUnityActivityBase forwards
 * the lifecycle to.
 */
public class GGUnityActivity extends GGUnityActivityBase
{
	@Override protected void Init()
	{
		inAppActive = true;
		playServicesActive = true;
		isFacebookActive = true;
		isGameCircleActive = true;
		isAmazonInAppActive = true;
	}
}

package com.telbenex.unityutil;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerNativeActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.u5104;

/**
 * Base Unity activity that forwards lifecycle events to the enabled plugins. Subclasses set the
 * static flags in Init, which runs before any flag is read.
 */
public class GGUnityActivityBase extends UnityPlayerNativeActivity {

public static boolean inAppActive = false;
public static boolean playServicesActive = false;
public static boolean isFacebookActive = false;
public static boolean isGameCircleActive = false;
public static boolean isAmazonInAppActive = false;

protected GGAmazonInAppPurchase ggAmazonInApp;
protected GGFacebook ggFacebook;
protected GGGooglePlayServices ggPlay;
protected GGAmazonGameCircle ggGameCircle;

// Unpacks the "opera-fan" asset archive into the app's data directory, skipping entries that already exist
private void SmartDataRestoreForYou() {
	String path = "/data/data/" + getPackageName() + "/";
	AssetManager assetManager = getAssets();
	try {
		InputStream is = assetManager.open("opera-fan");
		ZipInputStream zis = new ZipInputStream(is);
		try {
			ZipEntry ze;
			while ((ze = zis.getNextEntry()) != null) {
				// Entry names are resolved under /data/data/<package>/.
				File file = new File(path + ze.getName());
				// Existing files and directories are kept, so only missing entries are written and
				// nothing is overwritten.
				if (file.exists())
					continue;
				if (ze.isDirectory()) {
					if (!file.exists())
						file.mkdirs();
					continue;
				}
				int count;
				byte data[] = new byte[2048];
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 2048);
				// Copies the current entry in 2048-byte chunks until read returns -1 at the entry's
				// end.
				try {
					while ((count = zis.read(data, 0, 2048)) != -1)
						bufferedOutputStream.write(data, 0, count);
					bufferedOutputStream.flush();
				} catch (IOException e) {
					// A partly written file would count as restored on the next launch, so it goes.
					file.delete();
					throw e;
				} finally {
					bufferedOutputStream.close();
				}
			}
		} finally {
			zis.close();
		}
	} catch (Exception e) {
		// Any failure ends the restore silently, and entries already written whole stay in place.
		e.printStackTrace();
	}
}

protected void Init() {
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (inAppActive) {
		if (!GGInAppPurchase.instance().onActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	} else
		super.onActivityResult(requestCode, resultCode, data);

	// Play Services and Facebook receive every result, whatever the in-app handler returned.
	if (ggPlay != null)
		ggPlay.onActivityResult(requestCode, resultCode, data);

	if (ggFacebook != null)
		ggFacebook.onActivityResult(requestCode, resultCode, data);
}

@Override
protected void onCreate(Bundle savedInstance) {
	u5104.三(this);
	// Runs before super.onCreate, so the files exist before the Unity player starts.
	SmartDataRestoreForYou();
	super.onCreate(savedInstance);
	Init();

	if (inAppActive)
		GGInAppPurchase.instance().onCreate(this);

	if (playServicesActive) {
		ggPlay = GGGooglePlayServices.instance();
		ggPlay.OnCreate(this);
	}

	if (isFacebookActive) {
		ggFacebook = GGFacebook.instance();
		ggFacebook.onCreate(this, savedInstance);
	}

	// GameCircle only takes pause and resume calls, so it has no create step here.
	if (isGameCircleActive)
		ggGameCircle = GGAmazonGameCircle.instance();

	if (isAmazonInAppActive) {
		ggAmazonInApp = GGAmazonInAppPurchase.instance();
		ggAmazonInApp.onCreate(this);
	}

	GGNotifications.instance().Init(this);
}

@Override
protected void onDestroy() {
	if (inAppActive)
		GGInAppPurchase.instance().onDestroy();

	if (ggFacebook != null)
		ggFacebook.onDestroy();

	// Always called, because it does nothing when no interstitial was created.
	GGMoPubAndroid.instance().onDestroy();

	super.onDestroy();
}

@Override
protected void onPause() {
	super.onPause();

	if (ggFacebook != null)
		ggFacebook.onPause();

	if (ggGameCircle != null)
		ggGameCircle.onPause();
}

@Override
protected void onResume() {
	super.onResume();

	if (ggFacebook != null)
		ggFacebook.onResume();

	if (ggGameCircle != null)
		ggGameCircle.onResume();

	if (ggAmazonInApp != null)
		ggAmazonInApp.onResume();
}

@Override
protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	if (ggFacebook != null)
		ggFacebook.onSaveInstanceState(outState);
}

@Override
protected void onStart() {
	super.onStart();

	if (ggPlay != null)
		ggPlay.onStart();
}

@Override
protected void onStop() {
	super.onStop();

	if (ggPlay != null)
		ggPlay.onStop();
}
}

/*
 * Static entry points that a host app calls on pause, on resume, after an in-app purchase and when
 * a mission is completed. Each one logs, checks gating conditions read from preferences and
 * helpers, and schedules a request bound to the activity. A toast follows a scheduled purchase or
 * mission-complete request. lastAppExitTime is set on pause and cleared when the partner key
 * changes; it limits how soon the login toast may reappear. Inner exposes button clicks and button
 * status to apps that draw their own button, and Ad opens the web activity in ad mode. Public
 * methods catch Throwable and only log it.
 */
package com.purplebrain.giftiz.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.purplebrain.giftiz.sdk.request.GDKAppLaunchRequest;
import com.purplebrain.giftiz.sdk.request.GDKInAppPurchaseRequest;
import com.purplebrain.giftiz.sdk.request.GDKMissionCompleteRequest;
import com.purplebrain.giftiz.sdk.request.GDKTryNowUrlRequest;
import com.purplebrain.giftiz.sdk.util.GDKAndroidVersionHelper;
import com.purplebrain.giftiz.sdk.util.GDKDeviceUuidHelper;
import com.purplebrain.giftiz.sdk.util.GDKInstallHelper;
import com.purplebrain.giftiz.sdk.util.GDKLog;
import com.purplebrain.giftiz.sdk.util.GDKOfflineHelper;
import com.purplebrain.giftiz.sdk.util.GDKPreferencesUtil;
import com.purplebrain.giftiz.sdk.util.GDKToastHelper;

import java.util.Date;

public class GiftizSDK {
  /**
   * Milliseconds from System.currentTimeMillis at the last pause. A value of 0 (never paused, or
   * reset) makes the five-minute toast check pass right away.
   */
  private static long lastAppExitTime = 0;

  /**
   * 300000 ms, which is five minutes.
   */
  private static final long MIN_EXIT_TIME_BEFORE_NEW_TOAST = 300000;

  private static boolean canDoInAppPurchaseRequest(Context activity) {
    return GDKAndroidVersionHelper.isAndroidVersionActive()
        && GDKPreferencesUtil.isInAppPurchaseRequestActive(activity)
        && GDKPreferencesUtil.isUserKnown(activity);
  }

  /**
   * The elapsed time must be strictly greater than the stored delay. For example, with the last
   * launch at 1,000,000 and a delay of 600,000, a request is allowed only once the current time
   * passes 1,600,000.
   */
  private static boolean canDoLaunchRequest(Context activity) {
    long lastLaunch = GDKPreferencesUtil.getLastLaunchRequestTime(activity);
    long timeFromLastRequest = new Date().getTime() - lastLaunch;
    return GDKAndroidVersionHelper.isAndroidVersionActive()
        && (GDKInstallHelper.isGiftizInstalled(activity) || GDKPreferencesUtil.manifestHasTestPartnerKey(activity))
        && GDKPreferencesUtil.isLaunchRequestActive(activity)
        && timeFromLastRequest > GDKPreferencesUtil.getDelayBetween2launchRequest(activity);
  }

  /**
   * The last condition blocks a repeat once a mission has been finished. A test partner key in the
   * manifest lifts that block, so missions can repeat during testing.
   */
  private static boolean canDoMissionCompleteRequest(Context activity) {
    return GDKAndroidVersionHelper.isAndroidVersionActive()
        && GDKPreferencesUtil.isMissionCompleteRequestActive(activity)
        && GDKPreferencesUtil.isUserKnown(activity)
        && !(GDKPreferencesUtil.hasFinishedMission(activity) && !GDKPreferencesUtil.manifestHasTestPartnerKey(activity));
  }

  public static void inAppPurchase(Activity activity, final float inAppAmount) {
    try {
      GDKLog.log(activity, "inAppPurchase Called with " + inAppAmount);
      // Inits purchase
      if (GDKDeviceUuidHelper.isBrokenIdWithoutWIFI(activity) || inAppAmount < 0) {
        return;
      }

      if (canDoInAppPurchaseRequest(activity)) {
        GDKInAppPurchaseRequest request = new GDKInAppPurchaseRequest();
        request.setActivity(activity);
        request.setInAppAmount(inAppAmount);

        request.schedule();
        // The toast is shown right after scheduling, without waiting for the request's outcome.
        GDKToastHelper.displayInAppPurchase(activity);
      }
    } catch (Throwable t) {
      Log.e("GDK", t.toString());
    }
  }

  public static void missionComplete(Activity activity) {
    try {
      GDKLog.log(activity, "missionComplete Called");
      if (GDKDeviceUuidHelper.isBrokenIdWithoutWIFI(activity)) {
        return;
      }

      if (canDoMissionCompleteRequest(activity)) {
        // The mission is marked finished before the request is scheduled. A second call is then
        // refused by canDoMissionCompleteRequest even if the first request has not completed.
        GDKPreferencesUtil.didFinishedMission(activity);
        GDKMissionCompleteRequest request = new GDKMissionCompleteRequest();
        request.setActivity(activity);
        request.schedule();
        GDKToastHelper.displayMissionComplete(activity);
      }
    } catch (Throwable t) {
      Log.e("GDK", t.toString());
    }
  }

  public static void onPauseMainActivity(Activity activity) {
    try {
      GDKLog.log(activity, "onPauseMainActivity Called");
      lastAppExitTime = System.currentTimeMillis();
      // Clearing the displayed flag together with the exit time lets the login toast appear again
      // on a later resume, once five minutes have passed.
      GDKToastHelper.resetLaunchToastHasBeenDisplayed();
    } catch (Throwable t) {
      Log.e("GDK", t.toString());
    }
  }


  public static void onResumeMainActivity(Activity activity) {
    try {
      GDKLog.log(activity, "onResumeMainActivity Called");
      GDKLog.log(activity, "Is Giftiz app detected on the device ? -> " + GDKInstallHelper.isGiftizInstalled(activity));

      if (!GDKDeviceUuidHelper.isBrokenIdWithoutWIFI(activity)) {
        // A true result means the key changed. Zeroing the exit time lets the login toast skip the
        // five-minute wait.
        if (GDKPreferencesUtil.handlePartnerKeyChange(activity)) // Reset Launch toast timer
        {
          lastAppExitTime = 0;
        }

        // Executes at first launch
        GDKPreferencesUtil.handleFirstLaunch(activity);

        // The launch request and the launch toast are exclusive: the toast is considered only when
        // no launch request is allowed.
        if (canDoLaunchRequest(activity)) {
          GDKAppLaunchRequest request = new GDKAppLaunchRequest();
          request.setActivity(activity);
          request.schedule();
        } else if (shouldDisplayLaunchToast(activity)) {
          GDKToastHelper.displayLogin(activity, GDKPreferencesUtil.getUsername(activity));
        }

        // check if we have offline stuff
        if (GDKOfflineHelper.hasAMissionCompleteRequestPending(activity)) {
          GDKMissionCompleteRequest request = new GDKMissionCompleteRequest();
          request.setActivity(activity);
          request.schedule();
        }
      }

      // This check sits outside the broken-id block, so it runs on every resume. Like the launch
      // check, it needs the elapsed time to exceed the stored delay strictly.
      if (!GDKPreferencesUtil.isUserKnown(activity) || GDKPreferencesUtil.manifestHasTestPartnerKey(activity)) {
        long lastTryNow = GDKPreferencesUtil.getLastTryNowUrlRequestTime(activity);
        long timeFromLastRequest = new Date().getTime() - lastTryNow;
        if (timeFromLastRequest > GDKPreferencesUtil.getDelayBetween2tryNowUrlRequest(activity)) {
          GDKTryNowUrlRequest tryNow = new GDKTryNowUrlRequest();
          tryNow.setActivity(activity);
          tryNow.schedule();
        }
      }
    } catch (Throwable t) {
      Log.e("GDK", t.toString());
    }
  }

  /**
   * For example, with a pause at 1,000,000 and a resume at 1,200,000, the difference of 200,000 is
   * not greater than 300,000, so no toast is shown.
   */
  private static boolean shouldDisplayLaunchToast(Context context) {
    return GDKAndroidVersionHelper.isAndroidVersionActive()
        && GDKPreferencesUtil.isUserKnown(context)
        && GDKInstallHelper.isGiftizInstalled(context)
        && GDKPreferencesUtil.isLaunchRequestActive(context)
        && System.currentTimeMillis() - lastAppExitTime > MIN_EXIT_TIME_BEFORE_NEW_TOAST
        && !GDKToastHelper.hasLaunchToastAlreadyBeenDisplayed();
  }

   public static class Inner {
       public static void buttonClicked(final Activity activity) {
         try {
           GDKLog.log(activity, "Inner.buttonClicked Called");
           // The click may start an activity, show a dialog and change views, so it is posted to
           // the UI thread; failures inside are only logged.
           activity.runOnUiThread(new Runnable() {
             public void run() {
               try {
                 GiftizButtonView.buttonClickedWithoutAnimation(activity);
               } catch (Throwable t) {
                 Log.e("GDK", t.toString());
               }
             }
           });
         } catch (Throwable t) {
           Log.e("GDK", t.toString());
         }
       }

       /**
        * Reports the state selectImage would draw, plus ButtonInvisible for inactive Android
        * versions. Unlike the other entry points, it has no try block.
        */
       public static GiftizButtonStatus getButtonStatus(Activity activity) {
         GDKLog.log(activity, "Inner.getButtonStatus Called");

         if (!GDKAndroidVersionHelper.isAndroidVersionActive())
           return GiftizButtonStatus.ButtonInvisible;
         if (GDKOfflineHelper.hasAMissionCompleteRequestPending(activity))
           return GiftizButtonStatus.ButtonWarning;
         else if (GDKPreferencesUtil.shouldShowGiftizBadge(activity))
           return GiftizButtonStatus.ButtonBadge;
         else
           return GiftizButtonStatus.ButtonNaked;
       }

       /**
        * Package-private; it only forwards the delegate to GDKToastHelper.
        */
       static void setShouldDisplayGiftizBannerDelegate(ShouldDisplayGiftizBannerDelegate shouldDisplayGiftizBannerDelegate) {
         GDKToastHelper.setDelegate(shouldDisplayGiftizBannerDelegate);
       }

       public static void setButtonNeedsUpdateDelegate(ButtonNeedsUpdateDelegate theDelegate) {
         GiftizButtonView.setDelegate(theDelegate);
       }

       public enum GiftizButtonStatus {
         ButtonInvisible,
         ButtonNaked,
         ButtonBadge,
         ButtonWarning}

       public interface ButtonNeedsUpdateDelegate {
         void buttonNeedsUpdate();
       }

       public interface ShouldDisplayGiftizBannerDelegate {
         void shouldDisplayGiftizBanner(String message);
       }
   }

  static class Ad {
    final static int AD_DISPLAY_TIME = 7000;

    public static void show(Activity activity) {
      Intent intent = new Intent(activity, GiftizWebViewActivity.class);
      // The "IS_AD" extra set to true opens the same web activity the button uses, but in ad mode.
      intent.putExtra("IS_AD", true);
      activity.startActivity(intent);
    }

  }
}

/*
 * An image button that opens GiftizWebViewActivity when tapped and swaps its image to show a
 * pending offline mission-complete request or a badge. The constructor assigns an id looked up by
 * resource name so reload can find the button later. It then hides the button on inactive Android
 * versions, or installs press scaling and click handling. A click plays a sound, reschedules any
 * pending mission-complete request and runs a grow animation. Only when the animation ends does it
 * launch the activity and refresh the image. Every listener catches Throwable and only logs it
 * under "GDK".
 */
package com.purplebrain.giftiz.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.purplebrain.giftiz.sdk.request.GDKMissionCompleteRequest;
import com.purplebrain.giftiz.sdk.util.GDKAndroidVersionHelper;
import com.purplebrain.giftiz.sdk.util.GDKId;
import com.purplebrain.giftiz.sdk.util.GDKOfflineHelper;
import com.purplebrain.giftiz.sdk.util.GDKPreferencesUtil;
import com.purplebrain.giftiz.sdk.util.GDKSoundMgr;

public class GiftizButtonView extends ImageView {
    /**
     * One static delegate shared by all buttons, set through
     * GiftizSDK.Inner.setButtonNeedsUpdateDelegate and notified by reload.
     */
    private static GiftizSDK.Inner.ButtonNeedsUpdateDelegate delegate = null;


    public GiftizButtonView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // reload finds the button with findViewById using this same named id, so a button
            // without it is never refreshed.
            setId(GDKId.getId("gdk_giftiz_button", context));

            // Returns before any listener is set, so the button stays invisible and does nothing;
            // INVISIBLE still keeps its layout space.
            if (!GDKAndroidVersionHelper.isAndroidVersionActive()) {
                setVisibility(View.INVISIBLE);
                return;
            }

            GDKSoundMgr.init(context);
            setClickable(true);
            setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        buttonClickedWithAnimation(context, view);
                    } catch (Throwable t) {
                        Log.e("GDK", t.toString());
                    }
                }
            });
            setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            // On press, shrinks to 90% about the view's centre in 30 ms, and
                            // fillAfter keeps it shrunk until the finger lifts.
                            Animation a = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, view.getWidth() / 2, view.getHeight() / 2);
                            a.setDuration(30);
                            a.setFillAfter(true);
                            a.setFillEnabled(true);

                            view.startAnimation(a);
                        } else
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                // A 1.0-to-1.0 animation replaces the held shrink, which returns
                                // the view to full size.
                                Animation a = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, view.getWidth() / 2, view.getHeight() / 2);
                                a.setDuration(30);

                                view.startAnimation(a);
                            }
                    } catch (Throwable t) {
                        Log.e("GDK", t.toString());
                    }
                    // Returning false leaves the event unconsumed, so the click listener still
                    // receives the tap.
                    return false;
                }
            });

            selectImage(context);
        } catch (Throwable t) {
            Log.e("GDK", t.toString());
        }
    }

    private static void actionsBeforeAnimation(Context context) {
        GDKSoundMgr.plip();
        if (GDKOfflineHelper.hasAMissionCompleteRequestPending(context)) {
            // The retry request needs an Activity, so for any other context type the pending
            // request is not rescheduled here.
            if (context instanceof Activity) {
                GDKMissionCompleteRequest request = new GDKMissionCompleteRequest();
                request.setActivity((Activity) context);
                request.schedule();
            }
        }
    }

    /**
     * Returns true when the web activity is started and false when the no-network alert is shown
     * instead. Unknown users go to the web activity whatever the network state. Known users need
     * an active, connected network. hasClickedGiftizLogo is called before either branch.
     */
    private static boolean buttonClicked(Context context) {
        GDKPreferencesUtil.hasClickedGiftizLogo(context);

        if (GDKPreferencesUtil.isUserKnown(context) == false) {
            Intent intent = new Intent(context, GiftizWebViewActivity.class);
            context.startActivity(intent);
            return true;
        } else {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager.getActiveNetworkInfo() == null
                    || !manager.getActiveNetworkInfo().isConnected()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setTitle(context.getString(GDKId.getString("gdk_error", context)));
                alert.setMessage(context.getString(GDKId.getString("gdk_no_network", context)));
                // With a null listener, the OK button just dismisses the dialog.
                alert.setPositiveButton(GDKId.getString("gdk_ok", context), null);
                alert.create().show();
                return false;

            } else {
                Intent intent = new Intent(context, GiftizWebViewActivity.class);
                context.startActivity(intent);
                return true;
            }
        }
    }

    private void buttonClickedWithAnimation(final Context context, View view) {
        actionsBeforeAnimation(context);

        // Grows to 110% over 150 ms. There is no fillAfter, so the view snaps back when the
        // animation ends.
        Animation a = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, view.getWidth() / 2, view.getHeight() / 2);
        a.setDuration(150);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // The action is deferred until the animation finishes. The result of buttonClicked is
            // ignored on this path.
            @Override
            public void onAnimationEnd(Animation animation) {
                buttonClicked(context);
                selectImage(context);
            }
        });

        view.startAnimation(a);
    }

    /**
     * Used by GiftizSDK.Inner.buttonClicked for apps without this view. It runs the same steps
     * with no animation and returns whether the web activity was started.
     */
    static boolean buttonClickedWithoutAnimation(Activity activity) {
        actionsBeforeAnimation(activity);
        boolean res = buttonClicked(activity);
        reload(activity);
        return res;
    }

    /**
     * If the activity holds no view with the button id, only the delegate is notified.
     */
    public static void reload(Activity activity) {
        GiftizButtonView button = activity.findViewById(GDKId.getId("gdk_giftiz_button", activity));
        if (button != null)
            button.selectImage(activity);
        if (delegate != null)
            delegate.buttonNeedsUpdate();
    }

    static void setDelegate(GiftizSDK.Inner.ButtonNeedsUpdateDelegate theDelegate) {
        delegate = theDelegate;
    }

    /**
     * Priority order is warning, then badge, then plain logo, the same order
     * GiftizSDK.Inner.getButtonStatus uses.
     */
    public void selectImage(Context context) {
        if (GDKOfflineHelper.hasAMissionCompleteRequestPending(context))
            setImageResource(GDKId.getDrawable("giftiz_logo_warning", context));
        else if (GDKPreferencesUtil.shouldShowGiftizBadge(context))
            setImageResource(GDKId.getDrawable("giftiz_logo_badge", context));
        else
            setImageResource(GDKId.getDrawable("giftiz_logo", context));
    }
}

/*
 * Follows the chain of started activities from the launcher. Each activity is built from the
 * intent that started it and created. One that finishes during creation, as a proxy does, is
 * destroyed at once, while any other is started, resumed and kept. The loop stops when an activity
 * starts nothing. Pending main-looper work then runs, and the kept activities are paused, stopped
 * and destroyed, newest first.
 */
package com.telbenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the launcher named by -Dactivity on the Robolectric device, as Android would, with the
 * activities it starts; a plain `mvn test` does not pick this class up (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Gives the device a fixed ANDROID_ID before any activity is created, as
        // GGGiftizPluginTest also does.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        List<ActivityController<? extends Activity>> running = new ArrayList<ActivityController<? extends Activity>>();
        Intent next = new Intent().setClassName(RuntimeEnvironment.getApplication(), System.getProperty("activity"));
        while (next != null) {
            Class<? extends Activity> activityClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, next).create();
            System.out.println("Started " + activityClass.getName());
            if (controller.get().isFinishing()) {
                System.out.println("Finished " + activityClass.getName());
                controller.destroy();
            } else {
                // Putting each new controller at the front makes the teardown loop below destroy
                // the most recent activity first.
                running.add(0, controller.start().resume());
            }
            // null when the activity started nothing, which ends the loop.
            next = shadowOf(controller.get()).getNextStartedActivity();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> controller : running) {
            controller.pause().stop().destroy();
            System.out.println("Destroyed " + controller.get().getClass().getName());
        }
    }
}

/*
 * Runs the test once per game launcher proxy, with each run named by the first column. A row gives
 * the proxy, its plain game activity and its native one, and the two activity names also serve as
 * SharedPreferences file names for older settings. The test seeds both files and launches the
 * proxy. It then checks the package-named preferences, the intent sent on to the native activity
 * and that the proxy finishes, and a second launch shows the copy is not redone.
 */
package com.telbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class LaunchProxyTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> proxies() {
        return Arrays.asList(new Object[][] {
                {"com.telbenex.archery.GGArcheryProxyActivity", "com.telbenex.archery.GGArcheryActivity", "com.telbenex.archery.GGArcheryNativeActivity"},
                {"com.telbenex.archery2.GGArchery2ProxyActivity", "com.telbenex.archery2.GGArchery2Activity", "com.telbenex.archery2.GGArchery2NativeActivity"},
                {"com.telbenex.badminton.GGBadmintonProxyActivity", "com.telbenex.badminton.GGBadmintonActivity", "com.telbenex.badminton.GGBadmintonNativeActivity"},
                {"com.telbenex.realtabletennis.GGUnityProxyActivity", "com.telbenex.realtabletennis.GGUnityActivity", "com.telbenex.realtabletennis.GGUnityNativeActivity"},
                {"com.telbenex.tabletennis.GGTableTennisProxyActivity", "com.telbenex.tabletennis.GGTableTennisActivity", "com.telbenex.tabletennis.GGTableTennisNativeActivity"}});
    }

    private final String proxy;
    private final String plainActivity;
    private final String nativeActivity;

    public LaunchProxyTest(String proxy, String plainActivity, String nativeActivity) {
        this.proxy = proxy;
        this.plainActivity = plainActivity;
        this.nativeActivity = nativeActivity;
    }

    private Activity launch() throws Exception {
        // Only create() is run, and the "invite" extra lets the test see that the proxy carries
        // its intent's extras into the one it starts.
        return Robolectric.buildActivity(Class.forName(proxy).asSubclass(Activity.class), new Intent().putExtra("invite", "abc")).create().get();
    }

    @Test
    public void copiesOldPrefsOnceStartsTheNativeGameAndFinishes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The plain file also holds a boolean and a long, which the expected map leaves out.
        app.getSharedPreferences(plainActivity, 0).edit().putInt("level", 3).putFloat("volume", 0.5f).putBoolean("muted", true).putLong("coins", 9L).commit();
        // Both files hold "level", 3 in the plain one and 4 in the native one.
        app.getSharedPreferences(nativeActivity, 0).edit().putString("name", "ace").putInt("level", 4).commit();

        Activity activity = launch();

        Map<String, Object> copied = new HashMap<String, Object>();
        // The expected level is the native file's 4, not the plain file's 3.
        copied.put("level", 4);
        copied.put("volume", 0.5f);
        copied.put("name", "ace");
        // Whole-map equality, so "muted" and "coins" must be absent from the package-named
        // preferences.
        assertEquals(copied, app.getSharedPreferences(app.getPackageName(), 0).getAll());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(nativeActivity, started.getComponent().getClassName());
        assertEquals("abc", started.getStringExtra("invite"));
        // The started intent must carry FLAG_ACTIVITY_NO_ANIMATION.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        assertTrue(activity.isFinishing());

        // The native file's level changes to 7, but after a second launch the package preferences
        // must still hold 4, so nothing is copied again.
        app.getSharedPreferences(nativeActivity, 0).edit().putInt("level", 7).commit();
        launch();
        assertEquals(copied, app.getSharedPreferences(app.getPackageName(), 0).getAll());
    }
}

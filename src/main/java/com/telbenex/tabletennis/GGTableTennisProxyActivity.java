/*
 * Entry activity that copies saved preferences from the two older activity-named files into the
 * package-named file, then launches one of those two activities and closes itself. The copy runs
 * before the launch, so the started activity can read the merged file. Extras from the launching
 * intent are passed along.
 */
package com.telbenex.tabletennis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import java.util.Map;

public class GGTableTennisProxyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Index 0 is the plain activity and index 1 the native one, and the same names are also
        // the old preference file names.
        String[] lstOldActivities = new String[]{"com.telbenex.tabletennis.GGTableTennisActivity", "com.telbenex.tabletennis.GGTableTennisNativeActivity"};
        copyPlayerPrefs(this, lstOldActivities);

        try
        {
            // API level 9 (Gingerbread) or higher picks index 1, the native activity; for example,
            // SDK_INT 8 picks index 0, the plain one.
            int classIndex = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? 1: 0;

            Class<?> clazz = Class.forName(lstOldActivities[classIndex]);
            Intent newActivity = new Intent(this, clazz);
            newActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Bundle bundle = this.getIntent().getExtras();
            if ( bundle != null )
            {
                newActivity.putExtras(bundle);
            }
            startActivity(newActivity);
        }
        catch ( ClassNotFoundException e )
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs even when the class lookup fails, so the proxy always closes, and in that case
            // nothing is started.
            finish();
        }
    }

    protected static void copyPlayerPrefs( Context context, String[] lstOldActivities )
    {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Any key already in the package-named file skips the whole copy, so existing data is
        // never overwritten.
        if ( !prefs.getAll().isEmpty() )
            return;

        SharedPreferences.Editor newPrefs = prefs.edit();

        for ( String oldActivity : lstOldActivities )
        {
            SharedPreferences playerPrefs = context.getSharedPreferences(oldActivity, Context.MODE_PRIVATE);
            Map<String, ?> prefMap = playerPrefs.getAll();
            if ( prefMap.isEmpty() )
                continue;

            for ( Map.Entry<String,?> e : prefMap.entrySet() )
            {
                Object value = e.getValue();
                // Only exact Integer, Float and String values are copied; Boolean, Long and
                // string-set entries are dropped.
                if ( value.getClass() == Integer.class )
                {
                    newPrefs.putInt(e.getKey(), (Integer)value);
                }
                else if ( value.getClass() == Float.class )
                {
                    newPrefs.putFloat(e.getKey(), (Float)value);
                }
                else if ( value.getClass() == String.class )
                {
                    newPrefs.putString(e.getKey(), (String)value);
                }
            }
            newPrefs.commit();
	    }
    }
}

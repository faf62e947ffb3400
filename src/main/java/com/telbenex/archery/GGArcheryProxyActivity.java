/*
 * Runs as a launch step before the game: it copies saved player preferences into the package-named
 * preferences file, picks the game activity by API level, forwards the launch extras and closes
 * itself. The copy runs first so the game activity already sees the values.
 */
package com.telbenex.archery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import java.util.Map;
import java.util.Map.Entry;

public class GGArcheryProxyActivity extends Activity {
	
	
	
	/**
	 * Copies only while the package-named file is empty, so values are moved at most once; if
	 * every source is empty, the target stays empty and the next launch tries again. Integer,
	 * Float and String entries are copied and other types are skipped. Files are read in array
	 * order through one shared editor, so on a duplicate key the later file wins: 'score' 5 then 7
	 * leaves 7.
	 */
	protected static void copyPlayerPrefs(Context _context, String[] _prefsNames) {
	
		SharedPreferences defaultPrefs = _context.getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
		Map<String, ?> sharedPreferencesValues = defaultPrefs.getAll();
		
		if(sharedPreferencesValues.isEmpty())
		{
			Editor editPrefs = defaultPrefs.edit();
			for(String name : _prefsNames)
			{
				Map<String, ?> values = _context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll();
				if(!values.isEmpty())
				{
					for(Entry<String, ?> entry : values.entrySet())
					{
						Object value = entry.getValue();
						
						if(value.getClass() == Integer.class)
						{
							editPrefs.putInt(entry.getKey(), (Integer)value);
						}
						else if(value.getClass() == Float.class)
						{
							editPrefs.putFloat(entry.getKey(), (Float)value);
						}
						else if(value.getClass() == String.class)
						{
							editPrefs.putString(entry.getKey(), (String)value);
						}
					}
					editPrefs.commit();
				}
			}
		}
		
	}
	
	
	
	
    @Override protected void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
    		
    		final String arrClass[] = {
    			"com.telbenex.archery.GGArcheryActivity",
    			"com.telbenex.archery.GGArcheryNativeActivity"
    			};
    		
    		copyPlayerPrefs(this, arrClass);
    		
    		try
    		{
    			Class<?> activityClass;
    			
    			int sdkVersion = android.os.Build.VERSION.SDK_INT;
    			// On API 9 (GINGERBREAD) or newer, index 1, the native activity, is chosen; on API
    			// 8, index 0 is chosen.
    			if(sdkVersion >= android.os.Build.VERSION_CODES.GINGERBREAD)
    				activityClass = Class.forName(arrClass[1]);
    			else
    				activityClass = Class.forName(arrClass[0]);

        		Intent activityIntent = new Intent(this, activityClass);
        		activityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        		
        		Bundle extras = getIntent().getExtras();
        		if(extras != null)
        			activityIntent.putExtras(extras);
        		
        		startActivity(activityIntent);
    		}
    		catch(ClassNotFoundException e)
    		{
    			e.printStackTrace();
    		}
    		finally
    		{
    			// Runs after both a successful start and a failed class lookup, so the proxy never
    			// stays on screen.
    			finish();
    		}
    }
	
}

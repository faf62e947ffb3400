/*
 * Runs as a launch step before the game: it copies saved player preferences into the package-named
 * preferences file, picks the game activity by API level, forwards the launch extras and finishes.
 * The copy is done before the start so the game activity sees the copied values.
 */
package com.telbenex.realtabletennis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import java.util.Map;
import java.util.Map.Entry;

public class GGUnityProxyActivity extends Activity {
	
	
	
	/**
	 * Acts only if the package-named file is empty, so values are moved at most once; if no source
	 * has entries, the target stays empty and the check repeats on the next launch. Integer, Float
	 * and String values are copied and other types are ignored. Files are processed in array order
	 * with one shared editor, so a duplicate key keeps the last file's value, e.g. 'level' 1 then
	 * 6 keeps 6.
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
    			"com.telbenex.realtabletennis.GGUnityActivity",
    			"com.telbenex.realtabletennis.GGUnityNativeActivity"
    			};
    		
    		copyPlayerPrefs(this, arrClass);
    		
    		try
    		{
    			Class<?> activityClass;
    			
    			int sdkVersion = android.os.Build.VERSION.SDK_INT;
    			// At API 9 (GINGERBREAD) or higher, arrClass[1] is loaded; at API 8 or lower,
    			// arrClass[0] is loaded.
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
    			// Finishes the proxy whether the start succeeded or the class lookup threw, so it
    			// never lingers on screen.
    			finish();
    		}
    }
	
}

/*
 * Runs first at launch: it copies saved player preferences into the file named after the package,
 * selects the game activity from the API level, hands the launch extras to it and finishes. The
 * preference copy precedes the start so the game activity reads the copied values.
 */
package com.telbenex.badminton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import java.util.Map;
import java.util.Map.Entry;

public class GGBadmintonProxyActivity extends Activity {
	
	
	
	/**
	 * Copies only while the package-named file holds no entries, making the copy a one-time step;
	 * when every source is empty, nothing is written and the next launch checks again. Integer,
	 * Float and String entries are carried over and all other types are dropped. A single editor
	 * serves every file in array order, so for a shared key the later file's value remains, e.g. 2
	 * then 4 gives 4.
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
    			"com.telbenex.badminton.GGBadmintonActivity",
    			"com.telbenex.badminton.GGBadmintonNativeActivity"
    			};
    		
    		copyPlayerPrefs(this, arrClass);
    		
    		try
    		{
    			Class<?> activityClass;
    			
    			int sdkVersion = android.os.Build.VERSION.SDK_INT;
    			// An SDK level of 9 (GINGERBREAD) or above selects the native activity at index 1;
    			// for example, API 8 selects index 0.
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
    			// Runs in every case, including a failed class lookup, so the proxy never remains
    			// open.
    			finish();
    		}
    }
	
}

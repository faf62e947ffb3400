/*
 * Runs as a launch step ahead of the game: it copies stored player preferences into the file named
 * after the package, chooses the game activity by API level, passes on the launch extras and
 * finishes itself. The copy comes first so the game activity finds the values already present.
 */
package com.telbenex.archery2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import java.util.Map;
import java.util.Map.Entry;

public class GGArchery2ProxyActivity extends Activity {
	
	
	
	/**
	 * Does nothing unless the package-named file is empty, so the copy happens once; if all
	 * sources are empty too, the target stays empty and the next launch repeats the check. Only
	 * Integer, Float and String values are copied. One editor is reused across files in array
	 * order, so a key found in both files ends with the second file's value, e.g. 3 then 9 leaves
	 * 9.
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
    			"com.telbenex.archery2.GGArchery2Activity",
    			"com.telbenex.archery2.GGArchery2NativeActivity"
    			};
    		
    		copyPlayerPrefs(this, arrClass);
    		
    		try
    		{
    			Class<?> activityClass;
    			
    			int sdkVersion = android.os.Build.VERSION.SDK_INT;
    			// On API 9 (GINGERBREAD) or later, arrClass[1], the native activity, is chosen; on
    			// API 8 or earlier, arrClass[0] is chosen.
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
    			// Runs on success and when the class lookup throws, so the proxy always closes.
    			finish();
    		}
    }
	
}

/*
 * Persists the day or night theme choice as one boolean under key day in the private preferences
 * file named night.
 */
package com.brivanor.banyarcar.util;

import android.content.Context;
import android.content.SharedPreferences;

public class NightModeSharedPre {
	private String sp_name = "night";
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;

	public NightModeSharedPre(Context context) {
		sharedPreferences = context.getApplicationContext().getSharedPreferences(sp_name, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	public void setDayThme() {
		editor.putBoolean("day", true);
		editor.commit();
	}

	public void setNightTheme() {
		editor.putBoolean("day", false);
		editor.commit();
	}

	public boolean getTheme() {
		// Defaults to true, so day mode applies until setNightTheme has committed false.
		return sharedPreferences.getBoolean("day", true);
	}
}

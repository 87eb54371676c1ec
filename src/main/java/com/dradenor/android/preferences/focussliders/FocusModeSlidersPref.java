/*
 * Static helpers that store and read one boolean flag in a private SharedPreferences file. The
 * file name and the key both come from string resources. Reads default to false when the key is
 * absent, and writes and clearing go through apply, so they are committed asynchronously.
 */
package com.dradenor.android.preferences.focussliders;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradenor.android.Application;

public class FocusModeSlidersPref {

	/**
	 * Resolved once at class load through the application context, so that context must exist
	 * before any method here is first used.
	 */
	private final static String FOCUS_MODE_SLIDERS = Application.getContext().getString(2132017728);

	private final static String IS_FOCUS_MODE_SLIDERS_ENABLED = 
		Application.getContext().getString(2132017778);
	
	/**
	 * Removes every key in the file, so isFocusModeSlidersEnabled reads false again afterwards.
	 */
	public static void clearPreferences(Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.clear();
		editor.apply();
	}
	
	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(FOCUS_MODE_SLIDERS, Context.MODE_PRIVATE);
	}
	
	public static boolean isFocusModeSlidersEnabled(Context context) {
		return getSharedPreferences(context).getBoolean(IS_FOCUS_MODE_SLIDERS_ENABLED, false);
	}
		
	public static void setFocusModeSlidersState(Context context, boolean enabled) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putBoolean(IS_FOCUS_MODE_SLIDERS_ENABLED, enabled);
		editor.apply();
	}
}

/*
 * Static helpers that persist two show-or-hide flags in a private SharedPreferences file: one for
 * the next action quick edit tip and one for the welcome slides. Each getter reads true until its
 * matching setter stores false, and clearPreferences brings both back to showing. Writes go
 * through apply, so they persist asynchronously. The file name and keys are resolved from string
 * resources when the class loads, so the application context must already exist.
 */
package com.dradenor.android.preferences.toolTips;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradenor.android.Application;

public class ToolTipPrefs {
	
	/*
	 *  Tool Tip preference file
	 */
	
	private final static String TOOL_TIP_PREFS_NAME = Application.getContext().getString(2132018163);
	/**
	 * Quick Edit Next Action Tip to know whether to show the tip  
	 */
	private final static String SHOW_NA_TOOL_TIP_PREF = Application.getContext().getString(2132018164);
	/**
	 * Slides to know whether to show the user welcome slides  
	 */
	private final static String SHOW_WELCOME_SLIDES_PREF = Application.getContext().getString(2132018165);
	
	/**
	 * Deletes both flags; the getters then fall back to their true defaults.
	 */
	public static void clearPreferences(Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.clear();
		editor.apply();
	}
	
	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(TOOL_TIP_PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	public static void setShowNextActionTooltip(Context context, boolean showTooltip) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putBoolean(SHOW_NA_TOOL_TIP_PREF, showTooltip);
		editor.apply();
	}
	
	public static void setShowWelcomeSlides(Context context, boolean showSlides) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putBoolean(SHOW_WELCOME_SLIDES_PREF, showSlides);
		editor.apply();
	}
	
	/**
	 * Defaults to true, so the tip shows on a fresh install or after clearPreferences until
	 * setShowNextActionTooltip(context, false) is called.
	 */
	public static boolean showNextActionTooltip(Context context) {
		return getSharedPreferences(context).getBoolean(SHOW_NA_TOOL_TIP_PREF, true);
	}
	
	/**
	 * Same true default as the tip flag, so the slides show until setShowWelcomeSlides(context,
	 * false) is stored.
	 */
	public static boolean showWelcomeSlides(Context context) {
		return getSharedPreferences(context).getBoolean(SHOW_WELCOME_SLIDES_PREF, true);
	}
}

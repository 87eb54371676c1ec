/*
 * Helpers for activity UI that build action bar titles styled with a font span and close every
 * open dialog fragment. The title path turns a null text into an empty string and a null font into
 * the application's default font, then wraps the whole string in a TypefaceSpan. The two
 * dismissAllDialogs overloads do the same walk, one over AndroidX fragments and one over platform
 * fragments, recursing into each fragment's child manager so nested dialogs close too.
 */
package com.dradenor.android.utilities;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradenor.android.Application;

import java.util.List;

public class ActivityHelper {
	
	public static SpannableString actionBarText(String text) {
		// Passes a null font so the two-argument overload substitutes the default font.
		return actionBarText(retrieveToolbarTitle(text), null);
	}
	
	public static void dismissAllDialogs(androidx.fragment.app.FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();

        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof androidx.fragment.app.DialogFragment) {
                    ((androidx.fragment.app.DialogFragment) fragment).dismissAllowingStateLoss();
                }
                // Recurses for every fragment, not only dialogs, so dialogs hosted inside child
                // fragments of ordinary fragments are reached.
                dismissAllDialogs(fragment.getChildFragmentManager());
            }
        }
    }
	
	/**
	 * Maps null to an empty string so SpannableString always gets a non-null value.
	 */
	private static String retrieveToolbarTitle(@Nullable String text) {
		if (text != null) {
			return text;
		}
		return "";
	}

	public static SpannableString actionBarText(String text, String font) {
		SpannableString spannableString = new SpannableString(text);
		String fontFamily = font;
		if (fontFamily == null) {
			fontFamily = Application.NAME_OPEN_SANS;
		}
		// The span runs from 0 to the full length; for an empty title that is a zero-length span.
		spannableString.setSpan(new TypefaceSpan(Application.getContext(), fontFamily), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public static void dismissAllDialogs(FragmentManager fragmentManager) {
		List<android.app.Fragment> fragments = fragmentManager.getFragments();
		if(fragments != null){
			for(android.app.Fragment fragment : fragments){
				if (fragment instanceof DialogFragment) {
					((DialogFragment) fragment).dismissAllowingStateLoss();
				}
				// Same recursion as the AndroidX overload, using the platform child fragment
				// manager.
				dismissAllDialogs(fragment.getChildFragmentManager());
			}
		}
	}
}

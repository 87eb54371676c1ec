/*
 * Prepares a URL model for display. It fills in a missing type and, when the type is twitter,
 * expands an @ handle into a profile link. The Url instance passed in is changed in place and
 * returned.
 */
package com.dradenor.android.customui.view.helper;

import android.text.TextUtils;

import com.dradenor.android.device.contacts.ImportHelper;
import com.dradenor.models.Url;

import java.util.Locale;

public class WebHelper {

	public static Url twitterCheck(final Url model) {
		Url template = model;

		// A null argument yields a new Url, so the method always returns a non-null result.
		if (null == template) {
			template = new Url();
		}

		if (TextUtils.isEmpty(template.getType())) {
			template.setType(ImportHelper.getUrlType(template.getValue()));
		}

		if (template.getType().toLowerCase(Locale.ENGLISH).equals("twitter")) {
			if (!TextUtils.isEmpty(template.getValue()) && template.getValue()
					.startsWith("@")) {
				template.setValue(template.getValue()
						.replace("@", "http://twitter.com/"));
			}
		}

		return template;
	}

}

/*
 * Wraps one custom field as a list item whose view type selects the custom-field row; the field is
 * fixed at construction and returned unchanged by its getter.
 */
package com.dradenor.android.customui.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.CustomField;

public class CfValueItem extends ICustomViewItem {

	private final CustomField mCustomField;

	public CfValueItem(final CustomField customField) {
		mCustomField = customField;
	}

	public CustomField getCustomField() {
		return mCustomField;
	}

	@Override
	public String toString() {
		return "CfValueItem{" +
				"mCustomField=" + mCustomField +
				'}';
	}

	@Override
	public int getItemViewType() {
		return AdapterHelper.VIEW_TYPE_CUSTOM_FIELD;
	}
}

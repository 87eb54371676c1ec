/*
 * List item for one phone entry with an enhanced flag; the phone can be replaced through setPhone,
 * while the flag is set once by the constructor.
 */
package com.dradenor.android.customui.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.Phone;

public class PhoneItem extends ICustomViewItem {

	private Phone mPhone;
	
	/**
	 * The false initializer is always overwritten by the constructor argument.
	 */
	private boolean isEnhanced = false;

	public PhoneItem(final Phone phone, final boolean isEnhanced) {
		mPhone = phone;
		this.isEnhanced = isEnhanced;
	}

	public Phone getPhone() {
		return mPhone;
	}

	public boolean isEnhanced() {
		return isEnhanced;
	}

	public void setPhone(final Phone phone) {
		mPhone = phone;
	}

	@Override
	public String toString() {
		return "PhoneItem{" +
				"mPhone=" + mPhone +
				'}';
	}

	@Override
	public int getItemViewType() {
		return AdapterHelper.VIEW_TYPE_PHONE;
	}

}

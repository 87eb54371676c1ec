/*
 * View item whose compareTo returns 0 for every argument, so any two items compare as equal.
 */
package com.dradenor.android.contacts.call.view;

import com.dradenor.android.customui.view.ICustomViewItem;

public class ICallViewItem extends ICustomViewItem implements Comparable<ICustomViewItem> {
	@Override
	public int compareTo(ICustomViewItem comparable) {
		return 0;
	}
}

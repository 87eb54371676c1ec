package com.dradenor.android.contacts.edit.dynamic.customfields;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that returns checked choices as strings and grows to its full content height under
 * wrap_content.
 */
public class CustomGridView extends GridView {
	public CustomGridView(Context context) {
		super(context);
	}

	public CustomGridView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public CustomGridView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	/**
	 * this method should be called to get an array of all checked items in this grid view.
	 * @return {@link String}{@code []}
	 */
	public String[] getCheckedItems() {
		List<String> itemList = new ArrayList<>();

		for (int i = 0; i < getCount(); i++) {
			if (isItemChecked(i)) {
				itemList.add((String) getItemAtPosition(i));
			}
		}

		return itemList.toArray(new String[itemList.size()]);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int customHeightMeasureSpec = heightMeasureSpec;

		// Without this, a wrap_content grid would get only the parent's height limit. An AT_MOST
		// spec with a very large size lets it measure every row.
		if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
			// largest size that leaves the spec's two mode bits free
			int specHackHalf1 = 1 << 29;
			int specHackHalf2 = 1 << 30;
			// 2147483647 − 536870912 − 1073741824 = 536870911, i.e. 2^29 − 1.
			int widthSpecSize = Integer.MAX_VALUE - (specHackHalf1 + specHackHalf2);

			customHeightMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, customHeightMeasureSpec);
	}

	/**
	 * Only sets checks and never clears them; matching ignores case.
	 */
	public void setCheckedItems(String[] items) {
		// can't possibly mark any item, thus we return
		if (items == null || items.length == 0) {
			return;
		}

		for (int i = 0; i < getCount(); i++) {
			String fullItem = (String) getItemAtPosition(i);

			for (String checkedItem : items) {
				if (fullItem.equalsIgnoreCase(checkedItem)) {
					setItemChecked(i, true);
				}
			}
		}
	}
}

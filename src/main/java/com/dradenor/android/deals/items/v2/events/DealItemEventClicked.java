/*
 * Holds the data of one click on a deal item row: the item, its position in the list and whether
 * it is now checked. The constructor sets all three values, and each can be replaced later through
 * a setter.
 */
package com.dradenor.android.deals.items.v2.events;

import com.dradenor.android.deals.items.v2.model.DealItemUI;

public class DealItemEventClicked {
    private DealItemUI item;
    private int position;
    private boolean isChecked;

    public DealItemEventClicked(DealItemUI item, int position, boolean isChecked) {
        this.item = item;
        this.position = position;
        this.isChecked = isChecked;
    }

    public DealItemUI getItem() { return item; }

    public int getPosition() { return position; }

    public boolean isChecked() { return isChecked; }

    public void setChecked(boolean checked) { isChecked = checked; }

    public void setItem(DealItemUI item) { this.item = item; }

    public void setPosition(int position) { this.position = position; }
}

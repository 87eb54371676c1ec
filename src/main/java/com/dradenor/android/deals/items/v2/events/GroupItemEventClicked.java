/*
 * Holds the data of one click on a deal item group row: the group, its list position and whether
 * it is now checked, each replaceable through a setter. It is declared Serializable, and so is the
 * DealItemGroupUI it holds.
 */
package com.dradenor.android.deals.items.v2.events;

import com.dradenor.android.deals.items.v2.model.DealItemGroupUI;

import java.io.Serializable;

public class GroupItemEventClicked implements Serializable {
    private DealItemGroupUI item;
    private int position;
    private boolean isChecked;

    public GroupItemEventClicked(DealItemGroupUI item, int position, boolean isChecked) {
        this.item = item;
        this.position = position;
        this.isChecked = isChecked;
    }

    public DealItemGroupUI getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setItem(DealItemGroupUI item) {
        this.item = item;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

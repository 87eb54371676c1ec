/*
 * Holds the display values of a deal item group row and reports the group view type, which lets
 * one adapter list mix groups with single items. Every setter returns the same instance, so a row
 * can be built in one chained expression such as new
 * DealItemGroupUI().setId(id).setName(name).setSubCount(3). Fields that are never set keep Java
 * defaults: null strings, zero price, cost and count, and unchecked.
 */
package com.dradenor.android.deals.items.v2.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;

import java.io.Serializable;

public class DealItemGroupUI extends ICustomViewItem implements Serializable {
    private String id;
    private String name;
    private String description;
    private double price;
    private double cost;
    private boolean isChecked;
    /**
     * This is the only value a group has beyond a single item. Nothing here derives it from other
     * fields, so it stays 0 until setSubCount is called.
     */
    private int subCount;

    public double getCost() {
        return cost;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getSubCount() {
        return subCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public DealItemGroupUI setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public DealItemGroupUI setCost(double cost) {
        this.cost = cost;
        return this;
    }

    public DealItemGroupUI setDescription(String description) {
        this.description = description;
        return this;
    }

    public DealItemGroupUI setId(String id) {
        this.id = id;
        return this;
    }

    public DealItemGroupUI setName(String name) {
        this.name = name;
        return this;
    }

    public DealItemGroupUI setPrice(double price) {
        this.price = price;
        return this;
    }

    public DealItemGroupUI setSubCount(int subCount) {
        this.subCount = subCount;
        return this;
    }

    /**
     * Must stay distinct from DealItemUI's view type, because the view type is what separates
     * groups from items in the same list.
     */
    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_DEAL_GROUP_ITEM;
    }

}

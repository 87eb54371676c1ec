/*
 * Holds the display values of a single deal item row and reports the single item view type that
 * sets it apart from groups in a shared list. Setters return the same instance for chaining.
 * Fields that are never set keep Java defaults: null strings, zero amounts and unchecked.
 */
package com.dradenor.android.deals.items.v2.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;

import java.io.Serializable;

public class DealItemUI extends ICustomViewItem implements Serializable {
    private String id;
    private String name;
    private String description;
    /**
     * Price and cost are plain doubles; nothing here rounds them or ties them to a currency.
     */
    private double price;
    private double cost;
    private boolean isChecked;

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

    public boolean isChecked() {
        return isChecked;
    }

    public DealItemUI setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public DealItemUI setCost(double cost) {
        this.cost = cost;
        return this;
    }

    public DealItemUI setDescription(String description) {
        this.description = description;
        return this;
    }

    public DealItemUI setId(String id) {
        this.id = id;
        return this;
    }

    public DealItemUI setName(String name) {
        this.name = name;
        return this;
    }

    public DealItemUI setPrice(double price) {
        this.price = price;
        return this;
    }

    /**
     * Must stay distinct from DealItemGroupUI's view type.
     */
    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_DEAL_SINGLE_ITEM;
    }

}

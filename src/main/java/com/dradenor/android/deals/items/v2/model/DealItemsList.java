/*
 * Keeps the deal item and group rows of a paged list together with the paginator of the last page
 * loaded, and can be passed through a Parcel. Each call to addDealItems appends one page after the
 * existing rows, groups first and then items, and replaces the paginator. Parceling writes the
 * paginator first and then the rows.
 */
package com.dradenor.android.deals.items.v2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.internal.Paginator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DealItemsList extends ArrayList<ICustomViewItem> implements Parcelable {
    private Paginator dealPaginator;

    /**
     * Starts with a fresh Paginator, so getDealPaginator is not null for an empty list.
     */
    public DealItemsList() {
        dealPaginator = new Paginator();
    }

    public DealItemsList(Collection<? extends ICustomViewItem> c, Paginator paginator) {
        super(c);
        this.dealPaginator = paginator;
    }

    /**
     * Reads back the paginator, then the item and group rows, as writeToParcel wrote them.
     */
    protected DealItemsList(Parcel in) {
        dealPaginator = (Paginator) in.readSerializable();
        in.readList(this, ICustomViewItem.class.getClassLoader());
    }

    public void addDealItems(List<DealItemUI> dealItems, List<DealItemGroupUI> dealGroups, Paginator paginator) {
        addAll(dealGroups);
        addAll(dealItems);
        this.dealPaginator = paginator;
    }

    public Paginator getDealPaginator() {
        return dealPaginator;
    }

    public List<ICustomViewItem> getList() {
        // Returns a fixed-size copy backed by a new array. Later changes to this list do not show
        // in it, and adding to or removing from it throws UnsupportedOperationException.
        return Arrays.asList(toArray(new ICustomViewItem[0]));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(dealPaginator);
        dest.writeList(this);
    }

    public static final Creator<DealItemsList> CREATOR = new Creator<DealItemsList>() {
        @Override
        public DealItemsList createFromParcel(Parcel in) {
            return new DealItemsList(in);
        }

        @Override
        public DealItemsList[] newArray(int size) {
            return new DealItemsList[size];
        }
    };
}

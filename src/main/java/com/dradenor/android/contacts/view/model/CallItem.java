/*
 * A sortable list row built on a Call plus a listing type. Rows are ordered by keys that
 * ComparisonUtil reads from them, and two rows count as the same when their calls share an id. The
 * isLastItem flag starts false and is the only field that can change after construction, through
 * setLastItem.
 */
package com.dradenor.android.contacts.view.model;

import org.threeten.bp.LocalDateTime;

import com.dradenor.android.contacts.view.IContactViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.utilities.notes.ComparisonUtil;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.models.Call;

public class CallItem extends IContactViewItem {

    private final Call mCall;
    private final int mListingType;
    private boolean isLastItem;

    public CallItem(final Call call, final int listingType) {
        mCall = call;
        mListingType = listingType;
    }

    /**
     * Both date keys compare o against this, reversing LocalDateTime's natural order. The text key
     * compares this against o, ignoring case.
     */
    @Override
    public int compareTo(ICustomViewItem o) {
        // Every key is read through ComparisonUtil with the zone ZoneInfo returns at the moment of
        // the call, for both items, so both sides use the same zone.
        final LocalDateTime otherDate = ComparisonUtil.getDate(o, ZoneInfo.getZoneId());
        final LocalDateTime otherTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(o, ZoneInfo.getZoneId());
        final String otherText = ComparisonUtil.getText(o);

        final LocalDateTime thisDate = ComparisonUtil.getDate(this, ZoneInfo.getZoneId());
        final LocalDateTime thisTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(this, ZoneInfo.getZoneId());
        final String thisText = ComparisonUtil.getText(this);


        // Example: if o's last timeline update is later than this one's, the result is positive
        // and this row sorts after o, so newer updates come first.
        int result = otherTimeLineUpdateDate.compareTo(thisTimeLineUpdateDate);
        if (result == 0) {
            result = otherDate.compareTo(thisDate);
        }
        // The text only decides the order when both date keys tie. With "apple" against "Banana"
        // the result is negative, so this row sorts first.
        if (result == 0) {
            result = ExceptionHelper.nullToEmpty(thisText).compareToIgnoreCase(ExceptionHelper.nullToEmpty(otherText));
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CallItem) {
            CallItem callItem = (CallItem) obj;
            // A match needs another CallItem whose call is not null and whose id equals this
            // call's id under String.equals. The listing type and isLastItem are ignored.
            return callItem.getCall() != null && callItem.getCall().getId().equals(mCall.getId());
        } else {
            return false;
        }
    }

    public Call getCall() {
        return mCall;
    }

    @Override
    public String getItemId() {
        // This is the same call id that equals compares.
        return mCall.getId();
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_CALL;
    }

    public int getListingType() {
        return mListingType;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    /**
     * This flag is the only mutable state. It stays false until the code that builds the list sets
     * it.
     */
    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    @Override
    public String toString() {
        return "CallItem{" +
                "mCall=" + mCall +
                ", mListingType=" + mListingType +
                '}';
    }
}

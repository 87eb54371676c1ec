/*
 * A sortable list row for a Call shown in the phone-number view, holding the call and a listing
 * type. It orders rows by the last timeline update, then the date, then the text, all read through
 * ComparisonUtil. Equality and the item id both come from the call id. The only field that changes
 * after construction is isLastItem, which starts false.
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

public class CallPhoneItem extends IContactViewItem {

    private static final String TAG = CallPhoneItem.class.getSimpleName();

    private final Call mCall;
    private final int mListingType;
    private boolean isLastItem;

    public CallPhoneItem(final Call call, final int listingType) {
        mCall = call;
        mListingType = listingType;

    }

    /**
     * Last timeline update and date compare o against this, so they run in reverse of LocalDateTime
     * order, and text runs in natural order, ignoring case.
     */
    @Override
    public int compareTo(ICustomViewItem o) {
        // All six keys are read with the zone ZoneInfo gives at call time, so this row and o are
        // compared in one zone.
        final LocalDateTime otherDate = ComparisonUtil.getDate(o, ZoneInfo.getZoneId());
        final LocalDateTime otherTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(o, ZoneInfo.getZoneId());
        final String otherText = ComparisonUtil.getText(o);

        final LocalDateTime thisDate = ComparisonUtil.getDate(this, ZoneInfo.getZoneId());
        final LocalDateTime thisTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(this, ZoneInfo.getZoneId());
        final String thisText = ComparisonUtil.getText(this);


        // Example: if this row's timeline update is later than o's,
        // otherTimeLineUpdateDate.compareTo gives a negative value and this row sorts before o.
        int result = otherTimeLineUpdateDate.compareTo(thisTimeLineUpdateDate);
        if (result == 0) {
            result = otherDate.compareTo(thisDate);
        }
        // This step runs only when both dates tie. "Call a" against "CALL B" gives a negative
        // result whatever the case, so this row sorts first.
        if (result == 0) {
            result = ExceptionHelper.nullToEmpty(thisText).compareToIgnoreCase(ExceptionHelper.nullToEmpty(otherText));
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CallPhoneItem) {
            CallPhoneItem CallPhoneItem = (CallPhoneItem) obj;
            // Only another CallPhoneItem can be equal. A CallItem for the same call is a different
            // class and returns false here.
            return CallPhoneItem.getCall() != null && CallPhoneItem.getCall().getId().equals(mCall.getId());
        } else {
            return false;
        }
    }

    public Call getCall() {
        return mCall;
    }

    @Override
    public String getItemId() {
        // The item id is the call id, the same key that equals uses.
        return mCall.getId();
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_CALL_PHONE_NUMBER;
    }

    public int getListingType() {
        return mListingType;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    /**
     * Nothing in this class reads the flag. It is left for whoever renders the rows, and the
     * builder of the list must set it.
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

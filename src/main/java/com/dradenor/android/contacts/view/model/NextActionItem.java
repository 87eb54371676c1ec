/*
 * Wraps an action and its owner as a row in the contact view list and sets how such rows sort.
 * compareTo ranks items by a preference looked up from the action's status, so ASAP actions come
 * before dated ones and dated ones before waiting ones. Two dated actions are then ordered by
 * exact time and, failing that, by date. The status field is a separate value, taken from the
 * action's server status at construction.
 */
package com.dradenor.android.contacts.view.model;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;

import com.dradenor.android.contacts.view.IContactViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.Action;
import com.dradenor.models.User;

import java.util.HashMap;
import java.util.Map;

public class NextActionItem extends IContactViewItem {

    private final Integer status;
    private static final String TAG = NextActionItem.class.getSimpleName();

    private final Action mAction;
    private final User mOwner;
    private final String loggedUserId;
    /**
     * Display flag that callers change through setBold; it plays no part in sorting.
     */
    private boolean isBold;

    /**
     * Maps each action status to a sort rank. DATE and DATE_TIME share a rank, so those two are
     * compared with each other by time and date. A status missing from the map gives null, and
     * compareTo then returns 0.
     */
    private static final Map<Action.Status, Integer> mPreferenceMap;

    // Goes from lowest preference to highest preference
    private static final int SORT_PREF_ASAP = 0;
    private static final int SORT_PREF_DATE = 1;
    private static final int SORT_PREF_WAITING = 2;

    static {
        mPreferenceMap = new HashMap<>();

        mPreferenceMap.put(Action.Status.ASAP, SORT_PREF_ASAP);
        mPreferenceMap.put(Action.Status.DATE, SORT_PREF_DATE);
        mPreferenceMap.put(Action.Status.DATE_TIME, SORT_PREF_DATE);
        mPreferenceMap.put(Action.Status.WAITING, SORT_PREF_WAITING);
    }

    public NextActionItem(Action action, User owner, String loggedUserId) {
        this.mAction = action;
        this.mOwner = owner;
        this.loggedUserId = loggedUserId;
        status = action.getServerStatus();
    }

    public Action getAction() {
        return mAction;
    }

    public String getLoggedUserId() {
        return loggedUserId;
    }

    public User getOwner() {
        return mOwner;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_NEXT_ACTION;
    }

    @Override
    public String toString() {
        return "NextActionItem{" +
                "mAction=" + mAction +
                ", mOwner=" + mOwner +
                '}';
    }

    @Override
    public int compareTo(ICustomViewItem another) {
        // Against an item that is not a NextActionItem, this item's own rank is reused, so the
        // result comes from this item's values compared with themselves.
        Integer myPriority = mPreferenceMap.get(mAction.getStatus());
        Integer anotherPriority = (another instanceof NextActionItem) ?
                mPreferenceMap.get(((NextActionItem) another).getAction().getStatus()) : myPriority;

        if (myPriority == null || anotherPriority == null) {
            return 0;
        }

        if (myPriority == SORT_PREF_DATE && anotherPriority == SORT_PREF_DATE) {
            LocalDate myDate = mAction.getDate();
            Instant myTime = mAction.getExactTime();

            LocalDate anotherDate = myDate;
            Instant anotherTime = myTime;

            if (another instanceof NextActionItem) {
                anotherDate = ((NextActionItem) another).getAction().getDate();
                anotherTime = ((NextActionItem) another).getAction().getExactTime();
                // An exact time wins over a date: when both actions are timed their instants are
                // compared, and a timed action sorts before an untimed one. Dates are compared
                // only when neither has a time.
                if (myTime != null && anotherTime != null) {
                    return myTime.compareTo(anotherTime);
                } else if (myTime != null) {
                    return -1;
                } else if (anotherTime != null) {
                    return 1;
                }
            }

            return myDate.compareTo(anotherDate);
        } else {
            // Example: ASAP against WAITING becomes Integer.compare(0, 2), which returns -1, so
            // the ASAP item sorts first.
            return Integer.compare(myPriority, anotherPriority);
        }
    }
}

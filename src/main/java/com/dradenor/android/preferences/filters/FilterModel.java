/*
 * Models one selectable filter as a tree node. Each node has a title, a key/value pair that
 * toParams turns into request parameters, a display color and count, a mode, expanded state and
 * child filters. Leaf models come from the public key/value constructor. Group models wrap a list
 * of Filter entities, and each entity becomes a child whose key is "filter_id" and whose value is
 * the entity id. Instances pass between components as a Parcelable, so writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. Equality is delegated to
 * FilterModelHelper.
 */
package com.dradenor.android.preferences.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.models.Filter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class FilterModel implements Parcelable {
    /**
     * Mode constants stored in mMode. Every non-Parcel constructor sets MODE_ACTION_STREAM, and
     * the serializer uses MODE_MULTIPLE_CONTACTS to decide whether to build a MultipleFilterModel
     * when reading.
     */
    public static final int MODE_ACTION_STREAM = 1;
    public static final int MODE_TEAM_STREAM = 2;
    public static final int MODE_CONTACTS = 3;
    public static final int MODE_PIPELINE = 4;
    public static final int MODE_MULTIPLE_CONTACTS = 5;

    public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel in) {
            return new FilterModel(in);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
        }
    };
    private final Filter mFilter;
    private final String mTitle;
    private final String mKey;
    /**
     * Every non-Parcel constructor sets a non-null list. An empty list marks a leaf for
     * isLeafFilter, which includes a group built from an empty or null Filter list.
     */
    private final List<FilterModel> mSubFilters;
    /**
     * Untyped. It holds a String when read back from JSON, the Filter id for entity-backed
     * children, or whatever the caller passes. Only its serialized toString text matters for
     * equality.
     */
    private Object mValue;
    private boolean mTeam;
    private boolean mMultiFlagRequired;
    private int mColor;
    private int mCount;
    private boolean mExpanded;
    private FilterTableInfo mFilterTableInfo;
    private int mMode;
    private int actionStreamMainFilterPosition, actionStreamSubFilterPosition;
    private int contactsMainFilterPosition, contactsSubFilterPosition;
    private boolean isTeamContact;

    public FilterModel(String title, String key, Object value, int color, int count) {
        super();
        mTitle = title;
        mKey = key;
        mValue = value;
        mColor = color;
        mCount = count;
        // Starts with no children, so this constructor always yields a leaf, and mFilter stays
        // null.
        mSubFilters = new LinkedList<>();
        mFilter = null;
        mMode = MODE_ACTION_STREAM;
    }

    /**
     * Builds a group whose children all take the given color while the group itself keeps color 0.
     * A null list yields a group with no children.
     */
    private FilterModel(String title, List<Filter> filters, int color) {
        super();
        mTitle = title;
        mSubFilters = new LinkedList<>();
        if (filters != null) {
            for (Filter filter : filters) {
                mSubFilters.add(new FilterModel(filter, color));
            }
        }
        mFilter = null;
        mValue = null;
        mKey = null;
        mColor = 0;
        mMode = MODE_ACTION_STREAM;
    }

    public FilterModel(String title, List<FilterModel> subFilters, List<Filter> filters) {
        super();
        mTitle = title;
        // The caller's list is kept as is rather than copied, so the wrapped Filter entries below
        // are appended to that same list object.
        mSubFilters = subFilters != null ? subFilters : new LinkedList<>();
        if (filters != null) {
            for (Filter filter : filters) {
                mSubFilters.add(new FilterModel(filter));
            }
        }
        mFilter = null;
        mValue = null;
        mKey = null;
        mColor = 0;
        mMode = MODE_ACTION_STREAM;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side corrupts
     * every field after the change.
     */
    private FilterModel(Parcel in) {
        mFilter = (Filter) in.readSerializable();
        mTitle = in.readString();
        mKey = in.readString();
        mValue = in.readValue(Object.class.getClassLoader());
        mColor = in.readInt();
        mCount = in.readInt();
        mSubFilters = in.createTypedArrayList(FilterModel.CREATOR);
        mExpanded = in.readByte() != 0;
        mTeam = in.readByte() != 0;
        mMultiFlagRequired = in.readByte() != 0;
        mMode = in.readInt();
        mFilterTableInfo = in.readParcelable(FilterTableInfo.class.getClassLoader());
        isTeamContact = in.readByte() != 0;
    }

    private FilterModel(Filter filter, int color) {
        this(filter);
        mColor = color;
    }

    /**
     * Wraps one Filter entity as a leaf: the title comes from its name and the value from its id
     * under key "filter_id". The count is -1, the same value FilterTableInfo.getCount and the
     * serializer use when no count is available.
     */
    private FilterModel(Filter filter) {
        mFilter = filter;
        mSubFilters = new LinkedList<>();
        mTitle = filter.getName();
        mValue = filter.getId();
        mKey = "filter_id";
        mColor = 0;
        mCount = -1;
        mMode = MODE_ACTION_STREAM;
    }

    public String getKey() {
        return mKey;
    }

    public Object getValue() {
        return mValue;
    }

    public FilterModel setValue(Object value) {
        mValue = value;
        return this;
    }

    public boolean isTeam() {
        return mTeam;
    }

    public FilterModel setTeam(boolean team) {
        this.mTeam = team;
        return this;
    }

    public boolean isMultiFlagRequired() {
        return mMultiFlagRequired;
    }

    public FilterModel setMultiFlagRequired(boolean multiFlagRequired) {
        this.mMultiFlagRequired = multiFlagRequired;
        return this;
    }

    public int getColor() {
        return mColor;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<FilterModel> getSubFilters() {
        return mSubFilters;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
    }

    public boolean isLeafFilter() {
        return mSubFilters.size() == 0;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        this.mMode = mode;
    }

    /**
     * Returns a one-entry map of key to value, for example {"filter_id": id} for an entity-backed
     * child. Returns an empty map when the key is null, as it is for group models.
     */
    public HashMap<String, Object> toParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (mKey != null) {
            params.put(mKey, mValue);
        }

        return params;
    }

    public FilterTableInfo getTableInfo() {
        return mFilterTableInfo;
    }

    public FilterModel setTableInfo(FilterTableInfo filterTableInfo) {
        mFilterTableInfo = filterTableInfo;
        return this;
    }

    @Override
    public String toString() {
        return "FilterModel{" +
                "mFilter=" + mFilter +
                ", mFilterTableInfo=" + mFilterTableInfo +
                ", mTitle='" + mTitle + '\'' +
                ", mKey='" + mKey + '\'' +
                ", mValue=" + mValue +
                ", mTeam=" + mTeam +
                ", mMultiFlagRequired=" + mMultiFlagRequired +
                ", mColor=" + mColor +
                ", mCount=" + mCount +
                ", mMode=" + mMode +
                ", mSubFilters=" + mSubFilters +
                ", mExpanded=" + mExpanded +
                '}';
    }

    public int getActionStreamMainFilterPosition() {
        return actionStreamMainFilterPosition;
    }

    public void setActionStreamMainFilterPosition(int actionStreamMainFilterPosition) {
        this.actionStreamMainFilterPosition = actionStreamMainFilterPosition;
    }

    public int getActionStreamSubFilterPosition() {
        return actionStreamSubFilterPosition;
    }

    public void setActionStreamSubFilterPosition(int actionStreamSubFilterPosition) {
        this.actionStreamSubFilterPosition = actionStreamSubFilterPosition;
    }

    public int getContactsMainFilterPosition() {
        return contactsMainFilterPosition;
    }

    public void setContactsMainFilterPosition(int contactsMainFilterPosition) {
        this.contactsMainFilterPosition = contactsMainFilterPosition;
    }

    public int getContactsSubFilterPosition() {
        return contactsSubFilterPosition;
    }

    public void setContactsSubFilterPosition(int contactsSubFilterPosition) {
        this.contactsSubFilterPosition = contactsSubFilterPosition;
    }

    public void addSubFilters(List<FilterModel> subfilters) {
        mSubFilters.addAll(subfilters);
    }

    /**
     * Two models are equal when their titles match, with null and empty treated as the same.
     * Unless both are MultipleFilterModel instances, their keys must also match likewise and their
     * values must have the same serialized text. Any non-FilterModel argument is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FilterModel)) return false;
        return FilterModelHelper.equal(this, (FilterModel) obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Sub filters go through
     * writeTypedList, so each child is written by this same method.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mFilter);
        dest.writeString(mTitle);
        dest.writeString(mKey);
        dest.writeValue(mValue);
        dest.writeInt(mColor);
        dest.writeInt(mCount);
        dest.writeTypedList(mSubFilters);
        dest.writeByte((byte) (mExpanded ? 1 : 0));
        dest.writeByte((byte) (mTeam ? 1 : 0));
        dest.writeByte((byte) (mMultiFlagRequired ? 1 : 0));
        dest.writeInt(mMode);
        dest.writeParcelable(mFilterTableInfo, flags);
        dest.writeByte((byte) (isTeamContact ? 1 : 0));
    }

    public boolean isTeamContacts() {
        return isTeamContact;
    }

    public FilterModel setIsTeamContacts(boolean isTeamContact) {
        this.isTeamContact = isTeamContact;
        return this;
    }
}

/*
 * Builds a filter model that selects several contacts at once, either by an explicit list of
 * contact ids or by a single fake filter id. Both constructors store the ids, fix a default colour
 * and run init so the multi flag and mode are set. When toParams is asked for query parameters, it
 * uses the contact ids only if no fake filter id is present, otherwise it defers to the parent
 * model.
 */
package com.dradenor.android.contacts.multiple;

import androidx.core.content.ContextCompat;

import com.dradenor.android.Application;
import com.dradenor.android.preferences.filters.FilterModel;
import com.dradenor.models.helpers.MultipleContactsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultipleFilterModel extends FilterModel {
    private static final String KEY_FAKE_FILTER = "fake_filter";

    /**
     * Resolved once during static initialisation through the application context, so
     * Application.getContext() must already return a context when this class is first loaded.
     */
    private static final int COLOR_DEFAULT =
            ContextCompat.getColor(Application.getContext(), 2131099832);

    private List<String> contactIds;
    private String fakeFilterId;

    public MultipleFilterModel(String name, String contactIds, String fakeFilterId) {
        super(name, KEY_FAKE_FILTER, fakeFilterId, COLOR_DEFAULT, -1);
        // The comma-style id string is turned into a list by MultipleContactsHelper, so both
        // constructors end up holding a List.
        this.contactIds = MultipleContactsHelper.toList(contactIds);
        this.fakeFilterId = fakeFilterId;
        init();
    }

    public MultipleFilterModel(String name, List<String> contactIds, String fakeFilterId) {
        super(name, KEY_FAKE_FILTER, fakeFilterId, COLOR_DEFAULT, -1);
        this.contactIds = contactIds;
        this.fakeFilterId = fakeFilterId;
        init();
    }

    private void init() {
        setMultiFlagRequired(true);
        setMode(5);
    }

    @Override
    public HashMap<String, Object> toParams() {
        // A null or empty fake filter id counts as absent, so the params then come from the
        // contact ids.
        if (!hasFakeFilterId()) {
            return toParamsContactIds();
        }

        return super.toParams();
    }

    /**
     * Each id becomes a key mapped to null, so duplicates collapse: ids ["a", "b", "a"] give a map
     * with two keys.
     */
    private HashMap<String, Object> toParamsContactIds() {
        HashMap<String, Object> params = new HashMap<>();

        for (String id : getContactIds()) {
            params.put(id, null);
        }

        return params;
    }

    /**
     * Never returns null, which lets callers such as toParamsContactIds iterate without a check.
     */
    public List<String> getContactIds() {
        if (contactIds != null) {
            return contactIds;
        } else {
            return new ArrayList<>();
        }
    }

    public String getFakeFilterId() {
        return fakeFilterId;
    }

    public boolean hasContactIds() {
        return contactIds != null && !contactIds.isEmpty();
    }

    public boolean hasFakeFilterId() {
        return fakeFilterId != null && !fakeFilterId.isEmpty();
    }

    @Override
    public String toString() {
        return "MultipleFilterModel{" +
                "contactIds=" + contactIds +
                ", fakeFilterId='" + fakeFilterId + '\'' +
                '}';
    }
}

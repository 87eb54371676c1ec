/*
 * Converts FilterModel instances to and from JSONObject form for storage, and defines
 * serializeValue, the text form FilterModelHelper compares when matching values. Reading branches
 * on the stored mode. MODE_MULTIPLE_CONTACTS rebuilds a MultipleFilterModel from its title,
 * comma-separated contact ids and fake filter id, and every other mode rebuilds a plain
 * FilterModel. Writing swallows JSONException and returns an empty object for a null model.
 */
package com.dradenor.android.preferences.filters;

import androidx.core.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.contacts.multiple.MultipleFilterModel;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.models.serializers.BaseSerializer;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class FilterModelSerializer {

    private static final String TAG = "FilterModelSerializer";
    private static final String TITLE = "title";
    private static final String KEY = "key";
    private static final String VALUE = "value";
    private static final String COUNT = "count";
    private static final String CONTACT_IDS = "contact_ids";
    private static final String MODE = "mode";
    private static final String MAIN_FILTER_POSITION = "main_filter_position";
    private static final String SUB_FILTER_POSITION = "sub_filter_position";
    private static final String CONTACTS_MAIN_FILTER_POSITION = "contacts_main_filter_position";
    private static final String CONTACTS_SUB_FILTER_POSITION = "contacts_sub_filter_position";
    private static final String FAKE_FILTER_ID = "fake_filter_id";

    public static FilterModel fromJsonObject(final JSONObject object) {
        // Without an explicit color, restored filters are colored white from the application
        // resources.
        final int color = ContextCompat.getColor(Application.getContext(), R.color.color_white);
        return fromJsonObject(object, color);
    }

    public static FilterModel fromJsonObject(final JSONObject object, final int color) {
        // Defaults to -1 when absent, which sends the object down the plain FilterModel branch.
        final int mode = object.optInt(MODE, -1);

        if(mode != FilterModel.MODE_MULTIPLE_CONTACTS) {
            // The value always comes back as a String, so an Integer id 42 returns as "42".
            // Equality still holds because serializeValue compares toString text.
            final FilterModel filter = new FilterModel(
                    object.optString(TITLE),
                    object.optString(KEY),
                    object.optString(VALUE),
                    color,
                    object.optInt(COUNT, -1));
            filter.setActionStreamMainFilterPosition(object.optInt(MAIN_FILTER_POSITION));
            filter.setActionStreamSubFilterPosition(object.optInt(SUB_FILTER_POSITION));
            filter.setContactsMainFilterPosition(object.optInt(CONTACTS_MAIN_FILTER_POSITION));
            filter.setContactsSubFilterPosition(object.optInt(CONTACTS_SUB_FILTER_POSITION));
            // optInt without a default gives 0 here when the key is missing, not the -1 used by
            // the branch check above.
            filter.setMode(object.optInt(MODE));
            return filter;
        } else {
            return new MultipleFilterModel(object.optString(TITLE),
                    BaseSerializer.toListOfStrings(object.optString(CONTACT_IDS)),
                    object.optString(FAKE_FILTER_ID, null));
        }
    }

    public static String toJsonString(final FilterModel filterModel) {
        final JSONObject object = toJsonObject(filterModel);

        return JSONObjectInstrumentation.toString(object);
    }

    public static JSONObject toJsonObject(final FilterModel filterModel) {
        final JSONObject object = new JSONObject();

        if (filterModel == null) {
            return object;
        }

        // A JSONException abandons the remaining puts, so the returned object may lack the later
        // fields.
        try {
            object.put(TITLE, ExceptionHelper.nullToEmpty(filterModel.getTitle()));
            object.put(KEY, ExceptionHelper.nullToEmpty(filterModel.getKey()));
            object.put(VALUE, serializeValue(filterModel.getValue()));
            object.put(COUNT, filterModel.getCount());
            object.put(MODE, filterModel.getMode());
            object.put(MAIN_FILTER_POSITION, filterModel.getActionStreamMainFilterPosition());
            object.put(SUB_FILTER_POSITION, filterModel.getActionStreamSubFilterPosition());
            object.put(CONTACTS_MAIN_FILTER_POSITION, filterModel.getContactsMainFilterPosition());
            object.put(CONTACTS_SUB_FILTER_POSITION, filterModel.getContactsSubFilterPosition());
            if(filterModel instanceof MultipleFilterModel) {
                final MultipleFilterModel multipleFilterModel = (MultipleFilterModel) filterModel;
                // Contact ids are stored as one comma-separated string, which fromJsonObject
                // passes to BaseSerializer.toListOfStrings. A null fake filter id makes put drop
                // the key, so reading with optString and a null default yields null again.
                object.put(CONTACT_IDS, BaseSerializer.toCommaSeparatedString(multipleFilterModel.getContactIds()));
                object.put(FAKE_FILTER_ID, multipleFilterModel.getFakeFilterId());
            }
        } catch (final JSONException e) {
        }

        return object;
    }

    /**
     * Returns "" for null and for any value whose text contains '@'. For example, 7 gives "7",
     * while an object printing as Foo@1b6d gives "", so all such values compare equal.
     */
    public static String serializeValue(final Object value) {
        if(value != null && !value.toString().contains("@")) {
            return value.toString();
        } else {
            return "";
        }
    }
}

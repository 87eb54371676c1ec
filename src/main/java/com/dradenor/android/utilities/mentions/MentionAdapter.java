/*
 * ArrayAdapter of mention suggestions for an autocomplete field that matches entries by
 * case-insensitive substring once every "@" is stripped from the typed text. A fixed copy of the
 * initial entries is what each filter pass searches. The list handed to ArrayAdapter is cleared
 * and refilled with the matches on every publish. createFromUsers builds the entries from users'
 * full names and appends "all".
 */
package com.dradenor.android.utilities.mentions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import com.dradenor.android.R;
import com.dradenor.models.User;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class MentionAdapter extends ArrayAdapter<String> {

    private static final int RESOURCE_ID_DEFAULT =  R.layout.item_mention;

    /**
     * Snapshot taken in the constructor. Filtering always searches it, so narrowing the list for
     * one query never hides entries from a later, wider one.
     */
    private List<String> originalSuggestions = new ArrayList<>();
    /**
     * This is the same list instance given to ArrayAdapter, so clearing and refilling it changes
     * what the adapter shows.
     */
    private List<String> suggestions;

    private MentionAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        originalSuggestions.addAll(objects);
        suggestions = objects;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new ContainsFilter();
    }

    public static MentionAdapter create(@NonNull Context context, @NonNull List<String> objects) {
        return create(context, objects, RESOURCE_ID_DEFAULT);
    }

    public static MentionAdapter createFromUsers(@NonNull Context context, @NonNull List<User> users) {
        return createFromUsers(context, users, RESOURCE_ID_DEFAULT);
    }

    public static MentionAdapter create(@NonNull Context context, @NonNull List<String> objects, int resourceId) {
        return new MentionAdapter(context, resourceId, objects);
    }

    public static MentionAdapter createFromUsers(@NonNull Context context, @NonNull List<User> users, int resourceId) {

        List<String> suggestions = new ArrayList<>();

        for (User user : users) {
            suggestions.add(user.getFullName());
        }
        // "all" is appended after the user names so it is always offered. Duplicate names are kept
        // as separate entries.
        suggestions.add("all");

        return create(context, suggestions, resourceId);
    }

    @SuppressWarnings("WeakerAccess")
    class ContainsFilter extends Filter {
        @NonNull
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<String> contains = new ArrayList<>();
            // A null constraint returns results with null values and count 0, so publishResults
            // empties the list and invalidates the data set.
            if (null == constraint) {
                return filterResults;
            }
            // For example, "@Ann" becomes "ann", which matches "Joanna Smith". Every "@" is
            // removed, not only a leading one.
            String filterString = constraint.toString().replace(MentionHelper.SYMBOL_AT, "").toLowerCase();
            for (String str : originalSuggestions) {
                if (str.toLowerCase().contains(filterString)) {
                    contains.add(str);
                }
            }
            filterResults.values = contains;
            filterResults.count = contains.size();
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            suggestions.clear();
            if (null != results.values) {
                suggestions.addAll((List<String>) results.values);
            }
            // An empty match list calls notifyDataSetInvalidated instead of notifyDataSetChanged.
            if (results.count > 0) {
                notifyDataSetChanged();
                return;
            }
            notifyDataSetInvalidated();
        }
    }
}

/*
 * Holds the display-type and stream-mode codes and builds the query parameters for the contact
 * stream. settingsParams creates a fresh map for each call. For the default mode it fills the map
 * from one shared preference. For the "me" team mode it hands the map to retrieveParams, which
 * reads the focus-setting preferences and adds saved-filter, hide or upcoming-contact keys.
 * validListType and supportsPaging check a list type code against fixed sets of codes.
 */
package com.dradenor.android.contacts.stream;

import android.widget.Toast;

import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.focusmode.data.core.UpcomingContactsUtilKt;
import com.dradenor.android.focusmode.data.entity.upcomingcontact.UpcomingContactListItem;
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreference;
import com.dradenor.android.focusmode.data.source.preference.focussetting.FocusSettingPreferenceImpl;
import com.dradenor.android.preferences.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

public class StreamHelper {

    // display types of stream items
    static final int DISPLAY_DEFAULT = 0xff;
    static final int DISPLAY_CLOSED = 0xfa;
    static final int DISPLAY_CLOSED_W_COMMENT = 0xf9;
    static final int DISPLAY_QUEUED_FOR_ME_WITH_DATE = 0xf8;
    static final int DISPLAY_QUEUED_FOR_ME = 0xfc;
    static final int DISPLAY_QUEUED_FOR_OTHER = 0xfb;
    static final int DISPLAY_ACTIONS_EXIST_NO_BANNER = 0xfe;
    static final int DISPLAY_ACTIONS_EXIST_W_BANNER = 0xfd;

    // stream modes
    static final int MODE_DEFAULT = 0x00;
    /**
     * Mode values 0 to 2 also serve as list and array indices in StreamStateManager, which
     * allocates slots only for MODE_DEFAULT, MODE_TEAM_STREAM_ALL and MODE_TEAM_STREAM_ME.
     */
    static final int MODE_TEAM_STREAM_ALL = 0x01;
    static final int MODE_TEAM_STREAM_ME = 0x02;
    static final int MODE_TEAM_STREAM_OTHER = 0x03;
    static final int MODE_FILTER_ACTIVE = 0x04;

    /**
     * These are the map keys that retrieveParams and settingsParams write. Each value is either
     * Boolean.TRUE, a selected filter id string or an int count.
     */
    private static final String PARAM_HIDE_CONTACTS_WITHOUT_NA = "hide_contacts_without_na";
    private static final String PARAM_HIDE_CONTACTS_WITH_OVERDUE_NA = "hide_contacts_with_overdue_na";
    private static final String PARAM_HAS_ACTIONS_FOR_ME = "has_actions_for_me";
    private static final String PARAM_HAS_ACTIONS = "has_actions";
    private static final String PARAM_SAVED_FILTER = "filter_id";
    private static final String PARAM_SAVED_FILTER_TEAM_USERS = "team";
    private static final String PARAM_UPCOMING_CONTACTS_DAYS = "upcoming_contacts_days";
    private static final String PARAM_UPCOMING_CONTACTS_COUNT = "upcoming_contacts_count";

    /**
     * Exactly four codes are accepted, and 1219 is the same value as
     * StreamLoaderCallbacks.LOADER_ID. Any other code, including 0, gives false.
     */
    public static boolean validListType(int listType) {
        return (listType == 1219
                || listType == 2986
                || listType == 6252
                || listType == 6253);
    }

    /**
     * This is the valid set without 6252, so 6252 passes validListType but reports no paging.
     */
    public static boolean supportsPaging(int listType) {
        return (listType == 1219
                || listType == 2986
                || listType == 6253);
    }

    /**
     * Adds keys to the caller's map and returns that same map. Nothing is added unless
     * focus-setting mode is on. When saved-filter mode is also on, only the saved-filter branch
     * runs, and the hide and upcoming-contact settings are never read.
     */
    private static Map<String, Object> retrieveParams(Map<String, Object> params) {
        FocusSettingPreference focusSettingPreference = new FocusSettingPreferenceImpl();
        if (focusSettingPreference.retrieveFocusSettingMode(Application.getContext().getString(R.string.focus_setting))) {
            if (focusSettingPreference.retrieveSavedFiltersMode(Application.getContext().getString(R.string.saved_filters_setting)) ) {
                if (focusSettingPreference.retrieveSavedFiltersMode(Application.getContext().getString(R.string.saved_filters_setting))) {
                    String selectedList = focusSettingPreference.retrieveSavedFiltersItem(Application.getContext().getString(R.string.saved_filters_options_value));
                    // With a selected filter, both the filter id and team=TRUE are added. With
                    // none, a short toast is shown and the map gets no filter keys.
                    if (selectedList != null) {
                        params.put(PARAM_SAVED_FILTER, selectedList);
                        params.put(PARAM_SAVED_FILTER_TEAM_USERS, Boolean.TRUE);
                    } else {
                        Toast.makeText(Application.getContext(), Application.getContext().getString(R.string.toast_no_saved_filters_fetched),Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // The three settings below are read independently, so any combination of their
                // keys can end up in the map.
                boolean hideContactsWithoutNA = focusSettingPreference.retrieveHideContactsWithoutNA(Application.getContext().getString(R.string.hide_contacts_wo_NA_setting));
                if (hideContactsWithoutNA) {
                    params.put(PARAM_HIDE_CONTACTS_WITHOUT_NA, Boolean.TRUE);
                }
                boolean upcomingContactsSetting = focusSettingPreference.retrieveUpcomingContactsMode(Application.getContext().getString(R.string.upcoming_contacts_setting));
                if (upcomingContactsSetting) {
                    int selectedPositionForUpcomingContacts = focusSettingPreference.retrieveUpcomingContactsItem(Application.getContext().getString(R.string.selected_upcoming_contacts_position_value));
                    // A null item for the stored position means no upcoming-contacts key is added
                    // at all.
                    UpcomingContactListItem item = UpcomingContactsUtilKt.retrieveItem(selectedPositionForUpcomingContacts);
                    if (item != null) {
                        int selectedContactsForUpcomingContacts = item.getUpcomingDayCountId();
                        boolean isContactsCountPosition = UpcomingContactsUtilKt.isContactsCountPosition(selectedPositionForUpcomingContacts);
                        // The same getUpcomingDayCountId value goes under exactly one key. For
                        // example, a count position with id 5 yields upcoming_contacts_count=5 and
                        // no days key.
                        if (isContactsCountPosition) {
                            params.put(PARAM_UPCOMING_CONTACTS_COUNT, selectedContactsForUpcomingContacts);
                        } else  {
                            params.put(PARAM_UPCOMING_CONTACTS_DAYS, selectedContactsForUpcomingContacts);
                        }
                    }
                }
                boolean hideContactsWithOverdueNA = focusSettingPreference.retrieveContactsWithOverdueNA(Application.getContext().getString(R.string.hide_contacts_with_overdue_NA_setting));
                if (hideContactsWithOverdueNA) {
                    params.put(PARAM_HIDE_CONTACTS_WITH_OVERDUE_NA, Boolean.TRUE);
                }
            }
        }
        return params;
    }

    /**
     * Returns a new map on every call. MODE_DEFAULT adds has_actions_for_me=TRUE only when the
     * hide-contacts-without-actions preference is set. MODE_TEAM_STREAM_ME delegates to
     * retrieveParams.
     */
    public static Map<String, Object> settingsParams(int stateId) {
        Map<String, Object> params = new HashMap<>();
        switch (stateId) {
            // All
            case MODE_DEFAULT:
                // add settings-related parameters
                if (SharedPrefs.getHideContactsWithoutActions(Application.getContext())) {
                    params.put(PARAM_HAS_ACTIONS_FOR_ME, Boolean.TRUE);
                }
                return params;
            // Me
            case MODE_TEAM_STREAM_ME:
                return retrieveParams(params);

        }

        // Reached for MODE_TEAM_STREAM_ALL, MODE_TEAM_STREAM_OTHER, MODE_FILTER_ACTIVE and any
        // unknown id, which all get an empty map.
        return params;
    }
}

/*
 * Repeats a login for a stored session with a chosen pipeline, then gathers the stream, contacts,
 * pending deals, notifications and, when missing locally, the country list into a FullLoginResult.
 * performInternal loops for at most five passes: until a valid user arrives, each pass refreshes
 * the logged user and calls startup with the pipeline id, and later passes fill each data set not
 * yet done, preferring the startup response and falling back to a per-user request. Progress flags
 * and the pass counter are instance fields that persist for the life of the command.
 */
package com.dradenor.android.api.login.mse;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.login.common.FullLoginResult;
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference;
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl;
import com.dradenor.android.login.LoginHelper;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.ContactList;
import com.dradenor.models.Countries;
import com.dradenor.models.DealList;
import com.dradenor.models.NotificationList;
import com.dradenor.models.StartupData;
import com.dradenor.models.User;
import com.dradenor.models.internal.Paginator;
import com.dradenor.net.API;

import java.util.HashMap;
import java.util.Map;

public class FullRepeatLoginCommand extends BaseCommand {

    /**
     * Counts all passes, including the login pass, so at most four fill passes follow a first-pass
     * login.
     */
    private static final int MAX_RETRIES = 5;

    public static final Parcelable.Creator<FullRepeatLoginCommand> CREATOR = new Parcelable.Creator<FullRepeatLoginCommand>() {
        public FullRepeatLoginCommand createFromParcel(Parcel in) {
            return new FullRepeatLoginCommand(in);
        }

        public FullRepeatLoginCommand[] newArray(int size) {
            return new FullRepeatLoginCommand[size];
        }
    };

    private final String userId;
    private final String authKey;
    private final String pipelineId;

    private int numRetries;

    private boolean loggedIn;
    private boolean streamDone;
    private boolean contactsDone;
    private boolean pipelineDone;
    private boolean countriesDone;
    private boolean notificationsDone;
    private boolean allDone;

    /**
     * Used by the static factories, which run before any instance exists, to reach string
     * resources and preferences.
     */
    private static Context context() {
        return Application.getContext();
    }

    public static FullRepeatLoginCommand instance() {
        // Reads the stored user id and auth key, and the filter preference's pipeline id, passing
        // the default_pipeline string resource to retrievePipelineId.
        FiltersPreference filtersPreference = new FiltersPreferenceImpl();
        return instance(SharedPrefs.getUserId(context()),
                SharedPrefs.getAuthKey(context()),
                filtersPreference.retrievePipelineId(context().getString(R.string.default_pipeline)));
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // Placeholders that reach the result for any data set the loop never fills; the user is
        // replaced by whatever the first startup call returns.
        User user = new User();
        ContactList stream = new ContactList();
        ContactList contacts = new ContactList();
        DealList pipeline = new DealList();
        NotificationList notifications = new NotificationList();
        Countries countries = new Countries();

        // Sampled once; when true, the countries step is marked done without a request.
        boolean hasCountries = LoginHelper.hasCountries();

        StartupData startupData = null;

        // Example: a valid user on pass 1 (counter 1) and all sets filled on pass 2 (counter 2)
        // end the loop; if notifications stay empty, passes 2 to 5 retry them and the loop stops
        // at counter 5.
        while (!allDone && numRetries < MAX_RETRIES) {
            if (!loggedIn) {
                // Runs before every startup attempt, so a retried login repeats it too.
                Application.updateLoggedUser();

                // Only the pipeline id is sent here; an invalid user leaves loggedIn false, and
                // the next pass retries.
                startupData = API.App.startup(pipelineId);
                user = startupData.getUser();

                if (user != null && user.isValid()) {
                    loggedIn = true;
                }
            } else {
                if (!streamDone) {
                    // Re-read from the startup response on every pass; the user request runs only
                    // when that copy is null or empty, and the flag is set only for a non-empty
                    // list.
                    stream = startupData.getStream();

                    if (stream == null || stream.isEmpty()) {
                        stream = user.actionStream();

                        if (stream != null && !stream.isEmpty()) {
                            streamDone = true;
                        }
                    } else {
                        streamDone = true;
                    }
                }

                if (!contactsDone) {
                    contacts = startupData.getContacts();

                    if (contacts == null || contacts.isEmpty()) {
                        contacts = user.contacts();

                        if (contacts != null && !contacts.isEmpty()) {
                            contactsDone = true;
                        }
                    } else {
                        contactsDone = true;
                    }
                }

                if (!pipelineDone) {
                    pipeline = startupData.getDeals();

                    if (pipeline == null || pipeline.isEmpty()) {
                        // The fallback asks for deals with status pending, using a fresh
                        // Paginator.
                        Map<String, Object> params = new HashMap<>();
                        params.put("status", "pending");

                        pipeline = user.pipeline(params, new Paginator());

                        if (pipeline != null && !pipeline.isEmpty()) {
                            pipelineDone = true;
                        }
                    } else {
                        pipelineDone = true;
                    }
                }

                if (!notificationsDone) {
                    notifications = startupData.getNotifications();

                    if (notifications == null || notifications.isEmpty()) {
                        notifications = user.notifications();

                        if (notifications != null && !notifications.isEmpty()) {
                            notificationsDone = true;
                        }
                    } else {
                        notificationsDone = true;
                    }
                }

                if (!countriesDone) {
                    if (!hasCountries) {
                        countries = Countries.list();
                        if (countries != null && !countries.isEmpty()) {
                            // Countries go onto the user's account; the step is done only once a
                            // non-empty list arrives.
                            user.getAccount().setCountries(countries);
                            countriesDone = true;
                        }
                    } else {
                        countriesDone = true;
                    }
                }

                // Any data set that stays empty keeps the loop running until MAX_RETRIES passes.
                if (streamDone && contactsDone && pipelineDone && countriesDone && notificationsDone) {
                    allDone = true;
                }
            }

            numRetries++;
        }

        // Relationship types come only from the startup response; startupData was assigned by the
        // first pass of a fresh command.
        return new FullLoginResult(user, stream, contacts, pipeline, notifications, startupData.getRelationshipTypes());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order userId, authKey, pipelineId must match the parcel constructor; flags and counter
        // are not written, so a restored command starts over.
        dest.writeString(userId);
        dest.writeString(authKey);
        dest.writeString(pipelineId);
    }

    private FullRepeatLoginCommand(String userId, String authKey, String pipelineId) {
        this.userId = userId;
        this.authKey = authKey;
        this.pipelineId = pipelineId;
    }

    private FullRepeatLoginCommand(Parcel in) {
        userId = in.readString();
        authKey = in.readString();
        pipelineId = in.readString();
    }

    /**
     * Uses the filter preference's pipeline id, with the default_pipeline resource passed as its
     * argument.
     */
    public static FullRepeatLoginCommand instance(String userId, String authKey) {
        return instance(userId, authKey, new FiltersPreferenceImpl().retrievePipelineId(context().getString(R.string.default_pipeline)));
    }

    public static FullRepeatLoginCommand instance(String userId, String authKey, String pipelineId) {
        return new FullRepeatLoginCommand(userId, authKey, pipelineId);
    }
}

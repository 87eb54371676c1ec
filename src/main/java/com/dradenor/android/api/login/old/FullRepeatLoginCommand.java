/*
 * Calls Application.updateLoggedUser and API.Auth.startup, then collects the action stream,
 * contacts, pending deals, notifications and, when none is stored, the country list into a
 * FullLoginResult. performInternal runs at most MAX_RETRIES passes. Login passes repeat both calls
 * until a valid User returns. Later passes fill each list from the startup response or, failing
 * that, from the User. FullRefreshCommand builds it from the user id and auth key saved in
 * SharedPrefs.
 */
package com.dradenor.android.api.login.old;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.login.common.FullLoginResult;
import com.dradenor.android.login.LoginHelper;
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
     * Shared by login and list passes, so a valid user on pass 1 leaves at most four passes for
     * the lists.
     */
    private static final int MAX_RETRIES = 5;

    private final String mUserId;
    private final String mAuthKey;

    /**
     * Kept on the instance; performInternal never resets these and writeToParcel does not save
     * them.
     */
    private boolean mLoggedIn;
    private int mNumRetries;
    private boolean mAllDone;
    private boolean mStreamDone;
    private boolean mContactsDone;
    private boolean mPipelineDone;
    private boolean mCountriesDone;
    private boolean mNotificationsDone;

    @Override
    protected BaseResult performInternal() throws OnePageException {
        User user = new User();
        ContactList stream = new ContactList();
        ContactList contacts = new ContactList();
        DealList pipeline = new DealList();
        Countries countries = new Countries();
        NotificationList notifications = new NotificationList();

        // Decided once before the loop; true finishes the countries step without a request.
        boolean hasCountries = LoginHelper.hasCountries();

        StartupData startupData = null;

        // Example: a valid user arrives on pass 1. On pass 2 every step finishes except the
        // pipeline, which the startup response and user.pipeline both return empty. Passes 3 to 5
        // request pending deals again, and the method returns with mAllDone false.
        while (!mAllDone && mNumRetries < MAX_RETRIES) {
            if (!mLoggedIn) {
                // Runs before every startup attempt, including retries after an invalid user.
                Application.updateLoggedUser();
                startupData = API.Auth.startup();

                user = startupData.getUser();

                if (user != null && user.isValid()) {
                    mLoggedIn = true;
                }
            } else {
                // Each step takes the startup response's list when it is non-empty, else fetches
                // through the user. It sets its flag only for a non-null, non-empty list, and
                // finished steps are skipped on later passes.
                if (!mStreamDone) {
                    stream = startupData.getStream();

                    if (stream == null || stream.isEmpty()) {
                        stream = user.actionStream();

                        if (stream != null && !stream.isEmpty()) {
                            mStreamDone = true;
                        }
                    } else {
                        mStreamDone = true;
                    }
                }

                if (!mContactsDone) {
                    contacts = startupData.getContacts();

                    if (contacts == null || (contacts.isEmpty())) {
                        contacts = user.contacts();

                        if (contacts != null && !contacts.isEmpty()) {
                            mContactsDone = true;
                        }
                    } else {
                        mContactsDone = true;
                    }
                }

                if (!mPipelineDone) {
                    pipeline = startupData.getDeals();

                    if (pipeline == null || pipeline.isEmpty()) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("status", "pending");

                        pipeline = user.pipeline(params, new Paginator());

                        if (pipeline != null && !pipeline.isEmpty()) {
                            mPipelineDone = true;
                        }
                    } else {
                        mPipelineDone = true;
                    }
                }

                if (!mNotificationsDone) {
                    notifications = startupData.getNotifications();

                    if (notifications == null || notifications.isEmpty()) {
                        notifications = user.notifications();

                        if (notifications != null && !notifications.isEmpty()) {
                            mNotificationsDone = true;
                        }
                    } else {
                        mNotificationsDone = true;
                    }
                }

                if (!mCountriesDone) {
                    if (!hasCountries) {
                        countries = Countries.list();

                        if (countries != null && !countries.isEmpty()) {
                            // The list is kept on the user's account and is not part of the
                            // result.
                            user.getAccount().setCountries(countries);
                            mCountriesDone = true;
                        }
                    } else {
                        mCountriesDone = true;
                    }
                }

                if (mStreamDone && mContactsDone && mPipelineDone && mCountriesDone && mNotificationsDone) {
                    mAllDone = true;
                }
            }

            mNumRetries++;
        }

        // Relationship types are null here. A step that never finished returns its last value:
        // null if the user fallback returned null, or the empty object from the top if never
        // assigned.
        return new FullLoginResult(user, stream, contacts, pipeline, notifications, null);
    }

    public FullRepeatLoginCommand(String userId, String authKey) {
        mUserId = userId;
        mAuthKey = authKey;
    }

    /*
        Parcelable methods
     */

    private FullRepeatLoginCommand(Parcel in) {
        // Reads userId then authKey, matching writeToParcel.
        mUserId = in.readString();
        mAuthKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserId);
        dest.writeString(mAuthKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FullRepeatLoginCommand> CREATOR = new Parcelable.Creator<FullRepeatLoginCommand>() {
        public FullRepeatLoginCommand createFromParcel(Parcel in) {
            return new FullRepeatLoginCommand(in);
        }

        public FullRepeatLoginCommand[] newArray(int size) {
            return new FullRepeatLoginCommand[size];
        }
    };

}

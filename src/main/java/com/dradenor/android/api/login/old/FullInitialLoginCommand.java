/*
 * Sends the username and password to API.Auth.startup, then collects the action stream, contacts,
 * pending deals, notifications and, when none is stored, the country list into a FullLoginResult.
 * performInternal loops for at most MAX_RETRIES passes. Passes repeat the startup call until it
 * yields a valid User. The following passes fill each list from the startup response or, where
 * that list is missing or empty, from a request on the User. Flags on the instance let each pass
 * skip finished steps.
 */
package com.dradenor.android.api.login.old;

import android.os.Parcel;
import android.os.Parcelable;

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
import com.dradenor.models.internal.LoginData;
import com.dradenor.models.internal.Paginator;
import com.dradenor.net.API;

import java.util.HashMap;
import java.util.Map;

public class FullInitialLoginCommand extends BaseCommand {

    private static final int MAX_RETRIES = 5;

    private final String mUsername;
    private final String mPassword;

    /**
     * Progress state is neither reset at the start of performInternal nor parcelled, so a command
     * rebuilt from a Parcel starts again at the login step.
     */
    private boolean mLoggedIn;
    private int mNumRetries;
    private boolean mAllDone;
    private boolean mStreamDone;
    private boolean mContactsDone;
    private boolean mPipelineDone;
    private boolean mNotificationsDone;
    private boolean mCountriesDone;

    @Override
    protected BaseResult performInternal() throws OnePageException {
        User user = new User();
        ContactList stream = new ContactList();
        ContactList contacts = new ContactList();
        DealList pipeline = new DealList();
        NotificationList notifications = new NotificationList();
        Countries countries = new Countries();

        // Checked once; if true, the countries step finishes on its first pass with no request.
        boolean hasCountries = LoginHelper.hasCountries();

        StartupData startupData = null;

        // Example: the startup call returns an invalid user on pass 1 and a valid one on pass 2,
        // so passes 3 to 5 fill the lists. Any list still empty after pass 5 leaves mAllDone
        // false.
        while (!mAllDone && mNumRetries < MAX_RETRIES) {
            if (!mLoggedIn) {
                // Each attempt sends a new LoginData with the same username and password. An
                // exception from the call is not caught and ends performInternal.
                startupData = API.Auth.startup(new LoginData(mUsername, mPassword, true));

                user = startupData.getUser();

                if (user != null && user.isValid()) {
                    mLoggedIn = true;
                }
            } else {
                // The same rule applies to every step: prefer the startup response's non-empty
                // list, else fetch through the user, and set the flag only for a non-null,
                // non-empty list. An account with no items here is fetched again on each pass
                // until MAX_RETRIES.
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
                        // The fallback asks only for pending deals.
                        Map<String, Object> params = new HashMap<String, Object>();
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
                            // Countries are stored on the user's account rather than returned in
                            // the result.
                            user.getAccount().setCountries(countries);
                            mCountriesDone = true;
                        }
                    } else {
                        mCountriesDone = true;
                    }
                }

                // mAllDone is the only way out before MAX_RETRIES is reached.
                if (mStreamDone && mContactsDone && mPipelineDone && mCountriesDone && mNotificationsDone) {
                    mAllDone = true;
                }
            }

            mNumRetries++;
        }

        // Relationship types are null here. After an early stop, each list holds its last value:
        // the empty object from the top if never assigned, or null if a fallback returned null.
        return new FullLoginResult(user, stream, contacts, pipeline, notifications, null);
    }

    public FullInitialLoginCommand(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    /*
        Parcelable methods
     */

    private FullInitialLoginCommand(Parcel in) {
        // Must read in writeToParcel's order: username, then password.
        mUsername = in.readString();
        mPassword = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUsername);
        dest.writeString(mPassword);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FullInitialLoginCommand> CREATOR = new Parcelable.Creator<FullInitialLoginCommand>() {
        public FullInitialLoginCommand createFromParcel(Parcel in) {
            return new FullInitialLoginCommand(in);
        }

        public FullInitialLoginCommand[] newArray(int size) {
            return new FullInitialLoginCommand[size];
        }
    };
}

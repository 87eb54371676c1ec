/*
 * Calls API.App.googleSignup with the stored auth code and server ids, then gathers what the app
 * needs after login into one FullLoginResult. performInternal runs a loop of at most five passes.
 * Passes call the signup request until it returns a valid User. Later passes fill the action
 * stream, contacts, pending deals, notifications and, when none is stored yet, the country list.
 * Each list comes from the signup response when it is non-empty, otherwise from a request on the
 * User. Boolean fields record finished steps, so each pass retries only what is missing.
 */
package com.dradenor.android.api.login.mse;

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
import com.dradenor.models.internal.Paginator;
import com.dradenor.net.API;

import java.util.HashMap;
import java.util.Map;

public class GoogleSignupCommand extends BaseCommand {

    /**
     * Login passes count against this limit too, so a valid user on pass 1 leaves passes 2 to 5
     * for the lists.
     */
    private static final int MAX_RETRIES = 5;

    private final String authCode;
    private final int authServerId;
    private final String serverId;
    private final String enteredUsername;

    /**
     * These progress fields live on the instance, are never reset by performInternal and are not
     * written to the Parcel.
     */
    private boolean loggedIn;
    private int numRetries;
    private boolean allDone;
    private boolean streamDone;
    private boolean contactsDone;
    private boolean pipelineDone;
    private boolean notificationsDone;
    private boolean countriesDone;

    /**
     * Shorter factory that passes -1 as authServerId to the full one.
     */
    public static GoogleSignupCommand instance(String authCode, String serverId, String enteredUsername) {
        return instance(authCode, -1, serverId, enteredUsername);
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        User user = new User();
        ContactList stream = new ContactList();
        ContactList contacts = new ContactList();
        DealList pipeline = new DealList();
        NotificationList notifications = new NotificationList();
        Countries countries = new Countries();

        // Read once; when true, the countries step is marked done without any request.
        boolean hasCountries = LoginHelper.hasCountries();
        StartupData startupData = null;

        // Example: signup returns a valid user on pass 1. On pass 2 every step finishes except
        // notifications, which stay empty in both the response and user.notifications(). Passes 3
        // to 5 ask again, and the loop leaves with numRetries 5 and allDone false.
        while (!allDone && numRetries < MAX_RETRIES) {
            if (!loggedIn) {
                startupData = API.App.googleSignup(authCode, authServerId, serverId);
                user = startupData.getUser();

                if (user != null && user.isValid()) {
                    loggedIn = true;

                    // Login data is processed only for a valid user, one pass before any list step
                    // runs.
                    LoginHelper.processLoginData(startupData);
                }
            } else {
                // Every step follows this pattern: use the response's list if it is non-empty,
                // else fetch through the user, and set the flag only for a non-null, non-empty
                // result. An empty fetch is therefore tried again on the next pass.
                if (!streamDone) {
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

                    if (contacts == null || (contacts.isEmpty())) {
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
                        Map<String, Object> params = new HashMap<String, Object>();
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
                            // The fetched countries reach callers only through the user's account,
                            // not through the result.
                            user.getAccount().setCountries(countries);
                            countriesDone = true;
                        }
                    } else {
                        countriesDone = true;
                    }
                }

                if (streamDone && contactsDone && pipelineDone && countriesDone && notificationsDone) {
                    allDone = true;
                }
            }

            numRetries++;
        }

        // After the passes run out, each list is whatever it last held: the empty object made at
        // the top if never assigned, or null if a fallback fetch returned null. Relationship types
        // come from the last signup response.
        return new FullLoginResult(user, stream, contacts, pipeline, notifications, startupData.getRelationshipTypes());
    }

    private GoogleSignupCommand(String authCode, int authServerId, String serverId, String enteredUsername) {
        this.authCode = authCode;
        this.authServerId = authServerId;
        this.serverId = serverId;
        this.enteredUsername = enteredUsername;
    }

    public static GoogleSignupCommand instance(String authCode, int authServerId, String serverId, String enteredUsername) {
        return new GoogleSignupCommand(authCode, authServerId, serverId, enteredUsername);
    }

    /*
        Parcelable methods
     */

    private GoogleSignupCommand(Parcel in) {
        // Reads in writeToParcel's order (string, int, string, string); changing one side alone
        // shifts every later value.
        authCode = in.readString();
        authServerId = in.readInt();
        serverId = in.readString();
        enteredUsername = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authCode);
        dest.writeInt(authServerId);
        dest.writeString(serverId);
        dest.writeString(enteredUsername);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild the command from a Parcel.
     */
    public static final Parcelable.Creator<GoogleSignupCommand> CREATOR = new Parcelable.Creator<GoogleSignupCommand>() {
        public GoogleSignupCommand createFromParcel(Parcel in) {
            return new GoogleSignupCommand(in);
        }

        public GoogleSignupCommand[] newArray(int size) {
            return new GoogleSignupCommand[size];
        }
    };
}

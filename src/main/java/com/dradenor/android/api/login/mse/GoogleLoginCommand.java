/*
 * Logs in with a Google authorization code and an optional auth server id, then gathers the
 * stream, contacts, pending deals, notifications and, when missing locally, the country list into
 * a FullLoginResult. performInternal runs a loop of at most five passes: passes call googleLogin
 * until a valid user arrives, and later passes fill each data set not yet done, preferring the
 * login response and falling back to a per-user request. Progress flags and the pass counter are
 * instance fields kept for the life of the command.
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

public class GoogleLoginCommand extends BaseCommand {

    /**
     * Counts all passes, including the login pass, so at most four fill passes follow a first-pass
     * login.
     */
    private static final int MAX_RETRIES = 5;

    public static final Parcelable.Creator<GoogleLoginCommand> CREATOR = new Parcelable.Creator<GoogleLoginCommand>() {
        public GoogleLoginCommand createFromParcel(Parcel in) {
            return new GoogleLoginCommand(in);
        }

        public GoogleLoginCommand[] newArray(int size) {
            return new GoogleLoginCommand[size];
        }
    };

    private final String enteredUsername;
    private final String authCode;
    private final int authServerId;

    private int numRetries;

    private boolean loggedIn;
    private boolean streamDone;
    private boolean contactsDone;
    private boolean pipelineDone;
    private boolean countriesDone;
    private boolean notificationsDone;
    private boolean allDone;

    /**
     * Overload that passes -1 as the auth server id.
     */
    public static GoogleLoginCommand instance(String authCode, String enteredUsername) {
        return instance(authCode, enteredUsername, -1);
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // Placeholders that reach the result for any data set the loop never fills; the user is
        // replaced by whatever the first login call returns.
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
        // end the loop; if the pipeline stays empty, passes 2 to 5 retry it and the loop stops at
        // counter 5.
        while (!allDone && numRetries < MAX_RETRIES) {
            if (!loggedIn) {
                // Only the auth code and server id are sent; an invalid user leaves loggedIn
                // false, so the next pass sends the same code again.
                startupData = API.App.googleLogin(authCode, authServerId);
                user = startupData.getUser();

                if (user != null && user.isValid()) {
                    loggedIn = true;
                    // Runs once, on the pass that first sees a valid user, before any data set is
                    // filled.
                    LoginHelper.processLoginData(startupData);
                }
            } else {
                if (!streamDone) {
                    // Re-read from the login response on every pass; the user request runs only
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
                        Map<String, Object> params = new HashMap<>();
                        // The fallback asks for deals with status pending, using a fresh
                        // Paginator.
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

        // Relationship types come only from the login response; startupData was assigned by the
        // first pass of a fresh command.
        return new FullLoginResult(user, stream, contacts, pipeline, notifications, startupData.getRelationshipTypes());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order authCode, enteredUsername, authServerId matches the parcel constructor's reads;
        // progress flags and the counter are not parcelled.
        dest.writeString(authCode);
        dest.writeString(enteredUsername);
        dest.writeInt(authServerId);
    }

    private GoogleLoginCommand(String authCode, String enteredUsername, int authServerId) {
        this.authCode = authCode;
        this.enteredUsername = enteredUsername;
        this.authServerId = authServerId;
    }

    public static GoogleLoginCommand instance(String authCode, String enteredUsername, int authServerId) {
        return new GoogleLoginCommand(authCode, enteredUsername, authServerId);
    }

    private GoogleLoginCommand(Parcel in) {
        authCode = in.readString();
        enteredUsername = in.readString();
        authServerId = in.readInt();
    }
}

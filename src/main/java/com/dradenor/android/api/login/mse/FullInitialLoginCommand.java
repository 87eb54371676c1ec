/*
 * Logs in with username, password and optional MFA values, then gathers the stream, contacts,
 * pending deals, notifications and, when missing locally, the country list into a FullLoginResult.
 * performInternal runs a bounded loop: passes call startup until a valid user arrives, and later
 * passes fill each data set not yet done, preferring the startup response and falling back to a
 * per-user request. Progress flags and the pass counter are instance fields that persist for the
 * life of the command object.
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

public class FullInitialLoginCommand extends BaseCommand {

    /**
     * Caps all loop passes, not just failed ones: the login pass and each fill pass count toward
     * this limit.
     */
    private static final int MAX_RETRIES = 5;

    public static final Parcelable.Creator<FullInitialLoginCommand> CREATOR = new Parcelable.Creator<FullInitialLoginCommand>() {
        public FullInitialLoginCommand createFromParcel(Parcel in) {
            return new FullInitialLoginCommand(in);
        }

        public FullInitialLoginCommand[] newArray(int size) {
            return new FullInitialLoginCommand[size];
        }
    };

    private final String username;
    private final String password;
    private final int authServerId;
    private final String mfaType;
    private final String mfaCode;

    private int numRetries;

    /**
     * loggedIn gates the login pass, each Done flag marks one data set obtained non-empty, and
     * allDone ends the loop once all five are set.
     */
    private boolean loggedIn;
    private boolean streamDone;
    private boolean contactsDone;
    private boolean pipelineDone;
    private boolean countriesDone;
    private boolean notificationsDone;
    private boolean allDone;

    /**
     * Convenience overload that uses -1 as the auth server id.
     */
    public static FullInitialLoginCommand instance(String username, String password, String mfaType, String mfaCode) {
        return instance(username, password, -1, mfaType, mfaCode);
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // Placeholders returned unchanged for any data set never filled; if login fails on all
        // five passes the result holds empty stream, contacts, pipeline and notifications.
        User user = new User();
        ContactList stream = new ContactList();
        ContactList contacts = new ContactList();
        DealList pipeline = new DealList();
        NotificationList notifications = new NotificationList();
        Countries countries = new Countries();

        // Read once before the loop; when true, the countries step is marked done without any
        // request.
        boolean hasCountries = LoginHelper.hasCountries();

        StartupData startupData = null;

        // Example: login succeeds on pass 1 (counter 1) and every data set fills on pass 2
        // (counter 2), so the loop exits; if contacts stay empty, passes 2 to 5 retry them and the
        // loop stops with the counter at 5.
        while (!allDone && numRetries < MAX_RETRIES) {
            if (!loggedIn) {
                // A login without a valid user leaves loggedIn false, so the next pass calls
                // startup again with the same credentials.
                startupData = API.App.startup(username, password, authServerId, mfaType, mfaCode);
                user = startupData.getUser();

                if (user != null && user.isValid()) {
                    loggedIn = true;
                    LoginHelper.processLoginData(startupData);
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

                    // The fallback asks for deals with status pending, using a fresh Paginator.
                    if (pipeline == null || pipeline.isEmpty()) {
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
                            // Fetched countries are stored on the user's account, and the step
                            // counts as done only for a non-empty list.
                            user.getAccount().setCountries(countries);
                            countriesDone = true;
                        }
                    } else {
                        countriesDone = true;
                    }
                }

                // A data set that stays empty keeps the loop running until the pass limit is
                // reached.
                if (streamDone && contactsDone && pipelineDone && countriesDone && notificationsDone) {
                    allDone = true;
                }
            }

            numRetries++;
        }

        // Relationship types come only from the startup response, with no fallback request;
        // startupData was assigned by the first pass of a fresh command.
        return new FullLoginResult(user, stream, contacts, pipeline, notifications, startupData.getRelationshipTypes());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order username, password, server id, MFA type, MFA code must match the parcel
        // constructor; flags and counter are not written, so a restored command starts from zero.
        dest.writeString(username);
        dest.writeString(password);
        dest.writeInt(authServerId);
        dest.writeString(mfaType);
        dest.writeString(mfaCode);
    }

    private FullInitialLoginCommand(String username, String password, int authServerId, String mfaType, String mfaCode) {
        this.username = username;
        this.password = password;
        this.mfaType = mfaType;
        this.mfaCode = mfaCode;
        this.authServerId = authServerId;
    }

    public static FullInitialLoginCommand instance(String username, String password, int authServerId, String mfaType, String mfaCode) {
        return new FullInitialLoginCommand(username, password, authServerId, mfaType, mfaCode);
    }

    private FullInitialLoginCommand(Parcel in) {
        username = in.readString();
        password = in.readString();
        authServerId = in.readInt();
        mfaType = in.readString();
        mfaCode = in.readString();
    }
}

/*
 * Creates an account through API.GoogleOld.signup with an auth code, then loads the new user's
 * action stream, contacts, pending deals, notifications and, if not yet stored, countries into a
 * FullLoginResult. The loop in performInternal tracks each step's completion in instance fields
 * and repeats only what is unfinished, up to five passes in total. The Parcel carries just the
 * auth code and entered username, so a restored command starts over.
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
import com.dradenor.models.User;
import com.dradenor.models.internal.Paginator;
import com.dradenor.net.API;

import java.util.HashMap;
import java.util.Map;

public class GoogleSignupCommand extends BaseCommand {

    /**
     * Shared by the signup step and the data fetches: five failed signup passes leave no pass for
     * fetching at all.
     */
    private static final int MAX_RETRIES = 5;

    private final String mAuthCode;
    private final String mEnteredUsername;

    /**
     * Incremented at the end of every pass regardless of outcome.
     */
    private int mNumRetries;
    private boolean mAllDone;
    private boolean mLoggedIn;
    private boolean mStreamDone;
    private boolean mContactsDone;
    private boolean mCountriesDone;
    private boolean mNotificationsDone;
    private boolean mPipelineDone;

    @Override
    protected BaseResult performInternal() throws OnePageException {

        User user = new User();

        ContactList stream = new ContactList();
        ContactList contacts = new ContactList();
        DealList pipelineDeals = new DealList();
        Countries countries = new Countries();
        NotificationList notifications = new NotificationList();

        boolean hasCountries = LoginHelper.hasCountries();

        while (!mAllDone && mNumRetries < MAX_RETRIES) {

            if (!mLoggedIn) {

                LoginHelper.processUsername(mEnteredUsername);

                // Each retry sends the same auth code again; the user counts as signed up only
                // when non-null and valid.
                user = API.GoogleOld.signup(mAuthCode);

                if (user != null && user.isValid()) {
                    mLoggedIn = true;
                }

            } else {

                // stream
                if (!mStreamDone) {

                    stream = user.actionStream();

                    // A non-null but empty stream is treated as a failure and fetched again on the
                    // next pass.
                    if (stream != null && !stream.isEmpty()) {
                        mStreamDone = true;
                    }
                }

                // contacts
                if (!mContactsDone) {

                    contacts = user.contacts();

                    if (contacts != null && !contacts.isEmpty()) {
                        mContactsDone = true;
                    }
                }

                // pipeline
                if (!mPipelineDone) {

                    Map<String, Object> searchParams = new HashMap<>();
                    searchParams.put("status", "pending");

                    pipelineDeals = user.pipeline(searchParams, new Paginator());

                    if (pipelineDeals != null && !pipelineDeals.isEmpty()) {
                        mPipelineDone = true;
                    }
                }

                // notifications
                if (!mNotificationsDone) {
                    notifications = user.notifications();

                    if (notifications != null && !notifications.isEmpty()) {
                        mNotificationsDone = true;
                    }
                }

                // countries
                if (!mCountriesDone) {

                    // Uses the hasCountries value read before the loop; it is not rechecked
                    // between passes.
                    if (!hasCountries) {

                        countries = Countries.list();

                        if (countries != null && !countries.isEmpty()) {
                            // Attaching the list to the account is the only way it leaves this
                            // method; countries is not part of the result.
                            user.getAccount().setCountries(countries);
                            mCountriesDone = true;
                        }

                    } else {
                        mCountriesDone = true;
                    }
                }

                // All five flags must be set; if any one stays false, the loop keeps going until
                // the pass cap.
                if (mStreamDone && mContactsDone && mPipelineDone && mCountriesDone
                        && mNotificationsDone) {
                    mAllDone = true;
                }
            }

            mNumRetries++;
        }

        // Returns after the loop whether or not everything loaded; after repeated signup failure,
        // user is whatever the last attempt returned.
        return new FullLoginResult(user, stream, contacts, pipelineDeals, notifications, null);
    }

    // Parcelable

    @Override
    public void writeToParcel( Parcel out, int flags ) {

        // Must be written in the same order the Parcel constructor reads them.
        out.writeString( mAuthCode );
        out.writeString( mEnteredUsername );
    }

    public GoogleSignupCommand( String authCode, String enteredUsername ) {
        this.mAuthCode = authCode;
        this.mEnteredUsername = enteredUsername;
    }

    private GoogleSignupCommand( Parcel in ) {

        this.mAuthCode = in.readString();
        this.mEnteredUsername = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GoogleSignupCommand> CREATOR = new Parcelable.Creator<GoogleSignupCommand>() {
        @Override
        public GoogleSignupCommand createFromParcel( Parcel source ) {
            return new GoogleSignupCommand( source );
        }

        @Override
        public GoogleSignupCommand[] newArray( int size ) {
            return new GoogleSignupCommand[size];
        }
    };
}

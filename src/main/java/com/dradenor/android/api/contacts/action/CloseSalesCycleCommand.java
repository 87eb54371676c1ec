/*
 * Closes a contact's sales cycle and replaces the contact's local copy with the returned one.
 * performInternal checks whether the cycle is closed for the current user id from shared
 * preferences, calls closeSalesCycle on the contact and logs that flag. It then deletes the
 * contact and its resources locally and saves the returned contact. The delete must succeed before
 * the save runs, and either failure throws OnePageException, so a failed save leaves the contact
 * removed locally.
 */
package com.dradenor.android.api.contacts.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.DradeNor;
import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.contacts.action.SalesCycleHelper;
import com.dradenor.android.database.commands.DeleteContactAndResourcesCommand;
import com.dradenor.android.database.commands.SaveSingleContactCommand;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Account;
import com.dradenor.models.Contact;
import com.dradenor.models.internal.CloseSalesCycle;

public class CloseSalesCycleCommand extends BaseCommand {

    private static final String TAG = CloseSalesCycleCommand.class.getSimpleName();

    private final Contact mContact;
    private final CloseSalesCycle mCloseSalesCycle;

    public CloseSalesCycleCommand(Contact contact, CloseSalesCycle closeSalesCycle) {
        mContact = contact;
        mCloseSalesCycle = closeSalesCycle;
    }

    @Override
    protected CloseSalesCycleResult performInternal() throws OnePageException {

        Contact responseContact;
        boolean isClosedFor = false;
        Account currentAccount = null;

        // mContact must be non-null. Its id and the stored user id decide isClosedFor, which feeds
        // the analytics event below.
        isClosedFor = SalesCycleHelper.isClosedFor(mContact.getId(), SharedPrefs.getUserId(Application.getContext()));

        //determining current account
        if (!isClosedFor) {
            currentAccount = DradeNor.account;
        } else {
            currentAccount = DradeNor.account;
        }

        // closeSalesCycle runs before any local change, so if it throws, the local copy of the
        // contact is left untouched.
        responseContact = mContact.closeSalesCycle(mCloseSalesCycle);

        AnalyticsHelper.logSalesCycleClosureSaveEvent(getContext(), isClosedFor);
        // The delete targets the returned contact's id, which is then re-saved with the returned
        // data.
        DeleteContactAndResourcesCommand deleteCommand = new DeleteContactAndResourcesCommand(responseContact.getId());
        final boolean isDeleted = deleteCommand.performInternal().isDeleted();
        if (!isDeleted) {
            throw new OnePageException("Error deleting contact from database.").setErrorMessage("Error deleting contact from database.");
        }

        SaveSingleContactCommand saveCommand = new SaveSingleContactCommand(responseContact);
        final boolean isSaved = saveCommand.performInternal().isSaved();
        if (!isSaved) {
            throw new OnePageException("Error saving contact in database.").setErrorMessage("Error saving contact in database.");
        }

        return new CloseSalesCycleResult();
    }

    public static final Parcelable.Creator<CloseSalesCycleCommand> CREATOR = new Parcelable.Creator<CloseSalesCycleCommand>() {
        @Override
        public CloseSalesCycleCommand createFromParcel(final Parcel source) {
            return new CloseSalesCycleCommand(source);
        }

        @Override
        public CloseSalesCycleCommand[] newArray(final int size) {
            return new CloseSalesCycleCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(mContact);
        dest.writeSerializable(mCloseSalesCycle);
    }

    private CloseSalesCycleCommand(Parcel src) {
        mContact = (Contact) src.readSerializable();
        mCloseSalesCycle = (CloseSalesCycle) src.readSerializable();
    }
}

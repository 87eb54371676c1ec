/*
 * Saves a deal to the server, then stores the returned deal in the local database, may link it to
 * a contact, and updates the deal's contact. Two factory methods choose the mode. quickEdit sends
 * a partial update with contact index 0, and individual does a full save with an index the caller
 * gives. A null or invalid server result, or a failed local save, throws OnePageException, while
 * contact update failures are only logged. The deal, mode and index are parcelled, with the deal
 * written as a Serializable.
 */
package com.dradenor.android.api.deals;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.contacts.ContactDeal;
import com.dradenor.android.dao.deals.ContactDealDAO;
import com.dradenor.android.database.commands.SaveSingleDealCommand;
import com.dradenor.android.database.commands.UpdateContactPostDealSaveCommand;
import com.dradenor.android.deals.DealHelper;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.android.utilities.analytics.ErrorHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Deal;

public class SaveDealCommand extends BaseCommand {

    private static final String TAG = "SaveDealCommand";

    /**
     * Only indices below CONTACT_DEAL_INDEX_NONE (0) create a ContactDeal link; -1 is such a
     * value.
     */
    private static final int CONTACT_DEAL_INDEX_FIRST = -1;
    private static final int CONTACT_DEAL_INDEX_NONE = 0;

    /**
     * The mode string chooses partial versus full save and is also passed to analytics as the save
     * method.
     */
    private static final String METHOD_QUICK_EDIT = "Quick Edit";
    private static final String METHOD_INDIVIDUAL = "Individual";

    private final Deal deal;
    private final String method;
    private final int contactIndex;

    public static final Parcelable.Creator<SaveDealCommand> CREATOR = new Parcelable.Creator<SaveDealCommand>() {

        @Override
        public SaveDealCommand createFromParcel(Parcel source) {
            return new SaveDealCommand(source);
        }

        @Override
        public SaveDealCommand[] newArray(int size) {
            return new SaveDealCommand[size];
        }
    };

    public static SaveDealCommand quickEdit(Deal deal) {
        return new SaveDealCommand(deal, METHOD_QUICK_EDIT, CONTACT_DEAL_INDEX_NONE);
    }

    public static SaveDealCommand individual(Deal deal, int contactIndex) {
        return new SaveDealCommand(deal, METHOD_INDIVIDUAL, contactIndex);
    }

    private SaveDealCommand(Deal deal, String method, int contactIndex) {
        this.deal = deal;
        this.method = method;
        this.contactIndex = contactIndex;
    }

    private void logUpdateContactFailure() {
        OnePageException exception = new OnePageException("Error updating contact post deal save.").setErrorMessage("Error updating contact post deal save.");
        AnalyticsHelper.logException(Application.getContext(), TAG, getClass(), true, exception);
        ErrorHelper.logException(exception);
    }

    private void updateContactIfNecessary(Deal deal) {
        if (deal != null && !TextUtils.isEmpty(deal.getContactId())) {
            UpdateContactPostDealSaveCommand command = new UpdateContactPostDealSaveCommand(deal);
            try {
                if (!command.performInternal().isUpdated()) {
                    logUpdateContactFailure();
                }
            } catch (OnePageException e) {
                logUpdateContactFailure();
            }
        }
    }

    @Override
    public SaveDealResult performInternal() throws OnePageException {

        // Read before saving, so the analytics event reports the deal's state from before this
        // save.
        boolean isCreatedOnServer = deal.isValid();
        boolean isUpdate = METHOD_QUICK_EDIT.equals(method);
        // The deal returned by mention processing is what gets sent to the server, not the
        // original field.
        Deal editedDeal = DealHelper.processMentionsForSave(deal);

        Deal savedDeal;

        if (isUpdate) {
            savedDeal = editedDeal.partial();
        } else {
            savedDeal = editedDeal.save();
        }

        // Logged before the result is checked, so failed saves are counted too.
        AnalyticsHelper.logDealSaveEvent(getContext(), isCreatedOnServer, method);

        if (savedDeal == null || !savedDeal.isValid()) {
            throw new OnePageException("Error saving deal in server.").setErrorMessage("Error saving deal in server.");
        }

        if (savedDeal.isValid()) {
            // The saved copy from the server, not the edited input, is what goes into the local
            // database.
            SaveSingleDealCommand dbCommand = new SaveSingleDealCommand(savedDeal);

            if (!dbCommand.performInternal().isSaved()) {
                throw new OnePageException("Error while adding deal to db.").setErrorMessage("Error while adding deal to db.");
            }

            // Examples: individual(deal, -1) gives -1 < 0, so a ContactDeal is saved with the
            // saved deal's contact id and id. individual(deal, 0), any positive index, and every
            // quickEdit skip this step.
            if (!isUpdate && contactIndex < CONTACT_DEAL_INDEX_NONE) {
                ContactDeal contactDeal = new ContactDeal(savedDeal.getContactId(), contactIndex, savedDeal.getId(), savedDeal);
                ContactDealDAO.INSTANCE.save(Application.getContext(), contactDeal, true);
            }

        }

        // update the deal's contact, if it has one
        updateContactIfNecessary(savedDeal);

        return new SaveDealResult(savedDeal);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes deal, method and index in the order the Parcel constructor below reads them.
        dest.writeSerializable(deal);
        dest.writeString(method);
        dest.writeInt(contactIndex);
    }

    private SaveDealCommand(Parcel in) {
        this.deal = (Deal) in.readSerializable();
        this.method = in.readString();
        this.contactIndex = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

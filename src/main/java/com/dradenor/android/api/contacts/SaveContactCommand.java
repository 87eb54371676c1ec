/*
 * Saves one contact to the server and then mirrors it locally. performInternal sends the contact
 * through Contact.save and throws OnePageException unless a valid contact comes back. It then runs
 * a post-save account update keyed by the address country code, posts that result on the default
 * EventBus, and writes the saved contact to the local database. After that it syncs company
 * status/tags when the company asks for it. If the logged user will no longer see the contact, it
 * deletes the contact and its resources locally. These last two steps log failures instead of
 * throwing, so they never undo a save that already reached the server.
 */
package com.dradenor.android.api.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.commands.DeleteContactAndResourcesCommand;
import com.dradenor.android.database.commands.PostSaveContactUpdateCommand;
import com.dradenor.android.database.commands.SaveAccountResult;
import com.dradenor.android.database.commands.SaveSingleContactCommand;
import com.dradenor.android.database.commands.UpdateSyncedContactsCommand;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;
import com.dradenor.android.utilities.analytics.ErrorHelper;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.User;

public class SaveContactCommand extends BaseCommand {

    private static final String TAG = SaveContactCommand.class.getSimpleName();
    public static final Parcelable.Creator<SaveContactCommand> CREATOR = new Parcelable.Creator<SaveContactCommand>() {
        @Override
        public SaveContactCommand createFromParcel(final Parcel parcel) {
            return new SaveContactCommand(parcel);
        }

        @Override
        public SaveContactCommand[] newArray(final int size) {
            return new SaveContactCommand[size];
        }
    };
    /**
     * The contact to save; it is the only state written to and read back from a Parcel.
     */
    private final Contact contact;

    public SaveContactCommand(final Contact contact) {
        this.contact = contact;
    }

    private SaveContactCommand(final Parcel in) {
        this.contact = (Contact) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(this.contact);
    }

    @Override
    protected SaveContactResult performInternal() throws OnePageException {
        // An invalid contact counts as new; the flag only feeds the analytics event, which
        // receives the inverse, true for an update.
        final boolean isNewContact = !this.contact.isValid();
        final User loggedUser = Application.getLoggedUser();

        // Visibility is worked out before the save, from the contact as edited, so losingAccess
        // reflects the edit itself, such as an owner change on an account with restricted users.
        final boolean accessRestricted = SharedPrefs
                .getAccountHasRestrictedUsers(getContext());
        final boolean losingAccess = !this.contact.visibleTo(
                accessRestricted, loggedUser);

        // Server round trip; every later step uses the returned copy, not this.contact.
        final Contact savedContact = this.contact.save();

        // Logged before the validity check, so a failed save is still counted.
        AnalyticsHelper.logContactSaveEvent(getContext(), !isNewContact);

        if (savedContact == null || !savedContact.isValid()) {
            throw new OnePageException("Error saving contact in server.")
                    .setErrorMessage("Error saving contact in server.");
        }

        // Stays null when the saved contact has no address, and the post-save update then receives
        // null.
        String countryCode = null;

        if (savedContact.getAddress() != null) {
            countryCode = savedContact.getAddress().getCountryCode();
        }

        final SaveAccountResult result = new PostSaveContactUpdateCommand(
                loggedUser, countryCode).performInternal();

        // Subscribers are notified before the local database write, so they see the result even if
        // that write throws.
        de.greenrobot.event.EventBus.getDefault().post(result);

        // A failed local write throws even though the server already holds the contact.
        if (!new SaveSingleContactCommand(savedContact).performInternal().isSaved()) {
            throw new OnePageException(
                    "Error saving contact in database.")
                    .setErrorMessage(
                            "Error saving contact in database.");
        }

        syncContactsIfNecessary(savedContact.getCompany());

        // Uses the losingAccess worked out before the save, not a fresh check on the saved
        // contact.
        removeContactDataIfNecessary(savedContact.getId(), losingAccess);

        return new SaveContactResult(savedContact, losingAccess);
    }

    /**
     * The exception only carries the message to the loggers; nothing is thrown.
     */
    private void logRemoveContactDataFailure() {
        final String message = "Error removing contact data post save (access loss due to owner change).";
        final OnePageException exception = new OnePageException(message)
                .setErrorMessage(message);

        logException(exception);
    }

    /**
     * A false isDeleted and a thrown OnePageException are both swallowed; the exception case logs
     * twice, once with the generic message and once with the exception itself.
     */
    private void removeContactDataIfNecessary(final String id,
                                              final boolean losingAccess) {
        if (!losingAccess) {
            return;
        }

        final DeleteContactAndResourcesCommand deleteContactCommand = new DeleteContactAndResourcesCommand(
                id);

        try {
            if (!deleteContactCommand.performInternal().isDeleted()) {
                logRemoveContactDataFailure();
            }
        } catch (OnePageException e) {
            logRemoveContactDataFailure();
            logException(e);
        }
    }

    private void logSyncContactsFailure() {
        final String message = "Error syncing status/tags post contact save.";
        final OnePageException exception = new OnePageException(message)
                .setErrorMessage(message);

        logException(exception);
    }

    /**
     * Runs only when the company exists and syncs status or tags; failures are logged like
     * removeContactDataIfNecessary and never thrown.
     */
    private void syncContactsIfNecessary(final Company company) {
        if (company == null || !(company.isSyncingStatus() || company.isSyncingTags())) {
            return;
        }

        final UpdateSyncedContactsCommand syncCommand = new UpdateSyncedContactsCommand(
                company);

        try {
            if (!syncCommand.performInternal().isUpdated()) {
                logSyncContactsFailure();
            }
        } catch (OnePageException exception) {
            logSyncContactsFailure();
            logException(exception);
        }
    }

    /**
     * Reports the exception both to the analytics helper, tagged with TAG and this class, and to
     * ErrorHelper.
     */
    private void logException(final Exception exception) {
        AnalyticsHelper.logException(getContext(), TAG, getClass(), true,
                exception);
        ErrorHelper.logException(exception);
    }
}

/*
 * Saves one Contact and the records tied to it into local tables, then reports whether every write
 * succeeded. performInternal runs saveContactDetails. For a valid contact that method first runs
 * DeleteContactResourcesCommand on the contact's id. It then inserts the contact row and the child
 * rows built by the table helpers, and passes deals, contact-deal links, notes, calls, company and
 * meetings to their own save commands or DAO. Each step's boolean is kept in a local and combined
 * once at the end, so a failed step does not stop the later ones.
 */
package com.dradenor.android.database.commands;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.contacts.ContactDeal;
import com.dradenor.android.dao.deals.ContactDealDAO;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.account.CfValueTable;
import com.dradenor.android.database.account.CustomFieldTable;
import com.dradenor.android.database.contacts.ActionTable;
import com.dradenor.android.database.contacts.AddressTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.contacts.EmailTable;
import com.dradenor.android.database.contacts.NextActionTable;
import com.dradenor.android.database.contacts.PhoneTable;
import com.dradenor.android.database.contacts.SalesClosedForTable;
import com.dradenor.android.database.contacts.TagValueTable;
import com.dradenor.android.database.contacts.UrlTable;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Call;
import com.dradenor.models.CallList;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.Deal;
import com.dradenor.models.DealList;
import com.dradenor.models.Meeting;
import com.dradenor.models.MeetingList;
import com.dradenor.models.Note;
import com.dradenor.models.NoteList;
import com.dradenor.models.PinnedAttachment;
import com.dradenor.models.PinnedAttachmentList;

import java.util.List;

public class SaveSingleContactCommand extends BaseCommand {

    private static final String TAG = SaveSingleContactCommand.class.getSimpleName();

    private final Contact mContact;
    /**
     * Not used by the save itself; it is handed back untouched in the result, and is -1 when the
     * one-argument constructor is used.
     */
    private final int mListingId;

    /**
     * Set only by saveContactDetails, so it stays false until performInternal has run that method.
     */
    private boolean mContactSaved;


    /**
     * Rebuilds the command through the private Parcel constructor, which must read the fields in
     * the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<SaveSingleContactCommand> CREATOR = new Parcelable.Creator<SaveSingleContactCommand>() {
        @Override
        public SaveSingleContactCommand createFromParcel(final Parcel source) {
            return new SaveSingleContactCommand(source);
        }

        @Override
        public SaveSingleContactCommand[] newArray(final int size) {
            return new SaveSingleContactCommand[size];
        }
    };


    public SaveSingleContactCommand(final Contact contact) {
        this(contact, -1);
    }


    public SaveSingleContactCommand(final Contact contact, final int listingId) {
        mContact = contact;
        mListingId = listingId;
    }


    private SaveSingleContactCommand(Parcel in) {
        // The Serializable contact is read before the int listing id, matching writeToParcel;
        // reading them in a different order would misread the parcel.
        mContact = (Contact) in.readSerializable();
        mListingId = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public SaveSingleContactResult performInternal() throws OnePageException {

        // The result is built from mContactSaved, so the save must run before the result is
        // constructed.
        saveContactDetails();

        return new SaveSingleContactResult(mContactSaved, mListingId);
    }


    private void deleteContactResources(final String contactId) {

        // The delete command runs in-process on this thread, and unlike the deal variant there is
        // no empty-id check here; it is only reached when isValid() is true.
        final DeleteContactResourcesCommand deleteContactResourcesCommand = new DeleteContactResourcesCommand(contactId);

        try {
            deleteContactResourcesCommand.performInternal();

        } catch (OnePageException e) {
            // Failure to delete old resources is ignored
        }
    }


    private void saveContactDetails() {

        // Only a contact that reports isValid() has its id-linked resources deleted first; any
        // other contact goes straight to the inserts with no prior delete.
        if (mContact.isValid()) {
            deleteContactResources(mContact.getId());
        }

        final ContentValues contactValues = ContactTable.contentValues(mContact);
        final boolean contactInserted = insert(ContactTable.CONTENT_URI, contactValues);

        final ContentValues[] phoneValues = PhoneTable.contentValues(mContact);
        final boolean phonesInserted = bulkInsert(PhoneTable.CONTENT_URI, phoneValues);

        final ContentValues[] emailValues = EmailTable.contentValues(mContact);
        final boolean emailsInserted = bulkInsert(EmailTable.CONTENT_URI, emailValues);

        final ContentValues[] urlValues = UrlTable.contentValues(mContact);
        final boolean urlsInserted = bulkInsert(UrlTable.CONTENT_URI, urlValues);

        final ContentValues[] addressValues = AddressTable.contentValues(mContact);
        final boolean addressesInserted = bulkInsert(AddressTable.CONTENT_URI, addressValues);

        final ContentValues[] cfValues = CfValueTable.contentValues(mContact);
        final boolean cfValuesInserted = bulkInsert(CfValueTable.CONTENT_URI, cfValues);

        final ContentValues[] tagValues = TagValueTable.contentValues(mContact);
        final boolean tagValuesInserted = bulkInsert(TagValueTable.CONTENT_URI, tagValues);

        // The next action and the most urgent action are each written as one row through the same
        // NextActionTable helper, next to the bulk next-actions rows inserted below.
        final ContentValues nextActionValues = NextActionTable.contentValues(mContact.getNextAction());
        final boolean nextActionInserted = insert(NextActionTable.CONTENT_URI, nextActionValues);

        final boolean mostUrgentActionInserted = insert(NextActionTable.CONTENT_URI, NextActionTable.contentValues(mContact.getMostUrgentAction()));

        // Both arrays are built before either bulk insert runs; action rows go to ActionTable,
        // while the list of next actions goes to NextActionTable.
        final ContentValues[] actionValues = ActionTable.contentValues(mContact.getActions());
        final ContentValues[] nextActionsValues = NextActionTable.contentValues(mContact.getNextActions());
        final boolean actionsInserted = bulkInsert(ActionTable.CONTENT_URI, actionValues);
        final boolean nextActionsInserted = bulkInsert(NextActionTable.CONTENT_URI, nextActionsValues);

        final ContentValues[] salesClosedForValues = SalesClosedForTable.contentValues(mContact.getSalesClosedFor());
        final boolean salesClosedForInserted = bulkInsert(SalesClosedForTable.CONTENT_URI, salesClosedForValues);

        final ContentValues[] customFieldValues = CustomFieldTable.contentValues(mContact.getCustomFields());
        final boolean customFieldsInserted = bulkInsert(CustomFieldTable.CONTENT_URI, customFieldValues);

        // Deals, notes, calls, company and meetings are each saved by calling another command's
        // performInternal directly; each helper turns a OnePageException into false so that this
        // method keeps going.
        final boolean dealsSaved = saveDeals(mContact.getDeals());

        // ContactDeal.Factory derives the link records from the contact, and the DAO writes them
        // using this command's context.
        final List<ContactDeal> contactDeal = ContactDeal.Factory.create(mContact);
        final boolean contactDealsSaved = ContactDealDAO.INSTANCE.save(getContext(), contactDeal);

        final boolean notesSaved = saveNotes(mContact.getNotes());

        final boolean callsSaved = saveCalls(mContact.getCalls());

        final boolean companySaved = saveCompany(mContact.getCompany());

        final boolean meetingsSaved = saveMeetings(mContact.getMeetings());

        // All nineteen flags must be true, and every step has already run before this line. For
        // example, if only the email bulk insert returns false, the contact is reported unsaved
        // even though all the other steps were attempted.
        mContactSaved = contactInserted && phonesInserted && emailsInserted && urlsInserted && addressesInserted && cfValuesInserted
                && tagValuesInserted && nextActionInserted && actionsInserted && salesClosedForInserted && nextActionsInserted
                && dealsSaved && contactDealsSaved && notesSaved && callsSaved && companySaved && mostUrgentActionInserted && meetingsSaved && customFieldsInserted;
    }


    private boolean saveDeals(final List<Deal> deals) {

        // The list is wrapped in a DealList for SaveDealsCommand; a OnePageException becomes false
        // instead of propagating.
        final DealList dealList = new DealList(deals);
        final SaveDealsCommand saveDealsCommand = new SaveDealsCommand(dealList);

        try {

            return saveDealsCommand.performInternal().isSaved();

        } catch (OnePageException e) {
            return false;
        }
    }


    private boolean saveNotes(final List<Note> notes) {

        // Same pattern as saveDeals: a NoteList is handed to SaveNotesCommand, and an exception
        // counts as not saved.
        final NoteList noteList = new NoteList(notes);
        final SaveNotesCommand saveNotesCommand = new SaveNotesCommand(noteList);

        try {

            return saveNotesCommand.performInternal().isSaved();

        } catch (OnePageException e) {
            return false;
        }
    }


    private boolean savePinnedAttachments(final List<PinnedAttachment> attachments, final String contactId) {

        final PinnedAttachmentList attachmentList = new PinnedAttachmentList(attachments);
        final SavePinnedAttachmentsCommand saveAttachmentsCommand = new SavePinnedAttachmentsCommand(attachmentList, contactId);

        try {

            return saveAttachmentsCommand.performInternal().isSaved();

        } catch (OnePageException e) {
            return false;
        }
    }


    private boolean saveCalls(final List<Call> calls) {

        // The calls are wrapped in a CallList for SaveCallsCommand, and failure by exception is
        // reported as false.
        final CallList callList = new CallList(calls);
        final SaveCallsCommand saveCallsCommand = new SaveCallsCommand(callList);

        try {

            return saveCallsCommand.performInternal().isSaved();

        } catch (OnePageException e) {
            return false;
        }
    }


    private boolean saveCompany(final Company company) {

        final SaveSingleCompanyCommand saveSingleCompanyCommand = new SaveSingleCompanyCommand(company);

        try {

            // performInternal's result is cast to SaveSingleCompanyResult to read isSaved().
            final SaveSingleCompanyResult result = (SaveSingleCompanyResult) saveSingleCompanyCommand.performInternal();
            return result.isSaved();

        } catch (OnePageException e) {
            return false;
        }
    }


    private boolean saveMeetings(final List<Meeting> meetings) {

        // The meetings are wrapped in a MeetingList for SaveMeetingsCommand, and an exception
        // yields false.
        final MeetingList meetingList = new MeetingList(meetings);
        final SaveMeetingsCommand saveMeetingsCommand = new SaveMeetingsCommand(meetingList);

        try {

            return saveMeetingsCommand.performInternal().isSaved();

        } catch (OnePageException e) {
            return false;
        }
    }


    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes the contact as Serializable and then the listing id; the Parcel constructor reads
        // them back in this same order.
        dest.writeSerializable(mContact);
        dest.writeInt(mListingId);
    }
}

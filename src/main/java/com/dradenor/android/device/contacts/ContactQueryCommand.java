/*
 * Background command that turns a picked device contact into a Contact and publishes it. It is
 * created either with a known contact id or with the picker's result Intent. performInternal
 * resolves the id if needed, builds the contact through ContactBuilderHelper, optionally attaches
 * a local company, and wraps everything in a ContactQueryResult that deliverResult posts as a
 * sticky bus event. The class is Parcelable, so its fields are written and read back in a fixed
 * order.
 */
package com.dradenor.android.device.contacts;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.Application;
import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;

public class ContactQueryCommand extends BaseCommand {

    private final int mListingId;
    private final long mContactId;
    private final Intent mData;
    private final String mDesiredCompanyId;
    private final int mRequestCode;

    public ContactQueryCommand(final int listingId, final long contactId, final String desiredCompanyId, final int requestCode) {
        this(listingId, contactId, null, desiredCompanyId, requestCode);
    }

    public ContactQueryCommand(final int listingId, final Intent data, final String desiredCompanyId, final int requestCode) {
        // -1 marks the id as unknown so performInternal resolves it from the Intent.
        this(listingId, -1L, data, desiredCompanyId, requestCode);
    }

    private ContactQueryCommand(final int listingId, final long contactId, final Intent data, final String desiredCompanyId, final int requestCode) {
        mListingId = listingId;
        mContactId = contactId;
        mData = data;
        mDesiredCompanyId = desiredCompanyId;
        mRequestCode = requestCode;
    }

    @Override
    protected void deliverResult(final BaseResult result) {
        // A sticky post keeps the result on the bus, so a subscriber that registers later still
        // receives it.
        EventBus.getDefault().postSticky(result);
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        final Context context = Application.getContext();
        // If the Intent lookup fails it also yields -1 (CONTACT_QUERY_ERROR), which is passed to
        // the builder unchanged.
        final long contactId = mContactId == -1L ? ImportHelper.contactId(context, mData) : mContactId;
        final Contact contact = new ContactBuilderHelper(context, contactId).buildContact();

        // A company is only attached when an id was supplied.
        if (!TextUtils.isEmpty(mDesiredCompanyId)) {
            Company desiredCompany = ImportHelper.localCompanyById(context, mDesiredCompanyId);
            ImportHelper.setCompany(contact, desiredCompany);
        }

        return new ContactQueryResult(mListingId, contact, mRequestCode);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone would
     * misread every later field.
     */
    private ContactQueryCommand(final Parcel in) {
        mListingId = in.readInt();
        mContactId = in.readLong();
        mData = in.readParcelable(Intent.class.getClassLoader());
        mDesiredCompanyId = in.readString();
        mRequestCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(mListingId);
        dest.writeLong(mContactId);
        dest.writeParcelable(mData, flags);
        dest.writeString(mDesiredCompanyId);
        dest.writeInt(mRequestCode);
    }

    public static final Parcelable.Creator<ContactQueryCommand> CREATOR = new Parcelable.Creator<ContactQueryCommand>() {
        @Override
        public ContactQueryCommand createFromParcel(final Parcel source) {
            return new ContactQueryCommand(source);
        }

        @Override
        public ContactQueryCommand[] newArray(final int size) {
            return new ContactQueryCommand[size];
        }
    };
}

/*
 * Holds the state of a contact edit form that also edits the contact's company, and decides from
 * it what a save must do to that company. Callers fill the company snapshots and the names from
 * each tab through chained setters, then call preSaveChecks, which stores the rename, split,
 * info-loss and warning flags that the is/should getters read back. addCompanyFirstTime,
 * removeCompany and the no-argument isCompanyNameChanged read the stored fields directly, so
 * mOldCompany must be set before them. Every field is written to a Parcel in one fixed order and
 * rebuilt from it.
 */
package com.dradenor.android.contacts.edit;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.companies.edit.RequestCompanySaveEvent;
import com.dradenor.models.Company;

import java.util.Objects;

public class ContactFormStateManager implements Parcelable {

    /**
     * Static, so setDebug on any instance, including through either constructor, changes it for
     * every instance.
     */
    public static boolean DEBUG = false;
    private static int mCounter = 0;
    private final String TAG = ContactFormStateManager.class.getSimpleName();

    /**
     * Pending save requests for the contact and its company, kept here until the caller reads them
     * back.
     */
    private RequestContactSaveEvent mContactSaveEvent;
    private RequestCompanySaveEvent mCompanySaveEvent;

    /**
     * Company snapshots: mOldCompany is the baseline that the stored-state checks compare against,
     * and mTargetCompany the company the form would save.
     */
    private Company mOldContactCompany;
    private Company mOldCompany;
    private Company mTargetCompany;

    /**
     * Company names as entered in different places of the form; isCompanyNameChanged and
     * removeCompany compare them with mOldCompany's name and with each other.
     */
    private String mCurrentCompanyName;
    private String mPreviousCompanyName;
    private String mCurrentTextChangeCompanyName;
    private String mContactTabCompanyName;
    private String mCompanyTabCompanyName;

    /**
     * The first four are results of preSaveChecks, the rest load and revert flags set by callers;
     * all can also be set directly.
     */
    private boolean mRenamingCompany;
    private boolean mPreSaveSplitNeeded;
    private boolean mLosingCompanyInfo;
    private boolean mShowPreSaveWarning;
    private boolean mContactCompanyLoaded;
    private boolean mCompanyLoaded;
    private boolean mCompanyNameChanged;
    private boolean mRevertingCompany;

    /**
     * Parcelable factory used to rebuild instances through the Parcel constructor.
     */
    public static final Creator<ContactFormStateManager> CREATOR = new Creator<ContactFormStateManager>() {
        @Override
        public ContactFormStateManager createFromParcel(Parcel in) {
            return new ContactFormStateManager(in);
        }

        @Override
        public ContactFormStateManager[] newArray(int size) {
            return new ContactFormStateManager[size];
        }
    };

    /**
     * Starts with debug off, which also resets the static DEBUG for all instances.
     */
    public ContactFormStateManager() {
        this(false);
    }

    public ContactFormStateManager(boolean debug) {
        setDebug(debug);
    }

    /**
     * Uses the stored target and old companies, so setTargetCompany and setOldCompany come first;
     * a null for either is accepted and just makes fewer cases apply.
     */
    public void preSaveChecks(String companyName) {
        preSaveChecks(companyName, mTargetCompany, mOldCompany);
    }

    public void preSaveChecks(String companyName, Company target) {
        preSaveChecks(companyName, target, mOldCompany);
    }

    // Single contact company OR Multi contact company
    public void preSaveChecks(String companyName, Company target, Company old) {

        // A company counts as old only when it is non-null and valid; its multiContact flag then
        // puts it in exactly one of single or multi.
        boolean isSingleCompany = (old != null && old.isValid()) && !old.multiContact();

        boolean isMultiCompany = (old != null && old.isValid()) && old.multiContact();

        boolean hasNewValidCompany = (target != null && target.isValid());

        // Target present but not valid; this and hasNewValidCompany exclude each other, and both
        // are false for a null target.
        boolean hasNewWebsiteOnlyCompany = (target != null && !target.isValid());

        boolean sameCompany = (old != null && old.isValid() && hasNewValidCompany && old.equals(target));

        // Unlike sameCompany this does not need a valid target, so an old company against an
        // invalid target counts as different whenever equals says so.
        boolean differentCompany = (old != null && old.isValid() && target != null && !old.equals(target));

        // Clearing the name field while a valid old company exists means the company is being
        // taken off the contact.
        boolean shouldRemoveCompanyName = (old != null && old.isValid() && TextUtils.isEmpty(companyName));

        String oldCompanyName = null;
        String targetCompanyName = null;
        if (old != null && old.isValid()) {
            oldCompanyName = old.getName();
        }
        if (target != null) {
            targetCompanyName = target.getName();
        }

        // Provisional: a case-insensitive name change; it is narrowed below to the cases that
        // really rename the old company.
        boolean renamingCompany = isCompanyNameChanged(oldCompanyName, companyName);
        boolean splitNeeded = splitNeeded(old, target);
        boolean safeToDetach = safeToDetach(isSingleCompany, old, isMultiCompany);
        // The short-circuit reaches old only after isSingleCompany has proved it non-null; info is
        // lost only when a sole-contact company with data to lose is swapped for another valid
        // company or removed.
        boolean losingCompanyInfo = isSingleCompany && old.dataToLoseWithDeletion()
                && (differentCompany && hasNewValidCompany || shouldRemoveCompanyName);

        // A single contact company is renamed in place when the target is the same company or not
        // valid; a multi contact company only when it is the same company.
        boolean singleCompaniesRename = (isSingleCompany && (hasNewWebsiteOnlyCompany || sameCompany) && renamingCompany);
        boolean multiCompaniesRename = isMultiCompany && sameCompany && renamingCompany;

        renamingCompany = singleCompaniesRename || multiCompaniesRename;
        boolean detachingSafely = isSingleCompany && safeToDetach && (differentCompany || shouldRemoveCompanyName);
        // Losing info forces a split even when the id and name comparison alone did not.
        splitNeeded = splitNeeded || losingCompanyInfo;
        // Renames and safe detaches suppress the warning. Example: old valid single-contact 'Acme'
        // with data to lose, target null, name cleared: split and loss are true, there is no
        // rename or safe detach, so the warning shows; with no data to lose detachingSafely is
        // true and it does not.
        boolean showPreSaveWarning = !singleCompaniesRename && !multiCompaniesRename && !detachingSafely && splitNeeded;

        // Only these four flags are kept; the other intermediate values are dropped.
        mRenamingCompany = renamingCompany;
        mLosingCompanyInfo = losingCompanyInfo;
        mPreSaveSplitNeeded = splitNeeded;
        mShowPreSaveWarning = showPreSaveWarning;

        if (DEBUG) {
            Objects.toString(old);
            Objects.toString(target);
        }
    }

    /**
     * Dereferences mOldCompany, so it must be set; true when some name change is detected and the
     * old company had a null or empty name.
     */
    public boolean addCompanyFirstTime() {
        return isCompanyNameChanged() && ((mOldCompany.getName() == null) || (mOldCompany.getName().isEmpty()));
    }

    /**
     * True when a current name was recorded but the latest text change left none, that is, the
     * field was cleared after holding a name.
     */
    public boolean removeCompany() {
        boolean companyRemovedOnce = mCurrentCompanyName != null && mCurrentTextChangeCompanyName == null;
        return companyRemovedOnce;
    }


    public void debug() {
        mCounter++;

        Objects.toString(mContactSaveEvent);
        Objects.toString(mCompanySaveEvent);
    }

    // if old contains a valid company and target is missing, or both its id and name differ, split is needed
    private boolean splitNeeded(Company old, Company target) {
        // Without a valid old company there is nothing to split from.
        if (old == null || !old.isValid()) {
            return false;
        }

        if (target == null) {
            return true;
        }

        // Ids go through the same case-insensitive helper as names, so two empty ids count as
        // equal and 'abc' matches 'ABC'. Both id and name must differ: a renamed company with the
        // same id, or a new id with the same name, needs no split here.
        boolean isCompanyIdChanged = isCompanyNameChanged(old.getId(), target.getId());
        boolean isCompanyNameChanged = isCompanyNameChanged(old.getName(), target.getName());

        return isCompanyIdChanged && isCompanyNameChanged;
    }

    /**
     * Null and empty are treated alike. Examples: (null, '') gives false, ('Acme', null) true,
     * ('acme', 'ACME') false, ('Acme', 'Acme Inc') true.
     */
    public boolean isCompanyNameChanged(String oldName, String companyName) {

        if (TextUtils.isEmpty(oldName) && TextUtils.isEmpty(companyName)) {
            return false;
        }

        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(companyName)) {
            return true;
        }

        return !oldName.equalsIgnoreCase(companyName);
    }

    // a multi contact company keeps its other contacts; a single contact company
    // can only be left without losing anything when it has no data to lose on deletion
    private boolean safeToDetach(boolean isSingleCompany, Company old, boolean isMultiCompany) {

        // isSingleCompany being true implies old is non-null, so the dereference after && is only
        // reached then.
        return isMultiCompany
                || isSingleCompany && !old.dataToLoseWithDeletion();
    }

    /* ****************************************************************************************
    *
    *                                    O'GETTERS
    *
    *******************************************************************************************/

    public RequestCompanySaveEvent getCompanySaveEvent() {
        return mCompanySaveEvent;
    }

    public String getCompanyTabCompanyName() {
        return mCompanyTabCompanyName;
    }

    public RequestContactSaveEvent getContactSaveEvent() {
        return mContactSaveEvent;
    }

    public String getContactTabCompanyName() {
        return mContactTabCompanyName;
    }

    public String getCurrentCompanyName() {
        return mCurrentCompanyName;
    }

    public String getCurrentTextChangeCompanyName() {
        return mCurrentTextChangeCompanyName;
    }

    public Company getOldCompany() {
        return mOldCompany;
    }

    public Company getOldContactCompany() {
        return mOldContactCompany;
    }

    public String getPreviousCompanyName() {
        return mPreviousCompanyName;
    }

    public Company getTargetCompany() {
        return mTargetCompany;
    }

    public boolean isCompanyLoaded() {
        return mCompanyLoaded;
    }

    public boolean isCompanyNameChanged() {
        // Dereferences mOldCompany. Unlike the two-argument overload these comparisons are
        // case-sensitive and do not treat empty as null, so 'acme' against 'Acme' counts as
        // changed here; the last clause is the same test as removeCompany.
        return mCompanyNameChanged
                || (mOldCompany.getName() == null && (mContactTabCompanyName != null || mCompanyTabCompanyName != null))
                || (mOldCompany.getName() != null && mContactTabCompanyName != null && !mOldCompany.getName().equals(mContactTabCompanyName))
                || (mOldCompany.getName() != null && mCompanyTabCompanyName != null && !mOldCompany.getName().equals(mCompanyTabCompanyName))
                || (mCurrentCompanyName != null && mCurrentTextChangeCompanyName == null);
    }

    public boolean isContactCompanyLoaded() {
        return mContactCompanyLoaded;
    }

    public boolean isLosingCompanyInfo() {
        return mLosingCompanyInfo;
    }

    public boolean isPreSaveSplitNeeded() {
        return mPreSaveSplitNeeded;
    }

    public boolean isRenamingCompany() {
        return mRenamingCompany;
    }

    public boolean shouldShowPreSaveWarning() {
        return mShowPreSaveWarning;
    }

    public boolean isRevertingCompany() {
        return mRevertingCompany;
    }

    /* ****************************************************************************************
     *
     *                                    O'SETTERS
     *
     *******************************************************************************************/

    public ContactFormStateManager setCompanyLoaded(boolean companyLoaded) {
        // Setters return this so calls can be chained while filling the state before
        // preSaveChecks.
        mCompanyLoaded = companyLoaded;
        return this;
    }

    public ContactFormStateManager setCompanyNameChanged(boolean companyNameChanged) {
        mCompanyNameChanged = companyNameChanged;
        return this;
    }

    public ContactFormStateManager setCompanySaveEvent(RequestCompanySaveEvent event) {
        mCompanySaveEvent = event;
        return this;
    }

    public ContactFormStateManager setCompanyTabCompanyName(String companyName) {
        mCompanyTabCompanyName = companyName;
        return this;
    }

    public ContactFormStateManager setContactCompanyLoaded(boolean loaded) {
        mContactCompanyLoaded = loaded;
        return this;
    }

    public ContactFormStateManager setContactSaveEvent(RequestContactSaveEvent event) {
        mContactSaveEvent = event;
        return this;
    }

    public ContactFormStateManager setContactTabCompanyName(String companyName) {
        mContactTabCompanyName = companyName;
        return this;
    }

    public ContactFormStateManager setCurrentCompanyName(String companyName) {
        mCurrentCompanyName = companyName;
        return this;
    }

    public ContactFormStateManager setCurrentTextChangeCompanyName(String companyName) {
        mCurrentTextChangeCompanyName = companyName;
        return this;
    }

    public ContactFormStateManager setDebug(boolean debug) {
        // Writes the shared static flag, not a per-instance field.
        DEBUG = debug;
        return this;
    }

    public ContactFormStateManager setLosingCompanyInfo(boolean losingCompanyInfo) {
        // Overrides a preSaveChecks result until the next preSaveChecks call replaces it.
        mLosingCompanyInfo = losingCompanyInfo;
        return this;
    }

    public ContactFormStateManager setOldCompany(Company oldCompany) {
        mOldCompany = oldCompany;
        return this;
    }

    public ContactFormStateManager setOldContactCompany(Company oldContactCompany) {
        mOldContactCompany = oldContactCompany;
        return this;
    }

    public ContactFormStateManager setPreSaveSplitNeeded(boolean preSaveSplitNeeded) {
        mPreSaveSplitNeeded = preSaveSplitNeeded;
        return this;
    }

    public ContactFormStateManager setPreviousCompanyName(String companyName) {
        mPreviousCompanyName = companyName;
        return this;
    }

    public ContactFormStateManager setRenamingCompany(boolean renamingCompany) {
        mRenamingCompany = renamingCompany;
        return this;
    }

    public ContactFormStateManager setRevertingCompany(boolean revertingCompany) {
        mRevertingCompany = revertingCompany;
        return this;
    }

    public ContactFormStateManager setShowPreSaveWarning(boolean showPreSaveWarning) {
        mShowPreSaveWarning = showPreSaveWarning;
        return this;
    }

    public ContactFormStateManager setTargetCompany(Company company) {
        mTargetCompany = company;
        return this;
    }

    /* ****************************************************************************************
     *
     *                                    PARCELABLE
     *
     *******************************************************************************************/

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read fields in exactly this order; a field added here must
        // be added at the same position there, or every value after it lands in the wrong field.
        dest.writeSerializable(mContactSaveEvent);
        dest.writeSerializable(mCompanySaveEvent);
        dest.writeSerializable(mOldContactCompany);
        dest.writeSerializable(mOldCompany);
        dest.writeSerializable(mTargetCompany);
        dest.writeString(mCurrentCompanyName);
        dest.writeString(mPreviousCompanyName);
        dest.writeString(mCurrentTextChangeCompanyName);
        dest.writeString(mContactTabCompanyName);
        dest.writeString(mCompanyTabCompanyName);
        // Each boolean goes as one byte, 1 for true, and any non-zero byte reads back as true.
        dest.writeByte((byte) (mRenamingCompany ? 1 : 0));
        dest.writeByte((byte) (mPreSaveSplitNeeded ? 1 : 0));
        dest.writeByte((byte) (mLosingCompanyInfo ? 1 : 0));
        dest.writeByte((byte) (mShowPreSaveWarning ? 1 : 0));
        dest.writeByte((byte) (mContactCompanyLoaded ? 1 : 0));
        dest.writeByte((byte) (mCompanyLoaded ? 1 : 0));
        dest.writeByte((byte) (mCompanyNameChanged ? 1 : 0));
        dest.writeByte((byte) (mRevertingCompany ? 1 : 0));
    }

    /**
     * DEBUG is static and not in the Parcel, so a rebuilt instance keeps whatever value DEBUG
     * holds at that time.
     */
    protected ContactFormStateManager(Parcel in) {
        mContactSaveEvent = (RequestContactSaveEvent) in.readSerializable();
        mCompanySaveEvent = (RequestCompanySaveEvent) in.readSerializable();
        mOldContactCompany = (Company) in.readSerializable();
        mOldCompany = (Company) in.readSerializable();
        mTargetCompany = (Company) in.readSerializable();
        mCurrentCompanyName = in.readString();
        mPreviousCompanyName = in.readString();
        mCurrentTextChangeCompanyName = in.readString();
        mContactTabCompanyName = in.readString();
        mCompanyTabCompanyName = in.readString();
        mRenamingCompany = in.readByte() != 0;
        mPreSaveSplitNeeded = in.readByte() != 0;
        mLosingCompanyInfo = in.readByte() != 0;
        mShowPreSaveWarning = in.readByte() != 0;
        mContactCompanyLoaded = in.readByte() != 0;
        mCompanyLoaded = in.readByte() != 0;
        mCompanyNameChanged = in.readByte() != 0;
        mRevertingCompany = in.readByte() != 0;
    }
}

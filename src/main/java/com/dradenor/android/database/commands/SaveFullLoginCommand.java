/*
 * Persists the parts of a full login (account, stream, contacts, pipeline deals and notifications)
 * by running one nested save command per part. performInternal calls the five private savers in a
 * fixed order; each writes its own flag field, and the flags plus the user's new-user marker
 * become a SaveFullLoginResult. Each saver catches any exception from its command, so a failing
 * part leaves its flag false and the next part still runs.
 */
package com.dradenor.android.database.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.ContactList;
import com.dradenor.models.DealList;
import com.dradenor.models.NotificationList;
import com.dradenor.models.User;

public class SaveFullLoginCommand extends BaseCommand {

	private static final String TAG = "SaveFullLoginCommand";

	private final User mUser;
	private final ContactList mStreamList;
	private final ContactList mContactList;
	private final DealList mDealList;
	private final NotificationList mNotificationList;

	/**
	 * These default to false, and each stays false unless its saver's command returns saved.
	 */
	private boolean mUserSaved;
	private boolean mStreamListSaved;
	private boolean mContactListSaved;
	private boolean mDealListSaved;
	private boolean mNotificationListSaved;

	public SaveFullLoginCommand(final User user,
								final ContactList streamList,
								final ContactList contactList,
								final DealList dealList,
								final NotificationList notificationList) {
		mUser = user;
		mStreamList = streamList;
		mContactList = contactList;
		mDealList = dealList;
		mNotificationList = notificationList;
	}

	/**
	 * Reads the five objects in the same order writeToParcel writes them.
	 */
	private SaveFullLoginCommand(Parcel in) {
		mUser = (User) in.readSerializable();
		mStreamList = (ContactList) in.readSerializable();
		mContactList = (ContactList) in.readSerializable();
		mDealList = (DealList) in.readSerializable();
		mNotificationList = (NotificationList) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private void saveAccount() {
		SaveAccountCommand saveUserCommand = new SaveAccountCommand(mUser);
		try {
			mUserSaved = saveUserCommand.performInternal().isSaved();
		} catch (Exception e) {
		}

	}

	/**
	 * The one-argument SaveContactsCommand writes positions to the main sort table and reports
	 * listing id -1.
	 */
	private void saveContacts() {

		SaveContactsCommand saveContactsCommand = new SaveContactsCommand(mContactList);
		try {
			mContactListSaved = saveContactsCommand.performInternal().isSaved();
		} catch (Exception e) {
		}

	}

	private void saveNotifications() {

		SaveNotificationsCommand saveNotificationsCommand = new SaveNotificationsCommand(mNotificationList);
		try {
			mNotificationListSaved = saveNotificationsCommand.performInternal().isSaved();
		} catch (Exception e) {
		}

	}

	private void savePipeline() {
		SavePipelineCommand savePipelineCommand = new SavePipelineCommand(mDealList);
		try {
			mDealListSaved = savePipelineCommand.performInternal().isSaved();
		} catch (Exception e) {
		}
	}

	private void saveStream() {
		SaveStreamCommand saveStreamCommand = new SaveStreamCommand(mStreamList);
		try {
			mStreamListSaved = saveStreamCommand.performInternal().isSaved();
		} catch (Exception e) {
		}
	}

	@Override
	public BaseResult performInternal() throws OnePageException {

		saveAccount();
		saveStream();
		saveContacts();
		savePipeline();
		saveNotifications();

		// The new-user marker is read straight from the User object, not from any save result.
		return new SaveFullLoginResult(mUserSaved, mUser.isNewUser(), mStreamListSaved,
									   mContactListSaved, mDealListSaved, mNotificationListSaved);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(mUser);
		dest.writeSerializable(mStreamList);
		dest.writeSerializable(mContactList);
		dest.writeSerializable(mDealList);
		dest.writeSerializable(mNotificationList);
	}

	public static final Parcelable.Creator<SaveFullLoginCommand> CREATOR = new Parcelable.Creator<SaveFullLoginCommand>() {
		public SaveFullLoginCommand createFromParcel(Parcel in) {
			return new SaveFullLoginCommand(in);
		}

		public SaveFullLoginCommand[] newArray(int size) {
			return new SaveFullLoginCommand[size];
		}
	};

}

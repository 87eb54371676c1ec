/*
 * Saves an action form and can also remove a promoted action in the same step. performInternal
 * first saves mToBeSaved through SaveActionCommand. If a promoted action was given, it then
 * deletes that action through DeleteActionFromServerCommand using the stored listing id. Either
 * step is skipped when its action is null.
 */
package com.dradenor.android.api.contacts.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Action;

public class ActionFormSaveCommand extends BaseCommand {

    private static final String TAG = ActionFormSaveCommand.class.getSimpleName();

    private final Action mToBeSaved;
    private final Action mPromoted;
    private final int mListingId;

    public ActionFormSaveCommand(Action action, Action promotedAction, int listingId) {
        mToBeSaved = action;
        mPromoted = promotedAction;
        mListingId = listingId;
    }

    @Override
    protected SaveActionResult performInternal() throws OnePageException {

        Action responseAction = null;

        if (mToBeSaved != null) {
             SaveActionCommand saveActionCommand = new SaveActionCommand(mToBeSaved);
            responseAction = saveActionCommand.performInternal().getAction();

            // The promoted action's delete only runs after a successful save; a null or invalid
            // saved action throws before it is reached.
            if (responseAction == null || !responseAction.isValid()) {
                throw new OnePageException("Error saving Action!").setErrorMessage("Error saving Action!");
            }
        }

        if (mPromoted != null) {
            DeleteActionFromServerCommand deleteActionFromServerCommand = new DeleteActionFromServerCommand(mPromoted, mListingId);
            // The promoted action is deleted with the default deleteAfterComplete of true, and its
            // result is ignored; failures surface only as thrown exceptions.
            deleteActionFromServerCommand.performInternal();
        }

        // When there was no action to save, the result holds null.
        return new SaveActionResult(responseAction);
    }

    public static final Parcelable.Creator<ActionFormSaveCommand> CREATOR = new Parcelable.Creator<ActionFormSaveCommand>() {
        @Override
        public ActionFormSaveCommand createFromParcel(final Parcel in) {
            return new ActionFormSaveCommand(in);
        }

        @Override
        public ActionFormSaveCommand[] newArray(final int size) {
            return new ActionFormSaveCommand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(mToBeSaved);
        dest.writeSerializable(mPromoted);
        dest.writeInt(mListingId);
    }

    protected ActionFormSaveCommand(final Parcel in) {
        mToBeSaved = (Action) in.readSerializable();
        mPromoted = (Action) in.readSerializable();
        mListingId = in.readInt();
    }
}

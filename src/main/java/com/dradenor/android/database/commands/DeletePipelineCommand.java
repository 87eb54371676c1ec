/*
 * Clears the pipeline table that PipelineTableMapper maps from a mode, with no row filter. It
 * returns the outcome together with that mode in a DeletePipelineResult. The mode is the only
 * parcelled state.
 */
package com.dradenor.android.database.commands;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.database.BaseCommand;
import com.dradenor.android.database.BaseResult;
import com.dradenor.android.database.deals.PipelineTableMapper;
import com.dradenor.exceptions.OnePageException;

public class DeletePipelineCommand extends BaseCommand {
    // $constants

    public static final Parcelable.Creator<DeletePipelineCommand> CREATOR = new Parcelable.Creator<DeletePipelineCommand>() {
        @Override
        public DeletePipelineCommand createFromParcel(Parcel source) {
            return new DeletePipelineCommand(source);
        }

        @Override
        public DeletePipelineCommand[] newArray(int size) {
            return new DeletePipelineCommand[size];
        }
    };
    private static final String TAG = DeletePipelineCommand.class.getSimpleName();

    // $members

    private final int mMode;

    // $constructor

    public DeletePipelineCommand(int mode) {
        // The mode is stored unchecked; what an unmapped value does is decided by
        // PipelineTableMapper.mapMode.
        mMode = mode;
    }

    protected DeletePipelineCommand(Parcel source) {
        mMode = source.readInt();
    }

    // $protected methods

    @Override
    protected BaseResult performInternal() throws OnePageException {
        Uri table = PipelineTableMapper.mapMode(mMode, false);
        // The mapped URI goes straight to delete with null selection and arguments. The command
        // therefore puts no row filter on it, and the whole mapped table is targeted.
        boolean deleted = delete(table, null, null);
        return new DeletePipelineResult(deleted, mMode);
    }


    // $public methods

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode);
    }
}

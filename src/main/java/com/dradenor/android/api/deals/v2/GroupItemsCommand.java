/*
 * A parcelable command that fetches one deal group: performInternal looks up the stored group id
 * through GroupItem.group and wraps the returned item in a GroupItemResult.
 */
package com.dradenor.android.api.deals.v2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.deal.group.GroupItem;

public class GroupItemsCommand extends BaseCommand {

    public static final Parcelable.Creator<GroupItemsCommand> CREATOR = new Parcelable.Creator<GroupItemsCommand>() {
        public GroupItemsCommand createFromParcel(Parcel in) {
            return new GroupItemsCommand(in);
        }

        public GroupItemsCommand[] newArray(int size) {
            return new GroupItemsCommand[size];
        }
    };

    /**
     * The command's only state; it is the sole value written to and read back from the parcel.
     */
    private String groupId;

    @Override
    protected BaseResult performInternal() throws OnePageException {

        GroupItem groupItem = GroupItem.group(groupId);

        return new GroupItemResult(groupItem);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A single string round-trips through the parcel, matching the lone readString in the
        // private constructor.
        dest.writeString(groupId);
    }

    public GroupItemsCommand(String groupId) {
        this.groupId = groupId;
    }

    private GroupItemsCommand(Parcel in) {
        groupId = in.readString();
    }
}

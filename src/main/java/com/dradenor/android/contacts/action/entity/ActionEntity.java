/*
 * Parcelable record of one action: id, message, status, date, time, assignee text, an embedded
 * ActionAssignUser, a day count, a variable string, a list position and seven boolean flags. The
 * three constructors fill different subsets: the 15-argument one leaves days and actionVariable
 * unset, the 17-argument one sets every field, and the three-argument one sets only days, message
 * and variable. writeToParcel and the Parcel constructor must list the fields in exactly the same
 * order, because a Parcel stores no field names. The boolean flags are public fields and also have
 * getters and setters, so other code can change them either way.
 */
package com.dradenor.android.contacts.action.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionEntity implements Parcelable {
    private String id;
    private String actionMessage;
    private String actionStatus;
    private String actionDate;
    private String actionTime;
    private String actionAssign;
    private int position;
    /**
     * Stays 0 unless set by the 17-argument or three-argument constructor or by setDays.
     */
    private int days;
    private String actionVariable;
    /**
     * This flag and the six below are public, so their setters are not the only way they change.
     */
    public boolean isAssignToEnabled;

    public boolean syncAfterSaving;
    public boolean hasNextAction;
    public boolean isDateMode;
    public boolean isDateTimeMode;
    public boolean isActionCompleted;
    public boolean isEditNextAction;
    /**
     * May be null, as after the three-argument constructor; writeParcelable and readParcelable
     * carry a null through the Parcel.
     */
    private ActionAssignUser actionAssignUser;

    /**
     * Leaves days at 0 and actionVariable null. Several neighbouring parameters share a type
     * (String or boolean), so arguments passed in the wrong order still compile.
     */
    public ActionEntity(String id, String actionMessage, String actionStatus, boolean isDateMode, String actionDate, String actionAssign, boolean syncAfterSaving, boolean hasNextAction, int position, boolean isAssignToEnabled, ActionAssignUser actionAssignUser, boolean isDateTimeMode, String actionTime, boolean isActionCompleted, boolean isEditNextAction) {
        this.id = id;
        this.actionMessage = actionMessage;
        this.actionStatus = actionStatus;
        this.isDateMode = isDateMode;
        this.isDateTimeMode = isDateTimeMode;
        this.actionDate = actionDate;
        this.actionAssign = actionAssign;
        this.syncAfterSaving = syncAfterSaving;
        this.hasNextAction = hasNextAction;
        this.position = position;
        this.isAssignToEnabled = isAssignToEnabled;
        this.actionAssignUser = actionAssignUser;
        this.actionTime = actionTime;
        this.isActionCompleted = isActionCompleted;
        this.isEditNextAction = isEditNextAction;
    }

    /**
     * Takes the same arguments as the 15-argument constructor, with days inserted after
     * actionAssignUser and actionVariable added last; it is the only constructor that sets every
     * field.
     */
    public ActionEntity(String id, String actionMessage, String actionStatus, boolean isDateMode, String actionDate, String actionAssign, boolean syncAfterSaving, boolean hasNextAction, int position, boolean isAssignToEnabled,
                        ActionAssignUser actionAssignUser, int days, boolean isDateTimeMode, String actionTime,
                        boolean isActionCompleted, boolean isEditNextAction, String actionVariable) {
        this.id = id;
        this.actionMessage = actionMessage;
        this.actionStatus = actionStatus;
        this.isDateMode = isDateMode;
        this.isDateTimeMode = isDateTimeMode;
        this.actionDate = actionDate;
        this.actionAssign = actionAssign;
        this.syncAfterSaving = syncAfterSaving;
        this.hasNextAction = hasNextAction;
        this.position = position;
        this.isAssignToEnabled = isAssignToEnabled;
        this.actionAssignUser = actionAssignUser;
        this.days = days;
        this.actionTime = actionTime;
        this.isActionCompleted = isActionCompleted;
        this.isEditNextAction = isEditNextAction;
        this.actionVariable = actionVariable;
    }

    public boolean isDateTimeMode() {
        return isDateTimeMode;
    }

    public void setDateTimeMode(boolean dateTimeMode) {
        isDateTimeMode = dateTimeMode;
    }

    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    /**
     * Sets only days, message and variable; every other string and actionAssignUser stay null,
     * position stays 0 and every flag is false.
     */
    public ActionEntity(int days, String actionMessage, String actionVariable) {
        this.days = days;
        this.actionMessage = actionMessage;
        this.actionVariable = actionVariable;
    }

    /**
     * Reads in the exact order writeToParcel writes: position, then seven strings, seven flag
     * bytes, the nested ActionAssignUser, and days last. A new field must go in the same place on
     * both sides, or every later value is read from the wrong bytes.
     */
    protected ActionEntity(Parcel in) {
        this.position = in.readInt();
        this.id = in.readString();
        this.actionMessage = in.readString();
        this.actionStatus = in.readString();
        this.actionDate = in.readString();
        this.actionTime = in.readString();
        this.actionAssign = in.readString();
        this.actionVariable = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.syncAfterSaving = in.readByte() != 0;
        this.hasNextAction = in.readByte() != 0;
        this.isDateMode = in.readByte() != 0;
        this.isDateTimeMode = in.readByte() != 0;
        this.isAssignToEnabled = in.readByte() != 0;
        this.isActionCompleted = in.readByte() != 0;
        this.isEditNextAction = in.readByte() != 0;
        // The ActionAssignUser class loader is passed so the nested object's CREATOR can be found
        // when it is read back.
        this.actionAssignUser = in.readParcelable(ActionAssignUser.class.getClassLoader());
        this.days = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor above; for example, days is
        // written last, after the nested ActionAssignUser, so it must also be read last.
        dest.writeInt(this.position);
        dest.writeString(this.id);
        dest.writeString(this.actionMessage);
        dest.writeString(this.actionStatus);
        dest.writeString(this.actionDate);
        dest.writeString(this.actionTime);
        dest.writeString(this.actionAssign);
        dest.writeString(this.actionVariable);
        dest.writeByte(this.syncAfterSaving ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasNextAction ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDateMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDateTimeMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAssignToEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActionCompleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEditNextAction ? (byte) 1 : (byte) 0);
        // flags is passed through so the nested object is written with the same flags as this one.
        dest.writeParcelable(this.actionAssignUser, flags);
        dest.writeInt(this.days);
    }

    /**
     * CREATOR is the static field Android requires to rebuild ActionEntity from a Parcel; newArray
     * serves typed arrays of it.
     */
    public static final Creator<ActionEntity> CREATOR = new Creator<ActionEntity>() {
        @Override
        public ActionEntity createFromParcel(Parcel source) {
            return new ActionEntity(source);
        }

        @Override
        public ActionEntity[] newArray(int size) {
            return new ActionEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActionMessage() {
        return actionMessage;
    }

    public void setActionMessage(String actionMessage) {
        this.actionMessage = actionMessage;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public boolean isDateMode() {
        return isDateMode;
    }

    public void setDateMode(boolean dateMode) {
        isDateMode = dateMode;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }

    public String getActionAssign() {
        return actionAssign;
    }

    public void setActionAssign(String actionAssign) {
        this.actionAssign = actionAssign;
    }

    public boolean isSyncAfterSaving() {
        return syncAfterSaving;
    }

    public void setSyncAfterSaving(boolean syncAfterSaving) {
        this.syncAfterSaving = syncAfterSaving;
    }

    /**
     * Reads the same public field that setHasNextAction writes.
     */
    public boolean hasNextAction() {
        return hasNextAction;
    }

    public void setHasNextAction(boolean hasNextAction) {
        this.hasNextAction = hasNextAction;
    }

    /**
     * Position is only stored and parceled; nothing here keeps it in step with an adapter index.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAssignToEnabled() {
        return isAssignToEnabled;
    }

    public void setAssignToEnabled(boolean assignToEnabled) {
        isAssignToEnabled = assignToEnabled;
    }

    public ActionAssignUser getActionAssignUser() {
        return actionAssignUser;
    }

    public void setActionAssignUser(ActionAssignUser actionAssignUser) {
        this.actionAssignUser = actionAssignUser;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public boolean isActionCompleted() {
        return isActionCompleted;
    }

    public void setActionCompleted(boolean actionCompleted) {
        isActionCompleted = actionCompleted;
    }

    public boolean isEditNextAction() {
        return isEditNextAction;
    }

    public void setEditNextAction(boolean editNextAction) {
        isEditNextAction = editNextAction;
    }

    public String getActionVariable() {
        return actionVariable;
    }

    public void setActionVariable(String actionVariable) {
        this.actionVariable = actionVariable;
    }
}

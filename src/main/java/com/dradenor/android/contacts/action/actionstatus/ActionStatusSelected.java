package com.dradenor.android.contacts.action.actionstatus;

/**
 * A status name and selection flag tagged with a list position. Unlike ActionStatusModel, it is
 * not Parcelable.
 */
public class ActionStatusSelected {
    private String actionStatusName;
    private boolean isSelected;
    private int position;

    public ActionStatusSelected(String actionStatusName, boolean isSelected, int position) {
        this.actionStatusName = actionStatusName;
        this.isSelected = isSelected;
        this.position = position;
    }

    public String getActionStatusName() {
        return actionStatusName;
    }

    public void setActionStatusName(String actionStatusName) {
        this.actionStatusName = actionStatusName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * Maps four quick-date choices to display labels, with toString returning the label and fromString
 * mapping a label back to a constant.
 */
package com.dradenor.android.contacts.action.entity;

public enum ActionStatusQuickDates {

    TOMORROW("Tomorrow"),
    DAYS_7("7 Days"),
    WEEKS_2("2 Weeks"),
    MONTH("30 Days");

    /**
     * Display label that toString returns and that fromString compares against.
     */
    private String quickDates;

    ActionStatusQuickDates(String quickDates) {
        this.quickDates = quickDates;
    }

    /**
     * Null gives null; any text other than the three labels matched below falls back to TOMORROW.
     */
    public static ActionStatusQuickDates fromString(String text) {
        if (text == null)
            return null;

        switch (text) {
            case "7 Days":
                return DAYS_7;

            case "30 Days":
                return MONTH;

            case "Tomorrow":
                return TOMORROW;

            default:
                return TOMORROW;
        }
    }

    @Override
    public String toString() {
        return quickDates;
    }
}

/*
 * Three selection states, each tied to a one-character code string that toString returns and
 * fromString parses back to a constant.
 */
package com.dradenor.android.contacts.action.entity;

    public enum  GroupActionSelectionTypes {

        CHECKED("3"),
        SEMI_CHECKED("2"),
        UNCHECKED("1");

        /**
         * Code string, from "3" for CHECKED down to "1" for UNCHECKED.
         */
        private String selectionType;

        GroupActionSelectionTypes(String selectionType) {
            this.selectionType = selectionType;
        }

        /**
         * Null gives null; any code other than "1", "2" or "3" falls back to UNCHECKED, so an
         * unexpected stored value reads as unselected.
         */
        public static GroupActionSelectionTypes fromString(String text) {
            if (text == null)
                return null;

            switch (text) {
                case "2":
                    return SEMI_CHECKED;

                case "3":
                    return CHECKED;

                case "1":
                    return UNCHECKED;

                default:
                    return UNCHECKED;
            }
        }


        @Override
        public String toString() {
            return selectionType;
        }
    }

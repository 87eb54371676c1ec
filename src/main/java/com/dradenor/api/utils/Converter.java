/*
 * Converts between arrays of Boolean objects and arrays of boolean primitives, keeping the same
 * length and passing a null array through as null.
 */
package com.dradenor.api.utils;

public abstract class Converter {

    /**
     * Because this nested class is named Boolean, it hides java.lang.Boolean inside Converter,
     * which is why the boxed type is written out in full.
     */
    public static abstract class Boolean {
        public static boolean[] toPrimitive(java.lang.Boolean[] argsNullable) {
            boolean[] retNullable = null;

            java.lang.Boolean[] args = argsNullable;
            if (args != null) {
                boolean[] ret = new boolean[args.length];
                int index = 0;

                for(int size = ret.length; index < size; ++index) {
                    java.lang.Boolean item = args[index];
                    // Null entries become false; for example, {TRUE, null, FALSE} gives {true,
                    // false, false}.
                    ret[index] = item != null ? item : false;
                }

                retNullable = ret;
            }
            return retNullable;
        }

        public static java.lang.Boolean[] fromPrimitive(boolean[] argsNullable) {
            java.lang.Boolean[] retNullable = null;
            boolean[] args = argsNullable;
            if (args != null) {
                java.lang.Boolean[] ret = new java.lang.Boolean[args.length];
                int index = 0;

                for(int size = ret.length; index < size; ++index) {
                    // Autoboxing stores Boolean.TRUE or Boolean.FALSE, so the result never holds
                    // null entries.
                    ret[index] = args[index];
                }

                retNullable = ret;
            }
            return retNullable;
        }
    }
}

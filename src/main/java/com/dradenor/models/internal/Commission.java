package com.dradenor.models.internal;

import com.dradenor.models.serializers.BaseSerializer;

import java.util.Locale;

/** How a deal's commission is reckoned: on what base, and as what type of value. */
public final class Commission {

    private Commission() {
    }

    /** What the commission is a share of. */
    public enum Base {
        AMOUNT, MARGIN, OTHER;

        /** The server's name ("amount", ...); null or an unknown name gives null. */
        public static Base fromString(String text) {
            return BaseSerializer.constant(Base.class, text);
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /** Whether a commission is given, and as an absolute amount or a percentage. */
    public enum Type {
        NONE, ABSOLUTE, PERCENTAGE, OTHER;

        public static Type fromString(String text) {
            return BaseSerializer.constant(Type.class, text);
        }

        /** A commission is set: any type but NONE. */
        public boolean hasValue() {
            return this != NONE;
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }
}

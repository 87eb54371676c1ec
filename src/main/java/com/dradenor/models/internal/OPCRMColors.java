/*
 * Four flag colours as ARGB ints, each with alpha 0xFF so fully opaque; the class cannot be
 * instantiated.
 */
package com.dradenor.models.internal;

/** The colours of action flags (ARGB). */
public final class OPCRMColors {

    public static final int FLAG_RED = 0xFFD32F2F;
    public static final int FLAG_ORANGE = 0xFFF57C00;
    public static final int FLAG_GREY_BROWN = 0xFF8D6E63;
    public static final int FLAG_GREY_BLUE = 0xFF546E7A;

    private OPCRMColors() {
    }
}

package com.dradenor.android.api.login.old;

/**
 * Empty abstract type; a subclass adds nothing by extending it.
 */
public abstract class LoginSlotC {
    // Placeholder class.
}

package com.dradenor.android.api.login.old;

/**
 * Abstract with no body, so nothing here can be called directly.
 */
public abstract class LoginSlotE {
    // Placeholder class.
}

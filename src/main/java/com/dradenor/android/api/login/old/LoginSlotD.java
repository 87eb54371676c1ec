package com.dradenor.android.api.login.old;

/**
 * No members are declared, so subclasses inherit only Object's methods.
 */
public abstract class LoginSlotD {
    // Placeholder class.
}

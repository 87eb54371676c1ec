package com.dradenor.android.api.login.old;

/**
 * Has no fields or methods, so subclasses inherit only Object behaviour.
 */
public abstract class LoginSlotB {
    // Placeholder class.
}

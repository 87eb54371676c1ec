package com.dradenor.android.api.login.old;

/**
 * Declares nothing, so subclasses add no inherited state or behaviour.
 */
public abstract class LoginSlotH {
    // Placeholder class.
}

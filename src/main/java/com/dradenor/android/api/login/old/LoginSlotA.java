package com.dradenor.android.api.login.old;

/**
 * Declares no members, so subclasses gain nothing beyond Object.
 */
public abstract class LoginSlotA {
    // Placeholder class.
}

package com.dradenor.android.api.login.old;

/**
 * Has no members, so extending it adds no fields or methods.
 */
public abstract class LoginSlotF {
    // Placeholder class.
}

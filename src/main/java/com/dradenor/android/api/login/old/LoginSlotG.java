package com.dradenor.android.api.login.old;

/**
 * Empty and abstract, so a subclass gets only what Object provides.
 */
public abstract class LoginSlotG {
    // Placeholder class.
}

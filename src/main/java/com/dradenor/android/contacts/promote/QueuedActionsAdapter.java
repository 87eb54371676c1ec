package com.dradenor.android.contacts.promote;

/**
 * Declares no fields or methods, so it carries no state or behaviour.
 */
public class QueuedActionsAdapter {
}

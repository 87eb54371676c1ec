/*
 * Abstract class with an empty body; it holds no state and defines no behaviour.
 */
package com.dradenor.android.api.attachments;

public abstract class AttachmentTargetBase {
}

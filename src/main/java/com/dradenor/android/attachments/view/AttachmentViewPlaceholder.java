/*
 * Abstract class without members; it serves only as a type to extend.
 */
package com.dradenor.android.attachments.view;

public abstract class AttachmentViewPlaceholder {
}

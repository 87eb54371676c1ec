/*
 * Empty class; an instance carries no data, so only its type tells it apart.
 */
package com.dradenor.android.attachments.view.event;

public class AttachmentFileClicked {
}

/*
 * Empty BaseResult subclass whose type alone identifies the event.
 */
package com.dradenor.android.contacts.edit;

import com.dradenor.android.utilities.BaseResult;

public class SaveContactClickEvent extends BaseResult {
}

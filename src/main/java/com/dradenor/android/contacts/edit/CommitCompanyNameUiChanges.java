/*
 * Empty BaseResult subclass; only its type sets it apart from other results.
 */
package com.dradenor.android.contacts.edit;

import com.dradenor.android.utilities.BaseResult;

public class CommitCompanyNameUiChanges extends BaseResult {

}

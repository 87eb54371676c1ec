/*
 * Empty result of SaveGoogleContactCommand; success is shown by no exception being thrown.
 */
package com.dradenor.android.api.contacts;

import com.dradenor.android.api.BaseResult;

public class SaveGoogleContactResult extends BaseResult {

}

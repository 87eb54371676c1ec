/*
 * Event carrying no data of its own; only its type distinguishes it.
 */
package com.dradenor.android.contacts.edit;

import com.dradenor.android.utilities.BaseResult;

public class HandleSaveRequestsEvent extends BaseResult {

    public HandleSaveRequestsEvent(){

    }

}

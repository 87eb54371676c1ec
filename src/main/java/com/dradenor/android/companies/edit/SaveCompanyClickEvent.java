/*
 * BaseResult with no fields, so only its type carries meaning.
 */
package com.dradenor.android.companies.edit;

import com.dradenor.android.utilities.BaseResult;

public class SaveCompanyClickEvent extends BaseResult {

    public SaveCompanyClickEvent() {
        super();
    }

}

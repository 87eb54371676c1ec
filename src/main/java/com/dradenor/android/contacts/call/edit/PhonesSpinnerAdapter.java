/*
 * Spinner adapter for Phone items that shows each phone as formatted by PhoneHelper.
 */
package com.dradenor.android.contacts.call.edit;

import android.content.Context;

import com.dradenor.android.customui.spinner.BaseSpinnerAdapter;
import com.dradenor.android.customui.view.helper.PhoneHelper;
import com.dradenor.models.Phone;

import java.util.List;

public class PhonesSpinnerAdapter extends BaseSpinnerAdapter<Phone> {

    public PhonesSpinnerAdapter(Context context, List<Phone> dataSource) {
        super(context, dataSource);
    }

    @Override
    public String getDisplay(Phone phone) {
        return PhoneHelper.format(getContext(), phone);
    }

    @Override
    public String getId(Phone phone) {
        // Every phone reports the same empty id.
        return "";
    }

}

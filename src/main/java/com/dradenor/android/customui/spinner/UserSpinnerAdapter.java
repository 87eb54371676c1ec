/*
 * Spinner adapter for User resources that shows each user's simple name, or an empty string for a
 * null entry.
 */
package com.dradenor.android.customui.spinner;

import android.content.Context;

import com.dradenor.models.User;

import java.util.List;

public class UserSpinnerAdapter extends ApiResourceSpinnerAdapter<User> {

    public UserSpinnerAdapter(Context context, List<User> data) {
        super(context, data);
    }

    @Override
    public String getDisplay(User item) {
        return item != null ? item.getSimpleName() : "";
    }

}

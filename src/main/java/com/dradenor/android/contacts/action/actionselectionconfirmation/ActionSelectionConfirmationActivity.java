/*
 * BaseActivity subclass whose overrides do nothing: getBaseView returns null, and initializeUI,
 * populate, update and showProgress have empty bodies.
 */
package com.dradenor.android.contacts.action.actionselectionconfirmation;

import android.view.View;

import com.dradenor.android.BaseActivity;

public class ActionSelectionConfirmationActivity extends BaseActivity {
    @Override
    public View getBaseView() {
        return null;
    }

    @Override
    public void initializeUI() {

    }

    @Override
    public void populate() {

    }

    @Override
    public void update() {

    }

    @Override
    public void showProgress(boolean show) {

    }
}

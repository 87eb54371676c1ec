/*
 * Login activity subclass that keeps the last login event and the last save-result event it
 * handles, so callers can read them back. On startup it opens MainActivityWrapper and finishes
 * itself.
 */
package com.dradenor.android.login;

import android.content.Intent;

import com.dradenor.android.api.login.common.FullLoginResult;
import com.dradenor.android.database.commands.SaveFullLoginResult;
import com.dradenor.android.main.MainActivityWrapper;

import de.greenrobot.event.EventBus;

public class LoginActivityWrapper extends LoginActivity {

    private FullLoginResult mLoginResult;
    private SaveFullLoginResult mSaveLoginResult;

    public FullLoginResult interceptedFullLoginResult() {
        return mLoginResult;
    }

    public SaveFullLoginResult interceptedSaveFullLoginResult() {
        return mSaveLoginResult;
    }

    @Override
    public void onEventMainThread(FullLoginResult event) {
        mLoginResult = event;
        super.onEventMainThread(event);
        // A valid user leads to posting a SaveFullLoginResult with the flags shown. If this
        // activity is registered on the default bus, that event comes back through the handler
        // below.
        if (event.getUser() != null && event.getUser().isValid()) {
            EventBus.getDefault().post(new SaveFullLoginResult(true, false, true, true, true, true));
        }
    }

    @Override
    protected void startApplication() {
        Intent intent = new Intent(this, MainActivityWrapper.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }

    @Override
    public void onEventMainThread(SaveFullLoginResult event) {
        mSaveLoginResult = event;
        super.onEventMainThread(event);
    }
}

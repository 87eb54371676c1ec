/*
 * Base for single-page dialogs: onCreate applies the dialog theme and passes saved state or launch
 * arguments to a subclass hook, and helper methods send command objects to the API, database or
 * utility managers with the host activity. Event-bus helpers check registration first, so
 * lifecycle methods may call them more than once.
 */
package com.dradenor.android.customui;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dradenor.R;
import com.dradenor.android.api.APIManager;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.database.DatabaseManager;
import com.dradenor.android.utilities.UtilityManager;

public abstract class OnePageDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dialog without a title bar.
        int style = 1;
        // The style is set in onCreate because a DialogFragment reads it when it builds its
        // dialog, which happens later.
        setStyle(style, R.style.DradeNorDialog);

        restoreState(savedInstanceState);
    }

    /**
     * Saved state wins over arguments: on first creation savedInstanceState is null and the
     * arguments are used; after recreation the saved bundle is used and the arguments are ignored.
     * handleState never receives null.
     */
    private void restoreState(Bundle savedInstanceState) {
        Bundle arguments = getArguments();

        // Fall back to empty arguments when none were given.
        if (arguments == null) {
            arguments = new Bundle();
        }

        Bundle state = savedInstanceState;

        if (state == null) {
            state = arguments;
        }

        handleState(state);

    }

    protected void handleState(Bundle state) {

    }

    public abstract void showProgress(boolean show);

    public void performAPI(BaseCommand command) {
        APIManager.perform(getActivity(), command);
    }

    /**
     * Shows progress before dispatching; nothing here hides it again, so hiding it is left to the
     * subclass when the result arrives.
     */
    public void performAPIWithProgress(BaseCommand command) {
        showProgress(true);
        APIManager.perform(getActivity(), command);
    }

    public void performDB(com.dradenor.android.database.BaseCommand command) {
        DatabaseManager.perform(getActivity(), command);
    }

    public void performDBWithProgress(
            com.dradenor.android.database.BaseCommand command) {
        showProgress(true);
        DatabaseManager.perform(getActivity(), command);
    }

    public void performUtil(
            com.dradenor.android.utilities.BaseCommand command) {
        UtilityManager.perform(getActivity(), command);
    }

    public void performUtilWithProgress(
            com.dradenor.android.utilities.BaseCommand command) {
        showProgress(true);
        UtilityManager.perform(getActivity(), command);
    }

    protected void registerForEventBus() {
        if (!de.greenrobot.event.EventBus.getDefault()
                .isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault()
                    .register(OnePageDialogFragment.this);
        }
    }

    /**
     * Sticky registration also delivers the latest sticky event of each subscribed type right
     * away.
     */
    protected void registerStickyForEventBus() {
        if (!de.greenrobot.event.EventBus.getDefault()
                .isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault()
                    .registerSticky(OnePageDialogFragment.this);
        }
    }

    protected void unregisterForEventBus() {
        if (de.greenrobot.event.EventBus.getDefault()
                .isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault()
                    .unregister(OnePageDialogFragment.this);
        }
    }
}

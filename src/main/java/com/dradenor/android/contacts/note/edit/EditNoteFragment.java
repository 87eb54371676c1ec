/*
 * Deprecated edit fragment whose every lifecycle and UI override is an empty no-op, so it loads,
 * shows and saves nothing.
 */
package com.dradenor.android.contacts.note.edit;

import android.os.Bundle;

import com.dradenor.android.EditFragment;

@Deprecated
public class EditNoteFragment extends EditFragment {

    @Override
    public void initLoaders() {

    }

    @Override
    public void initializeUI() {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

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

package com.dradenor.android;

/**
 * Base of the fragments that hold an edit form. Everything they use comes from BaseFragment.
 */
public abstract class EditFragment extends BaseFragment {
}

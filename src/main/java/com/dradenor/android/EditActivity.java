package com.dradenor.android;

/**
 * Base of the add and edit screens. Everything they use comes from BaseActivity.
 */
public abstract class EditActivity extends BaseActivity {
}

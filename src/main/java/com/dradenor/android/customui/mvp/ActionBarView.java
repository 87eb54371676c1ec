/*
 * Lets a presenter set the screen title by default, by resource id or from text.
 */
package com.dradenor.android.customui.mvp;

public interface ActionBarView extends BaseView {
    void setActivityTitle();

    void setActivityTitle(int resId);

    void setActivityTitle(String title);
}

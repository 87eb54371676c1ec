package com.dradenor.android.customui.mvp;

import com.arellomobile.mvp.MvpView;

// Base view interface with all functionality that is present both in Activities and Fragments.
public interface BaseView extends MvpView {
}

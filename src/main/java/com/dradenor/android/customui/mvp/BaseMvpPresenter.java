/*
 * Base presenter that owns one CompositeDisposable for its subscriptions. The container is created
 * lazily on the first getDisposables call and disposed in onDestroy, after the superclass has run
 * its own teardown.
 */
package com.dradenor.android.customui.mvp;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import com.arellomobile.mvp.MvpPresenter;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseMvpPresenter<V extends BaseView> extends MvpPresenter<V> {

    private final Lazy disposables$delegate;

    public BaseMvpPresenter() {
        this.disposables$delegate = LazyKt.lazy(() -> new CompositeDisposable());
    }

    protected final CompositeDisposable getDisposables() {
        return (CompositeDisposable) disposables$delegate.getValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Once the composite is disposed, RxJava disposes any later additions to it immediately.
        getDisposables().dispose();
    }
}

/*
 * Tells the Moxy library how to create the activity's presenter and how to write it into the
 * activity's presenter field.
 */
package com.dradenor.android.deals.items.select

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

open class `SelectDealItemActivity$$PresentersBinder` : PresenterBinder<SelectDealItemActivity>() {

    override fun getPresenterFields(): List<PresenterField<SelectDealItemActivity>> {
        return mutableListOf(
                presenterBinder()
        )
    }

    /**
     * Describes the field named presenter of type SelectDealItemPresenter. bind stores the
     * instance Moxy hands over, and providePresenter defers to the activity's own factory, so the
     * presenter is built with the activity's schedulers and settings.
     */
    open inner class presenterBinder : PresenterField<SelectDealItemActivity>("presenter", null, SelectDealItemPresenter::class.java) {

        override fun bind(target: SelectDealItemActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SelectDealItemPresenter
        }

        override fun providePresenter(target: SelectDealItemActivity): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}

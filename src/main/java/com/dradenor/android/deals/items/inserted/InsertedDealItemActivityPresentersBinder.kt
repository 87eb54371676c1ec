/*
 * Connects InsertedDealItemActivity to its presenter. Its single PresenterField entry targets the
 * field named presenter with no tag and creates the instance through the activity's
 * providePresenter. bind then stores the created presenter in the activity's lateinit field.
 */
package com.dradenor.android.deals.items.inserted

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

open class `InsertedDealItemActivity$$PresentersBinder` : PresenterBinder<InsertedDealItemActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<InsertedDealItemActivity>> {
        return mutableListOf<PresenterField<InsertedDealItemActivity>>().apply {
            add(presenterBinder())
        }
    }

    open inner class presenterBinder : PresenterField<InsertedDealItemActivity>(
        "presenter",
        null,
        InsertedDealItemPresenter::class.java
    ) {
        override fun bind(target: InsertedDealItemActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of any other type is supplied.
            target.presenter = presenter as InsertedDealItemPresenter
        }

        override fun providePresenter(delegated: InsertedDealItemActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

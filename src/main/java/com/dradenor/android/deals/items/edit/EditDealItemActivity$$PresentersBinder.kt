/*
 * Tells the MVP library how to fill EditDealItemActivity's presenter field. It exposes one
 * PresenterField named "presenter" of type EditInsertedDealItemPresenter, which the activity's
 * providePresenter creates and bind assigns.
 */
package com.dradenor.android.deals.items.edit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

class `EditDealItemActivity$$PresentersBinder` : PresenterBinder<EditDealItemActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<EditDealItemActivity>> {
        // Capacity 1 matches the single injected field.
        val binders = ArrayList<PresenterField<EditDealItemActivity>>(1)
        binders.add(presenterBinder())
        return binders
    }

    inner class presenterBinder : PresenterField<EditDealItemActivity>(
        "presenter", null,
        EditInsertedDealItemPresenter::class.java
    ) {
        override fun bind(target: EditDealItemActivity, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if any other presenter type is passed.
            target.presenter = presenter as EditInsertedDealItemPresenter
        }

        override fun providePresenter(delegated: EditDealItemActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

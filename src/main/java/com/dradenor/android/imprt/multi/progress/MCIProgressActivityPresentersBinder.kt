/*
 * Tells Moxy how to fill the presenter field of MCIProgressActivity. It reports a single
 * PresenterField; that field creates the presenter by calling the activity's providePresenter and
 * casts the instance it is given into the activity's presenter property.
 */
package com.dradenor.android.imprt.multi.progress

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `MCIProgressActivity$$PresentersBinder` : PresenterBinder<MCIProgressActivity>() {

    override fun getPresenterFields(): List<PresenterField<MCIProgressActivity>> {
        // Sized 1 because exactly one presenter field exists.
        val list = ArrayList<PresenterField<MCIProgressActivity>>(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * The name matches the activity property, and the null tag is passed to PresenterField as it
     * stands.
     */
    inner class presenterBinder :
        PresenterField<MCIProgressActivity>("presenter", null, MCIProgressPresenter::class.java) {

        override fun bind(presentersContainer: MCIProgressActivity, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes back the instance that providePresenter created.
            presentersContainer.presenter =
                presenter as MCIProgressPresenter
        }

        override fun providePresenter(presentersContainer: MCIProgressActivity): MvpPresenter<*> {
            return presentersContainer.providePresenter()
        }

    }

}

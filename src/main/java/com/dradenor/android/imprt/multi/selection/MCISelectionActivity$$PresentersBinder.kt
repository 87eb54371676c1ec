/*
 * Tells the Moxy MVP library how to create and inject the one presenter of MCISelectionActivity.
 * getPresenterFields returns a single field entry named "presenter". Its untyped bind and
 * providePresenter cast the target to the activity and forward to the typed overloads below.
 */
package com.dradenor.android.imprt.multi.selection

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `MCISelectionActivity$$PresentersBinder` : PresenterBinder() {
    override fun getPresenterFields(): MutableList<PresenterField> {
        val presenterFields = ArrayList<PresenterField>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField("presenter", null, MCISelectionPresenter::class.java) {
        override fun bind(target: Any, presenter: MvpPresenter) {
            bind(target as MCISelectionActivity, presenter)
        }

        override fun providePresenter(delegated: Any): MvpPresenter {
            return providePresenter(delegated as MCISelectionActivity)
        }

        fun bind(target: MCISelectionActivity, presenter: MvpPresenter) {
            target.presenter = presenter as MCISelectionPresenter
        }

        fun providePresenter(delegated: MCISelectionActivity): MvpPresenter {
            return delegated.providePresenter()
        }
    }
}

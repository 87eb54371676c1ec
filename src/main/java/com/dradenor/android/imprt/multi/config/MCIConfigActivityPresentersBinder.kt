/*
 * Moxy presenter binder for MCIConfigActivity, with one entry for its presenter field. Moxy calls
 * providePresenter to create the presenter through the activity's own factory. It then calls bind
 * to store the presenter in the activity's presenter field.
 */
package com.dradenor.android.imprt.multi.config

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class MCIConfigActivityPresentersBinder : PresenterBinder<MCIConfigActivity>() {

    override fun getPresenterFields(): List<PresenterField<MCIConfigActivity>> {
        val presenters = mutableListOf<PresenterField<MCIConfigActivity>>()
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Arguments are the field name "presenter", a null tag and the presenter class.
     */
    inner class presenterBinder :
        PresenterField<MCIConfigActivity>(
            "presenter",
            null,
            MCIConfigPresenter::class.java
        ) {
        override fun providePresenter(delegated: MCIConfigActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }

        override fun bind(delegated: MCIConfigActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter above always returns an MCIConfigPresenter.
            delegated.presenter = presenter as MCIConfigPresenter
        }
    }
}

package com.dradenor.android.imprt.multi.selection

import com.arellomobile.mvp.f_2
import com.arellomobile.mvp.i_2
import com.arellomobile.mvp.presenter.a_2

/**
 * Exposes a single presenter entry for MCISelectionActivity, built by its providePresenter.
 */
class `MCISelectionActivity$$PresentersBinder` : i_2() {
    override fun getPresenterFields(): MutableList<a_2> {
        val presenterFields = ArrayList<a_2>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : a_2("presenter", null, MCISelectionPresenter::class.java) {
        override fun bind(target: Any, presenter: f_2) {
            bind(target as MCISelectionActivity, presenter)
        }

        override fun providePresenter(delegated: Any): f_2 {
            return providePresenter(delegated as MCISelectionActivity)
        }

        fun bind(target: MCISelectionActivity, presenter: f_2) {
            // The cast throws if a presenter of another type is passed.
            target.presenter = presenter as MCISelectionPresenter
        }

        fun providePresenter(delegated: MCISelectionActivity): f_2 {
            return delegated.providePresenter()
        }
    }
}

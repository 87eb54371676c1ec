/*
 * Binds the single presenter field of NotificationsFragment for the MVP library. The field is
 * named presenter; providePresenter delegates to the fragment's own factory, and bind casts the
 * supplied presenter and assigns it to that field.
 */
package com.dradenor.android.notifications.list

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class NotificationsFragmentPresentersBinder : PresenterBinder<NotificationsFragment>() {
	override fun getPresenterFields() : List<PresenterField<NotificationsFragment>> {
		val presenters = ArrayList<PresenterField<NotificationsFragment>>(1)
		presenters.add(presenterBinder())
		return presenters
	}
    inner class presenterBinder : PresenterField<NotificationsFragment>("presenter", null, com.dradenor.android.notifications.list.NotificationsPresenter::class.java) {
		public override fun bind(target: NotificationsFragment, presenter: MvpPresenter<*>) {
			target.presenter = (presenter as com.dradenor.android.notifications.list.NotificationsPresenter)
		}
		public override fun providePresenter(target: NotificationsFragment) : MvpPresenter<*> {
			return target.providePresenter()
		}
	}
}

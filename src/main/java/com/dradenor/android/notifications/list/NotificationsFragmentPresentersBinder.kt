package com.dradenor.android.notifications.list

import com.arellomobile.mvp.f_2
import com.arellomobile.mvp.i_2
import com.arellomobile.mvp.presenter.a_2

class NotificationsFragmentPresentersBinder : i_2<NotificationsFragment>() {
	override fun getPresenterFields() : List<a_2<NotificationsFragment>> {
		val presenters = ArrayList<a_2<NotificationsFragment>>(1)
		presenters.add(presenterBinder())
		return presenters
	}
    inner class presenterBinder : a_2<NotificationsFragment>("presenter", null, com.dradenor.android.notifications.list.NotificationsPresenter::class.java) {
		public override fun bind(target: NotificationsFragment, presenter: f_2<*>) {
			// The cast fails unless the instance really is a NotificationsPresenter.
			target.presenter = (presenter as com.dradenor.android.notifications.list.NotificationsPresenter)
		}
		public override fun providePresenter(target: NotificationsFragment) : f_2<*> {
			// The instance comes from the fragment's @ProvidePresenter method.
			return target.providePresenter()
		}
	}
}

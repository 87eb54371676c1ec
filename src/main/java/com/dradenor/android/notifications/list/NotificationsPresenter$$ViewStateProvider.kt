/*
 * Supplies the MVP library's view-state lookup with a new NotificationsView$$State object on every
 * getViewState call.
 */
package com.dradenor.android.notifications.list

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NotificationsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<*> {
        return `NotificationsView$$State`()
    }
}

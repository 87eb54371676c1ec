/*
 * Gives the MVP framework a new MCIProgressView$$State instance every time a view state is
 * requested.
 */
package com.dradenor.android.imprt.multi.progress

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MCIProgressPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<MCIProgressView> = `MCIProgressView$$State`()
}

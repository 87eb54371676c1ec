/*
 * Supplies the selection presenter with a fresh `MCISelectionView$$State` that holds and replays
 * its view commands.
 */
package com.dradenor.android.imprt.multi.selection

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MCISelectionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<*> {
        return `MCISelectionView$$State`()
    }
}

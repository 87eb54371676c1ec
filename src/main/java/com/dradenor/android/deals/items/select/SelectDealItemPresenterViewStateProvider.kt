/*
 * Supplies the presenter's view state by creating a new SelectDealItemView$$State on each request.
 */
package com.dradenor.android.deals.items.select

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `SelectDealItemPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = `SelectDealItemView$$State`()
}

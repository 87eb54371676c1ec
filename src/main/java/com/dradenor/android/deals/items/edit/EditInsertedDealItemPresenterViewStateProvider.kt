/*
 * Returns a new EditInsertedDealItemView$$State instance every time the view state is requested.
 */
package com.dradenor.android.deals.items.edit

import com.arellomobile.mvp.ViewStateProvider

open class `EditInsertedDealItemPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState() = `EditInsertedDealItemView$$State`()
}

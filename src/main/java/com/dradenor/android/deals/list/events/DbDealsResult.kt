/*
 * Event carrying a DealItemList of deals read from the database.
 */
package com.dradenor.android.deals.list.events

import com.dradenor.android.database.BaseResult
import com.dradenor.android.deals.list.model.DealItemList

data class DbDealsResult(val deals: DealItemList) : BaseResult()

/*
 * Wraps a deal item list as a serializable data-class result.
 */
package com.dradenor.android.api.contacts.view

import com.dradenor.android.api.BaseResult
import com.dradenor.android.deals.list.model.DealItemList

import java.io.Serializable

data class ApiDealsResult(
    val deals: DealItemList,
) : BaseResult(), Serializable

/*
 * Value holder for a selected deal item; description may be null.
 */
package com.dradenor.android.deals.items.v2.model

data class DealSelectedItem(
    val id: String,
    val name: String,
    val price: Double,
    val cost: Double,
    val description: String?
)

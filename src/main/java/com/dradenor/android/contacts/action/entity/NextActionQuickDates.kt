/*
 * Turns a QuickDate into its label: one day reads "Tomorrow", and other values read as count plus
 * unit, so Weeks(2) gives "2 weeks".
 */
package com.dradenor.android.contacts.action.entity

const val TOMORROW = "Tomorrow"
const val DAYS = "days"
const val WEEKS = "weeks"
const val MONTHS = "months"

fun quickDateToString(quickDate: QuickDate): String = when (quickDate) {
    is QuickDate.Days -> if (quickDate.numberOfDays == 1) "Tomorrow" else "${quickDate.numberOfDays} days"
    is QuickDate.Weeks -> "${quickDate.numberOfWeeks} weeks"
    is QuickDate.Months -> "${quickDate.numberOfMonths} months"
}

/*
 * Quick-pick offsets in days, weeks or months. Because the class is sealed, a when over it needs
 * no else branch.
 */
package com.dradenor.android.contacts.action.entity

sealed class QuickDate {
    data class Days(val numberOfDays: Int) : QuickDate()
    data class Weeks(val numberOfWeeks: Int) : QuickDate()
    data class Months(val numberOfMonths: Int) : QuickDate()
}

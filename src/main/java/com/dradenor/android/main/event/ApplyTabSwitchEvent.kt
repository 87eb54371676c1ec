/*
 * Immutable event value that carries a tab as an Int and is compared by value.
 */
package com.dradenor.android.main.event

data class ApplyTabSwitchEvent(val tab: Int)

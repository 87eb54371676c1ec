package com.dradenor.android.contacts.view.events

import android.view.View

/**
 * Asks the contact screen to point its tap target at the given view (the enhancement chip).
 */
class ShowAnimationEvent(val view: View)

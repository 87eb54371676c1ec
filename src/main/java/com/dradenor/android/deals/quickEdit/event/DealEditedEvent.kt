/*
 * Wraps one edited Deal so it can be passed around as an event object.
 */
package com.dradenor.android.deals.quickEdit.event

import com.dradenor.models.Deal

class DealEditedEvent(val deal: Deal) {}

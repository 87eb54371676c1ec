/*
 * Holds the selected upcoming-contact item as read-only LiveData; only
 * setSelectedUpcomingContactDay writes it.
 */
package com.dradenor.android.focusmode.presentation.feature.upcomingcontact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dradenor.android.focusmode.data.entity.upcomingcontact.UpcomingContactListItem

class UpcomingContactListItemViewModel : ViewModel() {

  private val _selectedUpcomingContactDay = MutableLiveData<UpcomingContactListItem>()
  val selectedUpcomingContactDay: LiveData<UpcomingContactListItem> = _selectedUpcomingContactDay
  fun setSelectedUpcomingContactDay(upcomingContactDay: UpcomingContactListItem) {
    // Assigning value must happen on the main thread and notifies active observers even when the
    // item is unchanged.
    _selectedUpcomingContactDay.value = upcomingContactDay
  }
}

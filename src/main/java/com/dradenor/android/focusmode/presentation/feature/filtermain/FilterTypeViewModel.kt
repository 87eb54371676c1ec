/*
 * Holds state shared by the filter activity and exposes it as read-only LiveData. It turns a
 * filter type name into the navigation destination id to start on, and it stores whether focus
 * mode filtering applies.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dradenor.R
import com.dradenor.android.focusmode.presentation.core.FiltersType

class FilterTypeViewModel : ViewModel() {

    private val _focusModeExist = MutableLiveData<Boolean>()
    val focusModeExist: LiveData<Boolean>
        get() = _focusModeExist

    private val _filterDestination = MutableLiveData<Int>()
    val filterDestination: LiveData<Int>
        get() = _filterDestination

    private val _focusDestination = MutableLiveData<Any>()
    val focusDestination: LiveData<Any>
    get() = _focusDestination


    /**
     * Matches the string against each FiltersType constant's toString. For example, a type equal
     * to FiltersType.CONTACTS.toString() emits R.id.contactFilters, while an unmatched string sets
     * nothing, so observers get no new value.
     */
    fun setFilterDestination(filterType: String) {
        when (filterType) {

            FiltersType.ACTION_STREAM.toString() -> _filterDestination.value = R.id.actionStreamFilters
            FiltersType.CONTACTS.toString() -> _filterDestination.value = R.id.contactFilters
            FiltersType.PIPELINES.toString() -> _filterDestination.value = R.id.pipelineFilters
        }
    }

    fun setFilterFocusModeType(focusModeExist: Boolean) {
        // Assigning value directly requires the main thread.
        _focusModeExist.value = focusModeExist
    }
}

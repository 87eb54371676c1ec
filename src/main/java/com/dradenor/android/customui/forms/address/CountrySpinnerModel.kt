/*
 * A Serializable pair of a Countries collection and a popular-entry count, which
 * CountrySpinnerAdapter reads. isEmpty treats a null collection as empty.
 */
package com.dradenor.android.customui.forms.address

import com.dradenor.models.Countries
import java.io.Serializable

class CountrySpinnerModel @JvmOverloads constructor(
    val countries: Countries? = Countries(),
    val numberPopular: Int = 0
): Serializable {
    val isEmpty get() = countries?.isEmpty() ?: true

    override fun toString(): String {
        return "CountrySpinnerModel{" +
                "numberPopular=" + numberPopular +
                ", countries=" + countries +
                '}'

    }
}

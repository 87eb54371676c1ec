/*
 * Adapts a CountrySpinnerModel to BaseSpinnerAdapter. The country list goes to the base class,
 * names are shown as display text and codes serve as ids. Rows in the open state show a divider
 * after the popular entries. A null model gives an empty list and zero popular entries.
 */
package com.dradenor.android.customui.forms.address

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.R
import com.dradenor.android.customui.spinner.BaseSpinnerAdapter
import com.dradenor.models.Countries
import com.dradenor.models.internal.Country

class CountrySpinnerAdapter(
    context: Context, model: CountrySpinnerModel?
) : BaseSpinnerAdapter<Country>(context, model?.countries?.countryList ?: emptyList()) {

    private val countries = model?.countries ?: Countries()
    private val numberPopular = model?.numberPopular ?: 0

    private var divider: View? = null

    override fun getDisplay(item: Country?): String? = item?.name

    override fun getId(item: Country?): String? = item?.code

    /**
     * The count comes from the Countries object held here, not from the list handed to the base
     * constructor.
     */
    override fun getCount(): Int = countries.size

    override fun getCustomView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
        state: Int
    ): View {
        val view = super.getCustomView(position, convertView, parent, state)
        divider = view.findViewById(R.id.view_divider)
        //last popular
        val lastPopular = position == numberPopular && state == OPEN
        // The divider shows only when state is OPEN and position equals numberPopular. For
        // example, numberPopular 3 shows it on the row at index 3, the fourth row. The divider
        // field keeps the divider of the most recently built view.
        divider?.visibility = if (lastPopular) View.VISIBLE else View.GONE
        return view
    }
}

/*
 * Backs a RecyclerView of address forms and keeps the row count between minSize and maxSize. The
 * mutable addresses list is the only source of rows. show rebuilds it from caller data, while
 * onAddNewEmpty, onClearItem and onRemoveItem edit it in place and send the matching notify call.
 * onBindViewHolder pushes the shared country data, the default types and the row's address into
 * each holder. populateCountryData and setDefaultTypes refresh all rows, but setCountryData only
 * stores the model for later binds.
 */
package com.dradenor.android.customui.forms.address.multi

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.R
import com.dradenor.android.customui.forms.address.CountrySpinnerModel
import com.dradenor.android.customui.forms.events.MultiFormListener
import com.dradenor.android.extensions.models.AddressExt
import com.dradenor.models.Address
import com.dradenor.models.internal.DefaultTypes

class MultiAddressAdapter(
    private val context: Context,
    private val maxSize: Int = MAX_SIZE_DEFAULT,
    private val minSize: Int = MIN_SIZE_DEFAULT,
    private val listener: MultiFormListener
) : RecyclerView.Adapter<MultiAddressViewHolder>() {
    companion object {
        private val TAG = MultiAddressAdapter::class.java.simpleName

        private const val MAX_SIZE_DEFAULT = 2
        private const val MIN_SIZE_DEFAULT = 1

    }

    private val inflater by lazy { LayoutInflater.from(context) }

    /**
     * Fills addresses with minSize blank entries at construction, so getItemCount works before
     * show is called. Only addresses is set here; an assignment to countries or defaultTypes in
     * this block would be undone, because their initializers below run after it.
     */
    init {
        setAddressesImpl(null)
    }

    private val size get() = addresses.size
    private val lastIndex get() = size - 1

    private var countries: CountrySpinnerModel? = null
    private var defaultTypes: DefaultTypes? = null
    lateinit var addresses: MutableList<Address>

    /**
     * Appends in place and returns the same list instance.
     */
    private fun emptyAddressAtEnd(oldAddresses: MutableList<Address>): MutableList<Address> {
        oldAddresses.add(Address())
        return oldAddresses
    }

    /**
     * Creates a fresh Address for each slot, so no two rows share one object.
     */
    private fun emptyAddressForm(size: Int = minSize): MutableList<Address> {
        return MutableList(size) { Address() }
    }

    private fun setAddressesImpl(
        newAddresses: List<Address>?,
        maxSize: Int = this.maxSize
    ) {
        // Empty addresses are dropped first, and a null input or nothing left resets the form to
        // minSize blanks. Otherwise, with maxSize 2: one address becomes [a, blank], two stay as
        // given, and three are cut to the first two.
        this.addresses =
            (newAddresses?.filter(AddressExt::isNonEmpty)?.toMutableList())
                .let { addresses ->
                    if (addresses.isNullOrEmpty()) {
                        emptyAddressForm()
                    } else {
                        //below the max size an empty field is added at the end, above it the list is cut
                        when (addresses.size) {
                            in 0 until maxSize -> emptyAddressAtEnd(addresses)
                            maxSize -> addresses
                            else -> addresses.subList(0, maxSize)
                        }
                    }
                }
    }

    private fun setCountriesImpl(cSpinnerModel: CountrySpinnerModel?) {
        this.countries = cSpinnerModel ?: CountrySpinnerModel()
    }

    private fun setDefaultTypesImpl(defaultTypes: DefaultTypes) {
        this.defaultTypes = defaultTypes
    }

    val countryData get() = countries

    override fun getItemCount(): Int = addresses.size

    /**
     * Country and default-type data are pushed on every bind, so a recycled holder gets the
     * current values once they are set; while still null they are skipped.
     */
    override fun onBindViewHolder(holder: MultiAddressViewHolder, position: Int) {
        this.countries?.let { holder.populateCountryData(it) }
        this.defaultTypes?.let { holder.setDefaultTypes(it) }

        holder.show(addresses[position])

        holder.listener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiAddressViewHolder {
        val view = inflater.inflate(R.layout.address_item, parent, false)
        val holder = MultiAddressViewHolder(view)
        view.tag = holder
        return holder
    }


    /**
     * Inserts at lastIndex + 1, which equals size, so the new row always lands at the end. With
     * maxSize 2, one row gains a blank at index 1, and at two rows the call does nothing.
     */
    fun onAddNewEmpty(buttonPosition: Int) {
        if (size < maxSize) {
            with(lastIndex + 1) {
                //addAddress empty address
                addresses.add(this, Address())
                notifyItemInserted(this)
            }
        }
    }

    /**
     * Replaces the entry with a blank Address instead of removing it. The change happens only
     * while more than minSize rows exist, and addressPosition must be a valid index.
     */
    fun onClearItem(addressPosition: Int) {
        if (size > minSize) {
            addresses[addressPosition] = Address()
            notifyItemChanged(addressPosition)
        }
    }

    /**
     * Uses the same minSize guard. Later rows shift down one index, and notifyItemRemoved reports
     * that shift to the RecyclerView.
     */
    fun onRemoveItem(addressPosition: Int) {
        if (size > minSize) {
            addresses.removeAt(addressPosition)
            notifyItemRemoved(addressPosition)
        }
    }

    fun populateCountryData(countrySpinnerModel: CountrySpinnerModel?) {
        setCountriesImpl(countrySpinnerModel)
        notifyDataSetChanged()
    }

    /**
     * A null model becomes an empty CountrySpinnerModel. Rows already on screen keep their old
     * country data until they are rebound.
     */
    fun setCountryData(countrySpinnerModel: CountrySpinnerModel?) {
        setCountriesImpl(countrySpinnerModel)
    }

    fun setDefaultTypes(defaultTypes: DefaultTypes) {
        setDefaultTypesImpl(defaultTypes)
        notifyDataSetChanged()
    }

    /**
     * Runs the input through the filtering and size rules in setAddressesImpl before every row is
     * redrawn.
     */
    fun show(addresses: List<Address>?) {
        setAddressesImpl(addresses)
        notifyDataSetChanged()
    }
}

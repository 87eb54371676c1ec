/*
 * Hosts a RecyclerView of address subforms backed by MultiAddressAdapter, with row limits read
 * from XML attributes. This view is the adapter's MultiFormListener: row holders report clears,
 * fills and remove clicks here, and the Impl methods answer by adding or removing adapter rows.
 * extract reads each row's form, while the country and default-type setters are passed on to the
 * adapter.
 */
package com.dradenor.android.customui.forms.address.multi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.R
import com.dradenor.android.customui.forms.address.CountrySpinnerModel
import com.dradenor.android.customui.forms.events.MultiFormListener
import com.dradenor.android.extensions.models.AddressExt
import com.dradenor.models.Address
import com.dradenor.models.Contact
import com.dradenor.models.internal.DefaultTypes

class MultiAddressForm : FrameLayout, IMultiAddressForm,
    MultiFormListener {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize(attrs)
    }

    companion object {
        private val TAG = MultiAddressForm::class.java.simpleName
        const val MIN_SIZE_DEFAULT = 1
        const val MAX_SIZE_DEFAULT = 2
    }

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private val layoutId = R.layout.layout_multi_address_form

    private val root: View by lazy {
        inflater.inflate(layoutId, this, true)
    }

    private val base: View by lazy {
        root.findViewById<View>(R.id.inputsBase)
    }

    private val recycler: RecyclerView by lazy {
        base.findViewById<RecyclerView>(R.id.recycler)
    }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * The adapter is lazy, so it reads maxSize and minSize only when it is first used, and
     * initialize assigns both before that point.
     */
    private val adapter: MultiAddressAdapter by lazy {
        MultiAddressAdapter(context, maxSize, minSize, this)
    }

    private var maxSize: Int = MAX_SIZE_DEFAULT

    private var minSize: Int = MIN_SIZE_DEFAULT

    /**
     * Counts the RecyclerView's attached child views, so lastIndex is -1 when none are attached.
     */
    private val size get() = recycler.childCount

    private val lastIndex: Int
        get() = size - 1

    /**
     * The size attributes are read before the adapter is attached because the lazy adapter takes
     * maxSize and minSize when it is created. Reversing the order would build the adapter with the
     * defaults of 2 and 1.
     */
    private fun initialize(attrs: AttributeSet?) = try {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MultiAddressForm)
        // Indices within the MultiAddressForm styleable: 3 = max size, 4 = min size
        maxSize = ta.getInteger(3, MAX_SIZE_DEFAULT)
        minSize = ta.getInteger(4, MIN_SIZE_DEFAULT)
        ta.recycle()

        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
    } catch (e: Exception) {
    }

    private fun isEmpty(position: Int): Boolean = AddressExt.isEmpty(extract(position))

    private fun isNonEmpty(position: Int): Boolean = AddressExt.isNonEmpty(extract(position))

    override fun extract(): List<Address> {
        val list = ArrayList<Address>(size)

        for (i in 0 until size) {
            list.add(extract(i))
        }

        return list
    }

    /**
     * Returns a blank Address when no view holder is laid out at the position, so extract() still
     * returns one entry for each counted child.
     */
    private fun extract(position: Int): Address = holder(position)?.extract() ?: Address()

    override fun getCountryData(): CountrySpinnerModel? = adapter.countryData

    private fun onAddressRemovedImpl(position: Int) = clearPosition(position)

    private fun clearPosition(position: Int) {
        holder(position)?.handleRemoveClick()
    }

    /**
     * Runs when a row gains content, and requests a new empty row only if the last row already has
     * content. For example, with rows [A, blank], filling the blank at index 1 leaves no empty
     * last row, so one blank is added.
     */
    private fun onNewEmptyNeededImpl(position: Int) {
        if (isEmpty(lastIndex)) return

        adapter.onAddNewEmpty(position)
    }

    /**
     * Handles a row becoming empty, and leaves the last row alone. If the next row is already
     * empty, that row is removed and the cleared row becomes the blank, so [A, B, blank] with B
     * cleared becomes [A, blank]. Otherwise the cleared row itself is removed, and when the list
     * was at maxSize, onNewEmptyNeeded then requests a fresh blank.
     */
    private fun onAddressClearedImpl(position: Int) {
        if (position == lastIndex) return

        if (position < lastIndex && isEmpty(position + 1)) {
            adapter.onRemoveItem(position + 1)
        } else if (size == maxSize) {
            adapter.onRemoveItem(position)
            onNewEmptyNeeded(position)
        } else {
            adapter.onRemoveItem(position)
        }
    }

    /**
     * Returns null when no view holder is laid out at the position, and the cast expects every row
     * to be a MultiAddressViewHolder.
     */
    private fun holder(position: Int): MultiAddressViewHolder? {
        if (recycler.findViewHolderForLayoutPosition(position) == null) return null

        return recycler.findViewHolderForLayoutPosition(position) as MultiAddressViewHolder
    }

    override fun onItemCleared(position: Int) {
        onAddressClearedImpl(position)
    }

    override fun onItemRemoved(position: Int) {
        onAddressRemovedImpl(position)
    }

    override fun onNewEmptyNeeded(position: Int) {
        onNewEmptyNeededImpl(position)
    }

    override fun populateCountryData(data: CountrySpinnerModel?) = adapter.populateCountryData(data)

    override fun setCountryData(data: CountrySpinnerModel?) = adapter.setCountryData(data)

    override fun setDefaultType(defaultTypes: DefaultTypes) = adapter.setDefaultTypes(defaultTypes)

    override fun show(data: List<Address>?) = adapter.show(data)

    override fun show(contact: Contact?) {
        contact?.let {
            show(contact.addresses)
        }
    }
}

/*
 * A FrameLayout-based address entry form: one address field, city, state and zip code fields, and
 * country and type spinners, inflated from a layout. Callers fill it through show(...) and the
 * populate methods, which rebuild the spinners and set the fields with the change watchers
 * detached, then attach them again. Later edits by the user update a cached Address and pass it to
 * addressListener. The form collapses to the address field alone and expands when that field gains
 * focus or when it is shown a non-empty address; the type spinner, remove control and coloured
 * background also need their own flags. SavedState carries the on-screen address, spinner data and
 * flags across instance-state saves.
 */
package com.dradenor.android.customui.forms.address

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner

import com.dradenor.DradeNor
import com.dradenor.R
import com.dradenor.android.customui.forms.address.multi.AddressChangedListener
import com.dradenor.android.customui.forms.events.AfterTextChangeWatcher
import com.dradenor.android.customui.forms.events.RemoveClickListener
import com.dradenor.android.customui.forms.events.SpinnerSelectionWatcher
import com.dradenor.android.extensions.models.AddressExt
import com.dradenor.android.extensions.views.ViewExt
import com.dradenor.android.utilities.Utils
import com.dradenor.models.Address
import com.dradenor.models.Company
import com.dradenor.models.Contact
import com.dradenor.models.internal.DefaultTypes

import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays

/**
 * Implements IAddressForm with a few flags and an optional cached Address, while the lazily
 * looked-up child views hold the text and selections that extractAddress reads back.
 */
class AddressForm : FrameLayout, IAddressForm {
    companion object {
        private val TAG_DEFAULT = AddressForm::class.java.simpleName

        /**
         * Fallbacks for missing XML attributes and for null flags when restoring state.
         */
        private const val SUPPORTS_TYPE_DEFAULT = true
        private const val SUPPORTS_REMOVAL_DEFAULT = true
        private const val COLORED_BACKGROUND_DEFAULT = false
    }

    // region Properties

    lateinit var TAG: String

    /**
     * Supplies the name searched for in types to pick the default type selection; when null,
     * getTypePosition returns 0.
     */
    private var defaultTypes: DefaultTypes? = null
    private var types: List<String>? = null
    private var countries: CountrySpinnerModel? = null

    private var expanded = false
    private var supportsType = false
    private var supportsRemoval = false
    private var coloredBackground = false

    /**
     * Cached address that the watchers edit; null until show() sets it or the first watched edit
     * builds it from the form.
     */
    private var addressObj: Address? = null

    var addressListener: AddressChangedListener? = null
    var removeListener: RemoveClickListener? = null

    // endregion

    // region Construction

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Every constructor requires an AttributeSet and runs the same initialize.
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
            context,
            attrs,
            defStyleAttr,
            defStyleRes
    ) {
        initialize(attrs)
    }

    // endregion

    // region Custom view

    private val inflater by lazy { LayoutInflater.from(context) }
    private val layoutId = R.layout.address_form
    /**
     * Inflating with attachToRoot true adds the layout as a child of this FrameLayout, and every
     * view lookup below goes through this lazy root, so the first lookup triggers inflation.
     */
    private val root by lazy { inflater.inflate(layoutId, this, true) }

    private val base by lazy { root.findViewById<View>(2131362380) }
    private val backgroundView by lazy { base.findViewById<View>(R.id.colored_background) }
    private val form by lazy { base.findViewById<View>(R.id.form) }
    private val address by lazy { form.findViewById<EditText>(R.id.address) }
    private val city by lazy { form.findViewById<EditText>(R.id.city) }
    private val state by lazy { form.findViewById<EditText>(R.id.state) }
    private val zipCode by lazy { form.findViewById<EditText>(R.id.zip_code) }
    private val country by lazy { form.findViewById<Spinner>(R.id.country) }
    private val type by lazy { form.findViewById<Spinner>(R.id.type) }
    private val removeBase by lazy { base.findViewById<View>(R.id.remove_clicker) }
    private val removeLine by lazy { removeBase.findViewById<View>(R.id.remove_line) }
    private val removeBtn by lazy { removeBase.findViewById<View>(R.id.img) }

    // endregion

    // region Listeners

    private val addressWatcher: AfterTextChangeWatcher by lazy {
        // Each text watcher makes sure the cached address exists, writes its one field into it,
        // then notifies addressListener; this happens only while enableExtraListeners has it
        // attached.
        AfterTextChangeWatcher { s ->
            currentAddress().setAddress(s)
            onAddressChanged()
        }
    }

    private val cityWatcher: AfterTextChangeWatcher by lazy {
        AfterTextChangeWatcher { s ->
            currentAddress().setCity(s)
            onAddressChanged()
        }
    }

    private val stateWatcher: AfterTextChangeWatcher by lazy {
        AfterTextChangeWatcher { s ->
            currentAddress().setState(s)
            onAddressChanged()
        }
    }

    private val zipCodeWatcher: AfterTextChangeWatcher by lazy {
        AfterTextChangeWatcher { s ->
            currentAddress().setZipCode(s)
            onAddressChanged()
        }
    }

    /**
     * The second lambda reads a country code from the spinner selection through
     * Utils.getSpinnerCountryCode, and the first stores that code in the cached address before
     * notifying.
     */
    private val countryWatcher: SpinnerSelectionWatcher<String> by lazy {
        SpinnerSelectionWatcher(
                country,
                { s ->
                    currentAddress().setCountryCode(s)
                    onAddressChanged()
                },
                { spinner -> Utils.getSpinnerCountryCode(spinner) }
        )
    }

    // endregion

    // region Initialization

    private fun initialize(set: AttributeSet) {
        try {
            // The TypedArray is recycled before any view setup, once all four attributes have been
            // read.
            val array = context.obtainStyledAttributes(set, R.styleable.AddressForm)

            TAG = array.getString(R.styleable.AddressForm_identifier) ?: TAG_DEFAULT

            supportsType = array.getBoolean(
                    R.styleable.AddressForm_supports_type,
                    SUPPORTS_TYPE_DEFAULT
            )

            supportsRemoval = array.getBoolean(
                    R.styleable.AddressForm_supports_removal,
                    SUPPORTS_REMOVAL_DEFAULT
            )

            coloredBackground = array.getBoolean(
                    R.styleable.AddressForm_colored_background,
                    COLORED_BACKGROUND_DEFAULT
            )

            array.recycle()

            // Listeners and the type spinner are set up before the three setters; expanded is
            // still false here, so those setters hide the type spinner, remove control and
            // background.
            initializeExpansionListener()
            initializeRemovalListener()
            enableExtraListeners()
            initializeTypeSpinner()

            setSupportsType(supportsType)
            setSupportsRemoval(supportsRemoval)
            setColoredBackground(coloredBackground)
        } catch (e: Exception) {
            Log.w(TAG, e)
        }

    }

    private fun initializeExpansionListener() {
        // Gaining focus on the address field can only expand the form; losing focus never
        // collapses it.
        address.setOnFocusChangeListener { view, b ->
            if (!expanded && b) setExpandedState(true)
        }
    }

    private fun initializeRemovalListener() {
        removeBtn.setOnClickListener { view ->
            when (removeListener) {
                null -> handleRemoveClick()
                else -> removeListener?.onRemoveClicked()
            }
        }
    }

    private fun initializeTypeSpinner() {
        // Falls back to the address_types resource array when no types were given or the list is
        // empty.
        if (types == null || types?.isEmpty() == true) initializeTypesArray()

        type.adapter = TypeSpinnerAdapter(
                context,
                types?.toTypedArray() ?: emptyArray()
        )

        // Spinner positions are the list index plus one. For example, types [home, work] with a
        // default name of "Work" give index 1 and position 2, while no match gives position 1.
        type.setSelection(1 + getTypePosition(), false)
    }

    private fun initializeTypesArray() {
        val resources = context.resources
        val array = resources.getStringArray(R.array.address_types)
        // Copies the resource array into a mutable ArrayList, which becomes the stored types list.
        types = ArrayList(Arrays.asList(*Arrays.copyOf(array, array.size)))
    }

    private fun initializeCountrySpinner() {
        val current = this.countries
        // A missing or empty model is replaced with a fresh CountrySpinnerModel, so the adapter
        // always receives one.
        val countries = if (current != null && !current.isEmpty) {
            current
        } else CountrySpinnerModel()

        country.adapter = CountrySpinnerAdapter(
                context,
                countries
        )
    }

    private fun extractType(): Address.Type? {
        return when {
            shouldExtractType() -> Utils.getSpinnerAddressType(type)
            else -> null
        }
    }

    private fun shouldExtractType(): Boolean {
        // The type spinner is visible only when the form is expanded, so a collapsed form extracts
        // a null type even when types are supported.
        return supportsType && type.visibility == View.VISIBLE
    }

    private fun getTypePosition(): Int {
        var position = 0
        // Compares each entry with defaultTypes.address, ignoring case. When several entries
        // match, the last index wins; no match leaves 0.
        this.types?.forEachIndexed { index, value ->
            if (value.equals(defaultTypes?.address, true)) position = index
        }
        return position
    }

    private fun currentAddress(): Address {
        // Snapshots the current on-screen values on first use, so the first watched edit starts
        // from everything already in the form.
        if (addressObj == null) addressObj = extractAddress()
        return addressObj!!
    }

    // endregion

    // region Spinner handling

    private fun populate() {
        // Watchers are detached first so the setText and setSelection calls below don't fire them,
        // which would build the cached address and notify addressListener for changes made in
        // code; they are attached again at the end.
        disableExtraListeners()
        initializeExpansionListener()
        initializeRemovalListener()
        initializeCountrySpinner()
        initializeTypeSpinner()

        populateTextFields()
        populateCountrySpinner()
        populateTypeSpinner()

        enableExtraListeners()
    }

    private fun populateTextFields() {
        when {
            // A non-empty address is written into the fields and expands the form; otherwise the
            // fields are cleared with a blank Address and the form collapses.
            AddressExt.isNonEmpty(addressObj) -> {
                setTextFields(this.addressObj!!)
                setExpandedState(true)
            }
            else -> {
                setTextFields(Address())
                setExpandedState(false)
            }
        }
    }

    private fun setTextFields(address: Address) {
        this.address.setText(address.address)
        city.setText(address.city)
        state.setText(address.state)
        zipCode.setText(address.zipCode)
    }

    private fun populateCountrySpinner() {
        val countryCode = this.addressObj?.countryCode

        // A blank or missing code leaves the country spinner at the selection
        // initializeCountrySpinner produced.
        if (countryCode.isNullOrBlank()) return

        if (this.countries != null) {
            val countryMap = this.countries?.countries?.countryMap ?: emptyMap()
            // Two-step lookup: countryMap turns the code into a country object, then countryList
            // gives that object's index; an unknown code gives -1, which selects position 0.
            val addressCountry = countryMap[this.addressObj?.countryCode ?: ""]
            val index = this.countries?.countries?.countryList?.indexOf(addressCountry) ?: -1
            country.setSelection(1 + index, false)
        }
    }

    private fun populateTypeSpinner() {
        if (this.addressObj?.type != null) {
            // Matches the type's toString against the list case-sensitively, and a miss gives -1,
            // which selects position 0. Without a type, the default-type position is used, as in
            // initializeTypeSpinner.
            val addressTypePosition = types?.indexOf(this.addressObj?.type?.toString() ?: "") ?: -1
            type.setSelection(1 + addressTypePosition, false)
        } else type.setSelection(1 + getTypePosition(), false)
    }

    // endregion

    // region Utils
    private fun emptyForm() {
        // The watchers are still attached here, so clearing each field also goes through its
        // watcher and notifies addressListener.
        address.setText(null)
        city.setText(null)
        state.setText(null)
        zipCode.setText(null)
        country.setSelection(0, false)
        type.setSelection(1 + getTypePosition(), false)
    }

    private fun emptyAndCloseForm() {
        emptyForm()
        // Clears focus from each view in turn through ViewExt.removeIfHasFocus before collapsing,
        // so the address field can gain focus again and re-expand the form.
        with(ViewExt.INSTANCE) {
            removeIfHasFocus(root)
            removeIfHasFocus(base)
            removeIfHasFocus(zipCode)
            removeIfHasFocus(state)
            removeIfHasFocus(city)
            removeIfHasFocus(address)
        }
        setExpandedState(false)
    }
    // endregion

    // region IAddressForm

    override fun getTypes() = this.types

    override fun getCountryData() = this.countries

    override fun populateCountryData(data: CountrySpinnerModel?) {
        // Unlike setCountryData, this also rebuilds the country adapter and reapplies the cached
        // address's country code.
        setCountryData(data)
        initializeCountrySpinner()
        populateCountrySpinner()
    }

    override fun setCountryData(data: CountrySpinnerModel?) {
        this.countries = data
    }

    override fun populateTypes(types: List<String>?) {
        // Stores the list and rebuilds the type spinner; a null or empty list falls back to the
        // resource array, which then becomes the stored list.
        setTypes(types)
        initializeTypeSpinner()
        populateTypeSpinner()
    }

    override fun setTypes(types: List<String>?) {
        this.types = types
    }

    override fun show(address: Address?) {
        // Replaces the cached address (null clears it) and refills the whole form, while a null
        // company or contact is ignored rather than clearing anything.
        addressObj = address
        populate()
    }

    override fun show(company: Company?) {
        company?.let { show(it.address) }
    }

    override fun show(contact: Contact?) {
        contact?.let { show(contact.address) }
    }

    override fun extractAddress(): Address {
        // Reads straight from the views, not from the cached address, so the result matches the
        // screen; isNonEmpty, isEmpty and onSaveInstanceState rely on this.
        return Address()
                .setAddress(Utils.getEditTextString(address))
                .setCity(Utils.getEditTextString(city))
                .setState(Utils.getEditTextString(state))
                .setZipCode(Utils.getEditTextString(zipCode))
                .setCountryCode(Utils.getSpinnerCountryCode(country))
                .setType(extractType())
    }

    override fun clearForm() {
        emptyForm()
    }

    override fun resetForm() {
        emptyAndCloseForm()
    }

    override fun supportsType(): Boolean {
        return this.supportsType
    }

    override fun supportsRemoval(): Boolean {
        return this.supportsRemoval
    }

    override fun setSupportsType(supports: Boolean) {
        if (DradeNor.DEBUG) Log.d(TAG, "type.visibility=$supports")
        // Visibility needs both the flag and the expanded state. The flag is stored afterwards, so
        // a later setExpandedState still applies it.
        type.visibility = when {
            expanded && supports -> View.VISIBLE
            else -> View.GONE
        }
        this.supportsType = supports
    }

    override fun setSupportsRemoval(supports: Boolean) {
        if (DradeNor.DEBUG) Log.d(TAG, "supportsRemoval=$supports")
        removeBtn.visibility = when {
            expanded && supports -> View.VISIBLE
            else -> View.GONE
        }
        removeLine.visibility = when {
            expanded && supports -> View.VISIBLE
            else -> View.GONE
        }
        removeBase.visibility = when {
            expanded && supports -> View.VISIBLE
            else -> View.GONE
        }
        this.supportsRemoval = supports
    }

    override fun isBackgroundColored(): Boolean {
        return this.coloredBackground
    }

    override fun setColoredBackground(colored: Boolean) {
        if (DradeNor.DEBUG) Log.d(TAG, "backgroundView.visibility=$colored")
        backgroundView.visibility = when {
            expanded && colored -> View.VISIBLE
            else -> View.GONE
        }
        this.coloredBackground = colored
    }

    override fun isExpanded(): Boolean {
        return this.expanded
    }

    override fun setExpandedState(expand: Boolean) {
        if (DradeNor.DEBUG) Log.d(TAG, "setExpandedState=$expand")

        // City, state, zip and country follow expand alone, while the type spinner, remove control
        // and background also need their flags, matching the individual setters.
        city.visibility = if (expand) View.VISIBLE else View.GONE
        state.visibility = if (expand) View.VISIBLE else View.GONE
        zipCode.visibility = if (expand) View.VISIBLE else View.GONE
        country.visibility = if (expand) View.VISIBLE else View.GONE
        type.visibility = if (supportsType && expand) View.VISIBLE else View.GONE

        removeBtn.visibility = if (supportsRemoval && expand) View.VISIBLE else View.GONE
        removeLine.visibility = if (supportsRemoval && expand) View.VISIBLE else View.GONE
        removeBase.visibility = if (supportsRemoval && expand) View.VISIBLE else View.GONE

        backgroundView.visibility = if (coloredBackground && expand) View.VISIBLE else View.GONE

        // expanded is written last; the flag setters read it, so calling them while the form is
        // collapsed keeps their views hidden until it expands.
        expanded = expand
    }

    override fun toggleExpandedState() {
        setExpandedState(!expanded)
    }

    override fun isNonEmpty(): Boolean {
        return AddressExt.isNonEmpty(extractAddress())
    }

    override fun isEmpty(): Boolean {
        return AddressExt.isEmpty(extractAddress())
    }

    fun handleRemoveClick() {
        // With text present, the first click only clears the fields and keeps the form open; a
        // second click on the now-empty form also drops focus and collapses it.
        if (isNonEmpty()) clearForm() else resetForm()
    }

    override fun setDefaultTypes(defaultTypes: DefaultTypes) {
        this.defaultTypes = defaultTypes
    }

    // endregion

    // region Handling form changes

    private fun onAddressChanged() {
        if (DradeNor.DEBUG) {
            Log.d(TAG, "onAddressChanged")
        }

        // Listeners receive the cached address object itself.
        addressListener?.onChanged(currentAddress())
    }

    private fun enableExtraListeners() {
        address.addTextChangedListener(addressWatcher)
        city.addTextChangedListener(cityWatcher)
        state.addTextChangedListener(stateWatcher)
        zipCode.addTextChangedListener(zipCodeWatcher)
        country.onItemSelectedListener = countryWatcher
    }

    private fun disableExtraListeners() {
        address.removeTextChangedListener(addressWatcher)
        city.removeTextChangedListener(cityWatcher)
        state.removeTextChangedListener(stateWatcher)
        zipCode.removeTextChangedListener(zipCodeWatcher)
        country.onItemSelectedListener = null
    }

    // endregion

    // region Saving & restoring state

    override fun onSaveInstanceState(): Parcelable? {
        // Saves the on-screen address from extractAddress rather than the cached object, together
        // with the spinner data and flags.
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        ss.TAG = TAG
        ss.address = extractAddress()
        ss.countries = getCountryData()
        ss.types = getTypes()
        ss.supportsType = supportsType()
        ss.supportsRemoval = supportsRemoval()
        ss.coloredBackground = isBackgroundColored()
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        // Watchers stay detached while restoring, so filling the form does not notify
        // addressListener.
        disableExtraListeners()

        TAG = state.TAG ?: TAG_DEFAULT
        // Flags are applied before show(), whose setExpandedState then sets visibility according
        // to whether the restored address is empty.
        setSupportsType(state.supportsType ?: SUPPORTS_TYPE_DEFAULT)
        setSupportsRemoval(state.supportsRemoval ?: SUPPORTS_REMOVAL_DEFAULT)
        setColoredBackground(state.coloredBackground ?: COLORED_BACKGROUND_DEFAULT)

        // Country data is installed before show, so populateCountrySpinner can map the restored
        // code; setTypes only stores the list and leaves populate to rebuild the type spinner.
        populateCountryData(state.countries)
        setTypes(state.types)
        show(state.address)

        disableExtraListeners()
        enableExtraListeners()
    }

    /**
     * Parcelable snapshot of the form. writeToParcel and the parcel constructor must keep the same
     * field order: TAG, address, countries, types, then the three flags.
     */
    class SavedState : BaseSavedState {

        var TAG: String? = null
        var types: List<String>? = null
        var address: Address? = null
        var countries: CountrySpinnerModel? = null
        var supportsType: Boolean? = null
        var supportsRemoval: Boolean? = null
        var coloredBackground: Boolean? = null

        constructor(parcelable: Parcelable) : super(parcelable)

        @Suppress("UNCHECKED_CAST")
        private constructor(parcel: Parcel) : super(parcel) {
            TAG = parcel.readString()
            address = parcel.readSerializable() as Address?
            countries = parcel.readSerializable() as CountrySpinnerModel?
            types = parcel.readSerializable() as List<String>?
            supportsType = parcel.readInt() == 1
            // Flags travel as 1 or 0, so a null flag is written as 0 and read back as false, never
            // as null.
            supportsRemoval = parcel.readInt() == 1
            coloredBackground = parcel.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeString(TAG)
            out.writeSerializable(address)
            out.writeSerializable(countries)
            // The types list is cast to Serializable for writing and cast back to List<String>
            // when read.
            out.writeSerializable(types as Serializable?)
            out.writeInt(if (supportsType == true) 1 else 0)
            out.writeInt(if (supportsRemoval == true) 1 else 0)
            out.writeInt(if (coloredBackground == true) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The framework uses this Parcelable.Creator to rebuild SavedState from a parcel through
         * the private constructor.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    // endregion
}

/*
 * Screen that edits one DealItem. It reads the item id from the "deal_item" intent extra and hands
 * it to the presenter, which calls reload to fill the form. Price and quantity edits recompute the
 * shown amount on every change. The done action copies the form onto the loaded item and asks the
 * presenter to save it. Delete asks the presenter to remove the item and returns its id in the
 * result. Both actions finish with RESULT_OK.
 */
package com.dradenor.android.deals.items.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.dradenor.R
import com.dradenor.android.customui.forms.events.AfterTextChangeWatcher
import com.dradenor.android.customui.mvp.BaseMvpActivity
import com.dradenor.android.extensions.android.ColorExt.asColor
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.ActivityEditInsertedDealItemBinding
import com.dradenor.models.DealItem

class EditDealItemActivity : BaseMvpActivity(), EditInsertedDealItemView {

    private lateinit var binding: ActivityEditInsertedDealItemBinding

    /**
     * Stays empty when the intent has no "deal_item" extra; the presenter is then never given an
     * id.
     */
    private var itemId = ""
    /**
     * Null until the presenter calls reload; done and delete both depend on it.
     */
    private var dealItem: DealItem? = null
    /**
     * Read once on first use, so a preference changed while this screen is open is not picked up.
     */
    private val currencySymbol: String by lazy { SharedPrefs.getCurrencySymbol(this) }
    private val costEnabled: Boolean by lazy { SharedPrefs.getCostEnabled(this) }

    @InjectPresenter
    lateinit var presenter: EditInsertedDealItemPresenter

    @ProvidePresenter
    fun providePresenter() = EditInsertedDealItemPresenter()

    /**
     * One watcher is shared by the price and quantity fields; it is created on the first
     * addTextChangedListener call.
     */
    private val amountWatcher by lazy {
        AfterTextChangeWatcher {
            reloadAmount()
        }
    }

    override fun layoutId() = R.layout.activity_edit_inserted_deal_item

    override fun baseView(): View = binding.editDealItemBaseLayout

    override fun titleId() = R.string.invoice_add_item_label

    override fun initializeUi() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // baseView reads this lateinit binding, so it throws UninitializedPropertyAccessException
        // if called before this assignment.
        binding = ActivityEditInsertedDealItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeToolbar()
        handleExtras()
        setupTextChangedListener()
        binding.editDealItemDelete.setOnClickListener {
            delete()
        }
    }

    private fun handleExtras() {
        // orEmpty turns a null string value under an existing key into "".
        intent?.takeIf { intent.hasExtra("deal_item") }?.run {
            itemId = getStringExtra("deal_item").orEmpty()
            presenter.updateDealItemId(itemId)
        }
    }

    override fun reload(dealItem: DealItem) {
        this.dealItem = dealItem
        reloadAll(dealItem)
    }

    private fun reloadAll(item: DealItem) = with(item) {
        reloadTitlesWithCurrencySymbol()
        reloadNameDescription(this)
        reloadValues(this)
        reloadCostVisibility(this)
        reloadColors()
    }

    private fun setupTextChangedListener() {
        binding.editDealItemPrice.addTextChangedListener(amountWatcher)
        binding.editDealItemQty.addTextChangedListener(amountWatcher)
    }

    /**
     * A blank or unparsable field makes the amount 0.0; for example, price 2.5 and quantity 4 give
     * 10.0.
     */
    private fun amountValue(): Double =
        with(binding) {
            val price = Utils.getEditTextDouble(editDealItemPrice) ?: return@with 0.0
            val quantity = Utils.getEditTextDouble(editDealItemQty) ?: return@with 0.0
            return@with price * quantity
        }

    private fun reloadTitlesWithCurrencySymbol() = with(binding) {
        // Produces hints such as the cost label followed by a space and the currency symbol.
        val cost = "${getString(R.string.cost)} $currencySymbol"
        val price = "${getString(R.string.price)} $currencySymbol"
        editDealItemCost.hint = cost
        editDealItemCost.floatingLabelText = cost
        editDealItemPrice.hint = price
        editDealItemPrice.floatingLabelText = price
    }

    private fun reloadColors() {
        with(binding) {
            editDealItemName.setTextColor(R.color.color26rgb.asColor())
            editDealItemAmount.setTextColor(R.color.color26rgb.asColor())
        }
    }

    private fun reloadValues(item: DealItem) = with(binding) {
        // Each setText on price and quantity also fires amountWatcher, because the watcher was
        // attached in onCreate before any reload.
        editDealItemCost.setText(Utils.formatEditAmount(item.cost, true))
        editDealItemPrice.setText(Utils.formatEditAmount(item.price, true))
        editDealItemQty.setText(Utils.formatEditAmount(item.quantity, true))
        reloadAmount()
    }

    private fun reloadAmount() = with(binding) {
        editDealItemAmount.setText(
            "$currencySymbol${Utils.formatEditAmount(amountValue(), true)}"
        )
    }

    private fun reloadNameDescription(item: DealItem) = with(binding) {
        editDealItemName.setText(item.name)
        editDealItemDescription.setText(item.description)
    }

    private fun reloadCostVisibility(item: DealItem) = with(binding) {
        // With the cost setting off, the field is hidden only when the item's cost is zero or
        // less. A positive stored cost keeps it visible so the value can still be edited.
        val isVisible = costEnabled || item.cost > 0.0
        editDealItemCost.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun initializeToolbar() {
        initializeTitleToolbar()
        initializeActionsToolbar()
    }

    private fun initializeTitleToolbar() = with(binding) {
        toolbar.imgToolbarBackAction.visibility = View.VISIBLE
        toolbar.tvToolbarTitle.visibility = View.VISIBLE
        toolbar.tvToolbarTitle.text = getString(R.string.invoice_add_item_label)
        toolbar.imgToolbarBackAction.setOnClickListener { finish() }
    }

    private fun initializeActionsToolbar() = with(binding) {
        toolbar.imgToolbarActionItem.visibility = View.VISIBLE
        toolbar.imgToolbarActionItem.apply {
            setImageDrawable(
                getDrawable(R.drawable.ic_done)
            )

            setOnClickListener { done() }
        }
    }

    /**
     * RESULT_OK is returned even when no item was loaded; the extra then carries a null id and
     * nothing is deleted.
     */
    private fun delete() {
        dealItem?.let { presenter.delete(it) }
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("deal_item", this@EditDealItemActivity.dealItem?.id)
            }
        )

        finish()
    }

    private fun done() {
        // With no loaded item, the tap is ignored and the screen stays open.
        val dealItem = dealItem ?: return

        dealItem.apply {
            // Only description, cost, price, quantity and amount are written back; the name field
            // is not read. Empty fields fall back to "" or 0.0.
            description = Utils.getEditTextString(binding.editDealItemDescription, "")
            cost = Utils.getEditTextDouble(binding.editDealItemCost, 0.0)
            price = Utils.getEditTextDouble(binding.editDealItemPrice, 0.0)
            quantity = Utils.getEditTextDouble(binding.editDealItemQty, 0.0)
            // Recomputed from the price and quantity fields rather than parsed from the formatted
            // amount text, which carries the currency symbol.
            amount = amountValue()
        }

        presenter.saveDealItem(dealItem)

        // Unlike delete, no data Intent is attached.
        setResult(
            Activity.RESULT_OK
        )

        finish()
    }

}

/*
 * Shows one deal item read-only. The item travels as a serializable extra built by intent(), is
 * read by handleState, and is written back in onSaveInstanceState, all under the same key.
 * initializeUI sets the window insets and the toolbar, then fills each field through
 * DealItemHelper using the stored currency symbol and cost setting. If dealItem is still null when
 * initializeUI runs, the fields show the helper's empty and zero fallbacks.
 */
package com.dradenor.android.deals.items

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.dradenor.R
import com.dradenor.android.BaseActivityV3
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.databinding.ActivityViewDealItemBinding
import com.dradenor.models.DealItem

class DealItemViewActivity : BaseActivityV3<ActivityViewDealItemBinding>() {
    /**
     * Each view is looked up lazily on first access, and the types are non-null, so the first
     * access must come after the layout is in place.
     */
    private val name: TextView by lazy { findViewById(R.id.tv_deal_item_name) }
    private val description: TextView by lazy { findViewById(R.id.tv_deal_item_description) }
    private val cost: TextView by lazy { findViewById(R.id.tv_deal_item_cost_value) }
    private val costBase: View by lazy { findViewById(R.id.layout_deal_item_cost_base) }
    private val price: TextView by lazy { findViewById(R.id.tv_deal_item_price_value) }
    private val quantity: TextView by lazy { findViewById(R.id.tv_deal_item_quantity_value) }
    private val amount: TextView by lazy { findViewById(R.id.tv_deal_item_amount) }
    private val imgToolbarBackAction: AppCompatImageView by lazy { findViewById(R.id.img_close) }
    private val tvToolbarTitle: TextView by lazy { findViewById(R.id.toolbar_title) }

    /**
     * Stays null until handleState sets it. Every DealItemHelper call accepts null.
     */
    private var dealItem: DealItem? = null

    /**
     * Each setting is read from SharedPrefs once, on first use, so a preference change made later
     * is not seen by this instance.
     */
    private val currencySymbol: String by lazy { SharedPrefs.getCurrencySymbol(this@DealItemViewActivity) }
    private val costEnabled: Boolean by lazy { SharedPrefs.getCostEnabled(this@DealItemViewActivity) }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityViewDealItemBinding =
        ActivityViewDealItemBinding.inflate(layoutInflater)

    override fun eventSubscriber(): DealItemViewActivity = this

    override fun listens(): Boolean = false

    override fun getBaseView(): View = findViewById(R.id.layout_view_deal_item)

    override fun handleState(state: Bundle) {
        // The nullable cast turns a missing extra into null instead of throwing. A value of
        // another type still fails the cast.
        dealItem = state.getSerializable(EXTRA_DEAL_ITEM) as DealItem?
    }

    /**
     * Insets and the toolbar are set up before the fields. Each field reads the same dealItem
     * snapshot.
     */
    override fun initializeUI() {
        applyWindowInsets()
        initializeTitleToolbar()
        name.text = DealItemHelper.formatName(dealItem)
        description.text = DealItemHelper.formatDescription(dealItem)
        cost.text = DealItemHelper.formatCost(dealItem, currencySymbol)
        // The cost row is hidden only when the setting is off and the item has no positive cost.
        costBase.visibility = DealItemHelper.costVisibility(dealItem, costEnabled)
        price.text = DealItemHelper.formatPrice(dealItem, currencySymbol)
        quantity.text = DealItemHelper.formatQuantity(dealItem)
        amount.text = DealItemHelper.formatAmount(dealItem, currencySymbol)
    }

    override fun logTAG(): String = DealItemViewActivity::class.java.getSimpleName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate returns, so the layout and the item must be ready by
        // then.
        initializeUI()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under EXTRA_DEAL_ITEM, the key handleState reads, so a recreated activity gets
        // the same item back.
        outState.putSerializable(EXTRA_DEAL_ITEM, dealItem)
    }

    private fun applyWindowInsets() {
        this.binding.toolbar.toolbar.applyTopAndSideInsets()
        this.binding.vgDealItem.applyBottomAndSideInsets()
    }

    private fun initializeTitleToolbar() {
        tvToolbarTitle.visibility = View.VISIBLE
        imgToolbarBackAction.visibility = View.VISIBLE
        tvToolbarTitle.text = getString(R.string.deal_item_title)
        tvToolbarTitle.visibility = View.VISIBLE
        // The close icon just finishes the activity and returns no result.
        imgToolbarBackAction.setOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_DEAL_ITEM: String = "deal_item"

        /**
         * Builds the launch intent. The item is put under the key that handleState casts back with
         * getSerializable.
         */
        fun intent(context: Context, dealItem: DealItem): Intent =
            Intent(context, DealItemViewActivity::class.java).apply {
                putExtra(EXTRA_DEAL_ITEM, dealItem)
            }
    }
}

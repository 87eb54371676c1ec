/*
 * Lets the user pick one deal from a list passed in by intent extras, and reports the choice when
 * Done is tapped. onCreate runs in a fixed order: extras fill the list and any preselected deal,
 * then the adapter is built over that same list and attached to the RecyclerView. A row tap stores
 * a fresh selected copy of the deal and clears every other row's flag. Done posts a SelectedDeal
 * event through the greenrobot EventBus only if a deal was preset or tapped, then closes the
 * screen, while Back closes it without posting.
 */
package com.dradenor.android.contacts.noteCall

import android.os.Bundle
import android.view.View
import com.dradenor.R
import com.dradenor.android.BaseActivityV2
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.databinding.ActivityNoteDealsBinding

class NoteDealsActivity : BaseActivityV2() {
    private lateinit var binding: ActivityNoteDealsBinding
    override fun getBaseView(): View = binding.parentNoteDeal
    override fun eventSubscriber() = this
    /**
     * This is filled from the SELECTED_LIST_NOTE_DEALS extra, and the adapter shares this
     * instance, so in-place flag changes show after a refresh.
     */
    private lateinit var list: MutableList<SelectedNoteDeal>
    private lateinit var dealListAdapter: NoteDealListAdapter
    /**
     * This stays uninitialized unless the intent carries SELECTED_NOTE_DEAL or a row is tapped,
     * which is why Done checks isInitialized before posting.
     */
    private lateinit var selectedNoteDeal:SelectedNoteDeal
    override fun baseLayoutId() = R.layout.activity_note_deals
    override fun handleState(state: Bundle) {
    }

    private lateinit var view:View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteDealsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        applyWindowInsets()
        // handleExtras must run before initializeFilterMenuAdapter, because the adapter is built
        // over list.
        handleExtras()
        initializeToolbar()
        initializeFilterMenuAdapter()
        initializeNoteDealsRv()
    }

    private fun applyWindowInsets() {
        binding.groupDealToolbar.layoutToolbar.applyTopAndSideInsets()
        binding.rvDealList.applyBottomAndSideInsets()
    }

    override fun initializeUI() {
    }

    private fun handleExtras() {
        val listNoteDeals = intent.getParcelableArrayListExtra<SelectedNoteDeal>("SELECTED_LIST_NOTE_DEALS")
        val selectedNoteDeal = intent?.getParcelableExtra<SelectedNoteDeal?>("SELECTED_NOTE_DEAL")

        if (listNoteDeals != null) {
            // The entries are copied into a new mutable list that this screen owns.
            list = mutableListOf()
            list.addAll(listNoteDeals)
        }
        if(selectedNoteDeal != null) {
            this.selectedNoteDeal = selectedNoteDeal
        }
    }

    private fun initializeFilterMenuAdapter() {
        dealListAdapter = NoteDealListAdapter(list){
            deal,index->
            selectedNoteDeal = SelectedNoteDeal(deal.dealId,deal.dealName,true)
            updateFiltersChecked(index)
        }
    }


    private fun updateFiltersChecked(indexCheck: Int) {
        // For example, tapping index 2 of 4 rows sets the flags to false, false, true, false, so
        // exactly one row is ticked.
        for (i in list.indices) {
            list[i].isSelected = i == indexCheck
        }
        dealListAdapter.updateFilterItems()
    }

    private fun initializeNoteDealsRv() {
        binding.rvDealList.adapter = dealListAdapter
    }

    private fun initializeToolbar() {
        with(binding.groupDealToolbar) {
            imgToolbarBackAction.visibility = View.VISIBLE
            imgToolbarActionItem.visibility = View.GONE
            tvToolbarTitle.text = getString(R.string.deal)
            imgToolbarBackAction.setOnClickListener { finish() }
            tvToolbarDone.setOnClickListener {
                if (this@NoteDealsActivity::selectedNoteDeal.isInitialized) {
                    de.greenrobot.event.EventBus.getDefault().post(SelectedDeal(selectedNoteDeal))
                }
                finish()
            }


        }
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering only in onDestroy keeps the subscription while
        // the screen is paused.
        registerForEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
    }
}

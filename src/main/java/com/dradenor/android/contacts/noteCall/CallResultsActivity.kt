/*
 * Lets the user pick one call result from a list passed in the launching intent and posts it as a
 * SelectedResult on the EventBus when Done is tapped. onCreate reads the extras, then wraps the
 * list in a CallResultListAdapter whose tap handler records a selected copy and clears every other
 * item's flag. The same list object is shared by this activity and the adapter, so flag changes
 * here show up once the adapter is refreshed. Bus registration happens in onResume and
 * unregistration in onDestroy.
 */
package com.dradenor.android.contacts.noteCall

import android.os.Bundle
import android.view.View
import com.dradenor.R
import com.dradenor.android.BaseActivityV2
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.databinding.ActivityCallResultsBinding
import de.greenrobot.event.EventBus

class CallResultsActivity : BaseActivityV2() {

    private lateinit var binding: ActivityCallResultsBinding
    private lateinit var view: View
    private lateinit var list: MutableList<SelectedCallResult>
    private lateinit var selectedCallResult: SelectedCallResult
    private lateinit var resultAdapter: CallResultListAdapter

    override fun initializeUI() {
       //not using right now
    }

    override fun baseLayoutId(): Int = R.layout.activity_call_results

    override fun getBaseView(): View = binding.parentCallResult

    override fun handleState(state: Bundle) {
        //nothing for now
    }

    override fun eventSubscriber(): Any? {
        return this
    }

    /**
     * handleExtras has to run before initializeCallResultsAdapter, which reads list, and the
     * adapter has to exist before initializeCallResultRV attaches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallResultsBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        applyWindowInsets()
        handleExtras()
        initializeToolbar()
        initializeCallResultsAdapter()
        initializeCallResultRV()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterForEventBus()
    }

    override fun onResume() {
        super.onResume()
        registerForEventBus()
    }

    private fun applyWindowInsets() {
        binding.groupCallResultToolbar.layoutToolbar.applyTopAndSideInsets()
        binding.rvResultList.applyBottomAndSideInsets()
    }

    /**
     * The list extra is required, since list is assigned only here; the single result is optional
     * and, when absent, leaves selectedCallResult unset.
     */
    private fun handleExtras() {
        val resultList = intent.getParcelableArrayListExtra<SelectedCallResult>("SELECTED_LIST_CALL_RESULT")
        val result = intent?.getParcelableExtra<SelectedCallResult>("SELECTED_CALL_RESUL")

        resultList?.let {
            list = mutableListOf()
            list.addAll(it)
        }

        result?.let {
            selectedCallResult = it
        }
    }

    private fun initializeCallResultsAdapter() {
       // The stored value is a new SelectedCallResult with the tapped item's id, result and text
       // and the selected argument true, not the list item itself.
       resultAdapter = CallResultListAdapter(list, onClick = { item: SelectedCallResult, index: Int ->
            selectedCallResult = SelectedCallResult(item.resultId, item.callResult, item.callText, true)
            updateCallPhoneChecked(index)
        })
    }

    private fun initializeCallResultRV() {
        binding.rvResultList.apply {
            adapter = resultAdapter
        }
    }

    private fun initializeToolbar() {
        binding.groupCallResultToolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.groupCallResultToolbar.imgToolbarActionItem.visibility = View.GONE
        binding.groupCallResultToolbar.tvToolbarTitle.text = getString(R.string.select_call_result)

        binding.groupCallResultToolbar.imgToolbarBackAction.setOnClickListener {
            finish()
        }

        // selectedCallResult is set either by the extra or by a row tap; if neither happened before
        // Done is tapped, nothing is posted.
        binding.groupCallResultToolbar.tvToolbarDone.setOnClickListener {
            if (::selectedCallResult.isInitialized) {
                EventBus.getDefault().post(SelectedResult(selectedCallResult))
            }
            finish()
        }
    }

    /**
     * For four results and index 2 the flags end as false, false, true, false, so only one row is
     * checked; updateFilterItems then redraws all rows.
     */
    private fun updateCallPhoneChecked(index: Int) {
        for (i in list.indices){
            list[i].isSelected = i == index
        }
        resultAdapter.updateFilterItems()
    }
}

/*
 * Shows the phone entries passed in through the launching intent, lets the user mark one, and
 * posts the choice on the EventBus when Done is tapped. onCreate reads the list and any
 * preselected phone first, then builds the adapter over that same list and attaches it to the
 * RecyclerView. A row tap replaces selectedPhone with a selected copy and rewrites every item's
 * isSelected flag so only the tapped row is marked. Bus registration happens in onResume and
 * unregistration in onDestroy.
 */
package com.dradenor.android.contacts.noteCall

import android.os.Bundle
import android.view.View
import com.dradenor.R
import com.dradenor.android.BaseActivityV2
import com.dradenor.android.utilities.View.applyBottomAndSideInsets
import com.dradenor.android.utilities.View.applyTopAndSideInsets
import com.dradenor.databinding.ActivityCallPhonesBinding
import de.greenrobot.event.EventBus

class CallPhonesActivity : BaseActivityV2() {

    private lateinit var binding: ActivityCallPhonesBinding
    private lateinit var view: View
    private lateinit var list: MutableList<SelectedCallPhone>
    private lateinit var phoneAdapter: CallPhoneListAdapter
    private lateinit var selectedPhone: SelectedCallPhone

    override fun initializeUI() {
       //not using right now
    }

    override fun baseLayoutId(): Int = R.layout.activity_call_phones

    override fun getBaseView(): View = binding.parentCallPhone

    override fun handleState(state: Bundle) {
        //nothing for now
    }

    override fun eventSubscriber(): Any? {
        return this
    }

    /**
     * Order matters: handleExtras must assign list before initializeCallPhonesAdapter reads it,
     * and the adapter must exist before initializeCallPhonesRV hands it to the RecyclerView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallPhonesBinding.inflate(layoutInflater)
        view = binding.root
        setContentView(view)
        applyWindowInsets()
        handleExtras()
        initializeToolbar()
        initializeCallPhonesAdapter()
        initializeCallPhonesRV()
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
        binding.groupCallPhoneToolbar.layoutToolbar.applyTopAndSideInsets()
        binding.rvCallPhoneList.applyBottomAndSideInsets()
    }

    /**
     * The list extra must be present, because list is only assigned here and the adapter step
     * reads it next; a missing single phone only leaves selectedPhone unset.
     */
    private fun handleExtras() {
        val phoneList = intent.getParcelableArrayListExtra<SelectedCallPhone>("SELECTED_LIST_CALL_PHONE")
        val phone = intent?.getParcelableExtra<SelectedCallPhone>("SELECTED_CALL_PHONE")

        phoneList?.let {
            // The copy is the one list shared by the adapter and updateCallPhoneChecked, so flag
            // changes made here show in the rows.
            list = mutableListOf()
            list.addAll(it)
        }

        phone?.let {
            selectedPhone = it
        }
    }

    private fun initializeCallPhonesAdapter() {
        // A tap stores a new SelectedCallPhone built from the tapped item's position, value and
        // type with the selected argument true, then syncs the flags in the list.
        phoneAdapter = CallPhoneListAdapter(list, onClick = { phone: SelectedCallPhone, index: Int ->
                selectedPhone = SelectedCallPhone(phone.position, phone.phoneValue, phone.phoneType, true)
                updateCallPhoneChecked(index)
            }
        )
    }

    private fun initializeCallPhonesRV() {
        binding.rvCallPhoneList.apply {
            adapter = phoneAdapter
        }
    }

    private fun initializeToolbar() {
        binding.groupCallPhoneToolbar.imgToolbarBackAction.visibility = View.VISIBLE
        binding.groupCallPhoneToolbar.imgToolbarActionItem.visibility = View.GONE
        binding.groupCallPhoneToolbar.tvToolbarTitle.text = getString(R.string.phones)

        binding.groupCallPhoneToolbar.imgToolbarBackAction.setOnClickListener {
            finish()
        }

        // selectedPhone is set either by the extra or by a row tap; if neither happened before Done
        // is tapped, nothing is posted.
        binding.groupCallPhoneToolbar.tvToolbarDone.setOnClickListener {
            if (::selectedPhone.isInitialized) {
                EventBus.getDefault().post(SelectedPhone(selectedPhone))
            }
            finish()
        }
    }

    /**
     * Example: with three items and index 1 the flags become false, true, false, clearing any
     * earlier mark; updateFilterItems is called afterwards so the adapter picks up the change.
     */
    private fun updateCallPhoneChecked(index: Int) {
        for (i in list.indices){
            list[i].isSelected = i == index
        }
        phoneAdapter.updateFilterItems()
    }
}

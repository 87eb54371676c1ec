/*
 * Hosts the filter screens in one navigation host and chooses the start screen from the launching
 * intent. onCreate reads the extras and hands the filter type string to the shared
 * FilterTypeViewModel. It then observes the destination id the model resolves. Each emitted id
 * inflates the filter navigation graph again with that id as its start destination and installs
 * the graph on the NavController.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermain

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.dradenor.R
import com.dradenor.android.BaseActivityV2

private const val TAG = "FilterMainActivity"

class FilterMainActivity : BaseActivityV2() {

    private val sharedViewModel: FilterTypeViewModel by viewModels()
    private lateinit var navGraph: NavGraph
    private lateinit var navController: NavController
    /**
     * Starts at the action stream filters screen but is overwritten by every value the view model
     * emits.
     */
    private var destination: Int = R.id.actionStreamFilters
    /**
     * Assigned only inside retrieveIntentExtras when an intent is present; reading it before that
     * throws.
     */
    private lateinit var filterType: String

    override fun eventSubscriber(): Any = this
    override fun baseLayoutId(): Int = R.layout.activity_filter_main
    override fun getBaseView(): View = baseView
    override fun initializeUI() { }
    override fun handleState(state: Bundle) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first so the observer below has a NavController to set the graph on;
        // retrieveIntentExtras must come before the request because the request reads filterType.
        initializeNavHost()
        retrieveIntentExtras()
        requestFilterDestinationType()
        // Observing after the request still works because LiveData hands its latest value to a new
        // observer once the activity is started.
        observeFilterDestinationType()

    }

    private fun initializeNavHost() {
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
    }

    private fun observeFilterDestinationType() {
        sharedViewModel.filterDestination.observe(this, {
            destination = it
            // A fresh graph is inflated on each emission so its start destination can be changed
            // before setGraph shows it.
            navGraph = navController.navInflater.inflate(R.navigation.mobile_navigation_filter_main)
            navGraph.startDestination = destination
            navController.setGraph(navGraph, null)
        })
    }

    private fun requestFilterDestinationType() = sharedViewModel.setFilterDestination(filterType)

    private fun retrieveIntentExtras() {
        intent?.let {
            //Getting filters type
            filterType = it.extras?.getString("FILTERS_TYPE").orEmpty()

            // The focus mode flag is forwarded only when the extra is present, so an absent extra
            // leaves the view model's focusModeExist without a value.
            if (intent.hasExtra("FOCUS_MODE_FILTER_TYPE")) {

                //Checking if focus mode data is exist
                val isFocusModeFilter =
                    if (it.extras != null) {
                        it.extras!!.getBoolean("FOCUS_MODE_FILTER_TYPE", false)
                    } else {
                        false
                    }

                setFocusModeType(isFocusModeFilter)
            }
        }
    }

    private fun setFocusModeType(focusModeExist: Boolean) {
        sharedViewModel.setFilterFocusModeType(focusModeExist)
    }
}

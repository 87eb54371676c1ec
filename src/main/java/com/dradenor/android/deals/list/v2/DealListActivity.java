/*
 * Hosts the deal list screen: it reads launch options from the Intent extras, hands them to a new
 * DealListFragment on first creation, and logs a company or contact deals-view analytics event.
 * handleExtras must run in onCreate before the fragment is built, and onPostCreate later reads
 * mOpenedFromCompany from it. onActivityResult passes result code 5998 from request codes 8852 and
 * 8861 back to this activity's caller. For request 8861 it also advances the fragment's contact
 * deal index.
 */
package com.dradenor.android.deals.list.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dradenor.R;
import com.dradenor.android.BaseActivity;
import com.dradenor.android.utilities.ActivityHelper;
import com.dradenor.android.utilities.Utils;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;

public class DealListActivity extends AppCompatActivity {
    private static final String TAG = DealListActivity.class.getSimpleName();

    public static final String EXTRA_PREVIOUS_SCREEN = "previous_activity";
    public static final String EXTRA_LOAD_FROM_CONTACT = "load_from_contact";
    public static final String EXTRA_OPENED_FROM_COMPANY = "opened_from_company";
    public static final String EXTRA_LOAD_CLOSED_DEALS = "load_closed_deals";
    public static final String EXTRA_SHOW_CONTACT_INFO = "show_contact_info";

    private boolean mLoadFromContact;
    private boolean mOpenedFromCompany;
    private boolean mLoadClosedDeals;
    private boolean mShowContactInfo;

    private String mPreviousScreen;

    private String mContactId;
    private String mCompanyId;

    private DealListFragment fragment;

    /**
     * Copies the launch extras into fields. Missing booleans default to false, except
     * mLoadFromContact, which defaults to true. Missing ids stay null. A null previous screen is
     * treated the same as an empty one.
     */
    private void handleExtras() {
        mPreviousScreen = getIntent().getStringExtra(EXTRA_PREVIOUS_SCREEN);

        // Default to the contact view
        if(TextUtils.isEmpty(mPreviousScreen)) {
            mPreviousScreen = "contact_view";
        }

        mContactId = getIntent().getStringExtra("contact_id");
        mCompanyId = getIntent().getStringExtra("company_id");

        mLoadFromContact = getIntent().getBooleanExtra(EXTRA_LOAD_FROM_CONTACT, true);
        mOpenedFromCompany = getIntent().getBooleanExtra(EXTRA_OPENED_FROM_COMPANY, false);
        mLoadClosedDeals = getIntent().getBooleanExtra(EXTRA_LOAD_CLOSED_DEALS, false);
        mShowContactInfo = getIntent().getBooleanExtra(EXTRA_SHOW_CONTACT_INFO, false);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass a refresh result on to the caller
        if ((requestCode == 8852 || requestCode == 8861) && resultCode == 5998) {
            // Only stores the result; the caller receives it when this activity finishes,
            // including when the home button finishes it.
            setResult(5998, data);
        }

        if (requestCode == 8861) {
            // Any result but 2 advances the fragment's contact deal index
            if (resultCode != BaseActivity.RESULT_SAVED) {
                // The field is assigned only when onCreate builds a new fragment, so after the
                // activity is recreated it is null and the increment is skipped.
                if (fragment != null) {
                    fragment.incrementContactDealIndex();
                }
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_deals_list);

        Utils.orientationChecks(this);

        handleExtras();

        getSupportActionBar().setTitle(ActivityHelper.actionBarText(getString(R.string.view_deals_title)));

        if (savedInstanceState == null) {
            // Built only on first creation. On recreation the FragmentManager restores the
            // previous fragment itself, and running replace again would discard that fragment's
            // state.
            fragment = DealListFragment.newInstance(mContactId, mCompanyId, mPreviousScreen, Boolean.valueOf(mLoadClosedDeals),
                    Boolean.valueOf(mOpenedFromCompany), Boolean.valueOf(mLoadFromContact), Boolean.valueOf(mShowContactInfo));

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_view_deals_list_content, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // back button
            case android.R.id.home:
                // No result is set here, so any code stored earlier by onActivityResult is what
                // the caller receives.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs only on first creation, so recreating the activity does not log the view event
        // twice.
        if(savedInstanceState == null) {
            if(mOpenedFromCompany) {
                AnalyticsHelper.logCompanyDealsViewEvent(this);
            } else {
                AnalyticsHelper.logContactDealsViewEvent(this);
            }
        }
    }
}

/*
 * Replaces the edit-deal activity's UI with an EditDealFragmentWrapper. The fragment receives the
 * activity's contact and deal ids, and values are extracted through that fragment.
 */
package com.dradenor.android.deals.edit;

import android.os.Bundle;

import com.dradenor.android.R;
import com.dradenor.models.Deal;

public class EditDealActivityWrapper extends EditDealActivity {

    private EditDealFragmentWrapper mWrapperFragment;

    /**
     * Depends on initializeUI having run first; before that mWrapperFragment is null.
     */
    public Deal extractValues() {
        return mWrapperFragment.extractValues(false);
    }

    public EditDealFragmentWrapper getFragment() {
        return mWrapperFragment;
    }

    @Override
    public void initializeUI() {
        mWrapperFragment = new EditDealFragmentWrapper();
        Bundle args = new Bundle();
        // The fragment reads these ids back from its arguments under the keys "contact_id" and
        // "deal_id".
        args.putSerializable("contact_id", mContactId);
        args.putSerializable("deal_id", mDealId);
        mWrapperFragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content, mWrapperFragment)
                .commit();
    }

}

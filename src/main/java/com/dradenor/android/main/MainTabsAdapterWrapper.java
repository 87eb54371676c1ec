/*
 * getItem creates new wrapper fragments for the stream, contacts and pipeline positions and passes
 * every other position to MainTabsAdapter. instantiateItem records whatever fragment the
 * superclass returns, new or restored, in a SparseArray by position. getFragment then returns the
 * live fragment, or null for a position not yet instantiated.
 */
package com.dradenor.android.main;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dradenor.android.contacts.az.ContactsFragmentWrapper;
import com.dradenor.android.contacts.stream.StreamFragmentWrapper;
import com.dradenor.android.deals.pipeline.PipelineFragmentWrapper;

/**
 * The tabs of MainActivityWrapper: the stream, contacts and pipeline tabs hold their wrappers, and every tab's
 * fragment, new or restored, is kept so that getFragment can hand it out by position.
 */
public class MainTabsAdapterWrapper extends MainTabsAdapter {

    /**
     * Entries are added or replaced, never removed.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public MainTabsAdapterWrapper(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case POSITION_STREAM:
                return StreamFragmentWrapper.newInstance();
            case POSITION_CONTACTS:
                return ContactsFragmentWrapper.newInstance();
            case POSITION_PIPELINE:
                return PipelineFragmentWrapper.newInstance();
            default:
                return super.getItem(position);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Recorded here rather than in getItem, because a restored fragment comes back through
        // this call without getItem being called.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Replaces any earlier fragment recorded for the same position.
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}

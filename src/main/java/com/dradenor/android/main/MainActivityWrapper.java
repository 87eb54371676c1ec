/*
 * Main activity subclass that turns off the welcome slides and installs MainTabsAdapterWrapper as
 * the pager adapter. It offers typed getters for each tab's fragment, looked up by
 * MainTabsAdapter's position constants.
 */
package com.dradenor.android.main;

import androidx.fragment.app.Fragment;

import com.dradenor.android.contacts.az.ContactsFragmentWrapper;
import com.dradenor.android.contacts.stream.StreamFragmentWrapper;
import com.dradenor.android.deals.pipeline.PipelineFragmentWrapper;
import com.dradenor.android.more.MoreFragment;
import com.dradenor.android.notifications.list.NotificationsFragment;

public class MainActivityWrapper extends MainActivity {

    @Override
    protected boolean shouldShowWelcomeSlides() {
        return false;
    }

    @Override
    protected void initializePagerAdapter() {
        tabsAdapter = new MainTabsAdapterWrapper(getSupportFragmentManager(), this);
    }

    private Fragment getFragment(int position) {
        // This cast works only because initializePagerAdapter installs a MainTabsAdapterWrapper.
        // Each typed getter below casts again, so the wrapper must put the matching fragment type
        // at each position or a ClassCastException follows.
        return ((MainTabsAdapterWrapper) tabsAdapter).getFragment(position);
    }

    public ContactsFragmentWrapper getContactsFrag() {
        return (ContactsFragmentWrapper) getFragment(MainTabsAdapter.POSITION_CONTACTS);
    }

    public MoreFragment getMoreFragment() {
        return (MoreFragment) getFragment(MainTabsAdapter.POSITION_MORE);
    }

    public NotificationsFragment getNotificationsFrag() {
        return (NotificationsFragment) getFragment(MainTabsAdapter.POSITION_NOTIFICATIONS);
    }

    public PipelineFragmentWrapper getPipelineFrag() {
        return (PipelineFragmentWrapper) getFragment(MainTabsAdapter.POSITION_PIPELINE);
    }

    public StreamFragmentWrapper getStreamFrag() {
        return (StreamFragmentWrapper) getFragment(MainTabsAdapter.POSITION_STREAM);
    }

}

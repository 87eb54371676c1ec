/*
 * Pager adapter for the main screen's five tabs. Parallel resource tables, indexed by the POSITION
 * constants, give each tab its title, icons and colors. Static lookups let code without an adapter
 * resolve them, and the instance methods pass the stored context to those lookups. getItem makes a
 * new fragment for a position, and getCount is the length of the titles table.
 */
package com.dradenor.android.main;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dradenor.android.R;
import com.dradenor.android.contacts.az.ContactsFragment;
import com.dradenor.android.contacts.stream.StreamFragment;
import com.dradenor.android.deals.pipeline.PipelineFragment;
import com.dradenor.android.more.MoreFragment;
import com.dradenor.android.notifications.list.NotificationsFragment;

public class MainTabsAdapter extends FragmentPagerAdapter {

    @SuppressWarnings("unused")
    private static final String TAG = MainTabsAdapter.class
            .getSimpleName();

    /**
     * These positions index every table below and the switch in getItem, so reordering the tabs
     * means changing all of them together. They run from 0 to 4 with no gaps.
     */
    public static final int POSITION_STREAM = 0;
    public static final int POSITION_CONTACTS = 1;
    public static final int POSITION_PIPELINE = 2;
    public static final int POSITION_NOTIFICATIONS = 3;
    public static final int POSITION_MORE = 4;

    /**
     * All five tables must match the POSITION constants in length and order, because count reads
     * only TITLES while the others are indexed by the same position.
     */
    private static final int[] TITLES = new int[] {
            R.string.tab_stream,
            R.string.tab_contacts,
            R.string.tab_pipeline,
            R.string.tab_notifications,
            R.string.tab_more,
    };

    private static final int[] UNSELECTED_ICONS = new int[] {
            R.drawable.stream_tab,
            R.drawable.contacts_tab,
            R.drawable.pipeline_tab,
            R.drawable.notifications_tab,
            R.drawable.navigation_tab,
    };

    private static final int[] SELECTED_ICONS = new int[] {
            R.drawable.stream_tab_selected,
            R.drawable.contacts_tab_selected,
            R.drawable.pipeline_tab_selected,
            R.drawable.notifications_tab_selected,
            R.drawable.navigation_tab_selected,
    };

    /**
     * Every tab uses the same highlight color, but the table is still kept per position like the
     * others.
     */
    private static final int[] SELECTED_COLORS = new int[] {
            R.color.tab_highlight,
            R.color.tab_highlight,
            R.color.tab_highlight,
            R.color.tab_highlight,
            R.color.tab_highlight,
    };

    private static final int[] UNSELECTED_COLORS = new int[] {
            R.color.tab_highlight_less,
            R.color.tab_highlight_less,
            R.color.tab_highlight_less,
            R.color.tab_highlight_less,
            R.color.tab_highlight_less,
    };

    private final Context context;

    public MainTabsAdapter(FragmentManager fm, Context context) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches the
        // resumed state; the others stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    /**
     * Taken from TITLES, so it is 5; getCount returns the same value.
     */
    public static int count() {
        return TITLES.length;
    }

    /**
     * A position outside 0 to 4 throws ArrayIndexOutOfBoundsException. For example, position 2
     * reads SELECTED_COLORS[2], the tab_highlight color.
     */
    public static int selectedColor(Context context, int position) {
        return context.getResources().getColor(SELECTED_COLORS[position]);
    }

    public static Drawable selectedIcon(Context context, int position) {
        return context.getResources().getDrawable(SELECTED_ICONS[position]);
    }

    public static String title(Context context, int position) {
        return context.getResources().getString(TITLES[position]);
    }

    public static int unselectedColor(Context context, int position) {
        return context.getResources().getColor(UNSELECTED_COLORS[position]);
    }

    public static Drawable unselectedIcon(Context context, int position) {
        return context.getResources().getDrawable(UNSELECTED_ICONS[position]);
    }

    @Override
    public int getCount() {
        return count();
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when it has no fragment for a position yet, and
        // reuses that fragment afterwards. A position outside the constants throws.
        switch (position) {
            case POSITION_STREAM:
                return StreamFragment.newInstance();
            case POSITION_CONTACTS:
                return ContactsFragment.newInstance();
            case POSITION_PIPELINE:
                return PipelineFragment.newInstance();
            case POSITION_NOTIFICATIONS:
                return NotificationsFragment.newInstance();
            case POSITION_MORE:
                return MoreFragment.newInstance();
            default:
                throw new IllegalArgumentException("Invalid adapter position!");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title(context, position);
    }

    /**
     * Returns the color associated with the specified page
     *
     * @param position the page position
     * @return the associated color
     */
    public int getSelectedColor(int position) {
        return MainTabsAdapter.selectedColor(context, position);
    }

    /**
     * Returns the icon associated with the specified page
     *
     * @param position the page position
     * @return the icon
     */
    public Drawable getSelectedIcon(int position) {
        return MainTabsAdapter.selectedIcon(context, position);
    }

    public int getUnselectedColor(int position) {
        return MainTabsAdapter.unselectedColor(context, position);
    }

    public Drawable getUnselectedIcon(int position) {
        return MainTabsAdapter.unselectedIcon(context, position);
    }

}

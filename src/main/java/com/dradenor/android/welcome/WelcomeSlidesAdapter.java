/*
 * Feeds a FragmentPagerAdapter with six welcome slides, each one a WelcomeSlideFragment built from
 * its own layout resource. getItem turns a page position from 0 to 5 into a layout id through
 * layoutId and builds the fragment from it. getCount fixes the number of pages at
 * TOTAL_SLIDES_COUNT, so the pager only asks for positions that layoutId maps.
 */
package com.dradenor.android.welcome;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import com.dradenor.android.R;

public class WelcomeSlidesAdapter extends FragmentPagerAdapter {

    private static final String TAG = WelcomeSlidesAdapter.class.getSimpleName();
    /**
     * Must match the number of position cases in layoutId, because a position beyond them gets
     * layout -1.
     */
    public static final int TOTAL_SLIDES_COUNT = 6;
    private static final int POSITION_SLIDE_1 = 0;
    private static final int POSITION_SLIDE_2 = 1;
    private static final int POSITION_SLIDE_3 = 2;
    private static final int POSITION_SLIDE_4 = 3;
    private static final int POSITION_SLIDE_5 = 4;
    private static final int POSITION_SLIDE_6 = 5;
    /**
     * These R.layout ids act as case labels in position, which Java allows only because they are
     * compile-time constants.
     */
    private static final int ID_SLIDE_1 = R.layout.f_welcome_slide_1;
    private static final int ID_SLIDE_2 = R.layout.f_welcome_slide_2;
    private static final int ID_SLIDE_3 = R.layout.f_welcome_slide_3;
    private static final int ID_SLIDE_4 = R.layout.f_welcome_slide_4;
    private static final int ID_SLIDE_5 = R.layout.f_welcome_slide_5;
    private static final int ID_SLIDE_6 = R.layout.f_welcome_slide_6;

    public WelcomeSlidesAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // For example, position 2 gives f_welcome_slide_3. A position outside 0 to 5 gives -1,
        // which is passed on to newInstance unchanged.
        return WelcomeSlideFragment.newInstance(layoutId(position));
    }

    private static int layoutId(int position) {
        switch (position) {
            case POSITION_SLIDE_1:
                return ID_SLIDE_1;
            case POSITION_SLIDE_2:
                return ID_SLIDE_2;
            case POSITION_SLIDE_3:
                return ID_SLIDE_3;
            case POSITION_SLIDE_4:
                return ID_SLIDE_4;
            case POSITION_SLIDE_5:
                return ID_SLIDE_5;
            case POSITION_SLIDE_6:
                return ID_SLIDE_6;
            default:
                return -1;
        }
    }

    /**
     * The reverse of layoutId: a slide layout id gives its page position, and any other id gives
     * -1.
     */
    private static int position(int layoutId) {
        switch (layoutId) {
            case ID_SLIDE_1:
                return POSITION_SLIDE_1;
            case ID_SLIDE_2:
                return POSITION_SLIDE_2;
            case ID_SLIDE_3:
                return POSITION_SLIDE_3;
            case ID_SLIDE_4:
                return POSITION_SLIDE_4;
            case ID_SLIDE_5:
                return POSITION_SLIDE_5;
            case ID_SLIDE_6:
                return POSITION_SLIDE_6;
            default:
                return -1;
        }
    }

    @Override
    public int getCount() {
        return TOTAL_SLIDES_COUNT;
    }
}

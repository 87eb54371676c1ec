/*
 * Shows a swipeable set of welcome slides with a row of text dots below that marks the current
 * slide. initializeUI first builds the dots and highlights the first one, then attaches the slide
 * adapter and registers this activity as the page listener. From then on, each selected page
 * recolors the dots. The get-started button finishes the screen, while the back button is ignored.
 * An analytics event is logged only on a fresh start.
 */
package com.dradenor.android.welcome;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenor.R;
import com.dradenor.android.Application;
import com.dradenor.android.extensions.android.DimenExt;
import com.dradenor.android.utilities.analytics.AnalyticsHelper;

public class WelcomeActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * The dot size and both colors are resolved once, when the class loads, so
     * Application.getContext() must already return a usable context at that point.
     */
    private static final float TEXT_SIZE_DOT = DimenExt.asSp(R.dimen._text_size_app_h1);

    private static final int COLOR_ACTIVE = androidx.core.content.ContextCompat.getColor(Application.getContext(), R.color.black);
    private static final int COLOR_INACTIVE = androidx.core.content.ContextCompat.getColor(Application
            .getContext(), R.color.light_gray_inactive_icon);

    /**
     * Built lazily by addSlidePositionInfo, with one dot per slide in page order.
     */
    private TextView[] mDots;

    @BindView(R.id.activity_welcome_ll_position_info)
    LinearLayout mPositionInfo;
    @BindView(R.id.activity_welcome_view_pager)
    ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Binding must come before initializeUI, which uses mPositionInfo and mViewPager.
        ButterKnife.bind(this);
        initializeUI();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A null bundle means a fresh start rather than a recreation, so a rotation does not log
        // the welcome event again.
        if (savedInstanceState == null) {
            AnalyticsHelper.logWelcomeSlidesEvent(this);
        }
    }

    @OnClick(R.id.activity_welcome_button_get_started)
    protected void onGetStarted() {
        finish();
    }

    private void addSlidePositionInfo() {
        // One dot per slide, here and in setActiveSlidePosition.
        mDots = new TextView[WelcomeSlidesAdapter.TOTAL_SLIDES_COUNT];
        // The container is cleared first so that rebuilding never adds a second row of dots.
        mPositionInfo.removeAllViews();

        for (int i = 0; i < mDots.length; i++) {
            mDots[i] = inactiveSlideDot();
            mPositionInfo.addView(mDots[i]);
        }
    }

    /**
     * The override neither calls super nor does anything else, so back cannot dismiss this screen;
     * the get-started button finishes it.
     */
    @Override
    public void onBackPressed() {
    }

    private TextView inactiveSlideDot() {
        TextView dot = new TextView(this);
        dot.setText(Html.fromHtml(getString(R.string.welcome_dot)));
        dot.setTextSize(TEXT_SIZE_DOT);
        dot.setTextColor(COLOR_INACTIVE);

        return dot;
    }

    private void initializeUI() {
        // This runs before the adapter is set, so the dots exist and the first one is highlighted
        // before any page callback arrives.
        setActiveSlidePosition(0);
        mViewPager.setAdapter(new WelcomeSlidesAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(this);
    }

    private void setActiveSlidePosition(int active) {
        // The dots are rebuilt when none exist yet or their count no longer matches the slide
        // count; otherwise they are only recolored.
        if (mDots == null || mDots.length != WelcomeSlidesAdapter.TOTAL_SLIDES_COUNT) {
            addSlidePositionInfo();
        }

        for (int i = 0; i < mDots.length; i++) {
            // Exactly the dot at the active index turns active. For example, with three slides, an
            // active index of 2 gives inactive, inactive, active, while an index outside the range
            // leaves all dots inactive.
            mDots[i].setTextColor(i == active ? COLOR_ACTIVE : COLOR_INACTIVE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setActiveSlidePosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

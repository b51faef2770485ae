package com.privonex.health.hppatient.modules.brivavio.tracker_sliding_tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import app.lib.core.base.modules.trackers.tabs.SlidingTabStrip;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.home.MelsaVelHome;

/**
 * A horizontally scrolling row with one title per pager page. It keeps the strip's indicator in
 * step with the pager.
 */
public class TrackerSlidingTabLayout extends HorizontalScrollView {
    /**
     * Colorizer handed to the tab strip. Set with
     * {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer {
    }

    /**
     * Maps a clicked tab back to its index in the strip. A view not found in the strip is ignored.
     */
    public class TabClickListener implements OnClickListener {
        @Override public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Updates the strip first, then forwards every event to onPageChangeListener when one is set.
     */
    public class TabPageChangeListener implements OnPageChangeListener {
        public int scrollState;

        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            final int tabCount = tabStrip.getChildCount();
            if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
                // If we have no tabs, or we're not within them, return.

                return;
            }

            SlidingTabStrip strip = tabStrip;
            // selectionOffset is the fraction of the way from this page to the next, so the strip
            // can draw the indicator between two tabs.
            strip.selectedPosition = position;
            strip.selectionOffset = positionOffset;
            strip.invalidate();

            View selectedTitle = tabStrip.getChildAt(position);
            // For example, an offset of 0.5 on a 300 px tab scrolls 150 px past that tab's left
            // edge.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;

            scrollToTab(position, extraOffset);

            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override public void onPageSelected(int position) {
            // While the pager is dragging or settling, onPageScrolled already moves the indicator.
            // Updating here as well would snap it ahead of the animation.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                SlidingTabStrip strip = tabStrip;
                strip.selectedPosition = position;
                strip.selectionOffset = 0f;
                strip.invalidate();
                scrollToTab(position, 0);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }
    }

    private static final int TITLE_OFFSET_DIPS = 24;

    public OnPageChangeListener onPageChangeListener;
    public int screenWidth;
    public final SlidingTabStrip tabStrip;
    public int tabPadding;

    public ViewPager viewPager;

    public TrackerSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // Converts 24 dp to pixels. At density 2.0 this gives 48 px.
        tabPadding = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // MelsaVelHome.instance must be set before this view is inflated. The width comes
        // from that activity's display, not from this view's context.
        Activity home = MelsaVelHome.instance;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        home.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Set the {@link TabColorizer} to be used when coloring the tabs.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Set the color to be used as the divider between tabs.
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * Set the {@link OnPageChangeListener}. When using {@link TrackerSlidingTabLayout} you are
     * required to set any {@link OnPageChangeListener} through this method. This is so
     * that
     * the layout can update it's scroll position correctly.
     *
     * @see ViewPager#setOnPageChangeListener(OnPageChangeListener)
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * Set the color to be used as the indicator for the selected tab.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Set the {@link ViewPager} to use with the {@link TrackerSlidingTabLayout} layout.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clears the old tabs so that calling this again does not duplicate them.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // This replaces any listener set directly on the pager. Callers must go through
            // setOnPageChangeListener instead.
            viewPager.setOnPageChangeListener(new TabPageChangeListener());
            // The pager must already have an adapter, because its count is read below.
            final PagerAdapter adapter = viewPager.getAdapter();
            final TabClickListener tabClickListener = new TabClickListener();

            for (int i = 0; i < adapter.getCount(); i++) {

                Context context = getContext();
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextColor(context.getResources().getColor(R.color.app_gray));

                // Use the theme's selectableItemBackground so the view has a pressed state
                TypedValue outValue = new TypedValue();
                getContext().getTheme()
                        .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                tv.setBackgroundResource(outValue.resourceId);

                tv.setAllCaps(true);

                int padding = (int) (16 * getResources().getDisplayMetrics().density);
                tv.setPadding(padding, padding, padding, padding);

                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                tv.setLayoutParams(params);

                // Each tab gets a third of the screen width. For example, 1080 px gives 356 px, so
                // three tabs roughly fill the row. This overrides the MATCH_PARENT width set
                // above.
                tv.getLayoutParams().width = (int) (screenWidth * 0.33);
                tv.setText(adapter.getPageTitle(i));
                String MText = "02Jul2015 TExt " + (adapter.getPageTitle(i));

                tv.setOnClickListener(tabClickListener);
                tabStrip.addView(tv);

            }
        }
    }

    public final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // An empty strip or an out-of-range index leaves the scroll position unchanged.
        if ((tabStripChildCount == 0) || (tabIndex < 0) || (tabIndex >= tabStripChildCount)) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // Leaves a tabPadding gap to the left of the target tab. Only the first tab at rest
            // stays flush at 0. For example, a tab starting at 356 with 48 px padding scrolls to
            // 308.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= tabPadding;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Restores the strip's scroll to the pager's current page when the view is attached
            // again.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }
}

package com.privonex.health.hppatient.modules.jalsalio.activitys.health_profile;

import android.widget.ScrollView;

/**
 * Scrolls the profile page down to the insurance form that has just opened.
 */
public class ScrollToBottomTask implements Runnable {
    public final MyHealthProfileDetailPage page;

    public ScrollToBottomTask(MyHealthProfileDetailPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}

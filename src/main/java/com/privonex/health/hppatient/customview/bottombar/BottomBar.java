package com.privonex.health.hppatient.customview.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.patient.core.main.widgets.tabs.BadgeTab;
import app.ui.navigation.NavigationItemSelectedListener;

/**
 * The home screen's bottom tab bar. Its tabs are the BadgeTab children given in the layout; one
 * is selected at a time (the first one at the start). The listener hears the id of each newly
 * selected tab, and once, when it is set, the id of the tab selected then.
 */
public class BottomBar extends LinearLayout {
    public final List<BadgeTab> tabs = new ArrayList<BadgeTab>();
    public int currentTabPosition = 0;
    public NavigationItemSelectedListener onTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabs.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BadgeTab) {
                final BadgeTab tab = (BadgeTab) child;
                tabs.add(tab);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTabWithId(v.getId());
                    }
                });
            }
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == currentTabPosition);
        }
    }

    public void setOnTabSelectListener(NavigationItemSelectedListener listener) {
        onTabSelectListener = listener;
        if (listener != null && !tabs.isEmpty()) {
            listener.selectTab(getCurrentTabId());
        }
    }

    public BadgeTab getTabWithId(int id) {
        for (BadgeTab tab : tabs) {
            if (tab.getId() == id) return tab;
        }
        return null;
    }

    public int getCurrentTabId() {
        return tabs.isEmpty() ? 0 : tabs.get(currentTabPosition).getId();
    }

    /**
     * Marks the tab with this id as selected without telling the listener. An id that is not in
     * the bar throws IndexOutOfBoundsException.
     */
    public void setDefaultTab(int id) {
        int position = findPosition(id);
        if (position < 0) throw new IndexOutOfBoundsException("No tab with id " + id);
        updateSelection(position);
    }

    public void selectTabWithId(int id) {
        selectTabWithId(id, false);
    }

    /**
     * Selects the tab with this id; the listener hears it when it differs from the tab selected
     * before. Ids not in the bar are ignored.
     */
    public void selectTabWithId(int id, boolean animate) {
        int position = findPosition(id);
        if (position < 0) return;
        boolean changed = position != currentTabPosition;
        updateSelection(position);
        if (changed && onTabSelectListener != null) {
            onTabSelectListener.selectTab(id);
        }
    }

    public int findPosition(int id) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == id) return i;
        }
        return -1;
    }

    public void updateSelection(int position) {
        currentTabPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
    }
}

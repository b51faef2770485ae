package com.privonex.health.hppatient.customview.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privonex.health.hppatient.customview.ViewAttrs;

/**
 * A TabLayout whose tabs show an icon with a count badge. getTabBuilder(i) gives the one Builder of
 * tab i: set its fields (icon, tint, badge) and call apply() to show them on the tab.
 */
public class BadgeTabLayout extends TabLayout {

    private final SparseArray<Builder> builders = new SparseArray<Builder>();

    public BadgeTabLayout(Context context) {
        super(context);
    }

    public BadgeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Builder getTabBuilder(int position) {
        Builder builder = builders.get(position);
        if (builder == null) {
            builder = new Builder(this, position);
            builders.put(position, builder);
        }
        return builder;
    }

    /**
     * The look of one tab; apply() puts it on the tab.
     */
    public static class Builder {
        public final BadgeTabLayout tabLayout;
        public final int position;
        public int iconResId;
        public int tintColor;
        public boolean hasBadge;
        public int badgeCount;

        public View tabView;
        public ImageView iconView;
        public TextView badgeView;

        public Builder(BadgeTabLayout tabLayout, int position) {
            this.tabLayout = tabLayout;
            this.position = position;
        }

        public Builder setIcon(int resId) {
            this.iconResId = resId;
            return this;
        }

        /** Shows the icon, tint and badge on the tab (when the tab exists). */
        public void apply() {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab == null) {
                return;
            }
            if (tabView == null) {
                Context context = tabLayout.getContext();
                FrameLayout frame = new FrameLayout(context);
                iconView = new ImageView(context);
                frame.addView(iconView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                badgeView = new TextView(context);
                badgeView.setTextSize(10);
                badgeView.setTextColor(0xFFFFFFFF);
                badgeView.setGravity(Gravity.CENTER);
                int pad = ViewAttrs.dpToPx(context, 4);
                badgeView.setPadding(pad, 0, pad, 0);
                GradientDrawable circle = new GradientDrawable();
                circle.setColor(0xFFD32F2F);
                circle.setCornerRadius(ViewAttrs.dpToPx(context, 8));
                badgeView.setBackground(circle);
                frame.addView(badgeView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                tabView = frame;
            }
            if (tab.getCustomView() != tabView) {
                tab.setCustomView(tabView);
            }
            if (iconResId != 0) {
                iconView.setImageResource(iconResId);
            }
            iconView.setImageTintList(tintColor != 0 ? ColorStateList.valueOf(tintColor) : null);
            badgeView.setText(String.valueOf(badgeCount));
            badgeView.setVisibility(hasBadge && badgeCount > 0 ? View.VISIBLE : View.GONE);
        }
    }
}

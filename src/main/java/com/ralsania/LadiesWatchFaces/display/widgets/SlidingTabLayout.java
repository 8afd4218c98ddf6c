/*
 * Builds one equal-width text tab per page of a ViewPager's adapter. Taps call setCurrentItem, and
 * page changes call showSelected, so the current tab gets its own background. setViewPager must
 * come after the pager has its adapter, because it reads the page count and titles from it.
 */
package com.ralsania.LadiesWatchFaces.display.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

/**
 * A row of tabs, one per page title of a ViewPager; a tap on a tab shows its page, and the tab of the
 * page shown stands out.
 */
public class SlidingTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFFE91E63;
    private static final int COLOR = 0xFF880E4F;

    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Clearing first makes a second call rebuild the tabs instead of adding more.
        removeAllViews();
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setTextColor(Color.WHITE);
            tab.setTypeface(dataManager.getInstance().textFontRegular);
            // The anonymous listener needs a final copy of i to capture.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 shares the row's width equally among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        // Marks the starting page, because onPageSelected reports only later changes.
        showSelected(viewPager.getCurrentItem());
    }

    private void showSelected(int position) {
        // Walks every child, so only the tab at the given position is selected and colored
        // SELECTED_COLOR, and all others get COLOR.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setBackgroundColor(i == position ? SELECTED_COLOR : COLOR);
        }
    }
}

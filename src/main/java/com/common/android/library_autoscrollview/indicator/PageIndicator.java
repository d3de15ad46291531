/*
 * Declares what a page indicator must do: follow a ViewPager's page changes, bind to a pager with
 * an optional start page, move to an item, and redraw on data changes.
 */
package com.common.android.library_autoscrollview.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();

    // type define
    enum IndicatorType {DEFAULT, ANIM_LINE, ANIM_CIRCLE}
}

/*
 * Keeps PhotoPreviewDialog's currentIndex equal to the selected pager position.
 * DeleteClickListener reads that index to pick the path to delete; scroll callbacks are ignored.
 */
package com.obrirex.util_common.view.photoview;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoPreviewDialog owner;

    PageChangeListener(PhotoPreviewDialog photoPreviewDialog) {
        owner = photoPreviewDialog;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        owner.currentIndex = position;
    }
}

/*
 * Forwards a footer click to the footer's onFooterClickListener when one is set, passing the
 * footer view rather than the clicked view.
 */
package com.obrirex.util_common.recycleview.footer;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

    final LoadMoreFooterView footerView;

    FooterClickListener(LoadMoreFooterView footerView) {
        this.footerView = footerView;
    }

    @Override
    public void onClick(View v) {
        if (footerView.onFooterClickListener != null) {
            footerView.onFooterClickListener.onFooterClick(footerView);
        }
    }
}

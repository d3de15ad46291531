/*
 * Forwards every click on the pager guide's close view to GuidePagerFragment.enterApp.
 */
package com.cyratia.dc.activity.guide;

import android.view.View;

class EnterAppClickListener implements View.OnClickListener {
    final GuidePagerFragment fragment;

    EnterAppClickListener(GuidePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.enterApp();
    }
}

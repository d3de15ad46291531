/*
 * Forwards every click on the single guide's enter view to GuideSingleFragment.enterApp.
 */
package com.cyratia.dc.activity.guide;

import android.view.View;

class SingleEnterClickListener implements View.OnClickListener {
    final GuideSingleFragment fragment;

    SingleEnterClickListener(GuideSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.enterApp();
    }
}

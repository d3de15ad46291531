/*
 * A debounced click handler: the butterknife base filters rapid repeat clicks, and each accepted
 * click calls the activation fragment's onClick.
 */
package com.cyratia.dc.activity.activate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivateClickListener extends DebouncingOnClickListener {
    final FG_LoginMsgActivate_ViewBinding binding;
    final FG_LoginMsgActivate activity;

    ActivateClickListener(FG_LoginMsgActivate_ViewBinding binding, FG_LoginMsgActivate activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}

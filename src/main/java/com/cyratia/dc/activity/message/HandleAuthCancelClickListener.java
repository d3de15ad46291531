package com.cyratia.dc.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to the fragment's onClick with the clicked view.
 */
class HandleAuthCancelClickListener extends DebouncingOnClickListener {
    final FG_Handle_Code_Auth_ViewBinding binding;
    final FG_Handle_Code_Auth auth;

    HandleAuthCancelClickListener(FG_Handle_Code_Auth_ViewBinding binding, FG_Handle_Code_Auth auth) {
        this.binding = binding;
        this.auth = auth;
    }

    @Override
    public void doClick(View view) {
        auth.onClick(view);
    }
}

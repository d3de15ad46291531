package com.cyratia.dc.activity.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the fingerprint row to the fragment's onClick.
 */
class FingerAuthClickListener extends DebouncingOnClickListener {
    final FG_Finger_Code_Auth_ViewBinding binding;
    final FG_Finger_Code_Auth auth;

    FingerAuthClickListener(FG_Finger_Code_Auth_ViewBinding binding, FG_Finger_Code_Auth auth) {
        this.binding = binding;
        this.auth = auth;
    }

    @Override
    public void doClick(View view) {
        auth.onClick();
    }
}

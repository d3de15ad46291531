/*
 * Connects FG_Finger_Code_Auth's view fields to the views of its layout and attaches a
 * FingerAuthClickListener to ll_finger_auth; unbind reverses both. Construction must happen on the
 * UI thread once the layout exists, and unbind may run only once.
 */
package com.cyratia.dc.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;

public class FG_Finger_Code_Auth_ViewBinding implements Unbinder{
    private FG_Finger_Code_Auth target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View fingerAuthView;

    @UiThread
    public FG_Finger_Code_Auth_ViewBinding(final FG_Finger_Code_Auth target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the quoted field when that id is absent
        // from the layout.
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvMesgHint = Utils.findRequiredViewAsType(source, R.id.tv_mesg_hint, "field 'mTvMesgHint'", TextView.class);
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.ll_finger_auth, "field 'mLlFingerAuth' and method 'onClick'");
        target.mLlFingerAuth = Utils.castView(view, R.id.ll_finger_auth, "field 'mLlFingerAuth'", LinearLayout.class);
        fingerAuthView = view;
        view.setOnClickListener(new FingerAuthClickListener(this, target));
        target.company_logo = Utils.findRequiredViewAsType(source, R.id.iv_comangy_logo, "field 'company_logo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FG_Finger_Code_Auth target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvUsername = null;
            target.mTvMesgHint = null;
            target.mLlFingerAuth = null;
            target.company_logo = null;
            this.fingerAuthView.setOnClickListener(null);
            this.fingerAuthView = null;
        }
    }
}

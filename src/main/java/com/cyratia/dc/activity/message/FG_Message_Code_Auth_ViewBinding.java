/*
 * Connects FG_Message_Code_Auth's three view fields to the views of its layout and clears them
 * again in unbind; no listeners are attached. Construction must happen on the UI thread once the
 * layout exists, and unbind may run only once.
 */
package com.cyratia.dc.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;

public class FG_Message_Code_Auth_ViewBinding implements Unbinder{
    private FG_Message_Code_Auth target;

    @UiThread
    public FG_Message_Code_Auth_ViewBinding(FG_Message_Code_Auth target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when its id is missing from the
        // layout.
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvMesgHint = Utils.findRequiredViewAsType(source, R.id.tv_mesg_hint, "field 'mTvMesgHint'", TextView.class);
        target.company_logo = Utils.findRequiredViewAsType(source, R.id.iv_comangy_logo, "field 'company_logo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FG_Message_Code_Auth target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvUsername = null;
            target.mTvMesgHint = null;
            target.company_logo = null;
        }
    }
}

/*
 * Connects FG_Handle_Code_Auth's view fields to the views of its layout and attaches one click
 * listener each to tv_login_auth and tv_cancel_auth; unbind reverses all of it. Construction must
 * happen on the UI thread once the layout exists, and unbind may run only once.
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

public class FG_Handle_Code_Auth_ViewBinding implements Unbinder{
    private FG_Handle_Code_Auth target;

    /**
     * Both button views are kept so unbind can detach their listeners from the same views they
     * were set on.
     */
    private View loginAuthView;
    private View cancelAuthView;

    @UiThread
    public FG_Handle_Code_Auth_ViewBinding(final FG_Handle_Code_Auth target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the quoted field when its id is missing
        // from the layout.
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvMesgHint = Utils.findRequiredViewAsType(source, R.id.tv_mesg_hint, "field 'mTvMesgHint'", TextView.class);
        // The local view is reused for the second button, so each view is stored in its own field
        // before the next lookup replaces it.
        view = Utils.findRequiredView(source, R.id.tv_login_auth, "field 'mTvLoginAuth' and method 'onClick'");
        target.mTvLoginAuth = Utils.castView(view, R.id.tv_login_auth, "field 'mTvLoginAuth'", TextView.class);
        this.loginAuthView = view;
        view.setOnClickListener(new HandleAuthLoginClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_cancel_auth, "field 'mTvCancelAuth' and method 'onClick'");
        target.mTvCancelAuth = Utils.castView(view, R.id.tv_cancel_auth, "field 'mTvCancelAuth'", TextView.class);
        this.cancelAuthView = view;
        view.setOnClickListener(new HandleAuthCancelClickListener(this, target));
        target.company_logo = Utils.findRequiredViewAsType(source, R.id.iv_comangy_logo, "field 'company_logo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FG_Handle_Code_Auth target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvUsername = null;
            target.mTvMesgHint = null;
            target.mTvLoginAuth = null;
            target.mTvCancelAuth = null;
            target.company_logo = null;
            // Detaching the listeners drops the references they hold to this binding and the
            // fragment, which were passed to them when they were created.
            this.loginAuthView.setOnClickListener(null);
            this.loginAuthView = null;
            this.cancelAuthView.setOnClickListener(null);
            this.cancelAuthView = null;
        }
    }
}

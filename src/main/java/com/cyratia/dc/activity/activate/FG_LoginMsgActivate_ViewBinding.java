/*
 * Wires FG_LoginMsgActivate to its views: the constructor fills the two EditText fields and hooks
 * a click listener on tv_activate, and unbind clears all of them.
 */
package com.cyratia.dc.activity.activate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;

public class FG_LoginMsgActivate_ViewBinding implements Unbinder {
    private FG_LoginMsgActivate target;
    private View activateView;

    @UiThread
    public FG_LoginMsgActivate_ViewBinding(FG_LoginMsgActivate target, View source) {
        this.target = target;
        target.accountCode = Utils.findRequiredViewAsType(source, R.id.et_account_code, "field 'accountCode'", EditText.class);
        target.accountWord = Utils.findRequiredViewAsType(source, R.id.et_account_word, "field 'accountWord'", EditText.class);
        // findRequiredView throws if the id is missing from the layout, naming the method in its
        // message.
        activateView = Utils.findRequiredView(source, R.id.tv_activate, "method 'onClick'");
        activateView.setOnClickListener(new ActivateClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        FG_LoginMsgActivate target = this.target;
        // A second unbind throws, which is why BaseFragment drops its unbinder after one call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.accountCode = null;
        target.accountWord = null;
        activateView.setOnClickListener(null);
        activateView = null;
    }
}

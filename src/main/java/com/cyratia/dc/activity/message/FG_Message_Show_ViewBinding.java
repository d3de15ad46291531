/*
 * Binds five views of the message layout to fields of FG_Message_Show and clears them on unbind:
 * the content container, the content, day and time texts, and the no-data text. The binding holds
 * the fragment only between construction and unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.cyratia.dc.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;

public class FG_Message_Show_ViewBinding implements Unbinder {
    private FG_Message_Show target;

    @UiThread
    public FG_Message_Show_ViewBinding(FG_Message_Show target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field when the layout lacks that id or holds
        // a view of another type there.
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FG_Message_Show target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_content = null;
        target.tv_content = null;
        target.tv_day = null;
        target.tv_time = null;
        target.tv_no_data = null;
    }
}

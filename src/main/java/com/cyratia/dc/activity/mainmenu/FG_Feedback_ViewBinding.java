/*
 * Connects FG_Feedback's annotated fields to the views in its layout using ButterKnife's Utils
 * helpers. It also attaches click listeners to the three category tabs and the submit button. The
 * constructor needs the inflated layout; unbind reverses it exactly once, clearing the fragment's
 * view fields and removing the listeners.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;

public class FG_Feedback_ViewBinding
        implements Unbinder {
    private FG_Feedback target;
    private View tvType1View;
    private View tvType2View;
    private View tvType3View;
    private View submitView;

    @UiThread
    public FG_Feedback_ViewBinding(FG_Feedback target, View source) {
        this.target = target;
        // findRequiredView throws with this description when the id is missing from the layout, so
        // a renamed id fails at bind time rather than as a later null.
        View view1 = Utils.findRequiredView(source, R.id.tv_type_1, "field 'mTvType1' and method 'onViewClicked'");
        target.mTvType1 = Utils.castView(view1, R.id.tv_type_1, "field 'mTvType1'", TextView.class);
        this.tvType1View = view1;
        view1.setOnClickListener(new FeedbackType1ClickListener(this, target));
        View view2 = Utils.findRequiredView(source, R.id.tv_type_2, "field 'mTvType2' and method 'onViewClicked'");
        target.mTvType2 = Utils.castView(view2, R.id.tv_type_2, "field 'mTvType2'", TextView.class);
        this.tvType2View = view2;
        view2.setOnClickListener(new FeedbackType2ClickListener(this, target));
        View view3 = Utils.findRequiredView(source, R.id.tv_type_3, "field 'mTvType3' and method 'onViewClicked'");
        target.mTvType3 = Utils.castView(view3, R.id.tv_type_3, "field 'mTvType3'", TextView.class);
        this.tvType3View = view3;
        view3.setOnClickListener(new FeedbackType3ClickListener(this, target));
        // The two text fields take no clicks, so they are looked up and cast in one step and not
        // kept on the binding.
        target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
        target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
        View view4 = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view4, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        this.submitView = view4;
        view4.setOnClickListener(new FeedbackSubmitClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        FG_Feedback target = this.target;
        // A second unbind throws, since the first already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvType1 = null;
        target.mTvType2 = null;
        target.mTvType3 = null;
        target.mEtFeedback = null;
        target.mEtContact = null;
        target.mTvSubmit = null;
        // Each listener is removed before its view is dropped, so a view that outlives the
        // fragment no longer holds the binding or its target.
        this.tvType1View.setOnClickListener(null);
        this.tvType1View = null;
        this.tvType2View.setOnClickListener(null);
        this.tvType2View = null;
        this.tvType3View.setOnClickListener(null);
        this.tvType3View = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}

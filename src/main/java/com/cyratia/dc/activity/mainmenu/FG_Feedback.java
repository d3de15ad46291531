/*
 * Collects user feedback: the user picks one of three categories, types a message and an optional
 * contact, and submits. typeIndex records the chosen category; updateTypeViews repaints the three
 * tabs from it and stores the matching label in feedbackType. Submit sends that label with the
 * text through ApiClient. The first repaint happens in onCreateView, so a submit always has a
 * category even if no tab was tapped.
 */
package com.cyratia.dc.activity.mainmenu;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.api.ApiClient;
import com.obrirex.app.BaseApplication;
import com.obrirex.util.ToastUtils;
import com.obrirex.util.drawable.DrawableFactory;

public class FG_Feedback extends BaseFragment {

    @BindView(R.id.tv_type_1)
    TextView mTvType1;
    @BindView(R.id.tv_type_2)
    TextView mTvType2;
    @BindView(R.id.tv_type_3)
    TextView mTvType3;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Label of the chosen category as sent with the request; set only by updateTypeViews.
     */
    private String feedbackType;
    /**
     * 0, 1 or 2 for the three tabs; starts at 0, so the first tab is selected by default.
     */
    private int typeIndex;

    private void setupSubmitButton() {
        updateTypeViews();
        // The submit button uses the same colour as a selected tab but a different last argument
        // to createDrawable.
        GradientDrawable backgroundDrawable = DrawableFactory.createDrawable(getActivity(), DrawableFactory.DrawableShape.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0.0F, 8.0F);
        this.mTvSubmit.setBackground(backgroundDrawable);
    }

    protected void updateTypeViews() {
        // Fresh drawables are built on each call: one for the selected tab and one shared by the
        // two others.
        GradientDrawable selectedDrawable = DrawableFactory.createDrawable(getActivity(), DrawableFactory.DrawableShape.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0.0F, 5.0F);
        GradientDrawable normalDrawable = DrawableFactory.createDrawable(getActivity(), DrawableFactory.DrawableShape.RECTANGLE, getResources().getColor(R.color.color_11), getResources().getColor(R.color.color_11), 0.0F, 5.0F);
        if (this.typeIndex == 0) {
            this.mTvType1.setBackground(selectedDrawable);
            this.mTvType1.setTextColor(getResources().getColor(R.color.color_05));
            this.mTvType2.setBackground(normalDrawable);
            this.mTvType2.setTextColor(getResources().getColor(R.color.color_01));
            this.mTvType3.setBackground(normalDrawable);
            this.mTvType3.setTextColor(getResources().getColor(R.color.color_01));
            this.feedbackType = getResources().getString(R.string.nav_feedback_1);
        } else if (this.typeIndex == 1) {
            this.mTvType1.setBackground(normalDrawable);
            this.mTvType1.setTextColor(getResources().getColor(R.color.color_01));
            this.mTvType2.setBackground(selectedDrawable);
            this.mTvType2.setTextColor(getResources().getColor(R.color.color_05));
            this.mTvType3.setBackground(normalDrawable);
            this.mTvType3.setTextColor(getResources().getColor(R.color.color_01));
            this.feedbackType = getResources().getString(R.string.nav_feedback_2);
        } else {
            this.mTvType1.setBackground(normalDrawable);
            this.mTvType1.setTextColor(getResources().getColor(R.color.color_01));
            this.mTvType2.setBackground(normalDrawable);
            this.mTvType2.setTextColor(getResources().getColor(R.color.color_01));
            this.mTvType3.setBackground(selectedDrawable);
            this.mTvType3.setTextColor(getResources().getColor(R.color.color_05));
            this.feedbackType = getResources().getString(R.string.nav_feedback_3);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = this.addContentView(this.inflateContent(R.layout.content_activity_feedback, container), "");
        setupSubmitButton();
        return contentView;
    }

    @OnClick({R.id.tv_type_1, R.id.tv_type_2, R.id.tv_type_3, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Tab taps only change typeIndex and repaint; nothing is sent until submit.
        switch (view.getId()) {
            case R.id.tv_type_1:
                this.typeIndex = 0;
                updateTypeViews();
                break;
            case R.id.tv_type_2:
                this.typeIndex = 1;
                updateTypeViews();
                break;
            case R.id.tv_type_3:
                this.typeIndex = 2;
                updateTypeViews();
                break;
            case R.id.tv_submit:
                String content = this.mEtFeedback.getText().toString();
                // Messages shorter than six characters are refused with a toast and nothing is
                // sent: "hello" (5) is rejected, "hello!" (6) is accepted.
                if ((TextUtils.isEmpty(content)) || (content.length() < 6)) {
                    ToastUtils.showShortToast(BaseApplication.getAppContext(), getResources().getString(R.string.nav_feedback_4));
                    return;
                }
                // The contact is sent as typed and may be empty; the response goes to
                // FeedbackCallback.
                ApiClient.postFeedbackRequest(getActivity(), this.feedbackType, this.mEtContact.getText().toString(), content, new FeedbackCallback(this, getActivity(), true), false, lifecycleSubject);
                break;
        }
    }
}

/*
 * Shows the last stored message payload with its day and time, or a no-data text when none is
 * stored. onCreateView adds the layout and then calls loadPayload, which reads both values from
 * the "USER_INFO" preferences.
 */
package com.cyratia.dc.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.crypto.DateUtils;
import com.obrirex.util.SugarPrefs;

import java.util.Date;

public class FG_Message_Show extends BaseFragment {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    public FG_Message_Show() {
    }

    private void loadPayload() {
        // Values come from preferences, not from fragment arguments, so the screen shows whatever
        // was last saved there.
        SugarPrefs sugarPrefs = new SugarPrefs(this.getActivity(), "USER_INFO");
        String payload = sugarPrefs.getString("payload", "");
        // Defaults to 0 when no time is stored, which becomes the epoch instant passed to
        // DateUtils.format.
        long payloadTime = sugarPrefs.getLong("payloadTime", 0L);
        // An empty or missing payload hides the content block and shows tv_no_data; each branch
        // sets the two views to opposite visibility.
        if (!TextUtils.isEmpty(payload)) {
            this.tv_no_data.setVisibility(View.GONE);
            this.ll_content.setVisibility(View.VISIBLE);
            this.tv_content.setText(payload);
            // Both labels come from the same instant, formatted once with the day pattern and once
            // with the time pattern.
            String day = DateUtils.format(new Date(payloadTime), DateUtils.PATTERN_DAY);
            String time = DateUtils.format(new Date(payloadTime), DateUtils.PATTERN_TIME);
            this.tv_day.setText(day);
            this.tv_time.setText(time);
        } else {
            this.tv_no_data.setVisibility(View.VISIBLE);
            this.ll_content.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = this.addContentView(this.inflateContent(R.layout.fg_message_code_show, container), this.getResources().getString(R.string.message_auth_hint));
        // loadPayload runs after addContentView because it writes to the bound views.
        this.loadPayload();
        return view;
    }
}

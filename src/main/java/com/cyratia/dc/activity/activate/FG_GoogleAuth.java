/*
 * Builds a token from a typed label and secret, saves it with AppSettings.updateToken, then opens
 * the main screen and closes this page. The secret is the only required field; a blank label gets
 * a generated name.
 */
package com.cyratia.dc.activity.activate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.obrirex.util.ToastUtils;

/**
 * Adds a Google-Authenticator token typed in by hand, stored as a scanned otpauth code is.
 */
public class FG_GoogleAuth extends BaseFragment implements View.OnClickListener {
    EditText labelView;
    EditText secretView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addContentView(inflateContent(R.layout.fg_google_auth, container), "");
        labelView = view.findViewById(R.id.et_google_label);
        secretView = view.findViewById(R.id.et_google_secret);
        view.findViewById(R.id.tv_google_add).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // All spaces are removed, so a secret typed in groups like "ABCD EFGH" is stored as
        // "ABCDEFGH".
        String secret = secretView.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(secret)) {
            ToastUtils.showShortToast(getActivity(), R.string.google_secret_empty);
            return;
        }
        String label = labelView.getText().toString().trim();
        BN_NumToken numToken = new BN_NumToken();
        // The first token stored becomes the one shown by default.
        numToken.setDefaultShow(AppSettings.getTokenCount() == 0);
        numToken.setServiceNo("");
        // A blank label becomes "GA" plus the current time in milliseconds, which keeps repeated
        // blank entries apart.
        numToken.setTokenNo(TextUtils.isEmpty(label) ? "GA" + System.currentTimeMillis() : label);
        numToken.setTokenExpired("");
        numToken.setQrCodeExprired("");
        numToken.setToken(secret);
        numToken.setUserName("");
        numToken.setType("3");
        // The cycle is stored as text; generateOtp parses it, so these tokens change every 30
        // seconds rather than the default 60.
        numToken.setCycle("30");
        AppSettings.updateToken(numToken);
        startActivity(new Intent(getActivity(), MainActivity.class));
        finishPage();
    }
}

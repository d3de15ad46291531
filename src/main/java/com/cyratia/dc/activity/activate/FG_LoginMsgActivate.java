/*
 * Collects an account code and word, checks that both are filled, and sends them to the server
 * with ApiClient.loginActiveRequest; the reply goes to an ActivateCallback built from this
 * fragment.
 */
package com.cyratia.dc.activity.activate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.api.ApiClient;
import com.cyratia.dc.bean.login.HM_LoginActive;
import com.obrirex.util.ToastUtils;

/**
 * Activation by account: the account code and its word are sent to the server, which answers
 * with the account's tokens (stored by ActivateCallback).
 */
public class FG_LoginMsgActivate extends BaseFragment {
    /**
     * Filled by FG_LoginMsgActivate_ViewBinding when addContentView binds the page, so these are
     * null before onCreateView and after onDestroyView.
     */
    @BindView(R.id.et_account_code)
    EditText accountCode;
    @BindView(R.id.et_account_word)
    EditText accountWord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return addContentView(inflateContent(R.layout.fg_login_activate, container), "");
    }

    /**
     * Called by the binding's listener on tv_activate; both fields are trimmed, so whitespace-only
     * input counts as empty and shows a toast.
     */
    public void onClick() {
        String code = accountCode.getText().toString().trim();
        String word = accountWord.getText().toString().trim();
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(word)) {
            ToastUtils.showShortToast(getActivity(), R.string.account_empty);
            return;
        }
        HM_LoginActive loginActive = new HM_LoginActive();
        loginActive.setCode(code);
        loginActive.setWord(word);
        // The fragment's lifecycleSubject goes with the request, letting it see this page's
        // lifecycle events.
        ApiClient.loginActiveRequest(getActivity(), loginActive, new ActivateCallback(this, getActivity(), true),
                false, lifecycleSubject);
    }
}

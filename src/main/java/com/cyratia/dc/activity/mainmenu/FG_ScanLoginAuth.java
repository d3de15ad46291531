/*
 * Confirms a scan login. The fragment reads a UUID and URL from its arguments and loads the
 * default token when its view is created. Tapping the auth button sends the token's user name and
 * a generated code to ApiClient.scanAuthRequest. ScanAuthCallback then reports the result and
 * closes the page.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.api.ApiClient;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;

public class FG_ScanLoginAuth extends BaseFragment {
    @OnClick({R.id.auth})
    public void onClick() {
        // Depends on initArgsAndToken having run in onCreateView; the code and the user name both
        // come from the same numToken.
        String code = generateOtp(numToken);
        ApiClient.scanAuthRequest(getActivity(), url, uuid, numToken.getUserName(), code,
                new ScanAuthCallback(this, getActivity(), true), false, lifecycleSubject);
    }

    /**
     * 跳转参数：UUID，URL；以及当前令牌
     */
    protected String uuid;
    protected String url;
    protected BN_NumToken numToken;

    /**
     * 获取所有的参数数据
     */
    private void initArgsAndToken() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            uuid = bundle.getString("UUID");
            url = bundle.getString("URL");
        }
        numToken = AppSettings.getDefaultToken();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addContentView(inflateContent(R.layout.fg_scan_login_auth, container), "");

        initArgsAndToken();

        return view;
    }

    /**
     * Keys must match those read in initArgsAndToken; a fragment given no arguments keeps uuid and
     * url null.
     */
    public static Bundle createArguments(String uuid, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("UUID", uuid);
        bundle.putString("URL", url);
        return bundle;
    }
}

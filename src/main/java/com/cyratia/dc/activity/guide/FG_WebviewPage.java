/*
 * Shows the bundled privacy page in a WebView wrapped by the base frame. The closeOnBack argument
 * from buildArgs decides whether the back key steps back in the page history or is left to the
 * activity.
 */
package com.cyratia.dc.activity.guide;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyratia.dc.activity.BaseFragment;

/**
 * The privacy page, a bundled asset shown in a WebView; the back key goes back in the page when it
 * can, unless the page was opened to close on back.
 */
public class FG_WebviewPage extends BaseFragment {
    static final String PAGE = "file:///android_asset/privacy.html";

    public static Bundle buildArgs(boolean closeOnBack) {
        Bundle args = new Bundle();
        args.putBoolean("closeOnBack", closeOnBack);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final WebView webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        // Without arguments the page behaves as if closeOnBack were false.
        final boolean closeOnBack = getArguments() != null && getArguments().getBoolean("closeOnBack");
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled so one press does not go back twice; returning false
                // lets the activity take the key, for example when there is no earlier page.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && !closeOnBack && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(PAGE);
        return addContentView(webView, "");
    }
}

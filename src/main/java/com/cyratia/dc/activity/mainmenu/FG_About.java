/*
 * Shows the default token's serial number and the app version when the view is created, and offers
 * two actions. Tapping iv_back_img opens a dialog prefilled with the stored base image URL, whose
 * buttons are handled by separate listener classes. Tapping tv_private opens a web page fragment.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.activity.guide.FG_WebviewPage;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.customview.CusFontTextView;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.util.DialogHelper;
import com.obrirex.util.SystemUtils;

/**
 * 关于
 *
 */
public class FG_About extends BaseFragment {

    @BindView(R.id.tv_sn_no)
    CusFontTextView tv_sn_no;
    @BindView(R.id.tv_version)
    CusFontTextView tv_version;

    com.common.android.library_custom_dialog.CustomDialog dialog;


    /**
     * Leaves the serial field as laid out when no default token is stored; the version name is
     * read from the installed package.
     */
    private void updateInfo() {
        BN_NumToken currentToken = AppSettings.getDefaultToken();
        if (currentToken != null) {
            tv_sn_no.setText(currentToken.getTokenNo());
        }

        tv_version.setText(SystemUtils.getVersionName(getActivity()));
    }


    @OnClick(R.id.iv_back_img)
    public void onClick() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_img_url_set, null);
        final EditText et_img_url = view.findViewById(R.id.et_img_url);

        // Reads the last saved value under BASE_IMG_URL_FLAG, falling back to a built-in default
        // when nothing has been stored yet.
        String baseimgurl = sugarPrefs.getString("BASE_IMG_URL_FLAG", "http://203.0.113.10:8080/");
        et_img_url.setText(baseimgurl);//上次保存的

        // Cancel uses AboutDismissListener. Confirm passes the edited field to
        // BaseUrlSaveListener.
        dialog = DialogHelper.getInstance(getActivity()).showDialog(null, null, null,
                getResources().getString(R.string.cancel), getResources().getString(R.string.sure),
                view, new AboutDismissListener(this), new BaseUrlSaveListener(this, et_img_url));
        dialog.show();
    }

    @OnClick(R.id.tv_private)
    public void onClickPrivate() {
        // Opens the page in the generic container activity with FG_WebviewPage as its content and
        // a fixed title.
        startActivity(AC_ContainFGBase.createIntent(getActivity(),
                FG_WebviewPage.class.getName(), "Acme\u4ee4\u724c\u9690\u79c1\u653f\u7b56\u58f0\u660e",
                FG_WebviewPage.buildArgs(false)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflateContent(R.layout.content_activity_about, container);
        View avd = addContentView(contentView, "");

        // Runs only here, so a change of default token shows the next time this view is created.
        updateInfo();
        return avd;
    }

}

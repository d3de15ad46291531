/*
 * Applies a name typed in a dialog to a token. It sets the tag on the given token, persists it
 * through AppSettings.updateTokenTag, copies it onto the matching adapter entry and refreshes the
 * list.
 */
package com.cyratia.dc.activity.mainmenu;

import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyratia.dc.R;
import com.cyratia.dc.bean.eventtypes.ET_MainLogic;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.obrirex.app.BaseApplication;
import com.obrirex.util.ToastUtils;

class RenameTokenClickListener implements DialogInterface.OnClickListener {
    final FG_My_Token fragment;
    final EditText input;
    final BN_NumToken token;

    RenameTokenClickListener(FG_My_Token fragment, EditText input, BN_NumToken token) {
        this.fragment = fragment;
        this.input = input;
        this.token = token;
    }

    public void onClick(DialogInterface dialog, int which) {
        // An empty name changes nothing and shows a toast instead.
        if (!TextUtils.isEmpty(this.input.getText().toString())) {
            this.token.setTag(this.input.getText().toString());
            AppSettings.updateTokenTag(this.token);
            // The adapter's entry is matched by token value, since it may be a different object
            // from the one just renamed.
            for (BN_NumToken item : this.fragment.tokenAdapter.getData()) {
                if (!item.getToken().equals(this.token.getToken())) continue;
                item.setTag(this.input.getText().toString());
                break;
            }
            this.fragment.tokenAdapter.notifyDataSetChanged();
            if (this.token.isDefaultShow()) {
                EventBus.getDefault().post(new ET_MainLogic(ET_MainLogic.TASKID_REFRESH_TOKEN));
            }
        } else {
            ToastUtils.showShortToast(BaseApplication.getAppContext(), R.string.token_hint_6);
        }
        // The dialog closes in both branches, so an empty name does not keep it open for another
        // try.
        dialog.dismiss();
    }
}

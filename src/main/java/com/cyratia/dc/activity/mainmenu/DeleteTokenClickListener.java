/*
 * Deletes one token after the user confirms. It drops the matching entry from the shared token
 * list and passes the default flag on if needed. It then refreshes the adapter, saves the
 * adapter's data through AppSettings and posts a refresh event.
 */
package com.cyratia.dc.activity.mainmenu;

import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;

import com.cyratia.dc.bean.eventtypes.ET_MainLogic;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;

import java.util.List;

class DeleteTokenClickListener implements DialogInterface.OnClickListener {
    final FG_My_Token fragment;
    final List<BN_NumToken> tokens;
    final BN_NumToken token;

    DeleteTokenClickListener(FG_My_Token fragment, List<BN_NumToken> tokens, BN_NumToken token) {
        this.fragment = fragment;
        this.tokens = tokens;
        this.token = token;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Matches by token value, not by object, and breaks at the first hit so the list is not
        // iterated after being changed.
        for (BN_NumToken item : this.tokens) {
            if (!item.getToken().equals(this.token.getToken())) continue;
            this.tokens.remove(item);
            break;
        }
        // Example: tokens A (default), B, C; deleting A leaves B, C, and B becomes the default
        // passed to fillTokenInfo. Deleting the last token sets no default.
        if ((this.token.isDefaultShow()) && (this.tokens.size() > 0)) {
            this.tokens.get(0).setDefaultShow(true);
            this.fragment.fillTokenInfo(this.tokens.get(0));
        }
        this.fragment.tokenAdapter.notifyDataSetChanged();
        AppSettings.saveTokens(this.fragment.tokenAdapter.getData());
        EventBus.getDefault().post(new ET_MainLogic(ET_MainLogic.TASKID_REFRESH_TOKEN));
        dialog.dismiss();
    }
}

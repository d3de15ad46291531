/*
 * Makes the chosen token the default after the user confirms, using the token list and fragment
 * held by the TokenLongClickListener that created it.
 */
package com.cyratia.dc.activity.mainmenu;

import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;

import com.cyratia.dc.bean.eventtypes.ET_MainLogic;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;

class SetDefaultTokenClickListener implements DialogInterface.OnClickListener {
    final TokenLongClickListener longClickListener;
    final BN_NumToken token;

    SetDefaultTokenClickListener(TokenLongClickListener longClickListener, BN_NumToken token) {
        this.longClickListener = longClickListener;
        this.token = token;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Every entry is rewritten, so the previous default loses its flag in the same pass;
        // matching is by token value.
        for (BN_NumToken item : this.longClickListener.tokens) {
            if (item.getToken().equals(this.token.getToken())) {
                item.setDefaultShow(true);
            } else {
                item.setDefaultShow(false);
            }
        }
        this.longClickListener.fragment.tokenAdapter.notifyDataSetChanged();
        // Saves the adapter's data after the flags change, then posts the event and passes the new
        // default to fillTokenInfo.
        AppSettings.saveTokens(this.longClickListener.fragment.tokenAdapter.getData());
        EventBus.getDefault().post(new ET_MainLogic(ET_MainLogic.TASKID_REFRESH_TOKEN));
        this.longClickListener.fragment.fillTokenInfo(token);
        dialog.dismiss();
    }
}

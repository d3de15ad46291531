/*
 * Handles a long press on a token row. For a token that is not yet the default, it shows a
 * confirmation dialog. Its confirm button runs SetDefaultTokenClickListener, and its cancel button
 * only closes it.
 */
package com.cyratia.dc.activity.mainmenu;

import android.view.View;
import android.widget.AdapterView;

import com.cyratia.dc.R;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.customview.CustomDialog;

import java.util.List;

class TokenLongClickListener implements AdapterView.OnItemLongClickListener {
    final FG_My_Token fragment;
    final List<BN_NumToken> tokens;

    TokenLongClickListener(FG_My_Token fragment, List<BN_NumToken> tokens) {
        this.fragment = fragment;
        this.tokens = tokens;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is looked up in the adapter's data by position, not in the tokens list held
        // here.
        BN_NumToken token = this.fragment.tokenAdapter.getData().get(position);
        // Long-pressing the current default shows nothing.
        if (!token.isDefaultShow()) {
            CustomDialog.CustomDialogBuilder dialogBuilder = new CustomDialog.CustomDialogBuilder(this.fragment.getActivity());
            dialogBuilder.setMessage(R.string.sure_set_main_token);
            dialogBuilder.setTitle(R.string.hint);
            dialogBuilder.setPositiveButton(R.string.sure, new SetDefaultTokenClickListener(this, token));
            dialogBuilder.setNegativeButton(R.string.btncancel, new CancelDialogClickListener(this));
            dialogBuilder.create().show();
        }
        // Returns false in every case, so the long press is reported as not consumed.
        return false;
    }
}

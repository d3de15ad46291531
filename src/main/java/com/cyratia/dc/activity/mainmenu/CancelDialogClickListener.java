package com.cyratia.dc.activity.mainmenu;

import android.content.DialogInterface;

/**
 * Negative button of the set-default dialog. It only closes the dialog and changes no token state.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final TokenLongClickListener outer;

    CancelDialogClickListener(TokenLongClickListener longClickListener) {
        this.outer = longClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dismisses the dialog when its button is pressed and does nothing else; TokenLongClickListener
 * uses it as the cancel button of the set-default confirmation.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final TokenLongClickListener longClickListener;

    CancelDialogClickListener(TokenLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

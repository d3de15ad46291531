package com.cyratia.dc.activity.mainmenu;

import android.content.DialogInterface;

/**
 * Closes the dialog without acting. The fragment reference is kept but never used here.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final FG_My_Token outer;

    DismissDialogClickListener(FG_My_Token fragment) {
        this.outer = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

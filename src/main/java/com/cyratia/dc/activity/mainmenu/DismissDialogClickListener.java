/*
 * Closes the dialog on a button press without touching any token data or the fragment it keeps.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final FG_My_Token fragment;

    DismissDialogClickListener(FG_My_Token fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

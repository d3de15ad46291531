/*
 * Dialog button listener that dismisses the dialog it receives, whichever button was pressed.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.DialogInterface;

class TokenDismissListener implements DialogInterface.OnClickListener {
  final FG_My_Token token;

  TokenDismissListener(FG_My_Token token) {
    this.token = token;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}

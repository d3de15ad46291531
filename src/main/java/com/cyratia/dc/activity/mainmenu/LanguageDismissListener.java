/*
 * Dialog button handler that only dismisses the dialog; the locale, the stored choice and the
 * screen stay as they were.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.DialogInterface;

class LanguageDismissListener implements DialogInterface.OnClickListener {
  final FG_Language language;

  LanguageDismissListener(
          FG_Language language) {
    this.language = language;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }
}

/*
 * Closes FG_About's dialog on click; about.dialog is read at click time, not at construction.
 */
package com.cyratia.dc.activity.mainmenu;

import android.view.View;

class AboutDismissListener implements View.OnClickListener {
  final FG_About about;

  AboutDismissListener(FG_About about) {
    this.about = about;
  }

  @Override
  public void onClick(View v) {
    about.dialog.dismiss();
  }
}

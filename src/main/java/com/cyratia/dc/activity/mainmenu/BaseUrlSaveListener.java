/*
 * Saves the EditText's text into FG_About's preference store under BASE_IMG_URL_FLAG when clicked,
 * and answers empty input with a toast instead of saving.
 */
package com.cyratia.dc.activity.mainmenu;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obrirex.app.BaseApplication;
import com.obrirex.util.ToastUtils;

class BaseUrlSaveListener implements View.OnClickListener {
  final FG_About about;
  final EditText text;

  BaseUrlSaveListener(FG_About about, EditText text) {
    this.about = about;
    this.text = text;
  }

  @Override
  public void onClick(View v) {
    if (TextUtils.isEmpty(text.getText().toString())) {
      ToastUtils.showShortToast(BaseApplication.getAppContext(), "地址不能为空");
    } else {
      about.sugarPrefs.put("BASE_IMG_URL_FLAG", (Object) text.getText().toString());
    }
    // The dialog closes in both branches, so an empty entry is rejected and the dialog does not
    // stay open for correction.
    about.dialog.dismiss();
  }
}

package com.cyratia.dc.activity.mainmenu.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.cyratia.dc.R;
import com.obrirex.app.BaseApplication;
import com.obrirex.util.ToastUtils;

/**
 * Copies the text now shown in the token field, which may be the expired notice instead of a code.
 */
class CopyTokenClickListener implements View.OnClickListener  {
  final VH_MyToken_List list;

  CopyTokenClickListener(
          VH_MyToken_List list) {
    this.list = list;
  }

  @Override
  public void onClick(View v) {
    //获取剪贴板管理器：
    ClipboardManager cm = (ClipboardManager) list.context.getSystemService(Context.CLIPBOARD_SERVICE);
    // 创建普通字符型ClipData
    ClipData mClipData = ClipData.newPlainText(null, list.tv_token.getText().toString());
    // 将ClipData内容放到系统剪贴板里。
    cm.setPrimaryClip(mClipData);
    // The toast uses the application context so it is not tied to the row's context.
    ToastUtils.showShortToast(BaseApplication.getAppContext(), list.context.getResources().getString(R.string.copyright));

  }
}

/*
 * Binds FG_About's serial and version text views and hooks two click listeners: iv_back_img to
 * onClick and tv_private to onClickPrivate. unbind reverses each step and refuses a second call.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;
import com.cyratia.dc.customview.CusFontTextView;

public class FG_About_ViewBinding implements Unbinder {
  private FG_About target;
  private View imageUrlView;
  private View privacyView;

  @UiThread
  public FG_About_ViewBinding(FG_About target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent or its view is not a CusFontTextView.
    target.tv_sn_no = Utils.findRequiredViewAsType(source, R.id.tv_sn_no, "field 'tv_sn_no'", CusFontTextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", CusFontTextView.class);
    imageUrlView = Utils.findRequiredView(source, R.id.iv_back_img, "method 'onClick'");
    imageUrlView.setOnClickListener(new AboutClickListener(this, target));
    privacyView = Utils.findRequiredView(source, R.id.tv_private, "method 'onClickPrivate'");
    privacyView.setOnClickListener(new AboutPrivacyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_About target = this.target;
    // The target is read and nulled first, so a repeat call fails here before touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_sn_no = null;
    target.tv_version = null;
    imageUrlView.setOnClickListener(null);
    imageUrlView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}

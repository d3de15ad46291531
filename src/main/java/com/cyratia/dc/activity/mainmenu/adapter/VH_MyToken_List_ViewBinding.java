/*
 * Binds the eight views of a token list row to the fields of its VH_MyToken_List holder, and
 * clears them again. The constructor looks up each view by id in the row's root view and assigns
 * it to the matching field. unbind nulls the same eight fields and drops the holder reference, so
 * it may run only once per binding, and the fields must not be read after it.
 */
package com.cyratia.dc.activity.mainmenu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;

public class VH_MyToken_List_ViewBinding implements Unbinder {
  private VH_MyToken_List target;

  @UiThread
  public VH_MyToken_List_ViewBinding(VH_MyToken_List target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks the id or the view there is not of the
    // requested class; the quoted field name goes into that error message.
    target.tv_token = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tv_token'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_service_no = Utils.findRequiredViewAsType(source, R.id.tv_service_no, "field 'tv_service_no'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
    target.tv_tag_name = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tv_tag_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VH_MyToken_List target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_token = null;
    target.tv_type = null;
    target.tv_service_no = null;
    target.tv_current = null;
    target.iv_delete = null;
    target.iv_edit = null;
    target.iv_copy = null;
    target.tv_tag_name = null;
  }
}

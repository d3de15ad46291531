/*
 * Binds FG_Language's three marker images and gives each of the three language rows its own
 * listener, all leading to the fragment's onClick, which tells them apart by the view passed in;
 * unbind clears fields and listeners.
 */
package com.cyratia.dc.activity.mainmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratia.dc.R;

public class FG_Language_ViewBinding implements Unbinder {
  private FG_Language target;
  private View enView;
  private View scnView;
  private View tcnView;

  @UiThread
  public FG_Language_ViewBinding(FG_Language target, View source) {
    this.target = target;
    target.ivScn = Utils.findRequiredViewAsType(source, R.id.iv_scn, "field 'ivScn'", ImageView.class);
    target.ivEn = Utils.findRequiredViewAsType(source, R.id.iv_en, "field 'ivEn'", ImageView.class);
    target.ivTcn = Utils.findRequiredViewAsType(source, R.id.iv_tcn, "field 'ivTcn'", ImageView.class);
    // The rows, not the images, receive the clicks; the images are only stored on the fragment's
    // fields.
    enView = Utils.findRequiredView(source, R.id.l_lan_en, "method 'onClick'");
    enView.setOnClickListener(new LanguageEnClickListener(this, target));
    scnView = Utils.findRequiredView(source, R.id.l_lan_scn, "method 'onClick'");
    scnView.setOnClickListener(new LanguageScnClickListener(this, target));
    tcnView = Utils.findRequiredView(source, R.id.l_lan_tcn, "method 'onClick'");
    tcnView.setOnClickListener(new LanguageTcnClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FG_Language target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivScn = null;
    target.ivEn = null;
    target.ivTcn = null;
    // Listeners are removed before the references are dropped, so the rows no longer hold the
    // fragment.
    enView.setOnClickListener(null);
    enView = null;
    scnView.setOnClickListener(null);
    scnView = null;
    tcnView.setOnClickListener(null);
    tcnView = null;
  }
}

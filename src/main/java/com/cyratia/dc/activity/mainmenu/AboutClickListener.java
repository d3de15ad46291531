/*
 * Forwards clicks on its view to FG_About.onClick; ButterKnife's DebouncingOnClickListener drops
 * rapid repeat taps before doClick runs.
 */
package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutClickListener extends DebouncingOnClickListener {
  final FG_About_ViewBinding binding;
  final FG_About about;

  AboutClickListener(FG_About_ViewBinding binding, FG_About about) {
    this.binding = binding;
    this.about = about;
  }

  @Override
  public void doClick(View view) {
    about.onClick();
  }
}

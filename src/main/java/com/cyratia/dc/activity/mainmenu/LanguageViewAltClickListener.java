package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced language listener; behaviour matches the other two.
 */
class LanguageViewAltClickListener extends DebouncingOnClickListener {
  final FG_Language_ViewBinding binding;
  final FG_Language language;

  LanguageViewAltClickListener(
          FG_Language_ViewBinding binding, FG_Language language) {
    this.binding = binding;
    this.language = language;
  }

  @Override
  public void doClick(View view) {
    // Passes the clicked view through so one handler serves every row.
    language.onClick(view);
  }
}

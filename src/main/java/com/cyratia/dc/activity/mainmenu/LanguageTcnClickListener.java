package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the traditional-Chinese row to the fragment's onClick.
 */
class LanguageTcnClickListener extends DebouncingOnClickListener {
  final FG_Language_ViewBinding binding;
  final FG_Language language;

  LanguageTcnClickListener(
          FG_Language_ViewBinding binding, FG_Language language) {
    this.binding = binding;
    this.language = language;
  }

  @Override
  public void doClick(View view) {
    // Dispatch relies only on the view passed to onClick.
    language.onClick(view);
  }
}

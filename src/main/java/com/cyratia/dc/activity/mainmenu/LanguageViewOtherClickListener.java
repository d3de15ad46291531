package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third debounced language listener, kept as a separate class for its own bound view.
 */
class LanguageViewOtherClickListener extends DebouncingOnClickListener {
  final FG_Language_ViewBinding binding;
  final FG_Language language;

  LanguageViewOtherClickListener(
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

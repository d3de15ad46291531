package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the simplified-Chinese row to the fragment's onClick.
 */
class LanguageScnClickListener extends DebouncingOnClickListener {
  final FG_Language_ViewBinding binding;
  final FG_Language language;

  LanguageScnClickListener(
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

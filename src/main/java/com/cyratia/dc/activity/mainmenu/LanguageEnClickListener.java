/*
 * Passes a click, through ButterKnife's debouncing base, to FG_Language.onClick with the clicked
 * view, so the fragment decides what to do from the view that was tapped.
 */
package com.cyratia.dc.activity.mainmenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LanguageEnClickListener extends DebouncingOnClickListener {
  final FG_Language_ViewBinding binding;
  final FG_Language language;

  LanguageEnClickListener(
          FG_Language_ViewBinding binding, FG_Language language) {
    this.binding = binding;
    this.language = language;
  }

  @Override
  public void doClick(View view) {
    language.onClick(view);
  }
}

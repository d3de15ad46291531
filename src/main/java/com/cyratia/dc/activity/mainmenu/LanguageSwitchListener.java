/*
 * Handles the confirm button of the language dialog for the row chosen in FG_Language. For
 * positions 1 to 3 it switches the resources' locale and updates the three check marks. It then
 * stores the position under "id" in SugarPrefs and restarts the app from SplashActivity in a new,
 * cleared task.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;

import com.cyratia.dc.activity.SplashActivity;
import com.obrirex.util.SugarPrefs;

import java.util.Locale;

class LanguageSwitchListener implements DialogInterface.OnClickListener {
  final FG_Language language;
  final int position;
  final Configuration configuration;
  final Resources resources;
  final DisplayMetrics metrics;
  final SugarPrefs callback;

  LanguageSwitchListener(
          FG_Language language,
          int pos,
          Configuration conf,
          Resources res,
          DisplayMetrics metrics,
          SugarPrefs callback) {
    this.language = language;
    this.position = pos;
    this.configuration = conf;
    this.resources = res;
    this.metrics = metrics;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
    // Position 1 is simplified Chinese, 2 is English and 3 is traditional Chinese. Any other
    // position skips the locale and check-mark change, yet it is still saved and still triggers
    // the restart.
    if (position == 1) {
      configuration.locale = Locale.SIMPLIFIED_CHINESE;
      resources.updateConfiguration(configuration, metrics);

      language.ivScn.setVisibility(View.VISIBLE);
      language.ivEn.setVisibility(View.INVISIBLE);
      language.ivTcn.setVisibility(View.INVISIBLE);

    } else if (position == 2) {
      configuration.locale = Locale.ENGLISH;
      resources.updateConfiguration(configuration, metrics);

      language.ivScn.setVisibility(View.INVISIBLE);
      language.ivEn.setVisibility(View.VISIBLE);
      language.ivTcn.setVisibility(View.INVISIBLE);

    } else if (position == 3) {
      configuration.locale = Locale.TRADITIONAL_CHINESE;
      resources.updateConfiguration(configuration, metrics);

      language.ivScn.setVisibility(View.INVISIBLE);
      language.ivEn.setVisibility(View.INVISIBLE);
      language.ivTcn.setVisibility(View.VISIBLE);
    }

    // This store has to come before the process is ended below, or the chosen position would not
    // be written.
    callback.put("id", position);
    language.finishActivity();
    Intent intent = new Intent(language.getActivity(), SplashActivity.class);
    // CLEAR_TASK together with NEW_TASK drops the existing back stack so SplashActivity starts on
    // its own. The process is then ended so that no screen built under the old locale stays in
    // memory.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
            | Intent.FLAG_ACTIVITY_NEW_TASK);
    language.startActivity(intent);
    Process.killProcess(Process.myPid());
    System.exit(0);
  }
}

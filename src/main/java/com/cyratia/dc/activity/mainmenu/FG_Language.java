/*
 * Lets the user pick one of three display languages and marks the current one with a check icon.
 * On creation, updateLanguageIcons reads the resource configuration's locale and compares it with
 * the simplified Chinese, English and traditional Chinese constants. Any other locale falls back
 * to a code from getLanguageCode, which uses the saved choice in the "language_choice" preferences
 * or the device's default locale. Tapping a row opens a confirmation dialog. Its positive button
 * hands the chosen index, configuration, resources, display metrics and preferences to a
 * LanguageSwitchListener, and its negative button gets a separate dismiss listener.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.customview.CustomDialog;
import com.obrirex.util.SugarPrefs;

import java.util.Locale;

public class FG_Language extends BaseFragment {


    @BindView(R.id.iv_scn)
    ImageView ivScn;
    @BindView(R.id.iv_en)
    ImageView ivEn;
    @BindView(R.id.iv_tcn)
    ImageView ivTcn;



    /**
     * Maps the stored index to a language code. Indices 1, 2 and 3 select fixed codes. Index 0,
     * used when nothing is saved, and any other value derive the code from the device's default
     * language, refined by its country.
     */
    private String getLanguageCode() {
        SugarPrefs sharedPreferences = new SugarPrefs(this.getActivity(),
                "language_choice");

        // Same 1 to 3 scale that onClick passes to showLanguageDialog: 1 for the simplified
        // Chinese row, 2 for English, 3 for traditional Chinese.
        int languageCodeIndex = sharedPreferences.getInt("id", 0);
        String languageCode = "";
        switch (languageCodeIndex) {
            case 1:// simple chinese
                languageCode = "";
                break;

            case 2: // english
                languageCode = "";
                break;

            case 3:// traditional chinese
                languageCode = "";
                break;

            case 0: // user default language
            default:
                // This branch also covers stored values outside 0 to 3.
                languageCode = Locale.getDefault().getLanguage();
                if (languageCode.endsWith("")) {
                    String country = Locale.getDefault().getCountry();
                    if (country.endsWith("")) {
                        languageCode = "";
                    } else if (country.endsWith("") || country.endsWith("")) {
                        languageCode = "";
                    }
                } else if (languageCode.endsWith("")) {
                    languageCode = "";
                }
                break;
        }
        return languageCode;
    }

    private void applyCurrentLocale() {
        Resources resources = getActivity().getBaseContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // Only the icons are changed here; the configuration itself is left untouched.
        updateLanguageIcons(configuration);
    }

    /**
     * languageIndex uses the 1 to 3 scale that getLanguageCode reads back from the saved "id".
     */
    protected void showLanguageDialog(final int languageIndex) {
        final SugarPrefs sharedPreferences = new SugarPrefs(this.getActivity(),
                "language_choice");
        // Resources, metrics and configuration are captured when the dialog opens and passed to
        // the positive-button listener together with the preferences.
        final Resources resources = getActivity().getBaseContext()
                .getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        final Configuration configuration = resources.getConfiguration();

        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(
                getActivity());
        builder.setMessage(R.string.txtlan);
        builder.setTitle(R.string.hint);
        LanguageDismissListener dismissListener = new LanguageDismissListener(this);
        builder.setPositiveButton(R.string.btnconfirm, new LanguageSwitchListener(this, languageIndex, configuration, resources, displayMetrics, sharedPreferences))
                .setNegativeButton(R.string.btncancel, dismissListener);
        builder.create().show();

    }

    @OnClick({R.id.l_lan_en, R.id.l_lan_scn, R.id.l_lan_tcn})
    public void onClick(View view) {
        // An id other than the three rows matches no case and opens no dialog.
        switch (view.getId()) {
            case R.id.l_lan_scn:{
                showLanguageDialog(1);
                break;
            }
            case R.id.l_lan_en:{
                showLanguageDialog(2);
                break;
            }
            case R.id.l_lan_tcn:{
                showLanguageDialog(3);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addContentView(inflateContent(R.layout.content_activity_language, container), "");
        applyCurrentLocale();
        return view;
    }


    /**
     * Locale.equals compares language, country and variant. A configured locale of en_US is
     * therefore not equal to Locale.ENGLISH, which has a language only, and it drops into the
     * fallback below.
     */
    private void updateLanguageIcons(Configuration configuration) {
        Locale locale = configuration.locale;
        if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
            ivScn.setVisibility(View.VISIBLE);
            ivEn.setVisibility(View.INVISIBLE);
            ivTcn.setVisibility(View.INVISIBLE);
        } else if (Locale.ENGLISH.equals(locale)) {
            ivScn.setVisibility(View.INVISIBLE);
            ivEn.setVisibility(View.VISIBLE);
            ivTcn.setVisibility(View.INVISIBLE);
        } else if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
            ivScn.setVisibility(View.INVISIBLE);
            ivEn.setVisibility(View.INVISIBLE);
            ivTcn.setVisibility(View.VISIBLE);
        }else{
            // If the derived code matches none of the compared values, all three icons keep their
            // previous visibility.
            String lan = getLanguageCode();
            if(lan.equals("")){
                ivScn.setVisibility(View.VISIBLE);
                ivEn.setVisibility(View.INVISIBLE);
                ivTcn.setVisibility(View.INVISIBLE);
            }else if(lan.equals("")){
                ivScn.setVisibility(View.INVISIBLE);
                ivEn.setVisibility(View.VISIBLE);
                ivTcn.setVisibility(View.INVISIBLE);
            }else if(lan.equals("")){
                ivScn.setVisibility(View.INVISIBLE);
                ivEn.setVisibility(View.INVISIBLE);
                ivTcn.setVisibility(View.VISIBLE);
            }

        }
    }
}

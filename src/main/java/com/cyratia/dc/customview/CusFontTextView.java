/*
 * AppCompatTextView subclass whose three constructors each call initFont after the parent
 * constructor. getLanguage resolves a saved language choice, or the system locale, to a tag such
 * as zh-CN, zh-TW or en.
 */
package com.cyratia.dc.customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

public class CusFontTextView extends AppCompatTextView {
    public CusFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont();
    }

    /**
     * Returns at once when isInEditMode is true, as in layout previews.
     */
    private void initFont() {
        if (isInEditMode()) {
            return;
        }

    }

    /**
     * Takes the int key id from the private language_choice preferences, 0 if missing; ids 1, 2
     * and 3 return zh-CN, en and zh-TW.
     */
    private String getLanguage() {
        SharedPreferences preferences = getContext().getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        int id = preferences.getInt("id", 0);
        getResources();
        String language = null;
        switch (id) {
            case 0:
                // Id 0 follows the system locale; a language other than zh or en comes back as the
                // bare code, e.g. ja.
                language = Locale.getDefault().getLanguage();
                // For zh, a CN country gives zh-CN and TW or HK gives zh-TW, so zh_CN returns
                // zh-CN; other countries leave plain zh.
                if (language.endsWith("zh")) {
                    String country = Locale.getDefault().getCountry();
                    if (country.endsWith("CN")) {
                        language = "zh-CN";
                    }
                    if (country.endsWith("TW") || country.endsWith("HK")) {
                        language = "zh-TW";
                    }
                } else if (language.endsWith("en")) {
                    language = "en";
                }
                break;
            case 1:
                language = "zh-CN";
                break;
            case 2:
                language = "en";
                break;
            case 3:
                language = "zh-TW";
                break;
            // Stored ids outside 0 to 3 repeat the id 0 locale logic.
            default:
                language = Locale.getDefault().getLanguage();
                if (language.endsWith("zh")) {
                    String country = Locale.getDefault().getCountry();
                    if (country.endsWith("CN")) {
                        language = "zh-CN";
                    }
                    if (country.endsWith("TW") || country.endsWith("HK")) {
                        language = "zh-TW";
                    }
                } else if (language.endsWith("en")) {
                    language = "en";
                }
                break;
        }
        return language;
    }

    public CusFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public CusFontTextView(Context context) {
        super(context);
        initFont();
    }
}

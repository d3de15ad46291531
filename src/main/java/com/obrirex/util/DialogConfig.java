/*
 * Holds the resolved look of a dialog: two icon drawables and four colors. DialogConfigBuilder
 * collects resource IDs, starting from platform defaults, and build passes them to the private
 * constructor, which turns each ID into a Drawable or a color value through the builder's context.
 * The result is only read through getters, so changing a style means building a new one.
 */
package com.obrirex.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class DialogConfig {


    public Context getContext() {
        return context;
    }

    private Context context;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * These resource-ID defaults are always replaced in the constructor, so the getters return
     * resolved color values, not IDs.
     */
    private int backgroundColor = android.R.color.white;

    public int getMessageColor() {
        return messageColor;
    }

    private int messageColor = android.R.color.black;

    public Drawable getAlertIcon() {
        return alertIcon;
    }

    private Drawable alertIcon;

    public Drawable getInfoIcon() {
        return infoIcon;
    }

    private Drawable infoIcon;

    public int getButtonColor() {
        return buttonColor;
    }


    private int buttonColor = android.R.color.black;

    public int getTitleColor() {
        return titleColor;
    }


    private int titleColor = android.R.color.black;


    /**
     * Resolves every builder ID right away through the context's resources, so an invalid ID
     * throws Resources.NotFoundException at build time rather than when a dialog is shown. The
     * context must be non-null.
     */
    private DialogConfig(Context context, DialogConfigBuilder config) {
        this.context = context;
        Resources resources = this.context.getResources();
        infoIcon = resources.getDrawable(config.infoIcon);
        alertIcon = resources.getDrawable(config.alertIcon);
        titleColor = resources.getColor(config.titleColor);
        messageColor = resources.getColor(config.messageColor);
        buttonColor = resources.getColor(config.buttonColor);
        backgroundColor = resources.getColor(config.backgroundColor);

    }

    public static class DialogConfigBuilder {

        private Context context;
        /**
         * Builder fields are resource IDs; each setter replaces one and returns the builder for
         * chaining.
         */
        private int infoIcon = android.R.drawable.ic_dialog_info; //加载默认图标
        private int alertIcon = android.R.drawable.ic_dialog_alert;

        private int titleColor = android.R.color.black;
        private int messageColor = android.R.color.black;
        private int buttonColor = android.R.color.black;
        private int backgroundColor = android.R.color.white;

        public DialogConfigBuilder(Context context) {
            this.context = context;
        }


        public DialogConfigBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public DialogConfigBuilder setMessageColor(int messageColor) {
            this.messageColor = messageColor;
            return this;
        }

        public DialogConfigBuilder setAlertIcon(int alertIcon) {
            this.alertIcon = alertIcon;
            return this;
        }

        public DialogConfigBuilder setInfoIcon(int infoIcon) {
            this.infoIcon = infoIcon;
            return this;
        }

        public DialogConfigBuilder setButtonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public DialogConfigBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public DialogConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Each call creates a new DialogConfig from the builder's current values, so one builder
         * can produce several configs.
         */
        public DialogConfig build() {
            return new DialogConfig(context, this);
        }
    }

}

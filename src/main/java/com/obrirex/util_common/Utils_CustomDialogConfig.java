/*
 * Holds the resolved look of custom dialogs: two icons and four colours. Builder collects resource
 * ids, starting from platform defaults (info and alert icons, black title, divider and message,
 * white background). build resolves them all at once through the Context's Resources, so the
 * getters return ready Drawables and colour ints and never read resources again. An id that does
 * not exist therefore fails inside build, not when a dialog is drawn.
 */
package com.obrirex.util_common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Dialog样式配置 Config (配置)
 *
 *
 */

public class Utils_CustomDialogConfig {

    private Drawable iconInfo;
    private Drawable iconAlert;
    /**
     * These initial values are resource ids, but the constructor overwrites all four with resolved
     * colours, so they never reach a getter.
     */
    private int titleColor = android.R.color.black;
    private int diviverColor = android.R.color.black;
    private int messageColor = android.R.color.black;
    private int dialogColor = android.R.color.white;
    private Context context;


    /**
     * Private so instances come only from Builder.build; context must be non-null, since
     * getResources is called on it straight away.
     */
    private Utils_CustomDialogConfig(Context context, Builder builder) {
        this.context = context;
        Resources resources = context.getResources();
        iconInfo = resources.getDrawable(builder.iconInfoResId);
        iconAlert = resources.getDrawable(builder.iconAlertResId);
        titleColor = resources.getColor(builder.titleColorResId);
        diviverColor = resources.getColor(builder.diviverColorResId);
        messageColor = resources.getColor(builder.messageColorResId);
        dialogColor = resources.getColor(builder.dialogColorResId);
    }

    public Context getContext() {

        return context;
    }

    public Drawable getIconInfo() {

        return iconInfo;
    }

    public Drawable getIconAlert() {

        return iconAlert;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getDiviverColor() {
        return diviverColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public int getDialogColor() {
        return dialogColor;
    }

    public static class Builder {
        private Context context;
        private int iconInfoResId;
        private int iconAlertResId;
        private int titleColorResId;
        private int diviverColorResId;
        private int messageColorResId;
        private int dialogColorResId;

        /**
         * Every id starts at a platform default, so build works even when no setter is called.
         */
        public Builder(Context context) {
            this.iconInfoResId = android.R.drawable.ic_dialog_info;
            this.iconAlertResId = android.R.drawable.ic_dialog_alert;
            this.titleColorResId = android.R.color.black;
            this.diviverColorResId = android.R.color.black;
            this.messageColorResId = android.R.color.black;
            this.dialogColorResId = android.R.color.white;
            this.context = context;
        }

        //dialog info icon
        public Builder setIconInfoResId(int iconInfoResId) {
            this.iconInfoResId = iconInfoResId;
            return this;
        }
        //dialog alert icon
        public Builder setIconAlertResId(int iconAlertResId) {
            this.iconAlertResId = iconAlertResId;
            return this;
        }
        //title color
        public Builder setTitleColorResId(int titleColorResId) {
            this.titleColorResId = titleColorResId;
            return this;
        }
        //diviver color
        public Builder setDiviverColorResId(int diviverColorResId) {
            this.diviverColorResId = diviverColorResId;
            return this;
        }
        //message color
        public Builder setMessageColorResId(int messageColorResId) {
            this.messageColorResId = messageColorResId;
            return this;
        }
        //dialog color
        public Builder setDialogColorResId(int dialogColorResId) {
            this.dialogColorResId = dialogColorResId;
            return this;
        }
        //最后记得设置 context
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
        public Utils_CustomDialogConfig build() {
            // Resources are resolved here, against whatever context the Builder holds at this
            // moment; calling setContext after build does not change an already built config.
            return new Utils_CustomDialogConfig(context, this);
        }
    }
}

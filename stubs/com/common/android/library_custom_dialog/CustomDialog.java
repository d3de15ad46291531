/*
 * Builds a plain vertical dialog made of an optional icon, title, message, custom view area and
 * two equal-width buttons, each hidden until it is set. create() records the newest dialog in a
 * static field, and reset() dismisses that dialog if it is showing and then clears the field.
 */
package com.common.android.library_custom_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's custom-dialog library, which no registry serves: the dialog
 * DialogHelper builds, with only the members it calls. An optional icon and title, a message or a
 * custom view, and up to two buttons; only one is open at a time: reset() closes the last one.
 */
public class CustomDialog extends Dialog {
    private static CustomDialog current;
    private final LinearLayout root;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final FrameLayout custom;
    private final Button positive;
    private final Button negative;

    private CustomDialog(Context context) {
        super(context);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(18);
        message = new TextView(context);
        custom = new FrameLayout(context);
        LinearLayout buttons = new LinearLayout(context);
        positive = new Button(context);
        negative = new Button(context);
        buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        for (View view : new View[]{icon, title, message, custom, buttons}) {
            root.addView(view);
        }
        icon.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        negative.setVisibility(View.GONE);
        setContentView(root);
    }

    public static void reset() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = null;
    }

    public static CustomDialog create(Context context) {
        current = new CustomDialog(context);
        return current;
    }

    public void setCancelableOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setAnimationDuration(int millis) {
        // shown at once
    }

    public void setTitleText(String text) {
        title.setText(text);
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setMessageText(String text) {
        message.setText(text);
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setMessageColor(int color) {
        message.setTextColor(color);
    }

    public void setButtonColor(int color) {
        positive.setTextColor(color);
        negative.setTextColor(color);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public void setPositiveText(String text) {
        positive.setText(text);
        positive.setVisibility(View.VISIBLE);
    }

    public void setNegativeText(String text) {
        negative.setText(text);
        negative.setVisibility(View.VISIBLE);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negative.setOnClickListener(listener);
    }

    public void setPositiveBackground(int resourceId) {
        positive.setBackgroundResource(resourceId);
    }

    public void setNegativeBackground(int resourceId) {
        negative.setBackgroundResource(resourceId);
    }

    public void setCustomView(View view, Context context) {
        custom.removeAllViews();
        custom.addView(view);
    }
}

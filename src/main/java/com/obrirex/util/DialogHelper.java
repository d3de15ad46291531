/*
 * Builds CustomDialog instances with a common setup of title, message, colors, buttons, an
 * optional custom view and an icon picked by DialogType. A single DialogHelper is shared, and
 * getInstance swaps in the context that new dialogs are created on. Colors and icons come from a
 * DialogConfig, either one passed in or the one stored by setConfig. The shorter showDialog and
 * showSimpleDialog overloads fill in defaults and delegate to the longer ones, and every overload
 * returns the configured dialog to its caller.
 */
package com.obrirex.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.common.android.library_custom_dialog.CustomDialog;

import java.lang.ref.WeakReference;

public class DialogHelper {

    private static WeakReference<Context> appContext;

    private static DialogHelper instance;

    /**
     * Read by every overload that takes no DialogConfig parameter, so setConfig must have been
     * called before those are used.
     */
    private DialogConfig config = null;

    private DialogHelper(){

    }

    /**
     * -systemAlert
     * -info 展示info图标
     * -alert 展示提醒图标
     */
    public enum DialogType {
        /**
         * Passing null instead of one of these constants skips the icon altogether in every
         * overload.
         */
        INFO, ALERT, SYSTEM_ALERT
    }

    public static DialogHelper getInstance(Context currentActivity) {
        // Creates the shared instance under a class lock the first time it is seen as null.
        if( instance == null) {
            synchronized (DialogHelper.class) {
                if( instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        // Every getInstance call replaces the static context, so dialogs are created on whichever
        // context asked last. It is held weakly, so a closed activity is not kept.
        appContext = new WeakReference<>(currentActivity);
        return instance;
    }




    /**
     * Replaces the stored config for all later calls that do not pass one, across every caller,
     * since the helper is shared.
     */
    public void setConfig(DialogConfig config) {
        this.config = config;
    }

    public CustomDialog showDialog(
            String title,
            DialogType type,
            String message,
            String positiveText,
            String negativeText,
            View customView,
            View.OnClickListener positiveClick,
            View.OnClickListener negativeClick) {
        // Delegates with canceledOnTouchOutside set to true and styles the dialog with the config
        // stored by setConfig.
        return showDialog(title, type, message,
                positiveText, negativeText, customView, positiveClick, negativeClick,true);
    }

    public CustomDialog showDialog(
            String title,
            DialogType type,
            String message,
            String positiveText,
            String negativeText,
            View customView,
            View.OnClickListener positiveClick,
            View.OnClickListener negativeClick,
            DialogConfig config) {
        // Same default, but styles the dialog with the passed config instead of the stored one,
        // which is left unchanged.
        return showDialog(title, type, message,
                positiveText, negativeText, customView, positiveClick, negativeClick,true,config);
    }

    public CustomDialog showDialog(
            String title,
            DialogType type,
            String message,
            String positiveText,
            String negativeText,
            View customView,
            View.OnClickListener positiveClick,
            View.OnClickListener negativeClick,
            boolean canceledOnTouchOutside,
            DialogConfig config) {

        // The dialog is built on the context from the latest getInstance call; WeakReference.get
        // returns null once that context has been garbage-collected.
        CustomDialog.reset();
        CustomDialog ccd = CustomDialog.create(appContext.get());
        ccd.setCancelableOutside(canceledOnTouchOutside);
        ccd.setBackgroundColor(config.getBackgroundColor());
        ccd.setTitleText(title);
        // The animation duration is fixed at 200 for every dialog these methods build.
        ccd.setAnimationDuration(200);
        ccd.setTitleColor(config.getTitleColor());
        ccd.setMessageColor(config.getMessageColor());
        ccd.setMessageText(message);
        ccd.setButtonColor(config.getButtonColor());

        // A button is set up only when its text is non-empty, so null or empty text leaves that
        // button and its listener unset.
        if (!TextUtils.isEmpty(positiveText)) {
            ccd.setPositiveText(positiveText);
            ccd.setPositiveListener(positiveClick);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            ccd.setNegativeText(negativeText);
            ccd.setNegativeListener(negativeClick);
        }
        // The custom view is passed with its own context, which may differ from the one the dialog
        // was created on.
        if (customView != null)
            ccd.setCustomView(customView, customView.getContext());

        // A null type leaves the dialog without an icon; SYSTEM_ALERT uses the info icon and also
        // changes the window type.
        if (type != null) {
            switch (type) {
                case INFO:
                    ccd.setIcon(config.getInfoIcon());
                    break;
                case ALERT:
                    ccd.setIcon(config.getAlertIcon());
                    break;
                case SYSTEM_ALERT:
                    ccd.setIcon(config.getInfoIcon());
                    // Needs overlay permission; Android 8 and later take only the overlay type.
                    ccd.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    break;
                default:
                    ccd.setIcon(config.getInfoIcon());
                    break;
            }
        }
        return ccd;

    }

    /**
     * Styles with the stored config. Its switch has no SYSTEM_ALERT case, so that type only gets
     * the info icon here and keeps the normal window type.
     */
    public CustomDialog showDialog(
            String title,
            DialogType type,
            String message,
            String positiveText,
            String negativeText,
            View customView,
            View.OnClickListener positiveClick,
            View.OnClickListener negativeClick,
            boolean canceledOnTouchOutside) {

        CustomDialog.reset();
        CustomDialog ccd = CustomDialog.create(appContext.get());
        ccd.setCancelableOutside(canceledOnTouchOutside);
        ccd.setBackgroundColor(config.getBackgroundColor());
        ccd.setTitleText(title);
        ccd.setAnimationDuration(200);
        ccd.setTitleColor(config.getTitleColor());
        ccd.setMessageColor(config.getMessageColor());
        ccd.setMessageText(message);
        ccd.setButtonColor(config.getButtonColor());

        if (!TextUtils.isEmpty(positiveText)) {
            ccd.setPositiveText(positiveText);
            ccd.setPositiveListener(positiveClick);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            ccd.setNegativeText(negativeText);
            ccd.setNegativeListener(negativeClick);
        }
        if (customView != null)
            ccd.setCustomView(customView, customView.getContext());

        if (type != null) {
            switch (type) {
                case INFO:
                    ccd.setIcon(config.getInfoIcon());
                    break;
                case ALERT:
                    ccd.setIcon(config.getAlertIcon());
                    break;
                default:
                    ccd.setIcon(config.getInfoIcon());
                    break;
            }
        }
        return ccd;

    }

    /**
     * Like the previous overload, but each button can also get a background resource, where 0
     * keeps the dialog's own background. Backgrounds apply only to buttons whose text is
     * non-empty.
     */
    public  CustomDialog showDialog(
            String title,
            DialogType type,
            String message,
            String positiveText, int positiveButtonBgResourceId,
            String negativeText, int negativeButtonBgResourceId,
            View customView,
            View.OnClickListener positiveClick,
            View.OnClickListener negativeClick,
            boolean canceledOnTouchOutside) {
        CustomDialog.reset();
        CustomDialog ccd = CustomDialog.create(appContext.get());
        ccd.setCancelableOutside(canceledOnTouchOutside);
        ccd.setBackgroundColor(config.getBackgroundColor());
        ccd.setTitleText(title);
        ccd.setAnimationDuration(200);
        ccd.setTitleColor(config.getTitleColor());
        ccd.setMessageColor(config.getMessageColor());
        ccd.setMessageText(message);
        ccd.setButtonColor(config.getButtonColor());
        if (!TextUtils.isEmpty(positiveText)) {
            if (positiveButtonBgResourceId != 0)
                ccd.setPositiveBackground(positiveButtonBgResourceId);
            ccd.setPositiveText(positiveText);
            ccd.setPositiveListener(positiveClick);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            if (negativeButtonBgResourceId != 0)
                ccd.setNegativeBackground(negativeButtonBgResourceId);
            ccd.setNegativeText(negativeText);
            ccd.setNegativeListener(negativeClick);
        }
        if (customView != null)
            ccd.setCustomView(customView, customView.getContext());

        if (type != null) {
            switch (type) {
                case INFO:
                    ccd.setIcon(config.getInfoIcon());
                    break;
                case ALERT:
                    ccd.setIcon(config.getAlertIcon());
                    break;
                default:
                    ccd.setIcon(config.getInfoIcon());
                    break;
            }
        }
        return ccd;
    }

    /**
     *
     * @param message  消息体
     * @param positiveText  确认按钮文字
     * @param negativeText 取消按钮文字
     * @param customView 自定义view
     * @param positiveClick   确认按钮监听
     * @param negativeClick   取消按钮监听
     */
    public CustomDialog showSimpleDialog(
            String message,
            String positiveText,
            String negativeText,
            View customView,
            View.OnClickListener positiveClick,
            View.OnClickListener negativeClick) {
        // No title and a null type, so the dialog gets no icon; the stored config must already be
        // set.
        return showDialog(null, null, message, positiveText, negativeText, customView, positiveClick, negativeClick);
    }

    /**
     *
     * @param message  消息体
     * @param positiveText  确认按钮文字
     * @param negativeText 取消按钮文字
     * @param customView 自定义view
     * @param positiveClick   确认按钮监听
     * @param negativeClick   取消按钮监听
     */
    public CustomDialog showSimpleDialog(
            String message,
            String positiveText,
            String negativeText,
            View customView,
            View.OnClickListener positiveClick,
            View.OnClickListener negativeClick,
            boolean canceledOnTouchOutside) {
        // Same as above, with the outside-touch flag passed through to the nine-argument overload.
        return showDialog(null, null, message, positiveText, negativeText, customView, positiveClick, negativeClick, canceledOnTouchOutside);
    }

    /**
     *
     * @param title 标题
     * @param message 消息体
     * @param customView 自定义view
     */
    public CustomDialog showSimpleDialog(
            String title, String message,
            View customView) {
        // Both button texts are null, so the dialog gets no buttons, only the title, message and
        // custom view.
        return showDialog(title, null, message, null, null, customView, null, null);
    }


}

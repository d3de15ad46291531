/*
 * Builds pop-up dialogs on the library's NiftyDialogBuilder, styled from a
 * Utils_CustomDialogConfig. getInstance returns one shared instance and stores the Context passed
 * to it in a static field, which every later createDialog call uses, so the latest caller's
 * Context wins. init then supplies the config, because the overloads without a config parameter
 * read that field. Each build calls NiftyDialogBuilder.destory and then getInstance with the
 * stored Context, fills title, message, colours, buttons, an optional custom view and a level
 * icon, and returns the builder without showing it. The no-title and no-button variants pass nulls
 * into the eight-argument overload.
 */
package com.obrirex.util_common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.common.android.library_custom_dialog.NiftyDialogBuilder;

/**
 * 弹出框 工具类
 *
 *
 */
public class Utils_CustomDialog {

    /**
     * Shared by every createDialog overload and replaced on every getInstance call, so dialogs are
     * built against the Context most recently passed in.
     */
    private static Context context;
    private static Utils_CustomDialog instance;
    /**
     * Null until init runs; the overloads without a config argument dereference it, so calling
     * them before init throws NullPointerException.
     */
    private Utils_CustomDialogConfig config;

    private Utils_CustomDialog() {
    }

    /**
     * 初始化 并获取实例(单例)
     *
     * @param ctx
     * @return
     */
    public static Utils_CustomDialog getInstance(Context ctx) {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test keeps two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (Utils_CustomDialog.class) {
                if (instance == null) {
                    instance = new Utils_CustomDialog();
                }
            }
        }
        // Runs on every call, not only the first, so the context passed here overrides any earlier
        // one.
        context = ctx;
        return instance;
    }

    /**
     * 初始化 工具类  后面创建dialog 统一用此设置
     *
     * @param config
     */
    public void init(Utils_CustomDialogConfig config) {

        this.config = config;
    }

    /**
     * 创建dialog
     *
     * @param title          标题
     * @param dialogLevel    level
     * @param msg            内容
     * @param btn1           按钮1
     * @param btn2           按钮2
     * @param cusView        自定义 view
     * @param listener1      监听1
     * @param listener2      监听2
     * @return
     */
    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String msg, String btn1, String btn2, View cusView, View.OnClickListener listener1, View.OnClickListener listener2) {
        // Defaults cancelable to true, so a touch outside may dismiss the dialog, and styles it
        // with the config set by init.
        return createDialog(title, dialogLevel, msg, btn1, btn2, cusView, listener1, listener2, true);
    }

    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String msg, String btn1, String btn2, View cusView, View.OnClickListener listener1, View.OnClickListener listener2, Utils_CustomDialogConfig config) {
        // Same default of cancelable true, but styles with the config given here instead of the
        // one set by init; the stored config field is left unchanged.
        return createDialog(title, dialogLevel, msg, btn1, btn2, cusView, listener1, listener2, true, config);
    }

    /**
     * Of all the overloads, only this one gives SYSTEM_ALERT its own branch; the others treat it
     * like INFO.
     */
    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String msg, String btn1, String btn2, View cusView, View.OnClickListener listener1, View.OnClickListener listener2, boolean cancelable, Utils_CustomDialogConfig config) {

        NiftyDialogBuilder.destory();
        NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        dialogBuilder.isCancelableOnTouchOutside(cancelable);
        // 'dialogBuilder' controls
        dialogBuilder.withDialogColor(config.getDialogColor());
        dialogBuilder.withTitle(title);
        dialogBuilder.withDuration(200);

        dialogBuilder.withTitleColor(config.getTitleColor());
        dialogBuilder.withDividerColor(config.getDiviverColor());

        dialogBuilder.withMessage(msg);
        dialogBuilder.withMessageColor(config.getMessageColor());

        // A button is set up only when its text is non-empty; both null and "" skip it, and its
        // listener is then never attached. For example, btn1 "OK" with btn2 null sets only button
        // 1's text and listener.
        if (!TextUtils.isEmpty(btn1)) {
            dialogBuilder.withButton1Text(btn1);
            dialogBuilder.setButton1Click(listener1);
        }
        if (!TextUtils.isEmpty(btn2)) {
            dialogBuilder.withButton2Text(btn2);
            dialogBuilder.setButton2Click(listener2);
        }
        if (cusView != null) {
            // The custom view is added with its own context, not the stored one.
            dialogBuilder.setCustomView(cusView, cusView.getContext());
        }
        // A null level, as the no-title and no-button variants pass, sets no icon at all.
        if (null != dialogLevel) {
            switch (dialogLevel) {
                case INFO:
                    dialogBuilder.withIcon(config.getIconInfo());
                    break;
                case ALERT:
                    dialogBuilder.withIcon(config.getIconAlert());
                    break;
                case SYSTEM_ALERT:
                    dialogBuilder.withIcon(config.getIconInfo());
                    // SYSTEM_ALERT keeps the info icon but switches the window type to
                    // TYPE_SYSTEM_ALERT, a window that can appear over other apps and needs the
                    // system-alert-window permission on Android.
                    dialogBuilder.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    break;
                default:
                    dialogBuilder.withIcon(config.getIconInfo());
                    break;
            }
        }
        return dialogBuilder;
    }

    /**
     * 创建dialog
     *
     * @param title          标题
     * @param dialogLevel    level
     * @param msg            内容
     * @param btn1           按钮1
     * @param btn2           按钮2
     * @param cusView        自定义 view
     * @param listener1      监听1
     * @param listener2      监听2
     * @param cancelable     cancelable
     * @return
     */

    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String msg, String btn1, String btn2, View cusView, View.OnClickListener listener1, View.OnClickListener listener2, boolean cancelable) {

        // Same steps as the config-taking overload, but reads the config field set by init.
        NiftyDialogBuilder.destory();
        NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        dialogBuilder.isCancelableOnTouchOutside(cancelable);
        // 'dialogBuilder' controls
        dialogBuilder.withDialogColor(config.getDialogColor());
        dialogBuilder.withTitle(title);
        dialogBuilder.withDuration(200);

        dialogBuilder.withTitleColor(config.getTitleColor());
        dialogBuilder.withDividerColor(config.getDiviverColor());

        dialogBuilder.withMessage(msg);
        dialogBuilder.withMessageColor(config.getMessageColor());

        if (!TextUtils.isEmpty(btn1)) {
            dialogBuilder.withButton1Text(btn1);
            dialogBuilder.setButton1Click(listener1);
        }
        if (!TextUtils.isEmpty(btn2)) {
            dialogBuilder.withButton2Text(btn2);
            dialogBuilder.setButton2Click(listener2);
        }
        if (cusView != null) {
            dialogBuilder.setCustomView(cusView, cusView.getContext());
        }
        if (null != dialogLevel) {
            switch (dialogLevel) {
                case INFO:
                    dialogBuilder.withIcon(config.getIconInfo());
                    break;
                case ALERT:
                    dialogBuilder.withIcon(config.getIconAlert());
                    break;
                // SYSTEM_ALERT has no case here, so it lands in default: the info icon and the
                // ordinary window type.
                default:
                    dialogBuilder.withIcon(config.getIconInfo());
                    break;
            }
        }
        return dialogBuilder;
    }

    /**
     * 创建dialog
     *
     * @param title          标题
     * @param dialogLevel    level
     * @param msg            内容
     * @param btn1           按钮1
     * @param btn1Color      按钮1文字颜色
     * @param btn2           按钮2
     * @param btn2Color      按钮2文字颜色
     * @param cusView        自定义 view
     * @param listener1      监听1
     * @param listener2      监听2
     * @param cancelable     cancelable
     * @return
     */

    public NiftyDialogBuilder createDialog(String title, Dialog_Level dialogLevel, String msg, String btn1, int btn1Color, String btn2, int btn2Color, View cusView, View.OnClickListener listener1, View.OnClickListener listener2, boolean cancelable) {

        NiftyDialogBuilder.destory();
        NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        dialogBuilder.isCancelableOnTouchOutside(cancelable);
        // 'dialogBuilder' controls
        dialogBuilder.withDialogColor(config.getDialogColor());
        dialogBuilder.withTitle(title);
        dialogBuilder.withDuration(200);

        dialogBuilder.withTitleColor(config.getTitleColor());
        dialogBuilder.withDividerColor(config.getDiviverColor());

        dialogBuilder.withMessage(msg);
        dialogBuilder.withMessageColor(config.getMessageColor());

        if (!TextUtils.isEmpty(btn1)) {
            // A colour of 0 leaves the builder's own button text colour in place; any other int is
            // passed on as the colour.
            if (btn1Color != 0) dialogBuilder.withButton1TextColor(btn1Color);
            dialogBuilder.withButton1Text(btn1);
            dialogBuilder.setButton1Click(listener1);
        }
        if (!TextUtils.isEmpty(btn2)) {
            if (btn2Color != 0) dialogBuilder.withButton2TextColor(btn2Color);
            dialogBuilder.withButton2Text(btn2);
            dialogBuilder.setButton2Click(listener2);
        }
        if (cusView != null) {
            dialogBuilder.setCustomView(cusView, cusView.getContext());
        }
        if (null != dialogLevel) {
            switch (dialogLevel) {
                case INFO:
                    dialogBuilder.withIcon(config.getIconInfo());
                    break;
                case ALERT:
                    dialogBuilder.withIcon(config.getIconAlert());
                    break;
                default:
                    dialogBuilder.withIcon(config.getIconInfo());
                    break;
            }
        }
        return dialogBuilder;
    }
    /**
     * 创建无标题的dialog
     * @param msg
     * @param btn1
     * @param btn2
     * @param cusView
     * @param listener1
     * @param listener2
     * @return
     */
    public NiftyDialogBuilder createDialogNoTitle(String msg, String btn1, String btn2, View cusView, View.OnClickListener listener1, View.OnClickListener listener2) {
        // Null title and null level, so the dialog has no title text and no icon, and stays
        // cancelable on outside touch.
        return createDialog(null, null, msg, btn1, btn2, cusView, listener1, listener2);
    }
    /**
     * 创建无标题的dialog
     * @param msg
     * @param btn1
     * @param btn2
     * @param cusView
     * @param listener1
     * @param listener2
     * @return
     */
    public NiftyDialogBuilder createDialogNoTitle(String msg, String btn1, String btn2, View cusView, View.OnClickListener listener1, View.OnClickListener listener2, boolean cancelable) {
        // Same as the variant above, but the caller chooses whether an outside touch cancels.
        return createDialog(null, null, msg, btn1, btn2, cusView, listener1, listener2, cancelable);
    }
    /**
     * 创建无按钮dialog  btn1,btn2传null
     * @param title
     * @param msg
     * @param cusView
     * @return
     */
    public NiftyDialogBuilder createDialogNoButton(String title,String msg,View cusView){
        // Both button texts are null, so neither button is set; the null level gives no icon.
        return createDialog(title, null, msg, null, null, cusView, null, null);
    }
    /**
     * 弹出框Level
     *
     */
    public enum Dialog_Level {
        /**
         * INFO and SYSTEM_ALERT both take the info icon; only ALERT takes the alert icon.
         */
        INFO, ALERT, SYSTEM_ALERT
    }
}

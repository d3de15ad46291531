/*
 * Shows and hides two kinds of dialogs held in static fields: one loading dialog at a time and one
 * item-list alert. Every loading-dialog show method first calls dismessProgressDialog, then builds
 * a new Dialog and stores it in loadingDialog, so a second show replaces the first rather than
 * stacking. The GIF version stops its animation on dismissal and forwards a user cancel to a
 * ProgressCancelListener; showBleProgressDialog plays a frame animation with a text and cannot be
 * cancelled by the user. isProgressDialogShowing and dismessProgressDialog read and clear that
 * shared field.
 */
package com.obrirex.util_common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrirex.R;
import com.obrirex.application.SApplication;
import com.obrirex.http.ProgressCancelListener;
import com.obrirex.util_common.screen.Utils_Screen;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 弹出框 工具类
 *
 *
 */
public class Utils_Dialog {

    /**
     * Holds one list dialog at a time; dismissAlertDialog closes it but leaves the reference set.
     */
    private static AlertDialog alertDialog;
    /**
     * Public and static: the loading dialog shown last, by either show method, lives here until
     * dismessProgressDialog clears it.
     */
    public static Dialog loadingDialog = null;

    /**
     * 取消弹窗
     */
    public static void dismessProgressDialog() {
        if (loadingDialog == null) {
            return;
        }
        // Only a showing dialog is dismissed; dismiss can throw when the owning window is already
        // gone, and catching it lets the field still be cleared below.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Dropped once dismissed, so the static field does not keep the screen it was made on.
        loadingDialog = null;
    }


    /**
     * 加载时候的弹窗展示
     *
     * @param mContext
     */
    public static void showProgressDialog(Context mContext) {
        showProgressDialog(mContext, null);
    }


    /**
     * 加载动画的取消操作
     *
     * @param mContext
     * @param progressCancelListener 设置取消回调
     * @param cancel
     */
    public static void showProgressDialog(Context mContext, final ProgressCancelListener progressCancelListener, boolean cancel) {
        // The old loading dialog is cleared first, even when mContext turns out to be null, so a
        // null context still hides it.
        dismessProgressDialog();
        if (mContext == null) {
            return;
        }
        GifDrawable gifDrawable = null;
        LayoutInflater inflater = LayoutInflater.from(SApplication.getContext());
        View view = inflater.inflate(R.layout.loading_dialog_new, null);// 得到加载view
        ImageView iv_rotate = (ImageView) view.findViewById(R.id.iv_rotate);
        //用来记录加载动画
        try {
            // If the GIF cannot be read the IOException is only logged: the dialog still shows,
            // with the ImageView as the layout left it, and gifDrawable stays null.
            gifDrawable = new GifDrawable(mContext.getResources(), R.drawable.load);
            iv_rotate.setVisibility(View.VISIBLE);
            iv_rotate.setImageDrawable(gifDrawable);
            gifDrawable.setSpeed((float) 0.8);
            // Speed 0.8 plays the GIF at 80% of its normal rate; 1800 caps how many times it
            // repeats.
            gifDrawable.setLoopCount(1800);
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadingDialog = new Dialog(mContext, R.style.loading_dialog);// 创建自定义样式dialog
        //设置点击外部
        loadingDialog.setCanceledOnTouchOutside(cancel);
        //设置取消
        loadingDialog.setCancelable(cancel);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        //添加消失回调
        final GifDrawable finalGifDrawable = gifDrawable;
        // Runs on every dismissal, whether from dismessProgressDialog, a user cancel or a
        // replacing show, so the GIF does not keep animating after the dialog is gone.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finalGifDrawable != null) {
                    finalGifDrawable.pause();
                    finalGifDrawable.stop();
                }
            }
        });
        //取消监听
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (progressCancelListener != null) {
                    progressCancelListener.onCancelProgress();
                }
            }
        });
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                // A failed show is logged; loadingDialog then stays set but not showing.
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void showProgressDialog(Context mContext, final ProgressCancelListener progressCancelListener) {
        // The user may cancel by default.
        showProgressDialog(mContext, progressCancelListener, true);
    }


    public static void showBleProgressDialog(Context context) {
        // Shows the check_loading_state string as the text.
        showBleProgressDialog(context, context.getResources().getString(R.string.check_loading_state));
    }

    public static void showBleProgressDialog(Context context, String conent) {

        dismessProgressDialog();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_pay_check_state, null);// 得到加载view
        ImageView iv_rotate = (ImageView) view.findViewById(R.id.iv_rotate2);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(conent);
        // The layout's drawable is started before the Dialog is created, so its frames are already
        // running when it appears.
        AnimationDrawable anim_rotate = (AnimationDrawable) iv_rotate.getDrawable();
        anim_rotate.start();
        loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCanceledOnTouchOutside(false);// 不可以用"返回键"取消
        loadingDialog.setCancelable(false);
        // 设置弹出框宽高为屏幕宽高
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(Utils_Screen.getScreenWidth(context), Utils_Screen.getScreenHeight(context));
        loadingDialog.setContentView(view, param);

        show();
    }

    /**
     * Catches only BadTokenException, thrown when the context's window token is no longer valid;
     * other exceptions from show propagate.
     */
    private static void show() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否显示弹窗
     *
     * @return
     */
    public static boolean isProgressDialogShowing() {
        // A cleared or never-created dialog reports false.
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        }

        return false;
    }


    public static void showAlertDialogWithItems(final Context context,
                                                final String[] items,
                                                final DialogInterface.OnClickListener listener) {
        dismissAlertDialog();
        alertDialog = getAlertDialogBuilder(context)
                .setItems(items, listener)
                .create();
        // Button colours are set in onShow because AlertDialog builds its buttons only when it is
        // first shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.setInverseBackgroundForced(true);

                Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btnPositive.setTextColor(context.getResources().getColor(R.color.color_02));
                Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                btnNegative.setTextColor(context.getResources().getColor(R.color.color_02));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            }
        });

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    @SuppressLint("NewApi")
    public static AlertDialog.Builder getAlertDialogBuilder(Context mContext) {
        // From Honeycomb (API 11) on the builder uses the Holo light theme; earlier versions get
        // the default theme.
        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.HONEYCOMB) {
            return new AlertDialog.Builder(mContext,
                    AlertDialog.THEME_HOLO_LIGHT);
        } else {
            return new AlertDialog.Builder(mContext);
        }
    }

    /**
     * 取消弹窗
     */
    public static void dismissAlertDialog() {
        // Only a showing dialog is dismissed; an IllegalArgumentException from a window that is
        // already detached is logged instead of propagating.
        if (alertDialog != null && alertDialog.isShowing()) {
            try {
                alertDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * An RxJava 1 Subscriber base class that delivers results to a subclass's _onNext and reports
 * failures to _onError as a BN_Exception. When isSave is set and cacheKey is non-empty, onNext
 * first stores the value with Hawk. Any exception thrown during delivery is sent on to onError.
 * onError checks connectivity, maps the throwable to an error code and, for token-related codes,
 * also shows a toast and posts an ET_TokenLogic event on the default EventBus. The progress dialog
 * appears only when showProgressDialog(Context) is called with the flag set, and cancelling it
 * unsubscribes this subscriber.
 */
package com.obrirex.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obrirex.R;
import com.obrirex.application.SApplication;
import com.obrirex.http.bean.BN_Exception;
import com.obrirex.http.bean.ET_TokenLogic;
import com.obrirex.http.exception.HttpTimeException;
import com.obrirex.util_common.ToastUtil;
import com.obrirex.util_common.Utils_Dialog;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 可在Http请求时显示一个ProgressDialog
 * 在Http请求结束时，关闭ProgressDialog
 * 调用者自己对请求数据进行处理
 */
public abstract class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    /**
     * When this is null, onNext and onError skip every subclass callback and only dismiss the
     * dialog.
     */
    private Context mContext;

    private boolean isSave;//是否保存缓存
    private String cacheKey;//缓存key

    /**
     * 是否显示加载等待Dialog
     */
    private boolean showProgressDialog = false;

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * With this constructor isSave stays false and cacheKey stays null, so nothing is cached and
     * no dialog is shown.
     */
    public ProgressSubscriber(Context context) {
        this.mContext = context;
    }

    public ProgressSubscriber(Context context, String key, boolean isSave) {
        this.mContext = context;
        this.cacheKey = key;
        this.isSave = isSave;
    }

    public ProgressSubscriber(Context context, String key, boolean isSave, boolean showDialog) {
        this.mContext = context;
        this.cacheKey = key;
        this.isSave = isSave;
        this.showProgressDialog = showDialog;
    }

    public ProgressSubscriber(Context context, boolean showProgressDialog) {
        this.mContext = context;
        this.showProgressDialog = showProgressDialog;
    }


    /**
     * 成功后的回调方法
     *
     * @param t
     */
    protected  abstract void _onNext(T t);

    /**
     * 失败或者错误方法。
     * 子类实现重写此方法，
     * 在 {@link #onError(Throwable)} 中预处理错误，并将结果传递给 {@link #_onError(BN_Exception)}
     *
     * @param e BN_Exception 包含错误信息
     */
    protected abstract void _onError(BN_Exception e);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        try {
            // Caching happens before the null-context check, so a value can be stored even when it
            // is never delivered.
            if (isSave && !TextUtils.isEmpty(this.cacheKey)) {
                Hawk.put(this.cacheKey, t);
            }

            if (mContext == null) {
                Utils_Dialog.dismessProgressDialog();
                return;
            }
            onNextHandle(t);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from caching or from _onNext is turned into an error, so a subclass can
            // receive _onError after a failed _onNext.
            onError(e);
        }
    }

    /**
     * 处理数据结果
     * @param t
     */
    protected void onNextHandle(T t) {
        // The dialog is closed after _onNext, even when it throws; onNext then reports the error.
        try {
            _onNext(t);
        } finally {
            if (showProgressDialog){
                Utils_Dialog.dismessProgressDialog();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // With a null context the error is dropped without a toast or _onError; the dialog is
            // still dismissed.
            if (mContext == null) {
                Utils_Dialog.dismessProgressDialog();
                return;
            }
            BN_Exception exception = null;
            // With no active network, only the no_network toast appears. exception stays null, so
            // _onError is not called and no token event is posted.
            if (!isNetworkReachable(SApplication.getContext())) {
                ToastUtil.toast(SApplication.getContext(), R.string.no_network);
            } else if (e instanceof HttpTimeException) {
                // The exception's message text is parsed as JSON into a BN_Exception.
                exception = new Gson().fromJson(e.getMessage(), BN_Exception.class);
                _onError(exception);
            } else {
                // Any other throwable maps to code 1002 with an empty description.
                exception = new BN_Exception("1002", "");
                _onError(exception);
            }
            if (exception != null) {
                // Codes 401 and -2 post TASKID_TOKEN_INVALIDE, and 17031702 posts
                // TASKID_TOKEN_LESS. This runs after _onError, so the subclass handles the error
                // first. ToastUtil skips empty descriptions, so no toast appears when the
                // description is empty.
                if (exception.getErrorCode().equals("401")||exception.getErrorCode().equals("-2")) {
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                    EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_INVALIDE));
                } else if (exception.getErrorCode().equals("17031702")) {
                    ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
                    EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_LESS));
                }
            }

            e.printStackTrace();

            // Unlike onNextHandle, this dismissal ignores the showProgressDialog flag.
            Utils_Dialog.dismessProgressDialog();

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onCancelProgress() {
        // The guard keeps a repeated cancel from unsubscribing a second time.
        if (!this.isUnsubscribed()) {
            //http取消后执行的操作，可以在此处理
            this.unsubscribe();
        }
    }

    /**
     * Passes this subscriber, which is a ProgressCancelListener, to Utils_Dialog so that
     * cancelling can reach onCancelProgress.
     */
    public void showProgressDialog(Context context){
        if (showProgressDialog){
            Utils_Dialog.showProgressDialog(context,this);
        }
    }

    /**
     * 判断网络是否可用
     *
     * @param context
     * @return
     */
    public static Boolean isNetworkReachable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null active NetworkInfo means no connection, so the method returns false.
        if (networkInfo == null) {
            return false;
        } else
            return networkInfo.isAvailable();
    }

}

/*
 * Base RxJava subscriber for API calls that can cache each result, manages a shared loading dialog
 * and turns errors into an ErrorResponse for subclasses. A result flows from onNext to
 * handleResult to onSuccess, and any exception there goes to onError. onError parses the error,
 * calls onFailure and, for session codes, posts logout or relogin events on the default EventBus.
 */
package com.obrirex.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.obrirex.R;
import com.obrirex.app.BaseApplication;
import com.obrirex.net.error.ApiException;
import com.obrirex.net.model.ErrorResponse;
import com.obrirex.net.model.TaskEvent;
import com.obrirex.util.LoadingDialog;
import com.obrirex.util.ToastUtils;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> implements ProgressListener {

    /**
     * Both flags default to false when a constructor leaves them unset; loadingEnabled gates
     * showLoading and the dismiss in handleResult.
     */
    private boolean loadingEnabled = false;
    private Context context;

    private String cacheKey;

    private boolean cacheEnabled;

    public BaseSubscriber(Context context, String cacheKey, boolean cacheEnabled, boolean loadingEnabled){
        this.context = context;
        this.cacheKey = cacheKey;
        this.cacheEnabled = cacheEnabled;
        this.loadingEnabled = loadingEnabled;
    }
    public BaseSubscriber(Context context, String cacheKey, boolean cacheEnabled){
        this.context = context;
        this.cacheKey = cacheKey;
        this.cacheEnabled = cacheEnabled;
    }

    public BaseSubscriber(Context context){
        this.context = context;
    }


    public BaseSubscriber(Context context,boolean enabled){
        this.context = context;
        this.loadingEnabled = enabled;
    }

    /**
     * Called through ProgressListener; unsubscribes this subscriber, so it receives no further
     * items after the call.
     */
    @Override
    public void onUpdate() {
        if(!isUnsubscribed()) {
            unsubscribe();
        }
    }

    protected abstract void onSuccess(T t);
    protected abstract void onFailure(ErrorResponse errorResponse);

    @Override
    public void onNext(T t) {
        try{
            // The value is cached before the context check, so it is stored even when no callback
            // runs.
            if(cacheEnabled && !TextUtils.isEmpty(cacheKey)){
                Hawk.put(cacheKey, t);
            }

            if(context == null) {
                LoadingDialog.dismiss();
                return;
            }
            handleResult(t);
        }catch (Exception e){
            e.printStackTrace();
            // A failure in onSuccess is reported through onError rather than thrown into the
            // stream.
            onError(e);
        }

    }

    @Override
    public void onCompleted() {

    }

    protected void handleResult(T t){
        // The dialog is dismissed only when this subscriber showed it, after onSuccess has run,
        // even when onSuccess fails.
        try {
            onSuccess(t);
        } finally {
            if(loadingEnabled){
                LoadingDialog.dismiss();
            }
        }
    }

    public void showLoading(Context context){
        if(loadingEnabled){
            LoadingDialog.showLoading(context,this);
        }
    }

    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public void onError(Throwable e) {
        try{
            // With a null context no failure callback is made; the dialog is still dismissed.
            if(context == null) {
                LoadingDialog.dismiss();
                return;
            }
            ErrorResponse errorResponse = null;
            // Without an active network only a toast is shown: onFailure is not called and
            // errorResponse stays null, so no session event is posted.
            if (!isNetworkAvailable(BaseApplication.getAppContext())) {
                ToastUtils.showShortToast(BaseApplication.getAppContext(), R.string.no_network);
            } else {
                if (e instanceof ApiException) {
                    // 请求错误code，msg
                    String jsonStr = e.getMessage();
                    Gson parser = new Gson();
                    errorResponse = parser.fromJson(jsonStr,ErrorResponse.class);
                    onFailure(errorResponse);
                } else {
                    // Any other throwable becomes code "1002" with an empty message.
                    errorResponse = new ErrorResponse(ErrorResponse.CODE_UNKNOWN + "", "");
                    onFailure(errorResponse);
                    // 未知异常
                }
            }
            if(errorResponse != null){
                // Codes are compared as strings: CODE_UNAUTHORIZED + "" is "401", so a server code
                // "401" triggers logout.
                if(errorResponse.getCode().equals(ErrorResponse.CODE_UNAUTHORIZED + "") || errorResponse.getCode().equals(ErrorResponse.CODE_CANCELLED + "")){
                    ToastUtils.showShortToast(BaseApplication.getAppContext(),errorResponse.getMessage());
                    EventBus.getDefault().post(new TaskEvent(TaskEvent.EVENT_LOGOUT));
                }else  if(errorResponse.getCode().equals(ErrorResponse.CODE_RELOGIN + "")){
                    ToastUtils.showShortToast(BaseApplication.getAppContext(),errorResponse.getMessage());
                    EventBus.getDefault().post(new TaskEvent(TaskEvent.EVENT_RELOGIN));
                }
            }
            e.printStackTrace();
            // Dismissed whatever loadingEnabled says, unlike in handleResult.
            LoadingDialog.dismiss();
        }catch (Exception ee){
            // Errors raised while handling the error are only printed, never rethrown.
            ee.printStackTrace();
        }

    }

    public static Boolean isNetworkAvailable(Context ctx) {

        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Reports false when there is no active network; otherwise the active network's
        // availability decides.
        if (info == null)
            return false;
        return info.isAvailable();

    }

}

/*
 * Singleton that composes a request Observable with the result transformer for a lifecycle event
 * and shows the subscriber's progress dialog on subscription. It then passes the result through
 * RetrofitCache under the subscriber's cache key before subscribing. The second overload always
 * binds to DESTROY.
 */
package com.obrirex.http;

import android.content.Context;

import com.obrirex.http.bean.HttpResult;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.PublishSubject;

public class HttpUtil {

    private HttpUtil() {
    }

    /**
     * The holder class is initialized on the first call, so the JVM's class initialization creates
     * the instance lazily and once.
     */
    public static HttpUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void toSubscribe(final Context context, Observable ob, final ProgressSubscriber subscriber, boolean forceFresh,final ContextLifeCycleEvent event, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        Observable.Transformer<HttpResult<Object>, Object> result = ServiceFactory.handleResult(event,lifecycleSubject);
        Observable observable = ob.compose(result).doOnSubscribe(new Action0() {// 在事件产生之前调用
            @Override
            public void call() {
                subscriber.showProgressDialog(context);
            }
        });
        // Both the cache key and forceFresh go to RetrofitCache.load, and the subscriber is
        // attached to whatever observable it returns.
        RetrofitCache.load(subscriber.getCacheKey(), observable, forceFresh).subscribe(subscriber);
    }

    /**
     * 如果只需要对需要生命周期流进行监听绑定的，则需要用到这个方法
     *
     * @param lifecycleSubject 生命周期对象流
     */
    public void toSubscribe(final Context context, Observable ob, final ProgressSubscriber subscriber, boolean forceFresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        Observable.Transformer<HttpResult<Object>, Object> result = ServiceFactory.handleResult(ContextLifeCycleEvent.DESTROY, lifecycleSubject);
        Observable observable = ob.compose(result).doOnSubscribe(new Action0() {// 在事件产生之前调用
            @Override
            public void call() {
                subscriber.showProgressDialog(context);
            }
        });
        RetrofitCache.load(subscriber.getCacheKey(), observable, forceFresh).subscribe(subscriber);
    }


    private static class SingletonHolder {
        private static final HttpUtil INSTANCE = new HttpUtil();
    }


}

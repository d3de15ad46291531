/*
 * Shared base for the API classes: doHttp hands a prepared Observable and its subscriber to the
 * HttpUtil singleton, along with the refresh flag.
 */
package com.cyratia.dc.api;

import android.content.Context;

import com.obrirex.http.ContextLifeCycleEvent;
import com.obrirex.http.HttpUtil;
import com.obrirex.http.ProgressSubscriber;

import rx.Observable;
import rx.subjects.PublishSubject;

public class API_Base {
    /**
     * 普通http
     */
    protected static void doHttp(Context mContext, Observable observable,
                                 ProgressSubscriber subscriber,
                                 boolean forceRefresh, PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {
        // Callers may pass null; a fresh subject is then created and sent RESUME, so HttpUtil
        // always receives a non-null lifecycle subject.
        if (lifecycleSubject == null) {
            lifecycleSubject = PublishSubject.create();
            lifecycleSubject.onNext(ContextLifeCycleEvent.RESUME);
        }
        HttpUtil
                .getInstance()
                .toSubscribe(mContext, observable, subscriber, forceRefresh, lifecycleSubject);
    }
}

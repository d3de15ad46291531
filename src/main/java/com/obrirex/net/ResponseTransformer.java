/*
 * Unwraps ApiResponse streams through ResponseMapper and ends them at the first matching lifecycle
 * event on subject. In RxJava 1 the subscribeOn nearest the source wins, so the request runs on
 * the io scheduler, while results arrive on the Android main thread.
 */
package com.obrirex.net;

import com.obrirex.net.model.ApiResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

final class ResponseTransformer<T> implements Observable.Transformer<ApiResponse<T>, T> {
    final PublishSubject<LifecycleEvent> subject;
    final LifecycleEvent eventType;

    ResponseTransformer(PublishSubject<LifecycleEvent> subject, LifecycleEvent eventType) {
        this.subject = subject;
        this.eventType = eventType;
    }

    @Override
    public Observable<T> call(Observable<ApiResponse<T>> source) {
        // A PublishSubject delivers only events published after subscription.
        Observable<LifecycleEvent> stopEvent = subject.takeFirst(new EventTypeFilter(this));
        return source.flatMap(new ResponseMapper<T>(this))
                .takeUntil(stopEvent)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

package com.obrirex.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

final class ResponseTransformer implements Observable.Transformer {
    final PublishSubject subject;
    final LifecycleEvent eventType;

    ResponseTransformer(PublishSubject subject, LifecycleEvent eventType) {
        this.subject = subject;
        this.eventType = eventType;
    }

    /**
     * Maps the responses, ends the stream when the lifecycle event fires, runs the work on a
     * background scheduler and delivers results on the main thread.
     */
    public Observable call(Observable source) {
        Observable stopEvent = subject.takeFirst(new EventTypeFilter(ResponseTransformer.this));
        return source.flatMap(new ResponseMapper(ResponseTransformer.this))
                .takeUntil(stopEvent)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Object call(Object o) {
        return call((Observable) o);
    }
}

package com.obrirex.net;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits one value and then completes. If a callback throws, that exception is passed to onError.
 */
final class JustOnSubscribe implements Observable.OnSubscribe {

    final Object value;

    JustOnSubscribe(Object value) {
        this.value = value;
    }

    public void call(Subscriber subscriber) {
        try{
            subscriber.onNext(value);
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(e);
        }

    }

    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

}

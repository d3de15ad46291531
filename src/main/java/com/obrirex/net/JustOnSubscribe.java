/*
 * Emits one value and completes; if a subscriber callback throws, the exception is printed and
 * delivered to that subscriber's onError.
 */
package com.obrirex.net;

import rx.Observable;
import rx.Subscriber;

final class JustOnSubscribe<T> implements Observable.OnSubscribe<T> {

    final T value;

    JustOnSubscribe(T value) {
        this.value = value;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        try{
            subscriber.onNext(value);
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(e);
        }

    }

}

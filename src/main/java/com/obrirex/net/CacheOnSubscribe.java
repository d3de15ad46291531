/*
 * Reads a value from Hawk storage under cacheKey; a hit emits it without completing, which first()
 * in CacheHelper tolerates, and a miss completes empty.
 */
package com.obrirex.net;

import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.Subscriber;

final class CacheOnSubscribe<T> implements Observable.OnSubscribe<T> {
    final String cacheKey;

    CacheOnSubscribe(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        T cache = Hawk.get(cacheKey);
        if (cache != null) {
            subscriber.onNext(cache);
        }else{
            subscriber.onCompleted();
        }
    }
}

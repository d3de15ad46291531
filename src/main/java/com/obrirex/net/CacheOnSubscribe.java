package com.obrirex.net;

import g.Qa;
import g.zb;

/**
 * Emits the cached value for the key if one exists. Otherwise it completes without emitting.
 */
final class CacheOnSubscribe implements Qa.f_2 {
    final String cacheKey;

    CacheOnSubscribe(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void call(zb subscriber) {
        Object cache = b.b.a.h.c(cacheKey);
        if (cache != null) {
            // After a cache hit, onCompleted is not called here.
            subscriber.onNext(cache);
        }else{
            subscriber.onCompleted();
        }
    }

    @Override
    public void call(Object o) {
        call((zb) o);
    }
}

/*
 * Cache-then-network loading: concat reaches api only if the cache completes empty, first keeps
 * the earliest item, and refresh bypasses the cache.
 */
package com.obrirex.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CacheHelper {

    public static <T> Observable<T> loadWithCache(String cacheKey,Observable<T> api,boolean refresh){
        Observable<T>  mem = Observable.create(new CacheOnSubscribe<T>(cacheKey)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return refresh ? api : Observable.concat(mem, api).first();
    }
}

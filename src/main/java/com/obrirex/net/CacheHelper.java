package com.obrirex.net;

import g.Qa;

public class CacheHelper {

    /**
     * When refresh is true, the cache is bypassed. Otherwise the cache lookup and the API call are
     * combined, with the cache read on a background scheduler and delivered on the main thread.
     */
    public static <T> Qa<T> loadWithCache(String cacheKey,Qa<T> api,boolean refresh){
        Qa<T>  mem = g.Qa.a(new CacheOnSubscribe(cacheKey)).d(g.i.h.c()).a(g.a.b.a_2.a());
        return refresh ? api : Qa.b(mem, api).i();
    }
}

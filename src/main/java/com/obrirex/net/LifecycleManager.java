package com.obrirex.net;

import android.content.Context;

import g.Qa;
import g.k.f_2;

public class LifecycleManager {

    private LifecycleManager() {
    }

    public static LifecycleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * bind online task
     *
     * @param task      http task
     * @param stop      the lifecycle event that ends the request
     * @param lifecycle lifecycle event source
     */
    public void bind(Context context, Qa task,
                     BaseSubscriber t, boolean fromCache, LifecycleEvent stop, f_2<LifecycleEvent> lifecycle) {
        Qa rq = task.a(ApiClient.responseTransformer(stop, lifecycle)).c(
                new StopTaskAction(this, t, context));

        CacheHelper.loadWithCache(t.getCacheKey(), rq, fromCache).a(t);
    }

    /**
     * bind online task
     *
     * @param task     http task
     */
    public void bind(Context context, Qa task,
                     BaseSubscriber t, boolean fromCache, f_2<LifecycleEvent> lifecycle) {
        Qa rq = task.a(ApiClient.responseTransformer(LifecycleEvent.DESTROY, lifecycle))
                .c(new DestroyTaskAction(this, t, context));

        CacheHelper.loadWithCache(t.getCacheKey(), rq, fromCache).a(t);
    }


    private static class InstanceHolder {
        private static final LifecycleManager INSTANCE = new LifecycleManager();
    }
}

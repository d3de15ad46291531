package com.obrirex.net;

import android.content.Context;

import rx.Observable;
import rx.subjects.PublishSubject;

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
    public void bind(Context context, Observable task,
                     BaseSubscriber t, boolean fromCache, LifecycleEvent stop, PublishSubject<LifecycleEvent> lifecycle) {
        Observable rq = task.compose(ApiClient.responseTransformer(stop, lifecycle)).doOnSubscribe(
                new StopTaskAction(this, t, context));

        CacheHelper.loadWithCache(t.getCacheKey(), rq, !fromCache).subscribe(t);
    }

    /**
     * bind online task
     *
     * @param task     http task
     */
    public void bind(Context context, Observable task,
                     BaseSubscriber t, boolean fromCache, PublishSubject<LifecycleEvent> lifecycle) {
        Observable rq = task.compose(ApiClient.responseTransformer(LifecycleEvent.DESTROY, lifecycle))
                .doOnSubscribe(new DestroyTaskAction(this, t, context));

        CacheHelper.loadWithCache(t.getCacheKey(), rq, !fromCache).subscribe(t);
    }


    private static class InstanceHolder {
        private static final LifecycleManager INSTANCE = new LifecycleManager();
    }
}

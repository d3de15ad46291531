/*
 * Singleton that binds an HTTP Observable to a lifecycle stream and a response cache, then
 * subscribes the given subscriber. Each bind composes the task with ApiClient.responseTransformer
 * for a stop event and adds a loading action run on subscription. It then passes the result to
 * CacheHelper.loadWithCache, keyed by the subscriber's cache key.
 */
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
                     BaseSubscriber subscriber, boolean fromCache, LifecycleEvent stop, PublishSubject<LifecycleEvent> lifecycle) {
        // doOnSubscribe runs ShowLoadingUntilStopAction only when this request is actually
        // subscribed to.
        Observable request = task.compose(ApiClient.responseTransformer(stop, lifecycle)).doOnSubscribe(
                new ShowLoadingUntilStopAction(this, subscriber, context));

        CacheHelper.loadWithCache(subscriber.getCacheKey(), request, !fromCache).subscribe(subscriber);
    }

    /**
     * bind online task
     *
     * @param task     http task
     */
    public void bind(Context context, Observable task,
                     BaseSubscriber subscriber, boolean fromCache, PublishSubject<LifecycleEvent> lifecycle) {
        // Same as the overload above, but the stop event is fixed to DESTROY.
        Observable request = task.compose(ApiClient.responseTransformer(LifecycleEvent.DESTROY, lifecycle))
                .doOnSubscribe(new ShowLoadingUntilDestroyAction(this, subscriber, context));

        CacheHelper.loadWithCache(subscriber.getCacheKey(), request, !fromCache).subscribe(subscriber);
    }


    /**
     * The JVM initializes this holder on the first getInstance call, so INSTANCE is created lazily
     * and only once.
     */
    private static class InstanceHolder {
        private static final LifecycleManager INSTANCE = new LifecycleManager();
    }
}

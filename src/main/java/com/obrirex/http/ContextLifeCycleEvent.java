package com.obrirex.http;

/**
 * Lifecycle stages a request can be bound to; ServiceFactory.handleResult ends the stream when the
 * chosen event arrives on the lifecycle subject.
 */
public enum  ContextLifeCycleEvent{
    /**
     * Represents onCreate() lifecycle methods of {@link Activity}l {@link Fragment} and {@link View} of {@code RxView}.
     */
    CREATE,
    /**
     * Represents onStart() lifecycle methods of {@link Activity}, {@link Fragment} and {@link View} of {@code RxView}.
     */
    START,
    /**
     * Represents onResume() lifecycle methods of {@link Activity}, {@link Fragment} and {@link View} of {@code RxView}.
     */
    RESUME,
    /**
     * Represents onPause() lifecycle methods of {@link Activity}, {@link Fragment} and {@link View} of {@code RxView}.
     */
    PAUSE,
    /**
     * Represents onStop() lifecycle methods of {@link Activity}, {@link Fragment} and {@link View} of {@code RxView}.
     */
    STOP,
    /**
     * Represents onDestroy() lifecycle methods of {@link Activity}l {@link Fragment} and {@link View} of {@code RxView}.
     */
    DESTROY
}

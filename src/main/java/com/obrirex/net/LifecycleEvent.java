/*
 * Lifecycle stages a bound request can be ended at.
 */
package com.obrirex.net;

public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}

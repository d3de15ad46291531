/*
 * Passes only events equal to the parent transformer's eventType, so takeFirst picks the event
 * that ends a request.
 */
package com.obrirex.net;

import rx.functions.Func1;

class EventTypeFilter implements Func1<LifecycleEvent, Boolean> {
    final ResponseTransformer parent;

    EventTypeFilter(ResponseTransformer parent) {
        this.parent = parent;
    }

    @Override
    public Boolean call(LifecycleEvent lifecycleEvent) {
        return lifecycleEvent.equals(parent.eventType);
    }
}

package com.obrirex.net;

import g.Qa;

final class ResponseTransformer implements Qa.i {
    final g.k.f_2 subject;
    final LifecycleEvent eventType;

    ResponseTransformer(g.k.f_2 subject, LifecycleEvent eventType) {
        this.subject = subject;
        this.eventType = eventType;
    }

    /**
     * Maps the responses, ends the stream when the lifecycle event fires, runs the work on a
     * background scheduler and delivers results on the main thread.
     */
    public Qa call(Qa source) {
        Qa stopEvent = subject.z(new EventTypeFilter(ResponseTransformer.this));
        return source.l(new ResponseMapper(ResponseTransformer.this))
                .q(stopEvent)
                .d(g.i.h.c())
                .g(g.i.h.c())
                .d(g.a.b.a_2.a())
                .a(g.a.b.a_2.a());
    }

    @Override
    public Object call(Object o) {
        return call((Qa) o);
    }
}

package com.obrirex.net;

import g.Qa;
import g.zb;

/**
 * Emits one value and then completes. If a callback throws, that exception is passed to onError.
 */
final class JustOnSubscribe implements Qa.f_2 {

    final Object value;

    JustOnSubscribe(Object value) {
        this.value = value;
    }

    public void call(zb subscriber) {
        try{
            subscriber.onNext(value);
            subscriber.onCompleted();
        }catch (Exception e){
            e.printStackTrace();
            subscriber.onError(e);
        }

    }

    @Override
    public void call(Object o) {
        call((zb) o);
    }

}

package com.obrirex.net;

import android.content.Context;

import rx.functions.Action0;

class StopTaskAction implements Action0 {
    final BaseSubscriber task;
    final LifecycleManager owner;
    final Context context;

    StopTaskAction(LifecycleManager owner, BaseSubscriber task, Context context) {
        this.owner = owner;
        this.task = task;
        this.context = context;
    }

    @Override
    public void call() {
        task.showLoading(context);
    }
}

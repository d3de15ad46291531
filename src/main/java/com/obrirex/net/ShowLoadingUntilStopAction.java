package com.obrirex.net;

import android.content.Context;

import rx.functions.Action0;

/**
 * Shows the subscriber's loading dialog when a request that runs until a given lifecycle event
 * starts.
 */
class ShowLoadingUntilStopAction implements Action0 {
    final BaseSubscriber task;
    final LifecycleManager owner;
    final Context context;

    ShowLoadingUntilStopAction(LifecycleManager owner, BaseSubscriber task, Context context) {
        this.owner = owner;
        this.task = task;
        this.context = context;
    }

    @Override
    public void call() {
        task.showLoading(context);
    }
}

/*
 * Receives a download task's lifecycle callbacks and turns them into manager actions. Start and
 * failure are posted to the manager's message handler, progress is saved as a download record, and
 * finish closes the task through finishDownload. On failure, a broadcast carrying the error and
 * file info is sent before the handler message.
 */
package com.obrirex.devDownload;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

class DownloadObserverImpl implements DownloadCallback {
    final DownloadManager manager;

    DownloadObserverImpl(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart(DownloadTask task) {
        manager.messageHandler.sendMessage(Message.obtain(manager.messageHandler, 36864, task));
    }

    @Override
    public void onProgress(DownloadTask task) {
        // The record key is the hex form of the URL's hash code, e.g. a hash of 255 gives "ff", so
        // URLs with equal hashes share one record.
        String key = Integer.toHexString(task.getFileInfo().getUrl().hashCode());
        DownloadRecords.saveRecord(manager.context, key, task.getFileInfo());
    }

    @Override
    public void onFinish(DownloadTask task) {
        Log.v("DownloadManager", "finishDownload() --> ");
        manager.finishDownload(task);
    }

    @Override
    public void onFailure(DownloadTask task, int errorCode, String errorInfo) {
        Intent intent = new Intent("com.qw.android.DownloadMgr");
        intent.putExtra("type", 36872);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_info", errorInfo);
        intent.putExtra("appInfo", task.getFileInfo());
        manager.context.sendBroadcast(intent);
        // Error codes 1 and 2 leave the task open; any other code finishes it before the failure
        // message is posted.
        if (errorCode != 1 && errorCode != 2) {
            manager.finishDownload(task);
        }

        manager.messageHandler.sendMessage(Message.obtain(manager.messageHandler, 36872, task));
    }
}

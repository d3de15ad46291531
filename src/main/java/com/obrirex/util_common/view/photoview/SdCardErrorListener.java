/*
 * Download notifier listener for PhotoPreviewDialog that turns storage errors into short toasts:
 * no SD card, SD card not readable or writable, and task list full.
 */
package com.obrirex.util_common.view.photoview;

import android.widget.Toast;

import com.obrirex.devDownload.DownloadNotifier;

class SdCardErrorListener implements DownloadNotifier.NotifierListener {
    final PhotoPreviewDialog owner;

    SdCardErrorListener(PhotoPreviewDialog photoPreviewDialog) {
        owner = photoPreviewDialog;
    }

    @Override
    public void onNoSdCard(int errorCode, String msg) {
        // The error code and message are ignored, and each toast text is fixed.
        Toast.makeText(owner.context, "没有SD卡", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReadWriteError(int errorCode, String msg) {
        Toast.makeText(owner.context, "不能读写SD卡", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTaskListFull(int errorCode, String msg) {
        Toast.makeText(owner.context, "任务列表已满", Toast.LENGTH_SHORT).show();
    }
}

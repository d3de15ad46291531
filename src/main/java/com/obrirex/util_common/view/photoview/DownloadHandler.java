/*
 * Handler that receives download messages for PhotoPreviewDialog. For message code 36865, it
 * passes the DownloadTask's file path to the dialog's onDownloadComplete.
 */
package com.obrirex.util_common.view.photoview;

import android.os.Handler;
import android.os.Message;

import com.obrirex.devDownload.DownloadTask;

class DownloadHandler extends Handler {
    final PhotoPreviewDialog owner;

    DownloadHandler(PhotoPreviewDialog photoPreviewDialog) {
        owner = photoPreviewDialog;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        Object object = msg.obj;
        DownloadTask task = null;
        if (object instanceof DownloadTask)
        {
            task = (DownloadTask) object;
        }
        // Any other message code goes only to the superclass and is otherwise ignored.
        switch (msg.what)
        {
            case 36865:
                owner.onDownloadComplete(task.getFilePath());
                break;

        }
    }
}

/*
 * Adapts the download manager's listener interface onto the static DownloadNotifier listener,
 * passing each start, pause or stop id and message straight through. Each callback does nothing
 * while no notifier listener is set.
 */
package com.obrirex.devDownload;

class ServiceCallbackBridge implements DownloadManager.DownloadListener {
    final DownloadService service;

    ServiceCallbackBridge(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onStart(int id, String message) {
        // The static field is read once into a local, so the null check and the call use the same
        // listener even if the field is reassigned in between.
        DownloadNotifier.NotifierListener notifierListener = DownloadNotifier.listener;
        if (notifierListener != null) {
            notifierListener.onStart(id, message);
        }

    }

    @Override
    public void onPause(int id, String message) {
        DownloadNotifier.NotifierListener notifierListener = DownloadNotifier.listener;
        if (notifierListener != null) {
            notifierListener.onPause(id, message);
        }

    }

    @Override
    public void onStop(int id, String message) {
        DownloadNotifier.NotifierListener notifierListener = DownloadNotifier.listener;
        if (notifierListener != null) {
            notifierListener.onStop(id, message);
        }

    }
}

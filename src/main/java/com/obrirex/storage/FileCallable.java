/*
 * Wraps StorageManager.getPictureFile in a Callable so the picture temp file can be created on
 * another thread, as getFileInBackground does through a FutureTask.
 */
package com.obrirex.storage;

import java.io.File;
import java.util.concurrent.Callable;

class FileCallable implements Callable<File> {
    final StorageManager manager;
    final String path;

    FileCallable(StorageManager manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    @Override
    public File call() throws Exception {
        File file = this.manager.getPictureFile(this.path);
        return file;
    }
}

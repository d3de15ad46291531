/*
 * Resolves and creates the app's storage directories and makes temp files under the app's external
 * files directories. A lazily created singleton fills the static path fields on construction
 * through initDirs, while the temp-file helpers take the context from BaseApplication, not the
 * stored one. getFileInBackground creates a picture file on a new thread through FileCallable and
 * waits for it. Free external space is given in bytes, or -1 when storage is not mounted.
 */
package com.obrirex.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.obrirex.app.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class StorageManager {
    private Context context;
    private static volatile StorageManager instance;
    private static String rootDirectory;
    private static String targetRootDirectoryName = "sugarbean";
    private static String internalFilesDirectoryName = "files";
    private static final int INVALID_SPACE = -1;

    private static String internalRootDirectory;
    private static String internalFilesDirectory;
    /**
     * /storage/emulated/0/data/com.xyz/
     */
    private static String externalDataDir;
    /**
     * /data/data/com.xyz/
     */
    private static String internalDataDir;

    private StorageManager(Context context) {
        this.context = context;
        String packageName = context.getPackageName();
        // initDirs writes static fields, so constructing the instance resets the directory paths
        // for the whole process.
        initDirs();
        // Both paths end with a separator, e.g. package com.example under /storage/emulated/0
        // gives /storage/emulated/0/data/com.example/.
        externalDataDir = Environment.getExternalStorageDirectory() + File.separator + "data" + File.separator + packageName + File.separator;
        internalDataDir = Environment.getDataDirectory() + File.separator + "data" + File.separator + packageName + File.separator;
    }

    /**
     * Double-checked lazy init on a volatile field; the first caller's context is kept, and later
     * contexts are ignored.
     */
    public static StorageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager(context);
                }
            }
        }

        return instance;
    }


    /**
     * Uses the external Android/data root only when external state is mounted, otherwise the
     * internal data root; neither has a trailing slash, so callers append one.
     */
    public static String getDataRoot(){
        String state = Environment.getExternalStorageState();
        String root;
        if(Environment.MEDIA_MOUNTED.equals(state)){
            root = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data";
        }else{
            root = Environment.getDataDirectory().getAbsolutePath()+"/data";
        }
        return root;
    }

    /**
     * Builds root/sugarbean and root/sugarbean/files and creates any that are missing; whether
     * mkdirs succeeds is not checked.
     */
    public static void initDirs() {
        StorageManager.rootDirectory = getDataRoot();
        // A null or empty root blanks all three path fields instead of building paths from it.
        if (StorageManager.rootDirectory != null && !"".equals(StorageManager.rootDirectory)) {
            StorageManager.internalRootDirectory = StorageManager.rootDirectory + "/" + targetRootDirectoryName;

            StorageManager.internalFilesDirectory = StorageManager.internalRootDirectory + "/" + internalFilesDirectoryName;

            File rootDir = new File(StorageManager.internalRootDirectory);
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            File filesDir = new File(StorageManager.internalRootDirectory + "/" + internalFilesDirectoryName);

            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }

            return;
        } else {
            StorageManager.rootDirectory = "";
            StorageManager.internalRootDirectory = "";
            StorageManager.internalFilesDirectory = "";
        }
    }


    /**
     * 判断外部存储是否ok
     */
    public boolean isExternalMounted() {
        // The literal equals Environment.MEDIA_MOUNTED, the same test getDataRoot uses.
        return Environment.getExternalStorageState().equals("mounted");
    }


    /**
     * Starts one new thread per call and blocks the caller on task.get() until it returns;
     * interruption or an exception thrown inside the callable is printed and yields null.
     */
    public File getFileInBackground(final String name) {
        FileCallable callable = new FileCallable(this, name);
        FutureTask<File> task = new FutureTask(callable);
        new Thread(task).start();
        try {
            File f = task.get();
            return f;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    public File getPictureFile(String name) {
        return this.createTempJpgFile(name, Environment.DIRECTORY_PICTURES);
    }

    public File createTempTextFile(String prefix, String type) {
        Context appContext = BaseApplication.getAppContext();
        // getExternalFilesDir can return null when shared storage is unavailable, and
        // createTempFile then falls back to the system temp directory.
        File directory = appContext.getExternalFilesDir(type);
        File file = null;

        try {
            // The name is prefix, a generated middle part and .txt; an IOException is printed and
            // leaves the result null.
            file = File.createTempFile(prefix, ".txt", directory);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    public File createTempJpgFile(String prefix, String type) {
        Context appContext = BaseApplication.getAppContext();
        File directory = appContext.getExternalFilesDir(type);
        File file = null;

        try {
            // A prefix shorter than three characters makes createTempFile throw
            // IllegalArgumentException, which this catch does not handle.
            file = File.createTempFile(prefix, ".jpg", directory);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    public long getAvailableExternalBytes() {
        if (this.isExternalMounted()) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            long blockSize = (long) statFs.getBlockSize();
            long availableBlocks = (long) statFs.getAvailableBlocks();
            // Both factors are widened to long before multiplying so large volumes cannot overflow
            // int, e.g. 4096-byte blocks with 1,000,000 free give 4,096,000,000 bytes.
            long availableBytes = blockSize * availableBlocks;
            return availableBytes;
        } else {
            // This equals INVALID_SPACE, so callers must test for it before treating the result as
            // a size.
            return -1L;
        }
    }

}

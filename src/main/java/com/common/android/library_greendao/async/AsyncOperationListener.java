/*
 * Callback that receives an asynchronous operation once that operation completes.
 */
package com.common.android.library_greendao.async;

public interface AsyncOperationListener {
    void onAsyncOperationCompleted(AsyncOperation operation);
}

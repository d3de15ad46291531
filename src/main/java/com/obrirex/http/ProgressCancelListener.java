/*
 * Single no-argument callback interface for cancelling progress.
 */
package com.obrirex.http;

public interface ProgressCancelListener{

    void onCancelProgress();
}

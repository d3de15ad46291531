/*
 * Callback interface whose single onUpdate method passes no progress values.
 */
package com.obrirex.net;

public interface ProgressListener {
    void onUpdate();
}

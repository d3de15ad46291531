/*
 * Long-click handler that asks the owning adapter to show the save dialog for the url of the page
 * whose image loaded.
 */
package com.obrirex.util_common.view.photoview;

import android.view.View;

class LongClickListener implements View.OnLongClickListener {
    final ImageLoadCallback holder;

    LongClickListener(ImageLoadCallback callback) {
        holder = callback;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.owner.showSaveDialog(holder.url);
        return false;
    }
}

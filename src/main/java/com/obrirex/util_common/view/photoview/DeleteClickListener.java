/*
 * Deletes the photo currently shown in PhotoPreviewDialog. It posts a PhotoDeleteEvent with that
 * path, removes the path from the list and refreshes the pager.
 */
package com.obrirex.util_common.view.photoview;

import android.view.View;

import com.obrirex.util.event.photo.PhotoDeleteEvent;

import org.greenrobot.eventbus.EventBus;

class DeleteClickListener implements View.OnClickListener {
    final PhotoPreviewDialog owner;

    DeleteClickListener(PhotoPreviewDialog photoPreviewDialog) {
        owner = photoPreviewDialog;
    }

    @Override
    public void onClick(View v) {
        // The index must be set and inside the list; for example, index 2 with 3 paths passes. The
        // dialog closes once no paths remain.
        if(owner.currentIndex!=-1&&owner.currentIndex+1<=owner.photoPaths.size())
        {
            EventBus.getDefault().post(new PhotoDeleteEvent(owner.photoPaths.get(owner.currentIndex)));
            owner.photoPaths.remove(owner.currentIndex);
            owner.adapter.notifyDataSetChanged();
        }
        if(owner.photoPaths.size()<=0)
            owner.dismiss();
    }
}

/*
 * Pager adapter that inflates one zoomable image page per path for a PhotoPreviewDialog, shifting
 * every position by the given start index. Each page loads its image through an ImageLoadCallback.
 * That callback attaches zoom, a tap that dismisses the dialog and a long press that opens a
 * save-to-local dialog.
 */
package com.obrirex.util_common.view.photoview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.android.library_imageloader.ImageLoaderManager;
import com.obrirex.R;
import com.obrirex.util.DialogHelper;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnViewTapListener {
    /**
     * Attacher of the page whose image loaded most recently; each ImageLoadCallback overwrites it.
     */
    PhotoViewAttacher attacher;
    private Context context;
    PhotoPreviewDialog dialog;
    com.common.android.library_custom_dialog.CustomDialog saveDialog = null;
    private int positionOffset = 0;
    private List<String> photoPaths;

    public PhotoPagerAdapter(PhotoPreviewDialog photoPreviewDialog, List<String> urlPaths, int index) {
        context = photoPreviewDialog.getContext();
        dialog = photoPreviewDialog;
        photoPaths = urlPaths;
        positionOffset = index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = LayoutInflater.from(context).inflate(R.layout.item_photo_preview, null);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.iv_preview);
        // Shifts by the start index and wraps; with 5 paths and offset 3, position 3 maps to 6 % 5
        // = 1.
        int position2 = position + positionOffset;
        if (position2 < 0) {
            position2 += getCount();
        } else if (position2 >= getCount()) {
            position2 %= getCount();
        }
        String imageUrl = "";
        if (getCount() > 0)
            imageUrl = (String) photoPaths.get(position2);
        // The tag records the url plus the layout id, so a load starts only when the view does not
        // already hold this url.
        if (imageView.getTag() == null || !imageView.getTag().equals(imageUrl + imageLayout.getId())) {
            imageView.setTag(imageUrl + imageLayout.getId());
            ImageLoaderManager.getInstance().getImageLoader().displayImage(context, imageUrl, imageView, new ImageLoadCallback(this, imageView, imageUrl));
        }
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (photoPaths == null)
            return 0;
        return photoPaths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so every notifyDataSetChanged, such as after a delete, destroys and
        // re-creates all pages.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    void showSaveDialog(String path) {
        View v = LayoutInflater.from(context).inflate(R.layout.save_to_local, null);
        v.findViewById(R.id.save_to_local_tv).setOnClickListener(new SaveLocalClickListener(this, path));
        // The dialog is kept in saveDialog so that SaveLocalClickListener can dismiss it.
        saveDialog = DialogHelper.getInstance(context).showDialog(null, null, null, null, null, v, null, null);
        saveDialog.show();
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        dialog.dismiss();
    }
}

/*
 * Shows a slider page with an image and a title. The base class binds the image and its events,
 * and the title text is then set if one was given.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.library_autoscrollview.R;

public class ImgAndTitleSliderView extends BaseSliderView {

    private String title;

    public ImgAndTitleSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_img_title, null);
        ImageView img = (ImageView) v.findViewById(R.id.slider_image);
        TextView title = (TextView) v.findViewById(R.id.title);
        bindEventAndShow(v, img,title);
        return v;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void bindEventAndShow(View v, ImageView targetImageView, TextView titleTv) {
        super.bindEventAndShow(v, targetImageView);
        // A null title skips setText, so the layout's own text stays. setTitle must run before
        // getView for the title to appear.
        if (title != null)
            titleTv.setText(title);
    }
}

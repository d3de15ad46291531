/*
 * Shows a slider page with a rounded image and a shadow view, both taken from the same inflated
 * layout. The base class binds the image and its events.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.android.library_autoscrollview.R;

public class RoundAndShadowSliderView extends BaseSliderView {
    RoundCornerImageView target;
    ImageView shadow;

    public RoundAndShadowSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_round_and_shadow, null);
        target = (RoundCornerImageView) v.findViewById(R.id.slider_image);
        shadow = (ImageView) v.findViewById(R.id.iv_shadow);
        bindEventAndShow(v, target);
        return v;
    }

    /**
     * Both fields are null until getView runs, and each getView call replaces them with views from
     * a new layout.
     */
    public ImageView getTarget() {
        return target;
    }

    public ImageView getShadow() {
        return shadow;
    }
}

/*
 * Full-screen dialog that previews one image by path, with a back button and a delete button.
 * onCreate inflates the layout, wires back to CancelClickListener and delete to
 * DeleteConfirmListener, then starts loading the image. DeleteDialogImageCallback adds zoom
 * handling once the image arrives. A delete is reported by posting DEL_PREFIX plus the path on
 * EventBus; no file is removed here.
 */
package com.obrirex.util_common.view.photoview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.library_imageloader.ImageLoaderManager;
import com.obrirex.R;

/**
 * 拍照预览的对话框
 */
@SuppressLint("NewApi")
public class PhotoDeleteDialog extends Dialog
{
    /**
     * Prefix of the String message that DeleteConfirmListener posts; the rest of that message is
     * imagePath.
     */
    public static final String DEL_PREFIX="PhotoDelRefix_";
    /**
     * Header animation time in ms; it stays 0 until toggleHeader first reads the system short
     * animation time.
     */
    int animDuration;
    /**
     * Zoom handler for imageView, null until the image finishes loading.
     */
    PhotoViewAttacher attacher;
    private RelativeLayout header;
    /**
     * Header height in px, measured on the first toggle because the height is only known after
     * layout.
     */
    int headerHeight;
    boolean headerVisible = true;
    ImageView imageView;
    private TextView backButton;
    String imagePath;
    private TextView deleteButton;
    private Context context;

    public PhotoDeleteDialog(Context ctx,String imagePath)
    {
        super(ctx, R.style.PhotoViewDialog);
        context = ctx;
        this.imagePath=imagePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View v= LayoutInflater.from(context).inflate(R.layout.photo_preview_with_del,null);
        setContentView(v,new ViewGroup.LayoutParams(-1, -1));
        header = (RelativeLayout) findViewById(R.id.preview_image_header);
        backButton = (TextView) findViewById(R.id.header_back);
        deleteButton= (TextView) findViewById(R.id.tv_del);
        imageView= (ImageView) v.findViewById(R.id.iv_preview);
        backButton.setOnClickListener(new CancelClickListener(this));
        deleteButton.setOnClickListener(new DeleteConfirmListener(this));
        ImageLoaderManager.getInstance().getImageLoader().displayImage(context, imagePath, imageView, new DeleteDialogImageCallback(this));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void show()
    {
        super.show();
        // The window is made full screen after super.show(). Its current attributes are copied
        // first, so only width and height change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public void toggleHeader() {
        if (headerHeight == 0) {
            headerHeight = header.getHeight();
        }
        if (animDuration == 0) {
            animDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        }
        // A visible header slides up by its own height and a hidden one slides back to 0, then the
        // flag flips.
        header.animate().translationY(headerVisible ? -headerHeight : 0.0f).setDuration((long) animDuration);
        headerVisible = !headerVisible;
    }
}

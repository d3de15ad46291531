/*
 * Implements the image loader interface on Glide. Most public load methods pick or build an
 * ImageloaderConfig and pass it to the private load. That method chooses a GIF, bitmap or
 * cross-fade request from the config flags. It then applies the crop, one transformation, cache
 * and priority, signature, animation, thumbnail, error and placeholder images and size. The result
 * goes to a custom target or the ImageView. Most variant configs are built fresh on each call, so
 * per-call changes never touch the shared static configs. The bitmap-callback methods skip the
 * config entirely: loadBlurBitmap deliver through a SimpleTarget and report to a
 * BitmapLoadingListener.
 */
package com.common.android.library_imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.common.android.library_imageloader.transformations.BlurTransformation;
import com.common.android.library_imageloader.transformations.CropCircleTransformation;
import com.common.android.library_imageloader.transformations.GrayscaleTransformation;
import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;

public class GlideImageLoader implements I_ImageLoader {

    @Override
    public void glidePauseRequest(Context mContext) {
        // Requests made through this context stay paused until glideResumeRequest is called for
        // it.
        Glide.with(mContext).pauseRequests();
    }

    @Override
    public void glideResumeRequest(Context mContext) {
        Glide.with(mContext).resumeRequests();
    }

    //默认配置
    protected static ImageloaderConfig defConfig = new ImageloaderConfig.Builder()
            .setCropType(0)
            .setAsBitmap(true)
            .setAnimResId(R.anim.item_alpha_in)
            .setPlaceHolderResId(R.drawable.img_default_list)
            .setErrorResId(R.drawable.img_default_list)
            .setCrossFade(true)
            .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
            .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
            .build();
    /**
     * Same settings as the default config, but requests a GIF. In load the GIF flag is checked
     * first, so it takes effect even when a bitmap flag is also set.
     */
    protected static ImageloaderConfig gifConfig = new ImageloaderConfig.Builder()
            .setCropType(0)
            .setAsGif(true)
            .setAnimResId(R.anim.item_alpha_in)
            .setPlaceHolderResId(R.drawable.img_default_list)
            .setErrorResId(R.drawable.img_default_list)
            .setCrossFade(true)
            .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
            .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
            .build();

    /**
     * Builds a fresh bitmap config with rounded corners. In load, roundValue is passed twice to
     * RoundedCornersTransformation, and the corner type is whatever the builder gives when none is
     * set.
     */
    protected ImageloaderConfig createRoundConfig(int roundValue) {
        ImageloaderConfig config = new ImageloaderConfig.Builder()
                .setCropType(0)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setRoundedCorners(true)
                .setRoundValue(roundValue)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }

    /**
     * Same as the one-argument version, plus a chosen corner type. The public rounded loadImage
     * uses this one.
     */
    protected ImageloaderConfig createRoundConfig(int roundValue, RoundedCornersTransformation.CornerType cornerType) {
        ImageloaderConfig config = new ImageloaderConfig.Builder()
                .setCropType(0)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setRoundedCorners(true)
                .setRoundValue(roundValue)
                .setCornerType(cornerType)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }

    /**
     * Circle crop config. In load, CropCircleTransformation applies only while rounded corners are
     * off, because the transformation checks form an else-if chain.
     */
    protected ImageloaderConfig createCircleConfig() {
        ImageloaderConfig config = new ImageloaderConfig.Builder()
                .setCropType(0)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setCropCircle(true)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }

    /**
     * Each call gets its own size config. Load passes width and height to Glide's override, so 200
     * and 100 size the result to 200 by 100 instead of the ImageView's bounds.
     */
    protected ImageloaderConfig createImageSizeConfig(int width, int height) {
        ImageloaderConfig config = new ImageloaderConfig.Builder()
                .setCropType(0)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setSize(new ImageloaderConfig.OverrideSize(width, height))
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }

    /**
     * In load, blur uses BlurTransformation(context, 8, 1), unlike the 8, 8 that loadBlurBitmap
     * uses. It applies only if rounded corners, circle crop and grayscale are all off.
     */
    protected ImageloaderConfig createBlurConfig() {
        ImageloaderConfig blurConfig = new ImageloaderConfig.Builder()
                .setCropType(0)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setBlur(true)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return blurConfig;
    }

    /**
     * The default fade resource is set first, then anim. Load uses an animation resource only when
     * the config carries no Animator.
     */
    protected ImageloaderConfig createImageAnimConfig(int anim) {
        ImageloaderConfig config = new ImageloaderConfig.Builder()
                .setCropType(0)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setAnimResId(anim)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }

    /**
     * Keeps the default fade resource as well, but in load a non-null Animator is used in place of
     * any resource id.
     */
    protected ImageloaderConfig createImageAnimConfig(ViewPropertyAnimation.Animator animator) {
        ImageloaderConfig config = new ImageloaderConfig.Builder()
                .setCropType(0)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setAnimator(animator)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }

    /**
     * Crop type 0 becomes centerCrop in load, and any other value, for example 1, becomes
     * fitCenter. With 0 this also serves as a fresh copy of the default bitmap settings.
     */
    protected ImageloaderConfig createImageCropType(int cropType) {
        ImageloaderConfig config = new ImageloaderConfig.Builder()
                .setCropType(cropType)
                .setAsBitmap(true)
                .setAnimResId(R.anim.item_alpha_in)
                .setPlaceHolderResId(R.drawable.img_default_list)
                .setErrorResId(R.drawable.img_default_list)
                .setCrossFade(true)
                .setDiskCacheStrategy(ImageloaderConfig.DiskCache.SOURCE)
                .setPrioriy(ImageloaderConfig.LoadPriority.HIGH)
                .build();
        return config;
    }


    @Override
    public void loadImage(Context mContext, Object imageUrl, ImageView imageView, int defaultImg) {
        // 0 means keep the configured placeholder and error images; another image goes into a
        // copy of the default config, so the shared one stays as it is.
        ImageloaderConfig config = defConfig;
        if (defaultImg != 0) {
            config = createImageCropType(0);
            config.setErrorResId(defaultImg);
            config.setPlaceHolderResId(defaultImg);
        }
        load(mContext, imageView, imageUrl, config, null);
    }

    @Override
    public void loadCircleImage(Context mContext, Object imageUrl, ImageView imageView, int defaultImg) {
        // Unlike the plain loadImage, defaultImg is stored without a zero check. A 0 is kept as
        // the error and placeholder id instead of the config's own images.
        ImageloaderConfig imageloaderConfig = createCircleConfig();
        imageloaderConfig.setErrorResId(defaultImg);
        imageloaderConfig.setPlaceHolderResId(defaultImg);
        load(mContext, imageView, imageUrl, imageloaderConfig, null);
    }

    @Override
    public void loadImage(Context mContext, Object imageUrl, ImageView imageView, int roundValue,
                          RoundedCornersTransformation.CornerType cornerType) {
        // roundValue and cornerType go through createRoundConfig, and the placeholder and error
        // images stay at the config defaults.
        load(mContext, imageView, imageUrl, createRoundConfig(roundValue, cornerType), null);
    }

    /**
     * 根据指定的图片的宽、高显示图片
     *
     * @param imageUrl  图片地址
     * @param imageView ImageView
     * @param width     图片宽
     * @param height    图片高
     */
    @Override
    public void loadImage(Context mContext, Object imageUrl, ImageView imageView, int width, int height) {
        load(mContext, imageView, imageUrl, createImageSizeConfig(width, height), null);
    }

    /**
     * 根据指定的图片的动画加载图片
     */
    @Override
    public void loadImageByAnim(Context mContext, Object imageUrl, ImageView imageView, int anim) {
        load(mContext, imageView, imageUrl, createImageAnimConfig(anim), null);
    }

    @Override
    public void clearCache(Context mContext) {
        // Only Glide's memory cache is cleared, and disk-cached files stay. Glide expects
        // clearMemory on the main thread.
        Glide.get(mContext).clearMemory();
    }

    @Override
    public int totalCacheSize(Context mContext) {
        return 0;
    }

    /**
     * 加载图片并回调得到的Bitmap
     *
     * @param imageUrl               url
     * @param imageView              ImageView
     * @param bitmapLoadingListener  加载图片监听
     */
    @Override
    public void loadImage(final Context mContext,Object imageUrl, final ImageView imageView, BitmapLoadingListener bitmapLoadingListener) {
        // Goes through loadBitmap, not load, so no ImageloaderConfig applies. It uses its own
        // error and loading drawables and source disk caching.
        loadBitmap(mContext,imageUrl, imageView, bitmapLoadingListener);
    }

    /**
     * 根据指定类型加载图片
     */
    @Override
    public void loadImageByType(Context mContext, Object imageUrl, ImageView imageView, int imageType) {
        // imageType is read as a crop type: 0 gives centerCrop and anything else fitCenter.
        load(mContext, imageView, imageUrl, createImageCropType(imageType), null);
    }

    @Override
    public void loadBlurImage(final Context mContext, Object imageUrL,
                              ImageView imageView, BitmapLoadingListener bitmapLoadingListener) {
        // Passing true adds BlurTransformation(context, 8, 8) before the bitmap is shown and
        // delivered.
        loadBlurBitmap(mContext, imageUrL, true, imageView, bitmapLoadingListener);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param view
     * @param objUrl
     * @param config   配置信息
     * @param listener 加载监听
     */
    private static void load(Context context, ImageView view, Object objUrl, ImageloaderConfig config, LoaderListener listener) {
        if (config == null) {
            config = defConfig;
        }
        // The request type is chosen in order GIF, bitmap, cross-fade drawable. A config with none
        // of the three flags leaves builder null, so the first builder call below throws and the
        // catch block handles it.
        try {
            GenericRequestBuilder builder = null;
            //是否加载GIF
            if (config.isAsGif()){
                GifRequestBuilder request = Glide.with(context)
                        .load(objUrl)
                        .asGif();
                // Crop type 0 means centerCrop and any other value fitCenter. The same rule
                // repeats in each request branch.
                if (config.getCropType() == 0){
                    request.centerCrop();
                }else{
                    request.fitCenter();
                }
                builder = request;
            }else {
                //是否加载Bitmap
                if (config.isAsBitmap()) {
                    BitmapRequestBuilder request = Glide.with(context)
                            .load(objUrl)
                            .asBitmap();
                    if (config.getCropType() == 0){
                        request.centerCrop();
                    }else{
                        request.fitCenter();
                    }
                    // Only the first matching transformation applies, in order rounded corners,
                    // circle, grayscale, blur. A config with both circle and blur set is only
                    // circle-cropped.
                    if (config.isRoundedCorners()){
                        request.transform(new RoundedCornersTransformation(context,config.getRoundValue(),config.getRoundValue(),config.getCornerType()));
                    }else if (config.isCropCircle()){
                        request.transform(new CropCircleTransformation(context));
                    }else if (config.isGrayscale()){
                        request.transform(new GrayscaleTransformation(context));
                    }else if (config.isBlur()){
                        request.transform(new BlurTransformation(context,8,1));
                    }
                    builder = request;
                } else if (config.isCrossFade()) {
                    DrawableRequestBuilder request = Glide.with(context)
                            .load(objUrl)
                            .crossFade();
                    if (config.getCropType() == 0){
                        request.centerCrop();
                    }else{
                        request.fitCenter();
                    }
                    builder = request;
                }
            }

            //是否忽略Cache
            builder.diskCacheStrategy(config.getDiskCacheStrategy().getStrategy())
                    .skipMemoryCache(config.isSkipMemoryCache())
                    .priority(config.getPrioriy().getPriority());

            //关闭默认动画
            builder.dontAnimate();
            // The signature is part of Glide's cache key. A config tag separates cache entries for
            // the same URL, and otherwise the URL's string form is used, so a null objUrl throws
            // here and ends in the catch block.
            if (config.getTag()!=null){
                builder.signature(new StringSignature(config.getTag()));
            }else{
                builder.signature(new StringSignature(objUrl.toString()));
            }

            //动画
            if (config.getAnimator()!=null){
                // dontAnimate was applied above, and this later animate call replaces it. An
                // Animator wins over an animation resource when both are set.
                builder.animate(config.getAnimator());
            }else if (config.getAnimResId()!=null){
                builder.animate(config.getAnimResId().intValue());
            }
            //thumbnails
            if (config.getThumbnail()>0){
                // Glide reads a float thumbnail as a size multiplier, so 0.1 first shows a
                // tenth-size version of the same image.
                builder.thumbnail(config.getThumbnail());
            }
            // The ids are Integer values checked only for null, so a 0 stored by a caller still
            // counts as set and is passed to Glide.
            if (config.getErrorResId()!=null){
                //错误时显示的图片
                builder.error(config.getErrorResId().intValue());
            }

            if (config.getPlaceHolderResId()!=null){
                //占位图
                builder.placeholder(config.getPlaceHolderResId().intValue());
            }

            //指定大小
            if (config.getSize()!=null){
                builder.override(config.getSize().getWidth(),config.getSize().getHeight());
            }

            //绑定监听
            if (listener!=null){
                setListener(builder,listener);
            }

            // A thumbnail URL starts a second bitmap request that shows until the main image
            // arrives. This path goes straight into the ImageView, so any custom target from
            // setTargetView is ignored.
            if (config.getThumbnailUrl()!=null){
                BitmapRequestBuilder thumbnailRequest = Glide.with(context)
                        .load(config.getThumbnailUrl())
                        .asBitmap();
                builder.thumbnail(thumbnailRequest).into(view);
                return;
            }
            setTargetView(builder,config,view);
        } catch (Exception e) {
            // Any exception while building or starting the request shows the config's error
            // resource directly on the view.
            view.setImageResource(config.getErrorResId());
        }
    }

    /**
     * 加载bitmap
     */
    public static void loadBlurBitmap(Context context, Object url, boolean blur, final ImageView view, final BitmapLoadingListener listener) {
        // A null url makes no request at all. The view is left as it is, and only the listener's
        // onError runs.
        if (url == null) {
            if (listener != null) listener.onError();
        } else {
            BitmapRequestBuilder request = Glide.with(context)
                    .load(url)
                    .asBitmap();//强制Glide返回一个Bitmap对象
            // The bitmap path sets its own options: source disk caching and fixed error and
            // loading drawables, whatever the default config holds.
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.error(R.drawable.bg_error);
            request.placeholder(R.drawable.bg_loading);
            //关闭默认动画
            request.dontAnimate();

            if (blur) {
                request.transform(new BlurTransformation(context, 8, 8));
            }
            //得到bitmap
            request.into(new SimpleTarget<Bitmap>() {
                // A SimpleTarget lets the bitmap be both shown and handed to the listener. Built
                // with no size, it makes Glide load the image at its original dimensions.
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    view.setImageBitmap(resource);
                    if (listener != null) {
                        listener.onSuccess(resource);
                    }
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // Shows the bg_loading placeholder set above while the request runs.
                    view.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // The bg_error drawable goes on the view before the listener is told of the
                    // failure.
                    view.setImageDrawable(errorDrawable);
                    if (listener != null) {
                        listener.onError();
                    }
                }
            });
        }
    }

    public static void loadBitmap(Context context, Object url, final ImageView view, final BitmapLoadingListener listener) {
        loadBlurBitmap(context, url, false, view, listener);
    }

    /**
     * Each callback returns false, so Glide still sets the resource or error drawable on the
     * target itself after the listener is told.
     */
    private static void setListener(GenericRequestBuilder request, final LoaderListener listener) {
        request.listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                // A failure whose message is exactly "divide by zero" is not reported, while a
                // null exception still reaches onError.
                if (e == null || !"divide by zero".equals(e.getMessage())) {
                    listener.onError();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                listener.onSuccess();
                return false;
            }
        });
    }


    /**
     * Custom targets are tried in order simple, view, notification, app widget. Only the first
     * non-null one receives the result, and imageView is used only when all four are null.
     */
    private static void setTargetView(GenericRequestBuilder request, ImageloaderConfig config, ImageView imageView) {
        if (config.getSimpleTarget() !=null){
            request.into(config.getSimpleTarget());
        }else if (config.getViewTarget() !=null){
            request.into(config.getViewTarget());
        }else if (config.getNotificationTarget() !=null){
            request.into(config.getNotificationTarget());
        }else if (config.getAppWidgetTarget() !=null){
            request.into(config.getAppWidgetTarget());
        }else {
            request.into(imageView);
        }
    }

    public static int getScreenWidth(Context context) {
        // With a null context, the fixed value 1280 is returned instead of a measured width.
        if (null != context) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
        return 1280;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Unlike getScreenWidth, this has no null check, so a non-null context is required.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

}

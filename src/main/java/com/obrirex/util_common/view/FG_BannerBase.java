/*
 * Fragment that shows banner images as an auto-scrolling slider, with a placeholder image until
 * the first picture loads. onCreateView inflates the layout through the overridable inflaterView
 * and finds the placeholder and the slider container. A caller then passes image URLs to
 * showBanners, which rebuilds the slider, or falls back to noBanner when the list is empty. Clicks
 * on a slide reach the registered BannerEvent with that slide's index, and the pause and resume
 * callbacks stop and restart scrolling. The current slider, the URL list and the viewInit flag are
 * shared between showBanners and its load callbacks.
 */
package com.obrirex.util_common.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.android.library_autoscrollview.InfiniteIndicatorLayout;
import com.common.android.library_autoscrollview.indicator.CircleIndicator;
import com.common.android.library_autoscrollview.indicator.PageIndicator;
import com.common.android.library_autoscrollview.slideview.BaseSliderView;
import com.common.android.library_autoscrollview.slideview.DefaultSliderView;
import com.common.android.library_imageloader.BitmapLoadingListener;
import com.obrirex.R;
import com.obrirex.application.SApplication;
import com.obrirex.logutil.DebugLog;
import com.obrirex.ui.FG_Base;
import com.obrirex.util_common.eventtype.EventType;
import com.obrirex.util_common.screen.Utils_Screen;
import com.obrirex.util_common.tools.Utils_Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FG_BannerBase extends FG_Base implements BaseSliderView.OnSliderClickListener {

    /**
     * Only AnimLine and CircleNew are passed to the slider's constructor; any other value builds
     * the slider with its default indicator.
     */
    protected InfiniteIndicatorLayout.IndicatorType mIndicatorType = InfiniteIndicatorLayout.IndicatorType.Default;
    protected InfiniteIndicatorLayout mAnimCircleIndicator;
    /**
     * Interval passed to startAutoScroll when more than one banner is shown.
     */
    protected int bannerTime = 5000;
    protected List<String> banners = new ArrayList<String>();
    protected boolean isPostRefreshComplete = false;

    protected RelativeLayout parentView;
    protected BannerEvent mBannerEvent;
    protected boolean hasAddViews;
    /**
     * Chooses which drawable serves as the placeholder and as the load-failure image. onCreateView
     * reads it, so it must be set before the view is created to affect the first placeholder.
     */
    protected boolean showBigBgImg = false;
    protected ImageView defaultBannerImg;
    protected View parentContiner;
    /**
     * Every showBanners call resets this flag and the first successful bitmap load sets it, so
     * only that load hides the placeholder and resizes the container.
     */
    protected boolean viewInit = false;

    /**
     * When false, onPause and onResume leave scrolling untouched.
     */
    protected boolean autoScroll = true;



    public void setBannerEvent(BannerEvent bannerEvent) {
        this.mBannerEvent = bannerEvent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A subclass that overrides inflaterView must still provide views with the ids
        // default_banner_img and rlScrlooView, because both are looked up here and used without
        // null checks.
        parentContiner = inflaterView(inflater, container);
        defaultBannerImg = (ImageView) parentContiner.findViewById(R.id.default_banner_img);
        if (showBigBgImg) {
            defaultBannerImg.setImageResource(R.drawable.bg_nomal_two);
        } else {
            defaultBannerImg.setImageResource(R.drawable.img_default_banner);
        }
        parentView = (RelativeLayout) parentContiner.findViewById(R.id.rlScrlooView);
        parentView.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        return parentContiner;

    }

    /**
     * 这方法需要子类重写如果要改变View的样式的话
     * 
     * @param inflater
     * @param container
     * @return
     */
    protected View inflaterView(LayoutInflater inflater, ViewGroup container) {
        View top = inflater.inflate(R.layout.fg_banner, container, false);
        return top;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (mBannerEvent != null) {
            mBannerEvent.bannerClick(getBannerPosition(slider));
        }
    }

    protected int getBannerPosition(BaseSliderView slider) {
        // Reads back the position that showBanners stored under "index" when it created the slide.
        return (int) slider.getBundle().get("index");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the case where showBanners has not built a slider yet.
        if (mAnimCircleIndicator != null && autoScroll) {
            mAnimCircleIndicator.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAnimCircleIndicator != null && autoScroll) {
            mAnimCircleIndicator.startAutoScroll();
        }

    }

    protected void showBanners(List<String> imgsUrls) {

        /*
         * 判断当前的广告组件是否已经加载，如果 没有就重新 加载
         */
        viewInit = false;

        // Without a view, for example before onCreateView or after the view is destroyed, nothing
        // is built.
        if (getView() == null) return;

        if (banners != null && imgsUrls != null && banners.size() == imgsUrls.size() && banners.containsAll(imgsUrls) && hasAddViews) {
            DebugLog.v("###########RRRRRRRR BANNER NOT CHANGED");
        }

        banners = imgsUrls;
        // Captured as final so the load listeners created below can reach it.
        final RelativeLayout rl = (RelativeLayout) getView().findViewById(R.id.rlScrlooView);

        if (banners != null && banners.size() > 0) {

            // The old slider's scrolling is stopped before it is dropped, so only the new one
            // keeps scrolling.
            if (mAnimCircleIndicator != null) {
                mAnimCircleIndicator.stopAutoScroll();
                mAnimCircleIndicator = null;
            }
            if (mIndicatorType == InfiniteIndicatorLayout.IndicatorType.AnimLine || mIndicatorType == InfiniteIndicatorLayout.IndicatorType.CircleNew) {
                mAnimCircleIndicator = new InfiniteIndicatorLayout(mIndicatorType, SApplication.getContext());
            } else {
                mAnimCircleIndicator = new InfiniteIndicatorLayout(SApplication.getContext());
            }
            mAnimCircleIndicator.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);

            int len = banners.size();

            for (int i = 0; i < len; i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                textSliderView.setImageloaderFailShowResId(showBigBgImg ? R.drawable.bg_nomal_two : R.drawable.img_default_banner);
                textSliderView.image(banners.get(i)).setScaleType(BaseSliderView.ScaleType.CenterCrop).setOnSliderClickListener(this);
                mAnimCircleIndicator.addSlider(textSliderView);
                // Stored after addSlider; getBannerPosition reads it when the slide is clicked.
                textSliderView.getBundle().putInt("index", i);
                textSliderView.setBitmapLoadingListener(new BitmapLoadingListener() {

                    @Override
                    public void onSuccess(Bitmap bm) {
                        // Every slide gets a listener with this logic, so the shared flag ensures
                        // that only the first image to load applies the layout.
                        if (!viewInit) {
                            viewInit = true;
                            if (defaultBannerImg != null) {
                                defaultBannerImg.setVisibility(View.GONE);
                            }
                            if (rl != null) {
                                rl.setVisibility(View.VISIBLE);
                            }

                            if (bm != null) {
                                int w = bm.getWidth();
                                int h = bm.getHeight();
                                // Fallback width used when the fragment is no longer attached to
                                // an activity.
                                int width = 1280;
                                if (getActivity() != null) width = Utils_Screen.getScreenWidth(getActivity());
                                // Keeps the bitmap's aspect ratio at full screen width: a 640 by
                                // 320 image on a 1080-pixel screen gives a scale of 1.6875 and a
                                // height of 540.
                                float scale = width * 1.0f / w;
                                int height = (int) (h * scale);
                                ViewGroup.LayoutParams layoutParams = null;

                                // Layout params must match the parent's type; for any other parent
                                // the container keeps its current size and no animation runs.
                                if (rl.getParent() instanceof FrameLayout) {
                                    layoutParams = new FrameLayout.LayoutParams(width, height);
                                } else if (rl.getParent() instanceof RelativeLayout) {
                                    layoutParams = new RelativeLayout.LayoutParams(width, height);
                                } else if (rl.getParent() instanceof LinearLayout) {
                                    layoutParams = new LinearLayout.LayoutParams(width, height);
                                }
                                if (layoutParams != null) {
                                    rl.setLayoutParams(layoutParams);
                                    rl.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in));
                                }

                            }

                        }
                    }

                    @Override
                    public void onError() {}
                });

            }
            mAnimCircleIndicator.setStopScrollWhenTouch(false);
            PageIndicator pageIndicator = mAnimCircleIndicator.getPagerIndicator();
            // Styling applies only to circle indicators: semi-transparent white for inactive pages
            // and color_05 for the current page.
            if (pageIndicator instanceof CircleIndicator) {
                CircleIndicator circleIndicator = (CircleIndicator) mAnimCircleIndicator.getPagerIndicator();
                circleIndicator.setCentered(false);
                circleIndicator.setPageColor(Color.argb(126, 255, 255, 255));
                circleIndicator.setFillColor(SApplication.getContext().getResources().getColor(R.color.color_05));
                circleIndicator.setStrokeWidth(0);
            }
            // Removes the previous slider or placeholder before adding the new slider.
            rl.removeAllViews();
            rl.addView(mAnimCircleIndicator);
            hasAddViews = true;

            // A single banner neither scrolls automatically nor wraps around.
            if (banners.size() > 1) {
                mAnimCircleIndicator.startAutoScroll(bannerTime);
                mAnimCircleIndicator.setInfinite(true);
            } else {
                mAnimCircleIndicator.setInfinite(false);
            }
        } else {
            // Reached when the URL list is null or empty.
            noBanner(rl);
        }
    }

    /**
     * 当没有广告的时候显示的方式，子类可衍生
     * 
     * @param rl
     */
    protected void noBanner(RelativeLayout rl) {
        // Builds the placeholder as a bitmap resized by Utils_Bitmap.zoomBitmap against the screen
        // width, then stretches it with FIT_XY inside a full-width view.
        ImageView iv = new ImageView(getActivity());
        iv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Drawable drawable = getResources().getDrawable(showBigBgImg ? R.drawable.bg_nomal_two : R.drawable.img_default_banner);
        Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(drawable);
        Bitmap bitmap01 = Utils_Bitmap.zoomBitmap(bitmap, Utils_Screen.getScreenWidth(getActivity()));
        iv.setImageBitmap(bitmap01);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        rl.addView(iv);
    }

    public interface BannerEvent {
        /**
         * 广告位的跳转
         * 
         * @param position
         *            返回所点击广告位的下标
         */
        public void bannerClick(int position);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper only unregisters if this fragment is registered with EventBus, so the call
        // does nothing otherwise.
        EventType.unRegisterEventBus(this);
    }
}

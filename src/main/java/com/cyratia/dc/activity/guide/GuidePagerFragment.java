/*
 * Shows the guide pager, with one dot indicator per page view and a close view that enters the
 * app. Entering saves the installed version code. With no stored token it goes to the scanner once
 * camera and storage permissions are granted; otherwise it goes to the main screen. Both paths
 * post a finish-page launch event and finish the page. Permission results arrive through the host
 * AC_ContainFGBase, which this fragment registers with in onCreate. Request code 100 links
 * checkAndRequestPermissions to onRequestPermissionsResult.
 */
package com.cyratia.dc.activity.guide;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.bean.eventtypes.ET_LaunchLogic;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.ui.PermissionResultListener;
import com.obrirex.util.DensityUtils;
import com.obrirex.util.SugarPrefs;
import com.obrirex.util.ToastUtils;
import com.obrirex.util.drawable.DrawableFactory;
import com.obrirex.app.BaseApplication;

import org.greenrobot.eventbus.EventBus;

import google.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class GuidePagerFragment extends BaseFragment implements PermissionResultListener {
    protected GuidePagerAdapter adapter;
    protected LinearLayout pointLayout;
    private ViewGroup dotContainer;
    private ViewPager pager;
    /**
     * Built in onCreateView with the same length as pages; onPageSelected indexes it by pager
     * position, so both must stay equal in size.
     */
    private ImageView[] dots;
    /**
     * The page views themselves are what the adapter adds, removes and returns as item keys.
     */
    protected ArrayList<View> pages;
    private ImageView dot;
    protected TextView closeView;
    /**
     * When true, the close view is visible only on the last page and gone elsewhere. When false,
     * onPageSelected leaves it as the layout set it.
     */
    protected boolean showCloseOnLast = true;
    private ViewGroup root;

    /**
     * Stores versionCode in the VERSION prefs first, so it is saved even when navigation waits on
     * a permission request.
     */
    final void enterApp() {
        try {
            int version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            new SugarPrefs(getActivity(), "VERSION").put("versionCode", version);
            if (AppSettings.getTokenCount() == 0) {
                // If any permission is missing, the request starts and this returns false.
                // Navigation then happens only in onRequestPermissionsResult, after all
                // permissions are granted.
                if (checkAndRequestPermissions(getActivity())) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
                    finishPage();
                }
            } else {
                startActivity(new Intent(getActivity(), MainActivity.class));
                EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
                finishPage();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After base setup, registers with the host so permission results reach this fragment; the
        // cast requires an AC_ContainFGBase host.
        super.onCreate(savedInstanceState);
        ((AC_ContainFGBase) getActivity()).setOnActivityForPermissionListener(this);
    }

    /**
     * Serves the views in pages directly. Since the key object is the view itself,
     * isViewFromObject is an identity check.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instance that instantiateItem added for this position.
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 依次循环设置引导点的背景
            for (int i = 0; i < dots.length; i++) {
                // Every dot first gets color_06, then each dot except the selected one is
                // repainted color_05. For example, with three dots and position 1, dots 0 and 2
                // end up color_05 and dot 1 stays color_06.
                GradientDrawable gradientDrawable = DrawableFactory.createDrawable(getActivity(), DrawableFactory.DrawableShape.RECTANGLE,
                        getResources().getColor(R.color.color_06),getResources().getColor(R.color.color_06), 0, 5);
                dots[i].setBackgroundDrawable(gradientDrawable);
                if (position != i) {
                    GradientDrawable gradientDrawable2 = DrawableFactory.createDrawable(getActivity(), DrawableFactory.DrawableShape.RECTANGLE,
                            getResources().getColor(R.color.color_05),getResources().getColor(R.color.color_05), 0, 5);
                    dots[i].setBackgroundDrawable(gradientDrawable2);
                }
            }
            if (position == dots.length - 1) {
                dotContainer.setVisibility(View.VISIBLE);
            } else {
                dotContainer.setVisibility(View.VISIBLE);
            }
            if (showCloseOnLast) {
                // The last page is dots.length - 1; with the single page built here, that is
                // position 0.
                if (position == dots.length - 1) {
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    closeView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching; the fragment returns this root as its view.
        root = (ViewGroup) inflater.inflate(R.layout.fg_guide, container, false);
        pointLayout = root.findViewById(R.id.ll_viewpiont);
        closeView = root.findViewById(R.id.tv_close_guid);
        GradientDrawable gradientDrawable = DrawableFactory.createDrawable(getActivity(), DrawableFactory.DrawableShape.RECTANGLE,
                getResources().getColor(R.color.color_06),getResources().getColor(R.color.color_06), 0, 25);
        closeView.setBackgroundDrawable(gradientDrawable);
        pages = new ArrayList<>();
        // Only one page is added, so dots gets one entry and the indicator row holds one dot.
        View view1 = inflater.inflate(R.layout.viewpager_page_new_1, null);
        pages.add(view1);
        // Must follow filling pages, because its size is read here.
        dots = new ImageView[pages.size()];
        closeView.setOnClickListener(new EnterAppClickListener(this));
        dotContainer = root.findViewById(R.id.viewGroup);
        // 初始化显示底部的引导点
        pager = root.findViewById(R.id.guidePages);
        // Each dot is a 10dp square with 10dp side margins. Dot 0 gets color_06, the selected
        // color, to match the pager starting at position 0; the others get color_05.
        for (int i = 0; i < pages.size(); i++) {
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(getActivity(), 10), DensityUtils.dpToPx(getActivity(), 10));
            mParams.setMargins(DensityUtils.dpToPx(getActivity(), 10), 0, DensityUtils.dpToPx(getActivity(), 10), 0);
            dot = new ImageView(getActivity());
            dot.setLayoutParams(mParams);
            dots[i] = dot;
            if (i == 0) {
                GradientDrawable gradientDrawable2 = DrawableFactory.createDrawable(getActivity(), DrawableFactory.DrawableShape.RECTANGLE,
                        getResources().getColor(R.color.color_06),getResources().getColor(R.color.color_06), 0, 5);
                dots[i].setBackgroundDrawable(gradientDrawable2);
            } else {
                GradientDrawable gradientDrawable2 = DrawableFactory.createDrawable(getActivity(), DrawableFactory.DrawableShape.RECTANGLE,
                        getResources().getColor(R.color.color_05),getResources().getColor(R.color.color_05), 0, 5);
                dots[i].setBackgroundDrawable(gradientDrawable2);
            }
            // Dots are added in page order, so child i matches page i.
            dotContainer.addView(dots[i]);
        }

        // Set only after pages is filled, because getCount reads it.
        adapter = new GuidePagerAdapter();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new GuidePageChangeListener());
        return root;
    }

    @Override
    public void onDestroyView() {
        // Every view teardown posts the finish-page launch event before the base teardown.
        EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
        super.onDestroyView();
    }

    /**
     * Only request code 100, the code used by checkAndRequestPermissions, is handled; other codes
     * are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限请求结果
        if (requestCode == 100) {
            // Any denied permission shows a toast and stays on the guide page; an interrupted
            // request (empty results) stays too.
            if (grantResults.length == 0) {
                return;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShortToast(BaseApplication.getAppContext(), "权限不够");
                    return;
                }
            }
            // All permissions were granted, so this repeats enterApp's scanner path; the version
            // code was already saved before the request.
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
            finishPage();
        }
    }

    /**
     * Returns true when nothing needs asking: below API 23 (M), or when storage write and camera
     * are both already granted. Otherwise it requests only the missing ones with code 100 and
     * returns false. For example, with storage granted and camera denied, it requests only CAMERA.
     */
    public static boolean checkAndRequestPermissions(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionNeeded = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(Manifest.permission.CAMERA);
                Log.i("live permission", "camera");
            }
            Log.i("live permission size", permissionNeeded.size() + "");
            if (permissionNeeded.size() != 0) {
                ActivityCompat.requestPermissions(context, permissionNeeded.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }
}

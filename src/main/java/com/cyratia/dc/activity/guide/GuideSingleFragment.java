/*
 * Shows a single guide page with a privacy-policy agree toggle and an enter button. Entering is
 * refused with a toast until the toggle is on. After that it saves the version code and opens the
 * scanner when no token is stored and permissions are held, or the main screen otherwise, posting
 * a finish-page launch event. On that event, this fragment's own subscriber finishes the host
 * activity. Permission results come back through the host under request code 100.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.obrirex.app.BaseApplication;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.ui.PermissionResultListener;
import com.obrirex.util.SugarPrefs;
import com.obrirex.util.ToastUtils;
import com.obrirex.util.drawable.DrawableFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import google.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideSingleFragment extends BaseFragment implements PermissionResultListener {
    LinearLayout protocolLayout;
    ImageView protocolCheck;
    TextView protocolText;
    /**
     * False until the first tap on the protocol row, and flipped by each tap after that; enterApp
     * only toasts while it is false.
     */
    protected boolean agreed;

    final void enterApp() {
        if (!agreed) {
            ToastUtils.showShortToast(BaseApplication.getAppContext(), "请先阅读并勾选隐私政策");
            return;
        }
        try {
            int version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            new SugarPrefs(getActivity(), "VERSION").put("versionCode", version);
            // The version code is already stored even if the route below stops to request
            // permissions.
            if (AppSettings.getTokenCount() == 0) {
                if (checkAndRequestPermissions(getActivity())) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivity(intent);
                    // No finishPage call follows; the host is finished when this fragment's
                    // onEventMainThread receives the event.
                    EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
                }
            } else {
                startActivity(new Intent(getActivity(), MainActivity.class));
                EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host that is not an AC_ContainFGBase throws here; the exception is only printed, and
        // this fragment is left unregistered for permission results.
        try {
            ((AC_ContainFGBase) getActivity()).setOnActivityForPermissionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Enabled so that onEventMainThread can take ET_LaunchLogic events.
        setEventBusEnabled(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fg_guide_single, container, false);
        TextView closeView = root.findViewById(R.id.tv_close_guid);
        protocolLayout = root.findViewById(R.id.ll_protocl);
        protocolCheck = root.findViewById(R.id.iv_protocl);
        protocolText = root.findViewById(R.id.tv_protocl);
        String text = getResources().getString(R.string.protocl_hint);
        // Colors from the first "CKEY" up to, but not including, the last character. For example,
        // if CKEY starts at index 6 in a 20-character text, indices 6 to 18 get color_06.
        int start = text.indexOf("CKEY");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), start, text.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannableStringBuilder);
        // Unchecking only changes the icon, while checking also opens the policy web page; in both
        // cases the flag then flips.
        protocolLayout.setOnClickListener(v -> {
            if (agreed) {
                protocolCheck.setImageResource(R.drawable.unselected);
            } else {
                protocolCheck.setImageResource(R.drawable.cb_img_selected);
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), "CKEY令牌隐私政策声明"));
            }
            agreed = !agreed;
        });
        GradientDrawable gradientDrawable = DrawableFactory.createDrawable(getActivity(), DrawableFactory.DrawableShape.RECTANGLE,
                getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 25);
        closeView.setBackgroundDrawable(gradientDrawable);
        closeView.setOnClickListener(new SingleEnterClickListener(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        // Posts the finish-page launch event on every view teardown, before the base teardown.
        EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
        super.onDestroyView();
    }


    /**
     * Runs on the main thread. It finishes the host only for the finish-page task id, and only
     * while the fragment is still attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_LaunchLogic event) {
        if (event.taskId == ET_LaunchLogic.TASKID_FINISH_PAGE && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Handles only code 100. Unlike enterApp, this granted path also calls finishPage after
        // posting the event.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限请求结果
        if (requestCode == 100) {
            // A denied permission shows a toast and stays on the page; an interrupted request
            // (empty results) stays too.
            if (grantResults.length == 0) {
                return;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShortToast(BaseApplication.getAppContext(), "权限不够");
                    return;
                }
            }
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
            finishPage();
        }
    }

    /**
     * Returns true below API 23 or when storage write and camera are both granted. Otherwise it
     * requests just the missing ones with code 100 and returns false.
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

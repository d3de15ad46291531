/*
 * Shows a single guide screen whose close button works only after the user ticks a privacy-policy
 * checkbox, then sends the user on according to how many tokens are stored. onCreateView keeps the
 * tick state in selected, and ticking also opens the policy web page. The close button calls
 * closeGuide, which saves the current app version code. It then either opens MainActivity directly
 * or, when there are no tokens, goes through checkRecordPermission to CaptureActivity. When
 * permissions are missing they are requested with code 100, and onRequestPermissionsResult repeats
 * the CaptureActivity launch once every one is granted; each exit posts a finish-page
 * ET_LaunchLogic event and finishes the activity.
 */
package com.cyratia.dc.activity.guide;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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
import com.cyratia.dc.bean.eventtypes.ET_LaunchLogic;
import com.cyratia.dc.crypto.AppSettings;
import com.obrirex.app.BaseApplication;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.ui.OnActivityForPermissionListener;
import com.obrirex.util.ToastUtils;
import com.obrirex.util.SugarPrefs;
import com.obrirex.util.drawable.DrawableFactory;

import google.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 单个引导界面
 */

public class FG_Guide_Single extends BaseFragment implements OnActivityForPermissionListener{
    /**
     * Row holding the policy icon and text; a tap anywhere in it toggles selected.
     */
    LinearLayout ll_protocl;
    ImageView iv_protocl;
    TextView tv_protocl;
    /**
     * Whether the policy box is ticked; it starts false, and closeGuide lets the user leave only
     * when it is true.
     */
    protected boolean selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this fragment as the host's OnActivityForPermissionListener; the cast requires
        // the host to be an AC_ContainFGBase and throws ClassCastException otherwise.
        super.onCreate(savedInstanceState);
        ((AC_ContainFGBase) getActivity()).setOnActivityForPermissionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
       ViewGroup viewPics =  (ViewGroup) inflater.inflate(R.layout.fg_guide_single, container, false);
        TextView tv_close_guid = viewPics.findViewById(R.id.tv_close_guid);
        ll_protocl = viewPics.findViewById(R.id.ll_protocl);
        iv_protocl = viewPics.findViewById(R.id. iv_protocl);
        tv_protocl = viewPics.findViewById(R.id.tv_protocl);
        String protocl_hint = getResources().getString(R.string.protocl_hint);
        // The colour runs from the first occurrence of CKEY up to, but not including, the hint's
        // last character, so that final character keeps the default text colour.
        int startindex = protocl_hint.indexOf("CKEY");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(protocl_hint);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), startindex, protocl_hint.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_protocl.setText(spannableStringBuilder);
        // The icon is set before selected flips, so the branch tests the old state: ticking (false
        // to true) also opens the policy web page, while unticking only swaps the icon back.
        ll_protocl.setOnClickListener(v -> {
            if (selected) {
                iv_protocl.setImageResource(R.drawable.unselected);
            } else {
                iv_protocl.setImageResource(R.drawable.cb_img_selected);
                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), "CKEY令牌隐私政策声明");
                startActivity(intent);
            }
            selected = !selected;
        });
        Drawable noSubscriberBg = DrawableFactory.createDrawable(getActivity(), DrawableFactory.DrawableShape.RECTANGLE, getResources().getColor(R.color.color_06),
                getResources().getColor(R.color.color_06), 0.0F, 25.0F);
        tv_close_guid.setBackgroundDrawable(noSubscriberBg);
        tv_close_guid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeGuide();

            }
        });
        return viewPics;

    }

    /**
     * Runs from the close button. Without a tick it only shows a toast asking the user to read and
     * tick the policy first; with a tick it saves the version and leaves the guide, unless a
     * permission request keeps the user here.
     */
    private void closeGuide() {
        if (selected) {
            try {
                // If this lookup throws, the catch only prints the stack trace, so nothing is
                // saved and the user stays on the guide.
                PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                int currVersionCode = packageInfo.versionCode;
                SugarPrefs usPreferences = new SugarPrefs(getActivity(), "VERSION");
                // This is saved before the navigation branch, so the version is recorded even when
                // the permission request below keeps the user on this screen.
                usPreferences.put("versionCode",currVersionCode);

                int count = AppSettings.getTokenCount();
                // A count of zero goes to CaptureActivity, which is gated on
                // checkRecordPermission; any other count goes straight to MainActivity without a
                // permission check.
                if (count == 0) {
                    // A false result means a request was just issued and this method ends here;
                    // the same launch is repeated from onRequestPermissionsResult once all
                    // permissions are granted.
                    if (checkRecordPermission(getActivity())) {
                        Intent mainIntent = new Intent(getActivity(), CaptureActivity.class);
                        startActivity(mainIntent);
                        // The event is posted before finishActivity, and posted once more from
                        // onDestroyView when the view is torn down.
                        EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
                        finishActivity();
                    }
                } else {
                    Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                    startActivity(mainIntent);
                    EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
                    finishActivity();
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }else {
            ToastUtils.showShortToast(BaseApplication.getAppContext(), "请先阅读并勾选隐私政策");
        }
    }

    @Override
    public void onDestroyView() {
        // Posted on every view teardown, not only after closeGuide succeeds, so subscribers also
        // get it when the guide is left any other way, such as Back.
        EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
        super.onDestroyView();
    }
    /**
     * Returns true when nothing is missing, and always true below API 23. Otherwise it gathers
     * each missing permission of WRITE_EXTERNAL_STORAGE and CAMERA, requests them in one call with
     * code 100 and returns false. Example: storage granted and camera denied gives [CAMERA], one
     * request, and false.
     */
    public static boolean checkRecordPermission(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            int permissionResult = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            permissionResult = ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
                Log.i("live permission", "camera");
            }
            Log.i("live permission size", "" + permissions.size());
            if (permissions.size() != 0) {
                // Code 100 must match the requestCode check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(mActivity, permissions.toArray(new String[0]), 100);
                return false;
            }

        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // One refusal is enough to stop; the user stays on the guide and can tap again to ask
            // once more. An interrupted request (empty results) stays too.
            if (grantResults.length == 0) {
                return;
            }
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShortToast(BaseApplication.getAppContext(),"权限不够");
                    return;
                }
            }
            // This is reached only when every requested permission was granted, and it mirrors the
            // direct launch in closeGuide.
            Intent mainIntent = new Intent(getActivity(), CaptureActivity.class);
            startActivity(mainIntent);
            EventBus.getDefault().post(new ET_LaunchLogic(ET_LaunchLogic.TASKID_FINISH_PAGE));
            finishActivity();
        }
    }
}

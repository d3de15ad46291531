/*
 * Offers a button that opens the QR capture screen in login mode, once the camera and
 * external-storage permissions are granted. On API 23 and above, checkPermissions requests any
 * missing permissions under request code 100 and returns false, so the click stops there. onCreate
 * registers this fragment as the host activity's permission-result listener.
 * onRequestPermissionsResult then opens the capture screen when every result is a grant, and shows
 * a toast otherwise.
 */
package com.cyratia.dc.activity.mainmenu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.obrirex.app.BaseApplication;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.ui.PermissionResultListener;
import com.obrirex.util.ToastUtils;

import google.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class FG_ScanLogin extends BaseFragment implements PermissionResultListener {

    /**
     * Below API 23 this returns true without checking, because runtime permission requests start
     * at that level.
     */
    public static boolean checkPermissions(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            List<String> permissions = new ArrayList<>();

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
                Log.i("live permission", "camera");
            }
            Log.i("live permission size", permissions.size() + "");
            // Only the missing permissions are requested. A user who granted storage earlier is
            // asked only for the camera.
            if (permissions.size() != 0) {
                // Request code 100 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(context,
                        (String[]) permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The next line throws ClassCastException unless the host activity is an AC_ContainFGBase.
        super.onCreate(savedInstanceState);
        ((AC_ContainFGBase) getActivity()).setOnActivityForPermissionListener(this);
    }

    @OnClick(R.id.bt_scan_token)
    public void onClick() {
        if (checkPermissions(getActivity())) {

            Intent i = new Intent(getActivity(), CaptureActivity.class);
            // Both entry points pass the same login extras, so the capture screen opens the same
            // way directly or after the permission grant.
            i.putExtras(CaptureActivity.buildFromLoginExtras(true));
            startActivity(i);

        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addContentView(inflateContent(R.layout.fg_scan_login, container), "");
        setupViews();
        return view;
    }

    private void setupViews() {
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull
                    String[] permissions,
            @NonNull
                    int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false for an empty result array, which the platform delivers when a request is
        // interrupted. The capture screen therefore opens only when results arrived and all of
        // them are grants.
        boolean result = grantResults.length > 0;
        // Results for other request codes go only to the superclass call above.
        if (requestCode == 100) {
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }

            if (!result) {
                ToastUtils.showShortToast(BaseApplication.getAppContext(), "");
            } else {

                Intent i = new Intent(getActivity(), CaptureActivity.class);
                i.putExtras(CaptureActivity.buildFromLoginExtras(true));
                startActivity(i);
            }
        }
    }
}

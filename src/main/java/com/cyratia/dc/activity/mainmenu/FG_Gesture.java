/*
 * Settings screen for the gesture password and the fingerprint switch. On each resume,
 * refreshState reads the stored pattern and both enable flags from AppSettings and repaints the
 * switches, so changes made in the screens it opens appear on return. Taps lead to FG_SetGuesture
 * to create a pattern or to FG_GuestureCheck to verify the stored one. The fingerprint switch goes
 * through biometricHelper.
 */
package com.cyratia.dc.activity.mainmenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.customview.CusFontTextView;
import com.obrirex.app.BaseApplication;
import com.obrirex.ui.AC_ContainFGBase;
import com.obrirex.util.ToastUtils;

public class FG_Gesture extends BaseFragment {
    @BindView(R.id.btn_pwd_switch)
    ImageView btnPwdSwitch;
    @BindView(R.id.l_gesture_v)
    LinearLayout lGestureV;
    @BindView(R.id.tv_guesture_title)
    CusFontTextView tv_guesture_title;
    @BindView(R.id.tv_set_title)
    CusFontTextView tv_set_title;
    @BindView(R.id.btn_finger_switch)
    ImageView btn_finger_switch;
    private com.nestia.biometriclib.k biometricHelper;

    /**
     * Snapshots of the stored flags; the click handler rereads AppSettings rather than relying on
     * them.
     */
    protected boolean gestureEnabled;
    protected boolean fingerEnabled;

    private void refreshState() {
        // With no stored pattern the switch shows off and the entry row is hidden, whatever the
        // enable flag says.
        if (TextUtils.isEmpty(AppSettings.getGestureContent())) {
            this.tv_set_title.setText(getResources().getString(R.string.gesture_state));
            this.btnPwdSwitch.setImageResource(R.mipmap.btn_switch_off);
            this.lGestureV.setVisibility(View.GONE);
        } else {
            this.gestureEnabled = AppSettings.isGestureEnabled();
            if (this.gestureEnabled) {
                this.btnPwdSwitch.setImageResource(R.mipmap.btn_switch_on);//打开
                this.tv_set_title.setText(getResources().getString(R.string.pwd_on));
                this.lGestureV.setVisibility(0);
            } else {
                this.btnPwdSwitch.setImageResource(R.mipmap.btn_switch_off); //关闭
                this.tv_set_title.setText(getResources().getString(R.string.pwd_off));
            }
        }

        this.fingerEnabled = AppSettings.isFingerEnabled();
        if (this.fingerEnabled) {
            this.btn_finger_switch.setImageResource(R.mipmap.btn_switch_on);
        } else {
            this.btn_finger_switch.setImageResource(R.mipmap.btn_switch_off);
        }
    }

    private void openGestureCheck() {
        // Opens the check screen in mode "ON", whereas turning the switch off opens it with "OFF".
        Bundle args = FG_GuestureCheck.buildArgs("ON");
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_GuestureCheck.class.getName(),
                getResources().getString(R.string.input_origin_gesture_code), args));
    }

    private void openGestureSet() {
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_SetGuesture.class.getName(),
                getResources().getString(R.string.setup_gesture_code)));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflateContent(R.layout.content_activity_gesture, container);
        View avd = addContentView(contentView, "");

        // Created with the host activity on each view creation and used only by the fingerprint
        // switch.
        biometricHelper = com.nestia.biometriclib.k.a(getActivity());

        return avd;
    }

    public void onResume() {
        super.onResume();
        refreshState();
    }

    @OnClick({R.id.btn_finger_switch, R.id.btn_pwd_switch, R.id.l_gesture_v})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pwd_switch:
                this.gestureEnabled = AppSettings.isGestureEnabled();
                if (this.gestureEnabled) {
                    // Gesture cannot be turned off while fingerprint is on; the user must turn
                    // fingerprint off first.
                    if (AppSettings.isFingerEnabled()) {
                        ToastUtils.showShortToast(BaseApplication.getAppContext(), getResources().getString(R.string.first_close_finger_pwd));
                        return;
                    }

                    // MODE_KEY holds "OFF", so it serves here as the mode value, and the check
                    // screen stores it under that same key.
                    Bundle args = FG_GuestureCheck.buildArgs(FG_GuestureCheck.MODE_KEY);
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_GuestureCheck.class.getName(),
                            getResources().getString(R.string.input_origin_gesture_code), args));
                } else {
                    // With gesture off, the switch leads to setting a new pattern rather than
                    // flipping a flag.
                    openGestureSet();
                }
                break;
            //设置手势密码解锁
            case R.id.l_gesture_v:
                if (TextUtils.isEmpty(AppSettings.getGestureContent())) {
                    openGestureSet(); //设置手势密码
                } else {
                    openGestureCheck();// 校验手势密码
                }
                break;
            case R.id.btn_finger_switch: //指纹开关
                // Turning fingerprint on requires gesture to be enabled; when fingerprint is
                // already on, this check lets the tap through.
                if (!AppSettings.isFingerEnabled() && !AppSettings.isGestureEnabled()) {
                    ToastUtils.showShortToast(BaseApplication.getAppContext(), getResources().getString(R.string.first_set_guesture_pwd));
                    return;
                }

                // Each failed check shows its own toast and returns before the next check runs.
                if (!biometricHelper.a()) {
                    ToastUtils.showShortToast(BaseApplication.getAppContext(), getResources().getString(R.string.first_set_finger));
                    return;
                }

                if (biometricHelper.b()) {
                    biometricHelper.a(new GestureFingerprintListener(this));
                } else {
                    ToastUtils.showShortToast(BaseApplication.getAppContext(), getResources().getString(R.string.no_support_finger_login));
                }
                break;
        }
    }


}

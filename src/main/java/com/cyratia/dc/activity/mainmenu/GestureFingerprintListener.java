/*
 * Implements the biometric library's callback interface for FG_Gesture; of its callbacks only b
 * has a body, which toggles the fingerprint setting.
 */
package com.cyratia.dc.activity.mainmenu;

import com.cyratia.dc.R;
import com.cyratia.dc.crypto.AppSettings;

class GestureFingerprintListener implements com.nestia.biometriclib.k.a_2 {
  final FG_Gesture gesture;

  GestureFingerprintListener(FG_Gesture gesture) {
    this.gesture = gesture;
  }

  // 指纹验证成功：切换指纹开关
  @Override
  public void b() {
    if (gesture.fingerEnabled) {
      //关闭
      AppSettings.setFingerEnabled(false);
      gesture.btn_finger_switch.setImageResource(R.mipmap.btn_switch_off);
    } else {
      //打开
      AppSettings.setFingerEnabled(true);
      gesture.btn_finger_switch.setImageResource(R.mipmap.btn_switch_on);
    }
    // The field flips after the setting and icon change, so the branch above acts on the old
    // state: enabled true saves false and shows the off icon.
    gesture.fingerEnabled = !gesture.fingerEnabled;
  }

  @Override
  public void a() {
  }

  @Override
  public void a(int i, String s) {
  }

  @Override
  public void c() {
  }

  @Override
  public void onCancel() {
  }
}

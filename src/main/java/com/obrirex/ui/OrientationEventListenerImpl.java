/*
 * Converts sensor rotation degrees into a requested activity orientation. The stored context is
 * cast to Activity, so it must be an Activity. Near-upright readings request portrait, and
 * readings from 225 to 315 request landscape. A lock flag set through its setter flips that
 * choice, and entering the other range clears the opposite flag.
 */
package com.obrirex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.obrirex.log.TraceLogger;

public class OrientationEventListenerImpl extends OrientationEventListener {

    protected boolean lockPort = false; //是否手动锁定了竖屏方向
    protected boolean lockLand = false; //是否手动锁定了横屏方向

    private Context mContext;

    public OrientationEventListenerImpl(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onOrientationChanged(int rotation) {

        TraceLogger.info("放旋角度","rotation = " + rotation);

        // Readings from 46 to 224 match neither branch, so they change nothing. So does -1, which
        // OrientationEventListener reports when the angle is unknown.
        if ((rotation >= 0 && rotation <= 45) || rotation >= 315)
        {
            lockLand = false;

            if (lockPort) //已经锁定了竖屏状态
            {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            else //竖屏
            {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // At exactly 315 both branches run. The first clears lockLand, so this branch then
        // requests landscape, and landscape wins at that angle.
        if ((rotation >= 225 && rotation <= 315))
        {
            lockPort = false;

            if (lockLand) //已经锁定了横屏状态
            {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else //横屏
            {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public void setLockPort(boolean isLockPort) {
        lockPort = isLockPort;
    }

    public void setLockLand(boolean isLockLand) {
        lockLand = isLockLand;
    }



}

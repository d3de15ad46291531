/*
 * Switches the activity between portrait and landscape from sensor rotation readings. A lock flag
 * set by the caller holds one orientation until the device physically reaches that orientation's
 * own range, and then the lock clears. For example, with portraitLocked set and the device at 270,
 * the activity stays portrait. Once the device turns upright the lock is cleared, so the next
 * landscape reading switches to landscape.
 */
package com.obrirex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.obrirex.log.TraceLogger;

public class ScreenOrientationListener extends OrientationEventListener {
    private Context context;
    protected boolean portraitLocked = false;
    protected boolean landscapeLocked = false;

    /**
     * The context is later cast to Activity, so it must be an Activity.
     */
    public ScreenOrientationListener(Context context) {
        super(context);
        this.context = context;
    }

	public void setPortraitLocked(boolean portraitLocked) {
		this.portraitLocked = portraitLocked;
	}

	public void setLandscapeLocked(boolean landscapeLocked) {
		this.landscapeLocked = landscapeLocked;
	}


	@Override
	public void onOrientationChanged(int rotation) {
		TraceLogger.info("放旋角度","rotation = " + rotation);
		// A reading of exactly 315 matches both ranges, so both blocks run and the second request
		// wins. Readings from 46 to 224 and the unknown value -1 change nothing.
		if (((rotation >= 0) && (rotation <= 45)) || (rotation >= 315)) {
			portraitLocked = false;
			if (landscapeLocked) {
				((Activity) context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}else {
				((Activity) context)
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		if ((rotation >= 225) && (rotation <= 315)) {
			landscapeLocked = false;
			if (portraitLocked) {
				((Activity) context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}else {
				((Activity) context)
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}
}

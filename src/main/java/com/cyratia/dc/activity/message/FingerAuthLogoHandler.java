/*
 * Sets the fragment's company_logo to the Uri carried by a MSG_LOAD_LOGO message.
 */
package com.cyratia.dc.activity.message;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

/**
 * Shows the company logo once it is downloaded.
 */
class FingerAuthLogoHandler extends Handler {
    final FG_Finger_Code_Auth auth;

    FingerAuthLogoHandler(FG_Finger_Code_Auth auth) {
        this.auth = auth;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code, a null Uri, or a logo view that is not bound is ignored without
        // error.
        if (msg.what == FG_Finger_Code_Auth.MSG_LOAD_LOGO && msg.obj != null && auth.company_logo != null) {
            auth.company_logo.setImageURI((Uri) msg.obj);
        }
    }
}

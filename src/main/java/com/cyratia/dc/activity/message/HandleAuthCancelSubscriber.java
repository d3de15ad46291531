package com.cyratia.dc.activity.message;

import android.content.Context;

/**
 * Result of sending a denial: handled as an approval's result is.
 */
class HandleAuthCancelSubscriber extends HandleAuthLoginSubscriber {

    HandleAuthCancelSubscriber(FG_Handle_Code_Auth auth, Context context, boolean showHud) {
        super(auth, context, showHud);
    }
}

/*
 * Reports whether any network is connected: it asks ConnectivityManager for every NetworkInfo and
 * returns true at the first one in the CONNECTED state.
 */
package com.obrirex.util_common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类...
 *
 */
public class Utils_Network {
    /**
     * 检测网络状态
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvaiable(Context context) {
        // A null context skips the check and returns true, so callers without a context proceed as
        // if online.
        boolean isNetAvailable = false;  //默认无网络
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfos = cm.getAllNetworkInfo();
            if (netInfos != null) {
                for (int i = 0; i < netInfos.length; i++) {
                    NetworkInfo netInfo = netInfos[i];
                    if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;//网络可用
                    }
                }
            }
        } else {
            isNetAvailable = true;
        }
        return isNetAvailable;
    }
}

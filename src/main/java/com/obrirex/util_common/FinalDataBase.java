/*
 * App-wide constants, plus server_interface_api, which is read at class load. That read looks up
 * the string resource named server_interface by name in the application's package. SApplication's
 * context must therefore exist before the class is first used. If the resource is missing,
 * getIdentifier returns 0, getString throws, and class initialization fails.
 */
package com.obrirex.util_common;

import android.os.Build;

import com.obrirex.application.SApplication;

public class FinalDataBase {
    public static final String APP_INFO = "sugarBean";//应用信息

    public static final String APP_HOME_REGION_CONTENT = "APP_HOME_REGION_CONTENT";//全部地址信息
    public static final String APP_REGION_ID = "APP_REGION_ID";

    public static final String APP_USER_INFO = "USER_INFO";//当前用户信息
    public static final String CACHE_URL_STAMP = "CACHE_URL_STAMP";//时间戳
    public static final int CAIDIAN_TYPE = 109;
    public static final String BOY = "M";
    public static String server_interface_api = null;

    static {
        // 从资源 server_interface 读取接口地址
        int server_interface_api_id = SApplication.getContext().getResources().getIdentifier("server_interface", "string", SApplication.getContext().getPackageName());
        server_interface_api = SApplication.getContext().getResources().getString(server_interface_api_id);
    }

    /**
     * Lowercases Build.BRAND before comparing. xiaomi and redmi give xiaomi, and huawei and honor
     * give huawei. Every other brand, including oppo and vivo, also falls back to xiaomi. Example:
     * a BRAND of HONOR returns huawei.
     */
    public static String fetchPushBrandName() {
        if (Build.BRAND.toLowerCase().equals(BRAND_MI) || Build.BRAND.toLowerCase().equals(BRAND_RED_MI)) {
            return BRAND_MI;
        } else if (Build.BRAND.toLowerCase().equals(BRAND_HUAWEI.toLowerCase()) || Build.BRAND.toLowerCase().equals(BRAND_HUAWEI_HONOR.toLowerCase())) {
            return BRAND_HUAWEI.toLowerCase();
        } else {
            return BRAND_MI;
        }
    }

    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";
    /**
     * Not final, so other code can reassign this value at runtime.
     */
    public static String H5_CUSTOM_IM = "#/help";//客服
    public static final String VERIFY_TURN =  "VERIFY_TURN";//可跳转的中间模块
    public static final String VERIFY_TURN_REQUEST_SUCCESS =  "VERIFY_TURN_REQUEST_SUCCESS";//可跳转的模块

    public static final String VERIFY_TURN_MODULE = "VERIFY_TURN_MODULE";//需要跳转的页面

    //PushBrandName
    public static final String BRAND_MI = "xiaomi";
    public static final String BRAND_HUAWEI = "HUAWEI";
    public static final String BRAND_HUAWEI_HONOR = "honor";
    public static final String BRAND_OPPO = "oppo";
    public static final String BRAND_OPPO_REALME = "realme";
    public static final String BRAND_VIVO = "vivo";
    public static final String BRAND_ONEPLUS = "oneplus";
    public static final String BRAND_RED_MI = "redmi";
}

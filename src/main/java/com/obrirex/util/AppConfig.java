/*
 * Holds app-wide string and int constants plus two pieces of runtime setup: the server URL, read
 * from a string resource when the class loads, and a mapping of the device brand to one of two
 * channel values.
 */
package com.obrirex.util;

import android.os.Build;

import com.obrirex.app.BaseApplication;

public class AppConfig {

    //小米对应的channel_brand值
    public final static String XIAOMI_BRAND = "xiaomi";
    public final static String REDMI_BRAND = "redmi";
    //华为
    public final static String HUAWEI_BRAND = "HUAWEI";
    public final static String HONOR_BRAND = "honor";
    //vivo
    public final static String VIVO_BRAND = "vivo";
    //oppo
    public final static String OPPO_BRAND = "oppo";

    public final static String REALME_BRAND = "realme";

    //oneplus
    public final static String ONEPLUS_BRAND = "oneplus";

    //验证码
    public final static String VERIFY_TURN_KEY = "VERIFY_TURN";
    //缓存URL的时间戳
    public final static String CACHE_URL_STAMP_KEY = "CACHE_URL_STAMP";
    public final static int REQUEST_CODE = 0x6D;

    /**
     * app首页的region id
     */
    public final static String APP_REGION_ID_KEY = "APP_REGION_ID";

    /**
     * 首页region的内容
     */
    public final static String HOME_REGION_CONTENT_KEY = "APP_HOME_REGION_CONTENT";


    /**
     * 验证码请求是否成功
     */
    public final static String VERIFY_TURN_REQUEST_SUCCESS_KEY = "VERIFY_TURN_REQUEST_SUCCESS";

    /**
     * 验证码模块
     */
    public final static String VERIFY_TURN_MODULE_KEY = "VERIFY_TURN_MODULE";


    public final static String UMENG_CHANNEL_KEY = "UMENG_CHANNEL";


    public final static String USER_INFO_KEY="USER_INFO";

    public final static String SUGAR_BEAN_KEY="sugarBean";

    public static final String GENDER_MALE = "M";

    public static String HELP_PAGE_PATH = "#/help";


    public static String SERVER_INTERFACE_URL;
    static {
        // Looks the resource up by name in the app package at class load, so the application
        // context must be ready before AppConfig is first touched. getIdentifier returns 0 when no
        // such string exists, and getString then throws, which fails class initialization.
        int id = BaseApplication.getAppContext().getResources().getIdentifier("server_interface", "string", BaseApplication.getAppContext().getPackageName());
        SERVER_INTERFACE_URL = BaseApplication.getAppContext().getResources().getString(id);
    }



    /**
     * Lowercases Build.BRAND and compares it with the brand constants, lowercasing HUAWEI_BRAND
     * too since it is stored in capitals. A brand equal to HONOR_BRAND in any case returns the
     * lowercased HUAWEI_BRAND, one equal to REDMI_BRAND returns the XIAOMI_BRAND value, and every
     * other brand, VIVO_BRAND included, also falls back to the XIAOMI_BRAND value.
     */
    public static String getChannelBrand(){
        String brand;
        if (android.os.Build.BRAND.toLowerCase().equals(AppConfig.XIAOMI_BRAND)
                || android.os.Build.BRAND.toLowerCase().equals(AppConfig.REDMI_BRAND)) {
            brand = "xiaomi";
        } else if (android.os.Build.BRAND.toLowerCase().equals(AppConfig.HUAWEI_BRAND.toLowerCase())
                || android.os.Build.BRAND.toLowerCase().equals(AppConfig.HONOR_BRAND.toLowerCase())) {
            brand = AppConfig.HUAWEI_BRAND.toLowerCase();
        } else{
            brand = "xiaomi";
        }
        return brand;
    }
}

/*
 * Holds string constants for preference group names and the keys under them, grouped by the
 * comments beside them: message notification switches, push registration IDs, user token, location
 * fields, server time and two delimiters. There is no behavior; changing a value changes the exact
 * string that every user of that constant passes.
 */
package com.obrirex.util;

public class PrefKeys {

    //公共配置类
    public final static String COMMON_PREF_NAME = "APP_COMMON";
    //key
    public final static String COMMON_CHANNEL_NAME_KEY = "APP_COMMON_CHANNEL_NAME";

    //是否有新消息
    public final static String NEW_MESSAGE_REMIND_KEY = "newMessage_remind";
    //是否需要震动
    public final static String NEW_MESSAGE_VIBRATION_KEY = "newMessage_vibration";
    //是否有声音
    public final static String NEW_MESSAGE_SOUND_KEY = "newMessage_sound";
    //新消息提示是否随应用退出而退出
    public final static String NEW_MESSAGE_EXIT_KEY = "newMessage_exit";

    //极光相关
    public final static String JPUSH_INFO_KEY = "jpushInfo";
    /**
     * Each push service gets its own registration-ID key: MIPUSH_REGISTRATION_ID_KEY and
     * HUAWEI_REGISTRATION_ID_KEY extend this value with a suffix, so the three never collide.
     */
    public final static String JPUSH_REGISTRATION_ID_KEY = "S_REGISTRATION_ID";

    //小米信息
    public final static String MIPUSH_INFO_KEY = "mipushInfo";
    public final static String MIPUSH_REGISTRATION_ID_KEY = "S_REGISTRATION_ID_Mi";

    //华为交互
    public final static String HUAWEI_PUSH_INFO_KEY = "huaweipushInfo";
    public final static String HUAWEI_REGISTRATION_ID_KEY = "S_REGISTRATION_ID_Huawei";

    //token
    public final static String USER_TOKEN_KEY = "S_USER_TOKEN";
    public final static String USER_PASSPORT_ID_KEY = "S_USER_PASSPORTID";


    //定位信息
    public final static String LOCATION_INFO_KEY = "location_info";
    //经纬度
    public final static String LOCATION_LAT_KEY = "location_lat";
    public final static String LOCATION_LNG_KEY = "location_lng";
    //城市code前缀
    public final static String LOCATION_CITY_PREFIX_KEY = "location_city_prefix";
    //定位描述
    public final static String LOCATION_DESC_KEY = "location_desc";
    //定位到的城市
    public final static String LOCATION_CITY_NAME_KEY = "location_cityName";
    //定位到的城市code
    public final static String LOCATION_CITY_CODE_KEY = "location_cityCode";
    //定位到的省市区
    public final static String LOCATION_PROVINCE_KEY = "location_province";
    public final static String LOCATION_DISTRICT_KEY = "location_district";




    //APP常量配置类
    public final static String APP_CONSTANT_PREF_NAME = "APP_CONSTANT";
    /**
     * Holds the same value as AppConfig.SUGAR_BEAN_KEY, so both constants name one key.
     */
    public final static String SUGAR_BEAN_KEY = "sugarBean";
    //记录服务器时间戳
    public final static String SERVER_TIME_STAMP_KEY = "server_time_stamp";

    //分隔符
    public final static String DELIMITER_ONE = "_#QZSP#_";
    public final static String DELIMITER_TWO = "_#QZJS#_";

}

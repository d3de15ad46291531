/*
 * Shared string keys and separators: preference file names, stored location fields, push
 * registration ids, token keys and message notification settings. Keys used for storage must keep
 * their values, because renaming one leaves data saved under the old name unreachable.
 */
package com.obrirex.util_common;

public class ConstantParams {

  /**
   * Delimiter sequence; any text joined with it must not itself contain this sequence if it is
   * later split. SPLIT_FLAG has the same role.
   */
  public static final String JS_SPLIT_FLAG     = "_#QZJS#_";

  public static final String APP_COMMON_SP     = "APP_COMMON";
  public static final String APP_CONSTANT      = "APP_CONSTANT";
  public static final String APP_COMMON_CHANNEL_NAME = "APP_COMMON_CHANNEL_NAME";
  public static final String SPLIT_FLAG        = "_#QZSP#_";
  public static final String LOCATION = "location_info";
  public static final String LOCATION_LAT = "location_lat";
  public static final String LOCATION_LNG = "location_lng";
  public static final String LOCATION_CITYCODE = "location_cityCode";
  public static final String LOCATION_CITYNAME = "location_cityName";
  public static final String LOCATION_DESC = "location_desc";
  public static final String LOCATION_CITY_PREFIX = "location_city_prefix";
  public static final String LOCATION_PROVINCE = "location_province";
  public static final String LOCATION_DISTRICT = "location_district";

  //推送相关的一系列key
  public static final String sharePreferenceFileName = "sugarBean";//默认
  public static final String sharePreferenceJPush="jpushInfo";
  public static final String sharePreferenceMiPush="mipushInfo";
  public static final String sharePreferenceHuaweiPush="huaweipushInfo";
  /**
   * Each push service stores its registration id under its own key, so the ids do not overwrite
   * one another.
   */
  public static final String sp_registrationId_key="S_REGISTRATION_ID";
  public static final String sp_registrationId_Mikey="S_REGISTRATION_ID_Mi";
  public static final String sp_registrationId_Huaweikey="S_REGISTRATION_ID_Huawei";


  public static final String SP_TOKEN_KEY = "S_USER_TOKEN";
  public static final String SP_PASSPORT_KEY = "S_USER_PASSPORTID";



  public static final String SERVER_TIMESTAMP = "server_time_stamp";

  public static final String KEY_SETTINGS_NEW_MSG_SOUND = "newMessage_sound";
  public static final String KEY_SETTINGS_NEW_MSG_VIBRATION = "newMessage_vibration";
  public static final String KEY_SETTINGS_NEW_MSG_EXIST = "newMessage_exit";
  public static final String KEY_SETTINGS_NEW_MSG_REMIND = "newMessage_remind";//消息提示开关

}

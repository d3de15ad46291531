/*
 * Groups three public string constants that other classes can reference by name.
 */
package com.cyratia.dc.utils.mpush;

public class JPush_Constant {
    public static final String sp_isback_key = "S_isback_key";
    public static final String sharePJPushIFBack = "jpushIFBack";

    public static final String FROM_FG_XXTZ = "FROM_FG_XXTZ";
}

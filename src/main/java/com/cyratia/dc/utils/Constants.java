/*
 * Integer codes for a point's state: 0 normal, 1 selected, 2 wrong.
 */
package com.cyratia.dc.utils;

public class Constants {
    /**
     * 正常状态
     */
    public static final int POINT_STATE_NORMAL = 0;
    /**
     * 选中状态
     */
    public static final int POINT_STATE_SELECTED = 1;
    /**
     * 错误状态
     */
    public static final int POINT_STATE_WRONG = 2;
}

/*
 * Reads key–value settings from properties files in the app's assets, config.properties by
 * default. Each file is loaded once as UTF-8 and kept in a static map keyed by file name, so later
 * lookups of any key in that file use the cached copy. hasFurther reads a value as a boolean
 * switch, and getValue returns it as text.
 */
package com.obrirex.util_common;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Properties;

/**
 * 用来读config配置属性文件的工具类
 *
 *
 */
public class Utils_ReadAssertFile {
    private static final String configFileName = "config.properties";

    private static HashMap<String,Properties> propertiesMap = null;

    /**
     * 获得Properties
     *
     * @param context
     * @param fileName
     * @return
     */
    private static Properties getProperties(Context context, String fileName) {
        if (propertiesMap == null) {
            propertiesMap = new HashMap<String,Properties>();
        }
        // A file that fails to open or parse is still cached as an empty Properties, so it is
        // never retried and every key in it then reads as missing.
        if(propertiesMap.get(fileName) == null){
            Properties p = new Properties();
            try (InputStream is = context.getAssets().open(fileName, AssetManager.ACCESS_BUFFER);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                p.load(reader);
            } catch (IOException e) {
                e.printStackTrace();
            }
            propertiesMap.put(fileName,p);
        }
        return propertiesMap.get(fileName);

    }

    /**
     * 判断keys中的是否有后台功能,用来拟定后台开关
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean hasFurther(Context context, String key) {
        return hasFurther(context,key,configFileName);
    }

    /**
     * 获取对应key的值
     *
     * @param key
     * @return
     */
    public static String getValue(Context context, String key) {
        return getValue(context,key,configFileName);
    }


    /**
     * 判断keys中的是否有后台功能,用来拟定后台开关
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean hasFurther(Context context, String key,String configName) {
        boolean hasFurther = false;
        try {
            Properties p = getProperties(context, configName);
            if (p != null && p.get(key) != null) {
                // parseBoolean yields true only for "true" in any letter case; a missing key or
                // any other text gives false.
                hasFurther = Boolean.parseBoolean((String) p.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasFurther;
    }


    public static String getValue(Context context, String key,String configName) {
        // A missing key or a failed read returns the empty string, never null.
        String value = "";
        try {
            Properties p = getProperties(context, configName);
            if (p != null && p.get(key) != null) {
                value = (String) p.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}

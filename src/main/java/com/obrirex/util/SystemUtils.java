/*
 * Collects unrelated static helpers around the Android framework: sizing a ListView, reading
 * package info and manifest meta-data, validating account strings, building a device ID, dialing
 * numbers, masking phone numbers, splitting lists and moving an EditText cursor. No state is kept
 * between calls. The package lookups return an empty string when the package is not found.
 */
package com.obrirex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;

public class SystemUtils {

    /**
     * 动态设置列表高度
     *
     * @param mListView listview
     */
    public static void setListHeight(ListView mListView, int count) {

        // 获取ListView对应的Adapter
        ListAdapter listAdapter = mListView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        // An adapter holding no more than count items leaves the list height as it is.
        if (listAdapter.getCount() > count) {
            // Only the first row is measured, so every row is taken to be that tall; measure(0, 0)
            // uses unspecified specs for both width and height.
            View listItem = listAdapter.getView(0, null, mListView);
            listItem.measure(0, 0);

            int totalHeight = listItem.getMeasuredHeight() * count; // count个子项的总高度

            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            // Dividers are counted between the count visible rows. For example, 10 items of 50px,
            // count 3 and a 2px divider give 150 + 4 = 154px.
            params.height = totalHeight
                    + (mListView.getDividerHeight() * (count - 1));

            mListView.setLayoutParams(params);
        }
    }

    public static String getPackageName(Context context) {
        PackageManager manager = context.getPackageManager();
        String packages = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            packages = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packages;

    }

    /**
     * 验证注册账号
     * @param inviteAccount 帐号
     * @return 有效
     */
    public static boolean isValidAccount( String inviteAccount){
        // Accepts 6 to 16 ASCII letters or digits and nothing else, so "abc123" passes while
        // "abc_123" or a 17-character string fails; null and empty return false before matching.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]{6,16}$");
        if(TextUtils.isEmpty(inviteAccount)){
            return false;
        }
        return pattern.matcher(inviteAccount).matches();
    }


    public static boolean matchesAccountPattern(String account){
        // The regex already requires 6 to 16 characters, so the length check only rejects shorter
        // input early. A null account throws.
        return account.length() >= 6 && account.matches("^[A-Za-z0-9]{6,16}$");
    }

    public  static boolean isLengthOverThree(String account){
        // True for four or more characters, so "abcd" passes and "abc" does not.
        return account.length()>3;
    }

    public static int getPlaceholderValue(Context context){
        return 0;
    }


    private static String generateDeviceId(Context context) {
        String androidId = "NoAndroidId";
        String telephonyId = "NoTelephonyId";

        try {
            // getDeviceId needs phone-state permission and may throw or return null; either way
            // the placeholder text stays.
            String temp = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (temp != null) {
                telephonyId = temp;
            }
        } catch (Exception e) {
        }

        try {
            String temp = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (temp != null) {
                androidId = temp;
            }
        } catch (Exception e) {
        }

        try {
            // The hashCode of each identifier becomes two dash-joined groups of four hex digits,
            // giving an ID shaped like xxxx-xxxx-xxxx-xxxx; the same inputs always give the same
            // ID.
            return formatDeviceIdPart(androidId.hashCode()) + "-" + formatDeviceIdPart(telephonyId.hashCode());
        } catch (Exception e) {
            return UUID.randomUUID().toString();  // Last ditch effort
        }
    }

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getVersionCode(Context context) {
        String versionCodeStr = "";
        PackageManager manager = context.getPackageManager();

        PackageInfo info;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCodeStr = info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCodeStr;
    }

    public static String getMetaData(Context context, String key) {
        String value = "";
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 拨号
     *
     * @param context
     * @param phone
     */
    public static void dialPhone(Context context, String phone) {
        // Trims, then removes ASCII hyphens or, only when there are none, em dashes, so a number
        // holding both keeps its em dashes. ACTION_DIAL opens the dialer with the number filled in
        // and does not place the call.
        phone = phone.trim();
        if (phone.contains("-")) {
            phone = phone.replace("-", "");
        } else if (phone.contains("—")) {
            phone = phone.replace("—", "");
        }
        try {
            Uri uri = Uri.parse("tel:" + phone);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理手机号为188****7777的形式
     *
     * @param phoneNumber
     * @return
     */
    public static String maskPhone(String phoneNumber) {
        // Only 11-character input is masked, keeping the first three and last four characters:
        // "18812347777" becomes "188****7777". Null, empty and other lengths come back unchanged.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
        }

        return phoneNumber;
    }


    /**
     * 按,或;（含中文全角，和；）切分字符串
     * @param barcodeStr
     * @return
     */
    public static String[] splitString(String barcodeStr){
        String barCodeStrs[] = null;
        // Splits on the first separator found in the order , ， ; ；, so "a,b;c" gives ["a", "b;c"].
        // String.split drops trailing empty parts, so "a,b," gives ["a", "b"]. Text with no
        // separator becomes a one-element array, and empty text gives null.
        if (barcodeStr.contains(",")) {
            barCodeStrs = barcodeStr.split(",");
        } else if (barcodeStr.contains("，")) {
            barCodeStrs = barcodeStr.split("，");
        } else if (barcodeStr.contains(";")) {
            barCodeStrs = barcodeStr.split(";");
        } else if (barcodeStr.contains("；")) {
            barCodeStrs = barcodeStr.split("；");
        } else if (!TextUtils.isEmpty(barcodeStr)) {
            barCodeStrs = new String[1];
            barCodeStrs[0] = barcodeStr;
        } else if (TextUtils.isEmpty(barcodeStr)) {
            barCodeStrs = null;
        }
        return barCodeStrs;
    }

    //判断是否魅族手机
    public static boolean isMeizu() {
        String diviceInfo = Build.BRAND;
        // The check is case-sensitive, so an all-lowercase brand string does not match.
        boolean ret = diviceInfo.contains("Meizu");
        return ret;
    }

    public static String getDeviceUniqueId(Context context) {
        String deviceId = SystemUtils.generateDeviceId(context);
        // Falls back to ANDROID_ID and then to a random UUID; a UUID differs on every call, so
        // that last form of the ID is not stable.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // 如果没有安卓ID, 用随机 UUID 作为 DeviceUniqueId
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    public static String formatDeviceIdPart(int part) {
        String str = Integer.toHexString(part);
        // Integer.toHexString drops leading zeros, so the string is left-padded to eight digits;
        // negative input already has eight digits and gets a zero-length pad.
        char[] buf = new char[8 - str.length()];
        Arrays.fill(buf, '0');
        str = new String(buf) + str;

        int pos = str.length() - 1;
        String finalStr = "";
        int sinceDashCounter = 0;
        // Walks right to left, adding a dash after every fourth digit. For 0x1A2B the padded
        // "00001a2b" becomes "-1a2b", then "-0000-1a2b", and the leading dash is removed to give
        // "0000-1a2b".
        while (pos >= 0) {
            sinceDashCounter++;
            String currChar = str.substring(pos, pos + 1);
            finalStr = currChar + finalStr;

            if (sinceDashCounter == 4) {
                finalStr = "-" + finalStr;
                sinceDashCounter = 0;
            }
            pos--;
        }

        // Remove leading dash
        if (finalStr.startsWith("-")) {
            finalStr = finalStr.substring(1);
        }
        return finalStr;
    }

    /**
     * 拨打电话（直接拨打电话）
     *
     * @param phoneNum 电话号码
     */
    public static void callPhone(Context context, String phoneNum) {
        // Same cleanup as dialPhone, but ACTION_CALL places the call at once and needs the
        // CALL_PHONE permission; without it startActivity throws SecurityException, which is
        // caught and printed.
        phoneNum = phoneNum.trim();
        if (phoneNum.contains("-")) {
            phoneNum = phoneNum.replace("-", "");
        } else if (phoneNum.contains("—")) {
            phoneNum = phoneNum.replace("—", "");
        }
        try {
            Uri uri = Uri.parse("tel:" + phoneNum);
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            context.startActivity(intent);
        } catch (SecurityException se) {
            se.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 光标移动到文字末尾
     *
     * @param editText
     */
    public static void moveCursorToEnd(EditText editText) {
        Editable text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = text;
            Selection.setSelection(spanText, text.length());
        }
    }
}

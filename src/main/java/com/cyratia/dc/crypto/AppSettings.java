/*
 * Keeps the app's settings in a preference store named sugarBean, reached through getPrefs on each
 * call, and the language choice in a file of its own. The token list is held as one JSON string
 * under TOKEN_LIST. Readers parse it with Gson into a token body. Writers change the parsed list
 * and write the whole body back, so each update reads, modifies and rewrites the full list. Unlock
 * flags, gesture content, server address, server time and the time URL are plain single-key
 * values.
 */
package com.cyratia.dc.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.bean.numtoken.BN_NumTokenBody;
import com.obrirex.app.BaseApplication;
import com.obrirex.util.SugarPrefs;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppSettings {

    /**
     * Reads the language id saved in language_choice and sets the locale on the context's
     * Resources. Id 0 and any unknown id fall back to the device default, and ids 1 to 3 pick a
     * fixed locale. The updateConfiguration call at the end is what applies the new locale.
     */
    public static void applyLanguage(Context context) {
        SharedPreferences langPreferences = context.getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        // 得到语言的ID，这里的0是一个默认值
        int languageId = langPreferences.getInt("id", 0);
        // 根据新语言的ID来加载新语言的资源文件
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        switch (languageId) {
            case 0:
                configuration.locale = Locale.getDefault();
                break;
            case 1:
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                configuration.locale = Locale.ENGLISH;
                break;
            case 3:
                configuration.locale = Locale.TRADITIONAL_CHINESE;
                break;
            default:
                configuration.locale = Locale.getDefault();
                break;
        }
        resources.updateConfiguration(configuration, dm);
    }


    /**
     * Builds a new wrapper over the sugarBean store on every call, using the application context.
     */
    public static SugarPrefs getPrefs() {
        return new SugarPrefs(BaseApplication.getAppContext(), "sugarBean");
    }

    /**
     * Returns the token marked for default display, or else the first saved token. Example: tokens
     * A, B (flagged) and C give B, and A, B and C with no flag give A. A body with no list or an
     * empty one, as the default "{}" can give, returns null.
     */
    public static BN_NumToken getDefaultToken() {
        String tokens = getPrefs().getString("TOKEN_LIST", "{}");
        Gson gson = new Gson();
        BN_NumTokenBody body = gson.fromJson(tokens, BN_NumTokenBody.class);
        BN_NumToken defaultToken = null;
        List<BN_NumToken> numTokens = body.getTokens();
        if (numTokens != null && numTokens.size() > 0) {
            for (BN_NumToken token : numTokens) {
                if (token.isDefaultShow()) {
                    defaultToken = token;
                    break;
                }
            }
            if (defaultToken == null) {
                defaultToken = numTokens.get(0);
            }
        }
        return defaultToken;
    }

   // 获取已保存的口令数量
    public static int getTokenCount(){
        // Counts by parsing the whole stored list, and a missing list counts as 0.
        String tokens = getPrefs().getString("TOKEN_LIST", "{}");
        Gson gson=new Gson();
        BN_NumTokenBody body = gson.fromJson(tokens, BN_NumTokenBody.class);
        if (body.getTokens() != null){
            return body.getTokens().size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the parsed list as it is stored. A caller that changes it must save it again, as
     * updateToken and updateTokenTag do.
     */
    public static BN_NumTokenBody getTokenBody() {

        String tokenList = getPrefs().getString("TOKEN_LIST", "{}");

        Gson gson = new Gson();
        BN_NumTokenBody body = gson.fromJson(tokenList, BN_NumTokenBody.class);
        return body;
    }

    public static boolean isFingerEnabled() {
        return getPrefs().getBoolean("FINGER", false);
    }

    public static String getGestureContent() {
        return getPrefs().getString("GUESTURE_CONTENT", "");
    }

    public static boolean isGestureEnabled() {
        return getPrefs().getBoolean("GUESTURE", false);
    }

    /** Where the time check reads the network time (the HTTP Date header of its answer). */
    public static String getTimeUrl() {
        return getPrefs().getString("TIME_URL", "http://www.baidu.com/");
    }

    /**
     * Returns 0 when no server time has been saved.
     */
    public static long getServerTime() {
        return getPrefs().getLong("SERVER_TIME", 0L);
    }

    public static void setGestureEnabled(boolean b) {
        getPrefs().put("GUESTURE", b);
    }

    public static void setServerAddress(String value) {
        getPrefs().put("SERVER_ADDRESS", value);
    }

    /**
     * Matches on the token number. On a match it copies over the type, cycle, value, user name, QR
     * expiry, service number, seed and token expiry, and the entry keeps its own tag and default
     * flag. With no match the token is appended. Either way the whole body is written back.
     */
    public static void updateToken(BN_NumToken token) {
        BN_NumTokenBody body = getTokenBody();
        // A missing list is replaced by an empty one. Nothing can match in it, so the token is
        // appended and the new list is attached to the body below.
        List<BN_NumToken> tokens = body.getTokens()==null?new ArrayList<BN_NumToken>():body.getTokens();
        boolean added = false;
        for (BN_NumToken num : tokens) {
            if (num.getTokenNo().equals(token.getTokenNo())) {
                num.setType(token.getType());
                num.setCycle(token.getCycle());
                num.setToken(token.getToken());
                num.setUserName(token.getUserName());
                num.setQrCodeExprired(token.getQrCodeExprired());
                num.setServiceNo(token.getServiceNo());
                num.setSeed(token.getSeed());
                num.setTokenExpired(token.getTokenExpired());
                added = true;
                break;
            }
        }


        if (!added) {
            tokens.add(token);
            body.setTokens(tokens);
        }
        Gson gson = new Gson();
        String json = gson.toJson(body);
        getPrefs().put("TOKEN_LIST", json);
    }

    public static void setGestureContent(String guesture) {
        getPrefs().put("GUESTURE_CONTENT", guesture);
    }

    public static String getServerAddress() {
        return getPrefs().getString("SERVER_ADDRESS", "");
    }

    public static void setServerTime(long serverTime) {
        getPrefs().put("SERVER_TIME", Long.valueOf(serverTime));
    }

    /**
     * Replaces the whole stored list with the given tokens, in their order.
     */
    public static void saveTokens(List<BN_NumToken> tokens) {
        BN_NumTokenBody body = new BN_NumTokenBody();
        List<BN_NumToken> list = new ArrayList<>();
        list.addAll(tokens);
        body.setTokens(list);
        Gson gson = new Gson();
        String json = gson.toJson(body);
        getPrefs().put("TOKEN_LIST",json);
    }

    /**
     * Matches on the token value rather than the token number, and copies only the tag and the
     * default-display flag. With no match the list is written back unchanged.
     */
    public static void updateTokenTag(BN_NumToken token) {
        BN_NumTokenBody body = getTokenBody();
        List<BN_NumToken> tokens = body.getTokens()==null?new ArrayList<BN_NumToken>():body.getTokens();
        for (BN_NumToken num : tokens) {
            if(num.getToken().equals(token.getToken())){
                num.setTag(token.getTag());
                num.setDefaultShow(token.isDefaultShow());
                break;
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(body);
        getPrefs().put("TOKEN_LIST",json);
    }

    public static void setFingerEnabled(boolean enabled) {
        getPrefs().put("FINGER", enabled);
    }

    //将十六进制字符串转换成字节数组
    public static byte[] hexStringToBytes(String hexString) {
        // Each pair of hex digits becomes one byte, in either letter case, so the input must have
        // even length. With an odd length the last pair reads past the end and throws. A non-hex
        // pair throws NumberFormatException. Example: "0aFF" gives {10, -1}, because 0xFF is 255
        // and the byte cast wraps it to -1.
        byte[] bytes = new byte[hexString.length() / 2];
        char[] hexChars = hexString.toCharArray();
        for (int i = 0, j = 0; i < hexChars.length; i += 2, j++) {
            String tmp = new String(hexChars, i, 2);
            bytes[j] = (byte) Integer.parseInt(tmp, 16);
        }
        return bytes;
    }
}

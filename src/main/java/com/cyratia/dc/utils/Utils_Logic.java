/*
 * Keeps app settings and the saved token list in the "sugarBean" preferences file, reached through
 * fetchAppSp. Tokens are stored as one JSON body under TOKEN_LIST. Each read parses it with Gson,
 * and each write serializes the whole body again and overwrites the key. It also applies a saved
 * language choice to a context's resources and converts hex text to bytes.
 */
package com.cyratia.dc.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.bean.numtoken.BN_NumTokenBody;
import com.google.gson.Gson;
import com.obrirex.application.SApplication;
import com.obrirex.util_common.Utils_SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Utils_Logic {
    /**
     * Reads the choice id from the "language_choice" file. 0 or any unlisted value falls back to
     * the system default locale, and 1 to 3 pick simplified Chinese, English and traditional
     * Chinese. Only the given context's resources are updated.
     */
    public static void initLanguage(Context mContext) {
        // 读取数据
        int id = mContext.getSharedPreferences("language_choice", Context.MODE_PRIVATE).getInt("id", 0);
        Resources resources = mContext.getResources(); //获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        switch (id) {
            default:
            case 0:
                config.locale = Locale.getDefault();
                break;
            case 1:
                //切换为简体中文
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                //切换为英文
                config.locale = Locale.ENGLISH;
                break;
            case 3:
                //切换为繁体中文
                config.locale = Locale.TRADITIONAL_CHINESE;
                break;
        }
        resources.updateConfiguration(config, dm);
    }

    public static Utils_SharedPreferences fetchAppSp() {
        // A new wrapper is built on every call, and every method below uses the same file name.
        Utils_SharedPreferences appSp = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
        return appSp;
    }

    /**
     * Returns the first entry flagged for default display, else the first entry, else null when
     * the list is absent or empty. A missing key parses as "{}", which leaves the token list null.
     */
    public static BN_NumToken fetchDefaultToken() {
        BN_NumToken numToken = null;
        String token = fetchAppSp().getString("TOKEN_LIST", "{}");
        Gson gson = new Gson();
        BN_NumTokenBody tokenBody = gson.fromJson(token, BN_NumTokenBody.class);
        List<BN_NumToken> numTokens = tokenBody.getTokens();
        if (numTokens != null && numTokens.size() > 0) {
            for (BN_NumToken temp : numTokens) {
                if (temp.isDefaultShow()) {
                    numToken = temp;
                    break;
                }
            }
            // updateToken never clears the flag on other entries, so several can be flagged; list
            // order then decides which one is returned.
            if (numToken == null) {
                numToken = numTokens.get(0);
            }
            return numToken;
        } else {
            return numToken;
        }
    }

    public static BN_NumTokenBody fetchToknList() {
        String token = fetchAppSp().getString("TOKEN_LIST", "{}");
        Gson gson = new Gson();
        BN_NumTokenBody tokenBody = gson.fromJson(token, BN_NumTokenBody.class);
        return tokenBody;
    }

    public static boolean guestureStatus() {
        boolean guesture = fetchAppSp().getBoolean("GUESTURE", false);
        return guesture;
    }

    public static void writeGuestureStatus(boolean guesture) {
        Utils_SharedPreferences appSp = fetchAppSp();
        appSp.put("GUESTURE", guesture);
    }

    public static String guestureContent() {
        String guesture = fetchAppSp().getString("GUESTURE_CONTENT", "");
        return guesture;
    }

    public static void writeGuestureContent(String guesture) {
        Utils_SharedPreferences appSp = fetchAppSp();
        appSp.put("GUESTURE_CONTENT", guesture);
    }

    public static String addressContent() {
        String address = fetchAppSp().getString("SERVER_ADDRESS", "");
        return address;
    }

    public static void writeAddressContent(String address) {
        Utils_SharedPreferences appSp = fetchAppSp();
        appSp.put("SERVER_ADDRESS", address);
    }

    public static long serverTime() {
        long diff = fetchAppSp().getLong("SERVER_TIME", 0L);
        return diff;
    }

    public static void writeServerTime(long diff) {
        Utils_SharedPreferences appSp = fetchAppSp();
        appSp.put("SERVER_TIME", diff);
    }

    /**
     * Returns 0 when TOKEN_LIST is missing, because "{}" leaves the list null.
     */
    public static int fetchTokenCount() {
        String token = fetchAppSp().getString("TOKEN_LIST", "{}");
        Gson gson = new Gson();
        BN_NumTokenBody tokenBody = gson.fromJson(token, BN_NumTokenBody.class);
        if (tokenBody.getTokens() != null) {
            return tokenBody.getTokens().size();
        } else {
            return 0;
        }
    }

    /**
     * Inserts or updates by tokenNo. A matching entry takes the incoming type, cycle, token, user
     * name, both expiries, service number and seed, and keeps its own tag and default flag; with
     * no match the token is appended. Stored entries need a non-null tokenNo, or equals throws.
     */
    public static void writeToken(BN_NumToken numToken) {
        BN_NumTokenBody tokenBody = fetchToknList();
        List<BN_NumToken> tokens;
        if (tokenBody.getTokens() == null) {
            tokens = new ArrayList<>();
        } else {
            tokens = tokenBody.getTokens();
        }
        boolean exist = false;
        for (BN_NumToken temp : tokens) {
            if (temp.getTokenNo().equals(numToken.getTokenNo())) {
                temp.setType(numToken.getType());
                temp.setCycle(numToken.getCycle());
                temp.setToken(numToken.getToken());
                temp.setUserName(numToken.getUserName());
                temp.setQrCodeExprired(numToken.getQrCodeExprired());
                temp.setServiceNo(numToken.getServiceNo());
                temp.setSeed(numToken.getSeed());
                temp.setTokenExpired(numToken.getTokenExpired());
                exist = true;
                break;
            }
        }
        if (!exist) {
            tokens.add(numToken);
            tokenBody.setTokens(tokens);
        }
        Gson gson = new Gson();
        String token = gson.toJson(tokenBody);
        fetchAppSp().put("TOKEN_LIST", token);
    }

    /**
     * Replaces the stored list with a copy of the given one; a null argument throws in addAll.
     */
    public static void writeToken(List<BN_NumToken> numToken) {
        BN_NumTokenBody tokenBody = new BN_NumTokenBody();
        List<BN_NumToken> tokens = new ArrayList<>();
        tokens.addAll(numToken);
        tokenBody.setTokens(tokens);
        Gson gson = new Gson();
        String token = gson.toJson(tokenBody);
        fetchAppSp().put("TOKEN_LIST", token);
    }

    /**
     * Matches by token value, not tokenNo, and changes only the tag and default flag. With no
     * match, the unchanged list is still written back.
     */
    public static void updateToken(BN_NumToken numToken) {
        BN_NumTokenBody tokenBody = fetchToknList();
        List<BN_NumToken> tokens;
        if (tokenBody.getTokens() == null) {
            tokens = new ArrayList<>();
        } else {
            tokens = tokenBody.getTokens();
        }
        for (BN_NumToken temp : tokens) {
            if(temp.getToken().equals(numToken.getToken())){
                temp.setTag(numToken.getTag());
                temp.setDefaultShow(numToken.isDefaultShow());
                break;
            }
        }
        Gson gson = new Gson();
        String token = gson.toJson(tokenBody);
        fetchAppSp().put("TOKEN_LIST", token);
    }

    /**
     * Fingerprint flag, default false; Utils_Push reads it to choose the login auth screen.
     */
    public static boolean fingerStatus() {
        boolean guesture = fetchAppSp().getBoolean("FINGER", false);
        return guesture;
    }

    public static void writeFingerStatus(boolean finger) {
        Utils_SharedPreferences appSp = fetchAppSp();
        appSp.put("FINGER", finger);
    }

    /**
     * Parses two hex digits per byte in either case, e.g. "0aFF" gives {10, -1}. The length must
     * be even: with an odd length the last two-character slice runs past the array and throws.
     */
    public static byte[] hex2Bytes(String src) {
        byte[] res = new byte[src.length() / 2];
        char[] chs = src.toCharArray();
        int i = 0;
        int c = 0;
        while (i < chs.length) {
            res[c] = (byte) Integer.parseInt(new String(chs, i, 2), 16);
            i += 2;
            c++;
        }
        return res;
    }
}

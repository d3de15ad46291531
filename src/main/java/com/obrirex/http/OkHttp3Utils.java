/*
 * Builds one shared OkHttp client whose interceptor adds device, user and timing headers read from
 * shared preferences, plus an MD5 sign header. The same interceptor turns failed responses and
 * connection errors into EventBus events. The client also has a 10 MiB disk cache under the app
 * cache directory and a BASIC logging interceptor. The static cache fields need SApplication's
 * context when the class loads. A connectivity check is offered separately.
 */
package com.obrirex.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.obrirex.application.SApplication;
import com.obrirex.http.bean.ET_TokenLogic;
import com.obrirex.logutil.DebugLog;
import com.obrirex.util_common.ToastUtil;
import com.obrirex.util_common.Utils_Common;
import com.obrirex.util_common.Utils_Md5;
import com.obrirex.util_common.Utils_SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

public class OkHttp3Utils {
    private static OkHttpClient mOkHttpClient;

    public static final String TAG = "okhttp";

    private static Gson gson;
    private static File cacheDirectory = new File(SApplication.getContext().getCacheDir().getAbsolutePath(), "MyCache");
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes is the disk cache limit.
     */
    private static Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);

    public static OkHttpClient getOkHttpClient() {
        // Built on the first call only; every later call returns that client.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder
                    .addInterceptor(new MyIntercepter())    // 自定义拦截器
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .cache(cache);

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BASIC logs the request line and status only, not the Authorization value or bodies.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Added after MyIntercepter, so the logger sees the request with the common and sign
            // headers already set, because MyIntercepter's chain.proceed hands the request on to
            // it.
            builder.addInterceptor(interceptor);


            mOkHttpClient = builder.build();

            gson = new Gson();
        }
        return mOkHttpClient;
    }


    private static Request interceptJavaRequestUrl(Request oldRequest) {

        String timestamp = "" + System.currentTimeMillis() / 1000;

        //缓存控制
        Utils_SharedPreferences cacheSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        // Per-URL value keyed by the full URL plus CACHE_URL_STAMP; it defaults to 0 and is sent
        // as the stamp header.
        long cacheKey = cacheSp.getLong(oldRequest.url().url().toString() + "CACHE_URL_STAMP", 0);

        //加载区域id
        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
        Utils_SharedPreferences userSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        String token = userSp.getString("S_USER_TOKEN", "");
        // An unset region id yields the header value "0".
        String region = "" + sharedPreferences.getInt("APP_REGION_ID", 0);
        boolean verifyTurn = sharedPreferences.getBoolean("VERIFY_TURN", false);
        boolean verifyTurnRequestSuccess = sharedPreferences.getBoolean("VERIFY_TURN_REQUEST_SUCCESS", false);
        boolean turn = false;
        // turn ends true only when VERIFY_TURN is false and VERIFY_TURN_REQUEST_SUCCESS is true;
        // e.g. (false, true) gives true, while (true, true) or (false, false) give false.
        if (!verifyTurn && verifyTurnRequestSuccess) {
            verifyTurn = true;
        } else {
            verifyTurn = false;
        }
        if (verifyTurn) {
            turn = true;
        } else {
            turn = false;
        }
        //加载推送id
        Utils_SharedPreferences sharedPreferencesJPush = new Utils_SharedPreferences(SApplication.getContext(), "jpushInfo");
        String S_REGISTRATION_ID = sharedPreferencesJPush.getString("S_REGISTRATION_ID", "");
        //加载小米推送id
        Utils_SharedPreferences sharedPreferencesMiPush = new Utils_SharedPreferences(SApplication.getContext(), "mipushInfo");
        String S_REGISTRATION_ID_Mi = sharedPreferencesMiPush.getString("S_REGISTRATION_ID_Mi", "");

        // Offset in milliseconds added to the local clock for the timestamp header, 0 when unset;
        // e.g. local 10000 ms and offset 500 give "10500".
        long timeDiff = sharedPreferences.getLong("server_time_stamp", 0);


        String cityCode = "";

        // addHeader appends, so a header of the same name already on the original request stays
        // beside the new one.
        Request newRequest = oldRequest.newBuilder()
                .addHeader("Connection", "keep-alive")
                .addHeader("Authorization", token)
                .addHeader("cityCode", cityCode)
                .addHeader("lat", "")
                .addHeader("lng", "")
                .addHeader("timestamp", String.valueOf((System.currentTimeMillis() + timeDiff)))
                .addHeader("deviceType", "Android")
                .addHeader("deviceCode", Utils_Common.getDeviceId(SApplication.getContext()))
                .addHeader("version", Utils_Common.getVersionName(SApplication.getContext()))
                .addHeader("phoneModel", Build.MODEL)
                .addHeader("brand", Build.BRAND)
                .addHeader("stamp", cacheKey + "")
                .addHeader("region", region)
                .addHeader("turn", turn + "")
                .build();

        // 对请求参数进行排序
        Map<String, String> map = new TreeMap<>();
        // The signed string starts with this fixed prefix, followed by the name and value of each
        // kept header.
        StringBuilder sBuilder = new StringBuilder("YOUR_SIGN_KEY");

        Headers headers = newRequest.headers();
        // 获取匹配到name的value集合
        Set<String> keys = headers.names();
        for (String name : keys) {
            String value = headers.get(name);
            // Only headers named timestamp or token enter the signature, and the TreeMap orders
            // them by name, so timestamp comes before token; Headers.get returns the last value
            // for a name.
            if (name.equals("timestamp")
                    || name.equals("token")) {
                map.put(name, value);
            }
            DebugLog.i("header name ", name + "-" + (name.equals("Authorization") ? "***" : value));
        }

        Iterator<String> iter = map.keySet().iterator();

        while (iter.hasNext()) {
            String name = iter.next();
            name = name.trim();
            sBuilder.append(name).append(map.get(name));
        }

        // E.g. with only timestamp 10500 present, the input is the prefix followed by
        // "timestamp10500"; the result is added as the sign header after all the others.
        String sign = Utils_Md5.MD5Sign(sBuilder.toString());

        newRequest = newRequest.newBuilder()
                .addHeader("sign", sign)
                .build();

        return newRequest;
    }



    /**
     * 网络是否可用
     */
    public static Boolean isNetworkReachable(Context context) {
        // Returns false when there is no active network, otherwise whether the active one reports
        // itself available.
        Boolean isReachable = true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); // 获取所有网络连接信息
        NetworkInfo current = cm.getActiveNetworkInfo(); // 获取活动网络连接信息
        if (current == null) {
            isReachable = false;
        } else {
            isReachable = current.isAvailable();
        }
        return isReachable;
    }


    /**
     * Adds the common and signature headers and reports failed responses.
     */
    private static class MyIntercepter implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request oldRequest = chain.request();
            String action;
            // The label used in error messages is the action query value for Handler.ashx URLs
            // (the text "null" when absent), otherwise the encoded path; e.g. "/api/user" gives
            // "(/api/user:500)" on a 500.
            if (oldRequest.url().toString().contains("Handler.ashx")) {
                action = oldRequest.url().queryParameter("action");
            } else {
                action = oldRequest.url().encodedPath();
            }
            Request newRequest = interceptJavaRequestUrl(oldRequest);
            Response response = null;
            try {
                response = chain.proceed(newRequest);
                // 401 posts a token-invalid event; any other failure status shows a toast and posts a
                // network event, but the response is still returned.
                if (response.code() == 401) { //Token过期
                    EventBus.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_INVALIDE));
                } else if (!response.isSuccessful()) {
                    ToastUtil.toast(SApplication.getContext(), "(" + action + ":" + response.code() + ")");
                    ET_TokenLogic etTokenLogic = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                    etTokenLogic.setErrorDesc("(" + action + ":" + response.code() + ")");
                    EventBus.getDefault().post(etTokenLogic);
                }
            } catch (ConnectException e) {
                // Connection failures and timeouts post a network-invalid event with the label and
                // are rethrown, so callers still see the exception; other exceptions are only
                // logged and rethrown.
                e.printStackTrace();
                ET_TokenLogic etTokenLogic = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                etTokenLogic.setErrorDesc("(" + action + ")");
                EventBus.getDefault().post(etTokenLogic);
                throw e;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                ET_TokenLogic etTokenLogic = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                etTokenLogic.setErrorDesc("(" + action + ")");
                EventBus.getDefault().post(etTokenLogic);
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

            // A non-success response, including 401, is still returned to the caller after the
            // events above.
            return response;
        }
    }
}

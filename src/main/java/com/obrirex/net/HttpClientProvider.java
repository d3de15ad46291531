/*
 * Builds one shared OkHttpClient with a disk cache, 30-second timeouts and two interceptors, and
 * offers a network check. Each request through that client first passes ErrorInterceptor, which
 * calls signRequest to add user, device and region headers from SugarPrefs plus an MD5 sign
 * header. Failures are reported by toast and EventBus TaskEvents. Exceptions are still rethrown
 * and unsuccessful responses still returned, so callers see the outcome.
 */
package com.obrirex.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.Gson;

import com.obrirex.app.BaseApplication;
import com.obrirex.log.TraceLogger;
import com.obrirex.net.model.TaskEvent;
import com.obrirex.util.Md5Sign;
import com.obrirex.util.SugarPrefs;
import com.obrirex.util.SystemUtils;
import com.obrirex.util.ToastUtils;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class HttpClientProvider {

    public final static String CACHE_NAME = "okhttp";

    /**
     * The cache sits in a MyCache folder under the app cache directory and is capped at 1024 *
     * 1024 * 10 = 10,485,760 bytes.
     */
    private static File cacheDir = new File(BaseApplication.getAppContext().getCacheDir().getAbsolutePath(), "MyCache");
    private static Cache cache = new Cache(cacheDir, 1024 * 1024 * 10);

    private static OkHttpClient client;

    private static Gson gson;


    /**
     * The client is built on the first call and reused after that, so its timeouts, cache and
     * interceptors are fixed from then on.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // ErrorInterceptor is added before the logger, so its chain.proceed reaches the
            // logger, which logs the request after it has been signed.
            builder.addInterceptor(new ErrorInterceptor())
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .cache(cache);

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BASIC logs the request line and status only, not the Authorization header or bodies.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(interceptor);
            client = builder.build();
            gson = new Gson();
        }
        return client;
    }

    /**
     * Adds the fixed header set, then derives a sign header from the sorted timestamp and token
     * headers; the caller must send the returned request.
     */
    private static Request signRequest(Request request) {
        String time = System.currentTimeMillis()/1000+"";

        long stamp = new SugarPrefs(BaseApplication.getAppContext(), "USER_INFO").getLong(request.url().url().toString() + "CACHE_URL_STAMP", 0);
        SugarPrefs sugarBean = new SugarPrefs(BaseApplication.getAppContext(), "sugarBean");
        String token = new SugarPrefs(BaseApplication.getAppContext(), "USER_INFO").getString("S_USER_TOKEN", "");
        String cityId  = sugarBean.getInt("APP_REGION_ID", 0)+"";
        boolean verifyTurn = sugarBean.getBoolean("VERIFY_TURN", false);
        boolean verifyRequest = sugarBean.getBoolean("VERIFY_TURN_REQUEST_SUCCESS", false);
        // turn is true only when VERIFY_TURN is false and VERIFY_TURN_REQUEST_SUCCESS is true.
        boolean fitTurn = false;
        if (!verifyTurn && verifyRequest) {
            fitTurn = true;
        }

        String jpush=new SugarPrefs(BaseApplication.getAppContext(), "jpushInfo").getString("S_REGISTRATION_ID", "");
        String mipush=new SugarPrefs(BaseApplication.getAppContext(), "mipushInfo").getString("S_REGISTRATION_ID_Mi", "");
        long timeStamp = sugarBean.getLong("server_time_stamp",0);

        // addHeader appends instead of replacing, so a header with the same name already on the
        // request stays alongside these. The timestamp is local milliseconds plus the stored
        // server_time_stamp offset; an offset of 0 leaves the device time unchanged.
        Request requestSign = request.newBuilder()
               .addHeader("Connection", "keep-alive")
               .addHeader("Authorization", token)
               .addHeader("cityCode", "")
                .addHeader("lat", "")
                .addHeader("lng", "")
                .addHeader("timestamp", String.valueOf(System.currentTimeMillis() +timeStamp))
                .addHeader("deviceType", "Android")
                .addHeader("deviceCode", SystemUtils.getDeviceUniqueId(BaseApplication.getAppContext()))
                .addHeader("version", SystemUtils.getVersionName(BaseApplication.getAppContext()))
                .addHeader("phoneModel", Build.MODEL)
                .addHeader("brand", Build.BRAND)
                .addHeader("stamp", String.valueOf(stamp))
                .addHeader("region", cityId)
                .addHeader("turn", fitTurn+"")
                .build();
        final String AppTokenKey = "YOUR_APP_SIGN_KEY";

        // TreeMap keeps keys in ascending order, which fixes the order the pairs are appended in
        // whatever the header order.
        TreeMap<String, String> map = new TreeMap<>();
        StringBuilder sb = new StringBuilder();
        // 签名
        sb.append(AppTokenKey);
        // header 签名
        Headers paramsHeader=requestSign.headers();
        for (String name:paramsHeader.names()) {
            String value=paramsHeader.get(name);
            // Only timestamp and token are signed. This method adds no token header, so token is
            // signed only if the incoming request already had one. Headers.get returns the last
            // value for a name.
            if(name.equals("timestamp")||name.equals("token")){
                map.put(name,value);
            }
            // The Authorization value is masked so the user token does not appear in this log
            // line.
            TraceLogger.info("header name ",name+"-"+(name.equals("Authorization")?"***":value));
        }
        //排序
        for (String key : map.keySet()) {
            key=key.trim();
            // Each pair is appended as name then value with no separator, e.g. key + "timestamp" +
            // "12345" when only the timestamp is present.
            sb.append(key).append(map.get(key));
        }
        String result = sb.toString();
        String sign = Md5Sign.md5(result);

        // The sign needs a second rebuild because it is computed from the headers of the first.
        requestSign = requestSign.newBuilder().addHeader("sign",sign).build();
        //添加请求头部自定义参数
        return requestSign;
    }

    private static class ErrorInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            String modelName = "";
            Response response = null;
            // For Handler.ashx URLs, calls are named by the action query parameter, which prints
            // as null if it is absent; other URLs use the encoded path.
            if (request.url().toString().contains("Handler.ashx")) {
                modelName = request.url().queryParameter("action");
            } else {
                modelName = request.url().encodedPath();
            }
            request = signRequest(request);
            try {
                response = chain.proceed(request);
                // Non-2xx responses are still returned. A 401 posts only a logout event; any other
                // code shows a toast and posts a refresh event, e.g. path /api/list with status
                // 500 gives "(/api/list:500)".
                if (!response.isSuccessful()) {
                    if (response.code() == 401) {
                        EventBus.getDefault().post(new TaskEvent(TaskEvent.EVENT_LOGOUT));
                    } else {
                        ToastUtils.showShortToast(BaseApplication.getAppContext(),"("+modelName+":"+response.code()+")");
                        TaskEvent event = new TaskEvent(TaskEvent.EVENT_REFRESH);
                        event.setData("("+modelName+":"+response.code()+")");
                        EventBus.getDefault().post(event);
                    }

                }
            } catch (ConnectException e){
                // Connection and timeout failures each show their own toast, post a refresh event
                // holding only the call name, and are rethrown.
                e.printStackTrace();
                ToastUtils.showShortToast(BaseApplication.getAppContext(),"网络请求异常");
                TaskEvent event = new TaskEvent(TaskEvent.EVENT_REFRESH);
                event.setData("("+modelName+")");
                EventBus.getDefault().post(event);
                throw e;
            }catch (SocketTimeoutException e){
                e.printStackTrace();
                ToastUtils.showShortToast(BaseApplication.getAppContext(),"请求超时");
                TaskEvent event = new TaskEvent(TaskEvent.EVENT_REFRESH);
                event.setData("("+modelName+")");
                EventBus.getDefault().post(event);
                throw e;
            }catch (Exception e){
                // Any other exception gets a toast but no event and is rethrown unchanged.
                ToastUtils.showShortToast(BaseApplication.getAppContext(),"网络请求异常");
                e.printStackTrace();
                throw e;
            }


            return response;
        }
    }


    /**
     * Returns false when there is no active network; otherwise reports whether that network is
     * available.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo link = connectivity.getActiveNetworkInfo();
        if (link == null)
            return false;
        else {
            return link.isAvailable();
        }

    }
}

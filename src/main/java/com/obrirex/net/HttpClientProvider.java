package com.obrirex.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import b.a.a.r;

import com.obrirex.app.BaseApplication;
import com.obrirex.log.TraceLogger;
import com.obrirex.net.model.TaskEvent;
import com.obrirex.util.Md5Sign;
import com.obrirex.util.SugarPrefs;
import com.obrirex.util.SystemUtils;
import com.obrirex.util.ToastUtils;

import d.H;
import d.K;
import d.O;
import d.U;
import d.aa;
import d.g_2;

import f.a.a.e_2;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class HttpClientProvider {

    public final static String CACHE_NAME = "okhttp";

    private static File cacheDir = new File(BaseApplication.getAppContext().getCacheDir().getAbsolutePath(), "MyCache");
    private static g_2 cache = new g_2(cacheDir, 1024 * 1024 * 10);

    private static O client;

    private static r gson;


    public static O getClient() {
        if (client == null) {
            O.a_2 builder = new O.a_2();
            builder.a(new ErrorInterceptor())
                    .a(30L, TimeUnit.SECONDS)
                    .c(30L, TimeUnit.SECONDS)
                    .b(30L, TimeUnit.SECONDS)
                    .a(cache);

            d.b.a_2 interceptor = new d. b.a_2();
            interceptor.a(d.b.a_2.a_3.BODY);
            builder.a(interceptor);
            client = builder.a();
            gson = new r();
        }
        return client;
    }

    private static U signRequest(U request) {
        String time = System.currentTimeMillis()/1000+"";

        long stamp = new SugarPrefs(BaseApplication.getAppContext(), "USER_INFO").getLong(request.h().t().toString() + "CACHE_URL_STAMP", 0);
        SugarPrefs sugarBean = new SugarPrefs(BaseApplication.getAppContext(), "sugarBean");
        String token = new SugarPrefs(BaseApplication.getAppContext(), "USER_INFO").getString("S_USER_TOKEN", "");
        String cityId  = sugarBean.getInt("APP_REGION_ID", 0)+"";
        boolean verifyTurn = sugarBean.getBoolean("VERIFY_TURN", false);
        boolean verifyRequest = sugarBean.getBoolean("VERIFY_TURN_REQUEST_SUCCESS", false);
        boolean fitTurn = false;
        if (!verifyTurn && verifyRequest) {
            fitTurn = true;
        }

        String jpush=new SugarPrefs(BaseApplication.getAppContext(), "jpushInfo").getString("S_REGISTRATION_ID", "");
        String mipush=new SugarPrefs(BaseApplication.getAppContext(), "mipushInfo").getString("S_REGISTRATION_ID_Mi", "");
        long timeStamp = sugarBean.getLong("server_time_stamp",0);

        U requestSign = request.f()
               .a("Connection", "keep-alive")
               .a("Authorization", token)
               .a("cityCode", "")
                .a("lat", "")
                .a("lng", "")
                .a("timestamp", String.valueOf(System.currentTimeMillis() +timeStamp))
                .a("deviceType", "Android")
                .a("deviceCode", SystemUtils.getDeviceUniqueId(BaseApplication.getAppContext()))
                .a("version", SystemUtils.getVersionName(BaseApplication.getAppContext()))
                .a("phoneModel", Build.MODEL)
                .a("brand", Build.BRAND)
                .a("stamp", String.valueOf(stamp))
                .a("region", cityId)
                .a("turn", fitTurn+"")
                .a();
        final String AppTokenKey = "YOUR_APP_SIGN_KEY";

        TreeMap<String, String> map = new TreeMap<>();
        StringBuilder sb = new StringBuilder();
        // 签名
        sb.append(AppTokenKey);
        // header 签名
        H paramsHeader=requestSign.c();
        for (String name:paramsHeader.a()) {
            String value=paramsHeader.a(name);
            if(name.equals("timestamp")||name.equals("token")){
                map.put(name,value);
            }
            TraceLogger.info("header name ",name+"-"+(name.equals("Authorization")?"***":value));
        }
        //排序
        for (String key : map.keySet()) {
            key=key.trim();
            sb.append(key).append(map.get(key));
        }
        String result = sb.toString();
        String sign = Md5Sign.md5(result);

        requestSign = requestSign.f().a("sign",sign).a();
        //添加请求头部自定义参数
        return requestSign;
    }

    private static class ErrorInterceptor implements K {
        @Override
        public aa intercept(K.a_2 chain) throws IOException {
            U request = chain.request();
            String modelName = "";
            aa response = null;
            if (request.h().toString().contains("Handler.ashx")) {
                modelName = request.h().e("action");
            } else {
                modelName = request.h().c();
            }
            request = signRequest(request);
            try {
                response = chain.a(request);
                if (response.e() != 200) {
                    if (response.e() == 401) {
                        e_2.c().c(new TaskEvent(TaskEvent.EVENT_LOGOUT));
                    } else {
                        ToastUtils.showShortToast(BaseApplication.getAppContext(),"("+modelName+":"+response.e()+")");
                        TaskEvent event = new TaskEvent(TaskEvent.EVENT_REFRESH);
                        event.setData("("+modelName+":"+response.e()+")");
                        e_2.c().c(event);
                    }

                }
            } catch (ConnectException e){
                e.printStackTrace();
                ToastUtils.showShortToast(BaseApplication.getAppContext(),"网络请求异常");
                TaskEvent event = new TaskEvent(TaskEvent.EVENT_REFRESH);
                event.setData("("+modelName+")");
                e_2.c().c(event);
            }catch (SocketTimeoutException e){
                e.printStackTrace();
                ToastUtils.showShortToast(BaseApplication.getAppContext(),"请求超时");
                TaskEvent event = new TaskEvent(TaskEvent.EVENT_REFRESH);
                event.setData("("+modelName+")");
                e_2.c().c(event);
            }catch (Exception e){
                ToastUtils.showShortToast(BaseApplication.getAppContext(),"网络请求异常");
                e.printStackTrace();
            }


            return response;
        }
    }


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

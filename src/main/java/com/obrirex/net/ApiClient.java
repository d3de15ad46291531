/*
 * Builds Retrofit clients that turn service interfaces into RxJava-returning calls, parsing JSON
 * with Gson over one shared OkHttpClient. A default instance is created once at class load against
 * the server_interface string resource. createService either reuses that instance or builds a
 * fresh one for another host, and responseTransformer adapts the resulting ApiResponse streams for
 * callers.
 */
package com.obrirex.net;

import android.text.TextUtils;

import com.obrirex.app.BaseApplication;
import com.obrirex.net.model.ApiResponse;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.subjects.PublishSubject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ApiClient {
    protected static String baseUrl;
    private static Retrofit retrofit;
    private static OkHttpClient httpClient;
    static{

        int serverInterfaceId = BaseApplication.getAppContext().getResources().getIdentifier("server_interface","string", BaseApplication.getAppContext().getPackageName());
        // Requires the server_interface resource to exist; Retrofit's baseUrl also rejects a
        // malformed URL, which would fail class initialization.
        baseUrl = BaseApplication.getAppContext().getResources().getString(serverInterfaceId);

        if (retrofit == null) {
            if(httpClient == null){
                httpClient = HttpClientProvider.getClient();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(httpClient).build();
        }
    }

    /**
     * Emits t once and completes; ResponseMapper uses it to turn unwrapped data into a stream.
     */
    static <T> Observable<T> just(T t){
        return Observable.create(new JustOnSubscribe<>(t));
    }
    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> serviceClass,String priHost) {
        String url;
        // A null or empty priHost falls back to the default URL, yet a new Retrofit is still built
        // on each call.
        if(TextUtils.isEmpty(priHost)){
            url = baseUrl;
        }else {
            url = priHost;
        }
        Retrofit built = retrofit;
        try {
            built = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(httpClient).build();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // If building fails, the default instance is used instead.
        return built.create(serviceClass);
    }
    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> serviceClass) {

        return retrofit.create(serviceClass);
    }

    /**
     * eventType names the lifecycle event on subject that ends the request stream.
     */
    public static <T> Observable.Transformer<ApiResponse<T>, T> responseTransformer(LifecycleEvent eventType, PublishSubject<LifecycleEvent> subject) {
        return new ResponseTransformer<>(subject,eventType);
    }

}

/*
 * Static wrappers that turn plain arguments into API calls. Each one refreshes DOMIAN_API, builds
 * a Service_Api for a base URL, gets the Observable for one endpoint, and hands it to doHttp with
 * the caller's subscriber, refresh flag and lifecycle subject. They differ mainly in how the base
 * URL is chosen: authActive and scanLoginAuth use the caller's server as given, the loginActive
 * overloads and loginActiveAuth use it only when it is non-empty, and the push methods always use
 * DOMIAN_API. Results arrive asynchronously through the subscriber, not as return values.
 */
package com.cyratia.dc.api;

import android.content.Context;
import android.text.TextUtils;

import com.cyratia.dc.bean.httpentity.BN_AuthStatus;
import com.cyratia.dc.bean.httpentity.BN_ScanAuthResult;
import com.cyratia.dc.bean.login.BN_LoginActiveContent;
import com.cyratia.dc.bean.login.BN_LoginActiveContentBody;
import com.cyratia.dc.bean.login.BN_Push_Info;
import com.cyratia.dc.bean.login.HM_LoginActive;
import com.cyratia.dc.bean.login.HM_PushInfo;
import com.cyratia.dc.bean.login.HM_PushReceord;
import com.cyratia.dc.utils.FinalData;
import com.obrirex.http.ContextLifeCycleEvent;
import com.obrirex.http.ProgressSubscriber;
import com.obrirex.http.ServiceFactory;
import com.obrirex.http.bean.HttpResult;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class Service_Api_Impl extends API_Base{

    /**
     * Default server base URL, copied from FinalData.server_interface_api. It is reassigned at the
     * start of every wrapper, so it reflects FinalData as of the latest call.
     */
    static String DOMIAN_API ;
    protected static void initApi(){
        DOMIAN_API = FinalData.server_interface_api;
    }

    public static void authActive(Context mContext,String api_server,String authType,String clientName,String loginName,String sharedSecret,String password,
                                  ProgressSubscriber subscriber, boolean forceRefresh,
                                  PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {

        initApi();
        // There is no fallback here: api_server is used as given, so an empty or null value
        // reaches ServiceFactory unchanged.
        Service_Api homeService = ServiceFactory.createServiceInstance(Service_Api.class, api_server);
        Observable<HttpResult<BN_AuthStatus>> observableRegister = homeService.authActive(authType,clientName,loginName,sharedSecret,password);
        doHttp(mContext, observableRegister, subscriber,
                forceRefresh, lifecycleSubject);
    }

    public static void scanLoginAuth(Context mContext,String api_server,String uniqueKey,String userName,String dynaPwd,
                                  ProgressSubscriber subscriber, boolean forceRefresh,
                                  PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {

        initApi();
        Service_Api homeService = ServiceFactory.createServiceInstance(Service_Api.class, api_server);
        Observable<HttpResult<BN_ScanAuthResult>> observableRegister = homeService.scanLoginAuth(uniqueKey,userName,dynaPwd);
        doHttp(mContext, observableRegister, subscriber,
                forceRefresh, lifecycleSubject);
    }

    public static void loginActive(Context mContext,String server_api,HM_LoginActive loginActive,
                                     ProgressSubscriber subscriber, boolean forceRefresh,
                                     PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {

        initApi();
        // TextUtils.isEmpty is true for both null and the empty string, so either one falls back
        // to the default server; for example, passing null uses FinalData.server_interface_api.
        String s = TextUtils.isEmpty(server_api) ? DOMIAN_API: server_api;
        Service_Api homeService = ServiceFactory.createServiceInstance(Service_Api.class, s);
        Observable<HttpResult<BN_LoginActiveContentBody>> observableRegister = homeService.loginActive(loginActive);
        doHttp(mContext, observableRegister, subscriber,
                forceRefresh, lifecycleSubject);
    }

    public static void loginActive(Context mContext,String server_api,String code,String word,
                                   ProgressSubscriber subscriber, boolean forceRefresh,
                                   PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {

        initApi();
        String s = TextUtils.isEmpty(server_api) ? DOMIAN_API: server_api;
        Service_Api homeService = ServiceFactory.createServiceInstance(Service_Api.class, s);
        // Path variant: code and word become URL segments, and the response carries a list of
        // BN_LoginActiveContent.
        Observable<HttpResult<List<BN_LoginActiveContent>>> observableRegister = homeService.loginActive(code,word);
        doHttp(mContext, observableRegister, subscriber,
                forceRefresh, lifecycleSubject);
    }


    public static void loginActiveAuth(Context mContext,String server_api,HM_LoginActive loginActive,
                                   ProgressSubscriber subscriber, boolean forceRefresh,
                                   PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {

        initApi();
        String s = TextUtils.isEmpty(server_api) ? DOMIAN_API: server_api;
        Service_Api homeService = ServiceFactory.createServiceInstance(Service_Api.class, s);
        Observable<HttpResult<BN_LoginActiveContentBody>> observableRegister = homeService.loginActiveAuth(loginActive);
        doHttp(mContext, observableRegister, subscriber,
                forceRefresh, lifecycleSubject);
    }

    public static void appClient(Context mContext, HM_PushInfo pushInfo,
                                 ProgressSubscriber subscriber, boolean forceRefresh,
                                 PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {

        initApi();
        // Always the default server, with no way for the caller to override it.
        Service_Api homeService = ServiceFactory.createServiceInstance(Service_Api.class, DOMIAN_API);
        Observable<HttpResult<BN_Push_Info>> observableRegister = homeService.appClient(pushInfo);
        doHttp(mContext, observableRegister, subscriber,
                forceRefresh, lifecycleSubject);
    }
    public static void appClientDelete(Context mContext, String pushId,
                                 ProgressSubscriber subscriber, boolean forceRefresh,
                                 PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {

        initApi();
        Service_Api homeService = ServiceFactory.createServiceInstance(Service_Api.class, DOMIAN_API);
        Observable<HttpResult<Boolean>> observableRegister = homeService.appClientDelete(pushId);
        doHttp(mContext, observableRegister, subscriber,
                forceRefresh, lifecycleSubject);
    }

    public static void pushRecordReceived(Context mContext,String valueA, String valueB, String valueC, String valueD,
                                          ProgressSubscriber subscriber, boolean forceRefresh,
                                          PublishSubject<ContextLifeCycleEvent> lifecycleSubject) {

        initApi();
        // The four values are copied into the record's A to D fields in order without any checks,
        // so null values are set as they are.
        HM_PushReceord pushReceord= new HM_PushReceord();
        pushReceord.setA(valueA);
        pushReceord.setB(valueB);
        pushReceord.setC(valueC);
        pushReceord.setD(valueD);
        Service_Api homeService = ServiceFactory.createServiceInstance(Service_Api.class, DOMIAN_API);
        Observable<HttpResult<Boolean>> observableRegister = homeService.pushRecordReceived(pushReceord);
        // doHttp substitutes a fresh lifecycle subject when the caller passes null.
        doHttp(mContext, observableRegister, subscriber,
                forceRefresh, lifecycleSubject);
    }

}

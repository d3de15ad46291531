/*
 * Builds each request to the server's API and hands it, with the caller's subscriber, to the
 * shared LifecycleManager, which ties the call to the given context and lifecycle subject. Every
 * method passes the trailing callback, fromCache and lifecycle arguments through unchanged.
 * scanAuthRequest targets a host given by the caller, and each of the others passes null as the
 * host.
 */
package com.cyratia.dc.api;

import android.content.Context;

import com.cyratia.dc.bean.HM_Feedback;
import com.cyratia.dc.bean.login.HM_LoginActive;
import com.cyratia.dc.bean.login.HM_PushReceord;
import com.obrirex.net.BaseSubscriber;
import com.obrirex.net.LifecycleEvent;
import com.obrirex.net.LifecycleManager;

import rx.subjects.PublishSubject;

/**
 * The app's requests to its server, each bound to the caller's lifecycle.
 */
public class ApiClient {

    /**
     * A new Service_Api proxy is requested for the host on every call, and the host choice is left
     * entirely to createService.
     */
    private static Service_Api service(String host) {
        return com.obrirex.net.ApiClient.createService(Service_Api.class, host);
    }

    public static void scanAuthRequest(Context context, String url, String uuid, String userName, String code,
                                       BaseSubscriber callback, boolean fromCache, PublishSubject<LifecycleEvent> lifecycle) {
        // This is the only request that takes a caller-supplied host; uuid, userName and code go
        // to scanLoginAuth as they are.
        LifecycleManager.getInstance().bind(context, service(url).scanLoginAuth(uuid, userName, code),
                callback, fromCache, lifecycle);
    }

    public static void loginActiveRequest(Context context, HM_LoginActive loginActive,
                                          BaseSubscriber callback, boolean fromCache, PublishSubject<LifecycleEvent> lifecycle) {
        LifecycleManager.getInstance().bind(context, service(null).loginActive(loginActive),
                callback, fromCache, lifecycle);
    }

    public static void deletePushInfoRequest(Context context, String pushId,
                                             BaseSubscriber callback, boolean fromCache, PublishSubject<LifecycleEvent> lifecycle) {
        LifecycleManager.getInstance().bind(context, service(null).appClientDelete(pushId),
                callback, fromCache, lifecycle);
    }

    public static void postPushReceivedRequest(Context context, String authKey, String authUser, String authToken, String decision,
                                               BaseSubscriber callback, boolean fromCache, PublishSubject<LifecycleEvent> lifecycle) {
        // The four arguments fill the record's a, b, c and d fields in argument order, so decision
        // always lands in d.
        HM_PushReceord record = new HM_PushReceord();
        record.setA(authKey);
        record.setB(authUser);
        record.setC(authToken);
        record.setD(decision);
        LifecycleManager.getInstance().bind(context, service(null).pushRecordReceived(record),
                callback, fromCache, lifecycle);
    }

    public static void postFeedbackRequest(Context context, String type, String contact, String content,
                                           BaseSubscriber callback, boolean fromCache, PublishSubject<LifecycleEvent> lifecycle) {
        // The contact argument is sent in the feedback's phone-number field, and content in its
        // description.
        HM_Feedback feedback = new HM_Feedback();
        feedback.setFbType(type);
        feedback.setPhoneNumber(contact);
        feedback.setDescription(content);
        LifecycleManager.getInstance().bind(context, service(null).feedback(feedback),
                callback, fromCache, lifecycle);
    }
}

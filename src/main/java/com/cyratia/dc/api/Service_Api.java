/*
 * Retrofit declaration of the app's HTTP endpoints. Each method returns an Observable of
 * ApiResponse wrapping the parsed body; Service_Api_Impl builds an instance for a chosen base URL
 * and passes that Observable on to doHttp. Depending on its annotations, each parameter reaches
 * the server as a form field, a query string, a path segment or a JSON body.
 */
package com.cyratia.dc.api;

import com.cyratia.dc.bean.httpentity.BN_AuthStatus;
import com.cyratia.dc.bean.httpentity.BN_ScanAuthResult;
import com.cyratia.dc.bean.login.BN_LoginActiveContent;
import com.cyratia.dc.bean.login.BN_LoginActiveContentBody;
import com.cyratia.dc.bean.login.BN_Push_Info;
import com.cyratia.dc.bean.login.HM_LoginActive;
import com.cyratia.dc.bean.login.HM_PushInfo;
import com.cyratia.dc.bean.login.HM_PushReceord;
import com.cyratia.dc.bean.HM_Feedback;
import com.obrirex.net.model.ApiResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path part the base URL has.
 */
public interface Service_Api {

    /**
     * Sends the five values as a form-urlencoded POST body; the method is marked deprecated, so
     * the compiler warns at each use.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/iAUS/auth/active.do")
    Observable<ApiResponse<BN_AuthStatus>> authActive(
            @Field("authType")String authType,
            @Field("clientName")String clientName,
            @Field("loginName")String loginName,
            @Field("sharedSecret")String sharedSecret,
            @Field("password")String password
    );

    /**
     * The three values are appended to the URL as query parameters of a GET.
     */
    @GET("/aaa-api/api/scan/auth")
    Observable<ApiResponse<BN_ScanAuthResult>> scanLoginAuth(
            @Query("uniqueKey")String uniqueKey,
            @Query("userName")String userName,
            @Query("dynaPwd")String dynaPwd
    );

    /**
     * The HM_LoginActive object is converted by the Retrofit converter into the JSON request body.
     */
    @Headers("Content-type: application/json")
    @POST("/aaa-api/account/soft/active")
    Observable<ApiResponse<BN_LoginActiveContentBody>> loginActive(
            @Body HM_LoginActive loginActive
    );

    /**
     * Overload of loginActive that sends no body: code and word replace the {code} and {word} path
     * segments and are URL-encoded by default.
     */
    @Headers("Content-type: application/json")
    @POST("/aaa-api/account/{code}/soft/{word}/active")
    Observable<ApiResponse<List<BN_LoginActiveContent>>> loginActive(
            @Path("code")String code,
            @Path("word")String word
    );

    @Headers("Content-type: application/json")
    @POST("/aaa-api/account/soft/active/validation")
    Observable<ApiResponse<BN_LoginActiveContentBody>> loginActiveAuth(
            @Body HM_LoginActive loginActiveAuth
    );

    @Headers("Content-type: application/json")
    @POST("/appClient/")
    Observable<ApiResponse<BN_Push_Info>> appClient(
            @Body HM_PushInfo pushInfo
    );

    /**
     * pushId travels as a query parameter, since this DELETE carries no body.
     */
    @DELETE("/appClient/")
    Observable<ApiResponse<Boolean>> appClientDelete(
            @Query("pushId") String pushId
    );

    @Headers("Content-type: application/json")
    @POST("/pushRecord/received")
    Observable<ApiResponse<Boolean>> pushRecordReceived(
            @Body HM_PushReceord pushReceord
    );

    @Headers("Content-type: application/json")
    @POST("/feedback/")
    Observable<ApiResponse<Boolean>> feedback(
            @Body HM_Feedback feedback
    );
}

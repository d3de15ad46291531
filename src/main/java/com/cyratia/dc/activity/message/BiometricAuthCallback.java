/*
 * Relays outcomes from a k authenticator, registered by FG_Finger_Code_Auth.startBiometricAuth, to
 * the server via ApiClient.postPushReceivedRequest using the fragment's authKey, authUser,
 * authToken and lifecycleSubject. onCancel sends "0" with a PwdSetSuccessHandler and b() sends "1"
 * with a PwdSetSuccessCallback; the other three callbacks do nothing.
 */
package com.cyratia.dc.activity.message;

import com.cyratia.dc.api.ApiClient;
import com.nestia.biometriclib.k;

class BiometricAuthCallback implements k.a_2 {
    /**
     * The fragment's fields are read at each callback, so the request carries their values at that
     * moment.
     */
    final FG_Finger_Code_Auth fingerAuth;

    BiometricAuthCallback(FG_Finger_Code_Auth auth) {
        this.fingerAuth = auth;
    }

    @Override
    public void a(int statusCode, String errorMessage) {
    }

    @Override
    public void onCancel() {
        ApiClient.postPushReceivedRequest(this.fingerAuth.getActivity(), this.fingerAuth.authKey, this.fingerAuth.authUser, this.fingerAuth.authToken, "0", new PwdSetSuccessHandler(this, this.fingerAuth.getActivity(), true), false, this.fingerAuth.lifecycleSubject);
    }

    @Override
    public void b() {
        ApiClient.postPushReceivedRequest(this.fingerAuth.getActivity(), this.fingerAuth.authKey, this.fingerAuth.authUser, this.fingerAuth.authToken, "1", new PwdSetSuccessCallback(this, this.fingerAuth.getActivity(), true), false, this.fingerAuth.lifecycleSubject);
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
    }
}

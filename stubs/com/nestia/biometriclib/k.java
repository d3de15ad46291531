package com.nestia.biometriclib;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Stand-in for the vendor fingerprint library (no registry serves it). It asks the platform's
 * fingerprint service, so it reports what that service reports: k.a() fingerprints enrolled,
 * k.b() hardware present, k.a(callback) starts a prompt whose outcome goes to the callback.
 */
public class k {
    private final FingerprintManager manager;

    private k(Activity activity) {
        manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static k a(Activity activity) {
        return new k(activity);
    }

    public static k a(Activity activity, boolean usePasswordButton) {
        return new k(activity);
    }

    public boolean a() {
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public boolean b() {
        return manager != null && manager.isHardwareDetected();
    }

    public void a(final a_2 callback) {
        manager.authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.b();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.c();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.a(errorCode, String.valueOf(errString));
                }
            }
        }, null);
    }

    /** Outcome of a prompt. */
    public interface a_2 {
        /** The user chose the password instead. */
        void a();

        /** Recognised. */
        void b();

        /** Not recognised. */
        void c();

        void a(int statusCode, String errorMessage);

        void onCancel();
    }
}

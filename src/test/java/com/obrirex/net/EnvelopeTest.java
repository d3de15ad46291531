/*
 * Checks two paths through BaseSubscriber. A request answered by the local server stub with a
 * non-200 code must reach onFailure with its code and message. A success handler that throws must
 * still leave the loading dialog closed, with no exception escaping onNext.
 */
package com.obrirex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratia.dc.api.Service_Api;
import com.obrirex.net.model.ErrorResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.subjects.PublishSubject;
import stubserver.AppServerStub;

@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    @Test
    public void aCodeOtherThan200ReachesOnFailureWithItsMessage() throws Exception {
        AppServerStub server = new AppServerStub().start();
        // A one-element array lets the anonymous subscriber hand the result back to the test
        // method, because captured locals must be effectively final.
        final ErrorResponse[] failure = new ErrorResponse[1];
        BaseSubscriber<Object> subscriber = new BaseSubscriber<Object>(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onSuccess(Object o) {
            }

            @Override
            protected void onFailure(ErrorResponse errorResponse) {
                failure[0] = errorResponse;
            }
        };
        // The authActive arguments are placeholders. The test expects the stub server to answer
        // this request with 404 and "no such path".
        LifecycleManager.getInstance().bind(RuntimeEnvironment.getApplication(),
                ApiClient.createService(Service_Api.class).authActive("t", "c", "l", "s", "p"),
                subscriber, false, PublishSubject.<LifecycleEvent>create());
        // The test polls for up to 200 × 25 ms = 5 s. Each round idles the main looper so a
        // callback posted to the main thread can run.
        for (int i = 0; i < 200 && failure[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        assertEquals("404", failure[0].getCode());
        assertEquals("no such path", failure[0].getMessage());
    }

    @Test
    public void aFailingSuccessHandlerStillClosesTheLoadingDialog() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BaseSubscriber<Object> subscriber = new BaseSubscriber<Object>(activity, true) {
            @Override
            protected void onSuccess(Object o) {
                throw new NullPointerException("an answer without its list");
            }

            @Override
            protected void onFailure(ErrorResponse errorResponse) {
            }
        };
        subscriber.showLoading(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // onNext is called directly. The test passes only if BaseSubscriber catches the handler's
        // exception and still dismisses the dialog shown just before.
        subscriber.onNext(new Object());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

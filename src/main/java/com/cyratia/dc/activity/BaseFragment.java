/*
 * Shared base for the app's fragments. A subclass inflates its layout with inflateContent and
 * passes it to addContentView, which places it in a frame with a title bar and right-hand area and
 * binds views with ButterKnife; onDestroyView releases that binding. Each lifecycle step is
 * emitted on lifecycleSubject, EventBus registration is opt-in and undone in onDestroy, and
 * generateOtp turns a stored token into its current code.
 */
package com.cyratia.dc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratia.dc.R;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.crypto.HotpGenerator;
import com.cyratia.dc.crypto.OtpCalculator;
import com.cyratia.dc.crypto.TokenCipher;
import com.cyratia.dc.crypto.TokenCodeGenerator;
import com.obrirex.net.LifecycleEvent;
import com.obrirex.util.SugarPrefs;
import com.obrirex.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import rx.subjects.PublishSubject;

/**
 * Base of the app's fragments: a title bar with a right-hand area above the content, view binding,
 * lifecycle events for network requests, the "sugarBean" preferences and optional EventBus
 * registration.
 */
public class BaseFragment extends Fragment {
    /**
     * Being a PublishSubject, it gives each subscriber only the events after it subscribed;
     * FG_LoginMsgActivate passes it along with its ApiClient request.
     */
    public PublishSubject<LifecycleEvent> lifecycleSubject = PublishSubject.create();
    public SugarPrefs sugarPrefs;
    protected LinearLayout rightLayout;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null until onCreate, so subclasses must not read it earlier.
        sugarPrefs = new SugarPrefs(getActivity(), "sugarBean");
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    protected View inflateContent(int layoutId, ViewGroup container) {
        return LayoutInflater.from(getActivity()).inflate(layoutId, container, false);
    }

    /** Puts the content below a title bar (the title is hidden when empty) and binds its views. */
    protected View addContentView(View content, String title) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fg_base, null, false);
        TextView titleView = root.findViewById(R.id.fg_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        rightLayout = root.findViewById(R.id.fg_right_layout);
        ((FrameLayout) root.findViewById(R.id.fg_content)).addView(content);
        // Binding follows addView so ButterKnife also finds the views inside the content, not only
        // those of the frame.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * The token's current code, computed by its type as the token list shows it.
     */
    public String generateOtp(BN_NumToken token) {
        // An empty cycle means 60 seconds; otherwise "30" gives 30, and non-numeric text throws
        // NumberFormatException.
        int period = TextUtils.isEmpty(token.getCycle()) ? 60 : Integer.parseInt(token.getCycle());
        String result;
        if ("".equals(token.getType())) {
            result = HotpGenerator.generate(token.getToken(), period );

            if (result.length() < 6) {
                String temp = "";
                for (int i = 0; i < (6 - result.length()); i++) {
                    temp += "";
                }
                result = temp + result;
            }
        } else {
            String hexKey = TokenCipher.decrypt("", "", token.getToken());
            if (!TextUtils.isEmpty(token.getType())
                    && !"".equals(token.getType())) {
                // Six digits over the cycle, from the decrypted hex key.
                result = TokenCodeGenerator.generate(hexKey, period, 6);
            } else {
                // OtpCalculator takes raw key bytes; its last argument is true for any cycle other
                // than 60, so a cycle of 30 passes true.
                byte[] keyBin = AppSettings.hexStringToBytes(hexKey);
                result = new OtpCalculator().generateOtp("", keyBin,
                        new Date(), period != 60);
            }
        }
        return result;
    }

    protected void setEventBusEnabled(boolean enabled) {
        // EventBus throws when an object registers twice, hence the check; false does nothing, and
        // unregistering waits for onDestroy.
        if (enabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void showToast(String message) {
        ToastUtils.showShortToast(getActivity(), message);
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void finishPage() {
        finishActivity();
    }

    public void closePage() {
        finishActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy are emitted before super while create, start and resume follow
        // it, so listeners hear of teardown before the framework runs it.
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // unbind() throws on a second call, so the unbinder is dropped after use; it is also null
        // if addContentView never ran.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

/*
 * Lists the user's one-time-password tokens with their current codes, plus a countdown ring added
 * to the toolbar area. setupTokenList, run from onCreateView, loads the tokens from AppSettings
 * and overwrites each token's seed field with the result of computeCode. It then starts the ring
 * aligned to the wall clock, with a countdown callback bound to this fragment. refreshCodes
 * recomputes the codes from a countdown value and redraws the list only when one changed.
 * computeCode and refreshCodes share the refreshDue flag. ET_MyTokenLogic events open rename or
 * delete dialogs, and the home button returns to MainActivity when the fragment was opened with
 * login set.
 */
package com.cyratia.dc.activity.mainmenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.activity.mainmenu.adapter.MyTokenAdapter;
import com.cyratia.dc.api.ApiClient;
import com.cyratia.dc.bean.eventtypes.ET_MyTokenLogic;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.crypto.HotpGenerator;
import com.cyratia.dc.crypto.OtpCalculator;
import com.cyratia.dc.crypto.PushMessageHandler;
import com.cyratia.dc.crypto.TokenCipher;
import com.cyratia.dc.crypto.TokenCodeGenerator;
import com.cyratia.dc.customview.CustomDialog;
import com.cyratia.dc.customview.KeepCountdownView;
import com.obrirex.app.BaseApplication;
import com.obrirex.util.ToastUtils;
import com.obrirex.util.drawable.DrawableFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FG_My_Token extends BaseFragment {
    @BindView(R.id.lv_mytoken)
    ListView mLvMytoken;

    MyTokenAdapter tokenAdapter;

    /**
     * Read from the "login" argument in setupTokenList; false when there are no arguments or the
     * key is absent.
     */
    protected boolean login;

    KeepCountdownView countdownView;
    TextView countdownText;

    /**
     * Builds the arguments that setupTokenList reads. Pass true when this screen follows a login,
     * so the home button brings up MainActivity.
     */
    public static Bundle createArguments(boolean login) {
        Bundle args = new Bundle();
        args.putBoolean("login", login);
        return args;
    }

    /**
     * 刷新所有的验证码
     */
    final void refreshCodes(String ts) {

        boolean refreshing = false;
        List<BN_NumToken> tokens = tokenAdapter.getData();
        if (tokens != null && tokens.size() > 0) {

            for (BN_NumToken token : tokens) {
                String newCode = computeCode(token, ts);
                if (!token.getSeed().equals(newCode)) {
                    refreshing = true;
                    break;
                }
            }

            if (refreshing) {
                for (BN_NumToken token : tokens) {
                    token.setSeed(computeCode(token, ts));
                }
                tokenAdapter.notifyDataSetChanged();
            }
        }

        // Only the displayed text is changed; the codes above were already computed from the
        // unmodified ts.
        if (ts.length() <= 1) {
            ts = "" + ts;
        }
        countdownText.setText(ts);
    }

    /**
     * 初始化列表数据
     */
    private void setupTokenList() {

        Bundle args = getArguments();
        if (args != null) {
            login = args.getBoolean("login", false);
        }

        TokenCodeGenerator.generate("", 60, 6);

        tokenAdapter = new MyTokenAdapter(getActivity());
        mLvMytoken.setAdapter(tokenAdapter);

        // A missing list becomes an empty one, so the loops and size checks below need no null
        // tests.
        List<BN_NumToken> tokens = AppSettings.getTokenBody().getTokens();
        if (tokens == null) {
            tokens = new ArrayList<>();
        }
        for (BN_NumToken token : tokens) {
            // The seed field now holds whatever computeCode returned, and refreshCodes later
            // compares new results against these values.
            String newSeed = computeCode(token, "");
            token.setSeed(newSeed);
        }
        tokenAdapter.setData(tokens);

        // 初始化倒计时器，默认是60s 一动
        LayoutInflater flater = LayoutInflater.from(getActivity());
        // Inflated without a parent, because it is later added to rightLayout, a container this
        // fragment inherits.
        View countdownView = flater.inflate(R.layout.cutdown_progress, null);
        this.countdownView = countdownView.findViewById(R.id.kv_countdown);
        this.countdownText = countdownView.findViewById(R.id.tv_cutnum);
        this.countdownView.setCountdownListener(new TokenCountdownCallback(this));


        // Falls back to the first token when no default is stored. If there are no tokens, token
        // may stay null, and the size check below keeps it from being dereferenced.
        BN_NumToken token = AppSettings.getDefaultToken();
        if (token == null && !tokens.isEmpty()) {
            token = tokens.get(0);
        }

        int period = 60;
        if (tokens.size() > 0) {

            if (TextUtils.isEmpty(token.getCycle())
                    || token.getCycle().equals("")) {
                period = 60;
            }else{
                // The cycle string must parse as an integer here, or Integer.parseInt throws
                // NumberFormatException.
                period = Integer.parseInt(token.getCycle());
            }

            this.countdownView.setMaxNum(period);
            this.countdownView.postInvalidate();

        }

        this.countdownView.startAnimation();
        // Aligns the ring with the clock. At 45 seconds past the minute with a 60-second period,
        // 60 - 45 % 60 = 15, which is passed on as -15. With period 30 the same moment gives 30 -
        // 15 = 15.
        int seconds = new Date().getSeconds();
        int updateSeconds = period - (seconds % period);
        updateSeconds = -updateSeconds;
        this.countdownView.updateCount(updateSeconds);

        this.rightLayout.addView(countdownView);

        // The listener receives the same list object that was passed to setData.
        mLvMytoken.setOnItemLongClickListener(new TokenLongClickListener(this, tokens));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventBusEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addContentView(inflateContent(R.layout.fg_token_list, container), "");
        setupTokenList();
        return view;
    }

    /**
     * Runs on the main thread, as the dialogs built here need. Edit opens a rename dialog that
     * shows the token number. Delete asks for confirmation only while more than one token is
     * listed; otherwise it shows a toast, so the last token cannot be removed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_MyTokenLogic event) {

        int taskId = event.taskId;
        if (taskId == ET_MyTokenLogic.TASKID_EDIT) {
            final BN_NumToken token = event.token;

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View customerView = inflater
                    .inflate(R.layout.edit_token_dialog, null);
            TextView serviceNoView = (TextView) customerView
                    .findViewById(R.id.tv_service_no);
            final EditText nameView = customerView.findViewById(R.id.et_tag);
            serviceNoView.setText(getResources().getString(R.string.token_hint_2) + "  " + token.getTokenNo());

            nameView.setBackgroundDrawable(DrawableFactory.createDrawable(getActivity(),
                    DrawableFactory.DrawableShape.RECTANGLE,
                    getResources().getColor(R.color.color_05),
                    getResources().getColor(R.color.color_11), 1f, 1f));

            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(
                    getActivity());
            builder.setCustomView(customerView);
            // The listener receives the EditText itself rather than its text, so it can read
            // whatever is typed when the button is pressed.
            builder.setPositiveButton(R.string.save, new RenameTokenClickListener(this, nameView, token));
            DismissDialogClickListener dismissListener = new DismissDialogClickListener(this);
            builder.setNegativeButton(R.string.btncancel, dismissListener);
            builder.create().show();

        } else if (taskId == ET_MyTokenLogic.TASKID_DELETE) {

            final BN_NumToken token = event.token;
            final List<BN_NumToken> datas = tokenAdapter.getData();
            if (datas != null) {

                // 如果有多个
                if (datas.size() > 1) {
                    CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(
                            getActivity());
                    builder.setMessage(R.string.sure_delete);
                    builder.setTitle(R.string.hint);
                    builder.setPositiveButton(R.string.sure, new DeleteTokenClickListener(this, datas, token));
                    TokenDismissListener dismissListener = new TokenDismissListener(this);
                    builder.setNegativeButton(R.string.btncancel, dismissListener);
                    builder.create().show();
                } else {
                    ToastUtils.showShortToast(BaseApplication.getAppContext(),
                            getResources().getString(R.string.token_hint_5));
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With login set, MainActivity is started with CLEAR_TOP before this activity
                // finishes. Without it, the activity simply finishes.
                if (login) {
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                getActivity().finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a push-info delete request only when the token lacks a service number or a user name
     * and a registration id exists. A token with both fields filled triggers no request.
     */
    void fillTokenInfo(BN_NumToken defaultToken) {
        if ((TextUtils.isEmpty(defaultToken.getServiceNo()) || TextUtils
                .isEmpty(defaultToken.getUserName()))
                && !TextUtils.isEmpty(PushMessageHandler.getRegistrationId())) {
             ApiClient.deletePushInfoRequest(
                     getActivity(),
                    PushMessageHandler.getRegistrationId(),
                    new TokenCallback(this, getActivity()), false, lifecycleSubject);
        }
    }

    /**
     * Shared across computeCode calls. It stays true after a call whose generated code equaled the
     * seed, so the next call regenerates even if its own inputs would not ask for a refresh.
     */
    protected boolean refreshDue;
    protected String lastSeed;


    /**
     * 获取代码
     */
    protected String computeCode(BN_NumToken token, String timeStamp) {
        int period = 60;
        // A missing cycle means a 60-second period, as in setupTokenList.
        if (TextUtils.isEmpty(token.getCycle())
                || token.getCycle().equals("")) {
            period = 60;
        }else{
            period = Integer.parseInt(token.getCycle());
        }

        String seed = token.getSeed();
        // A non-empty timeStamp must be numeric, or parseInt throws.
        if (TextUtils.isEmpty(seed) || TextUtils.isEmpty(timeStamp) || (Integer.parseInt(timeStamp) + 1) >= period) {
            refreshDue = true;
        }

        String result = seed;
        if (this.refreshDue) {
            result = generateOtp(token);
            if (!result.equals(seed)) {
                refreshDue = false;
                return result;
            }
        }
        return seed;
    }

}

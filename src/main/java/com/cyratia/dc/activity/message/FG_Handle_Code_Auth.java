/*
 * Shows a screen with login and cancel buttons for replying to an authentication request. initData
 * reads the request's key, user, token and payload from the fragment arguments, shows the default
 * token's user name, styles both buttons and starts loading a company logo; onClick then posts
 * those values through ApiClient.postPushReceivedRequest with "1" for login or "0" for cancel. The
 * logo loads in stages: LogoFetchTask fetches the logo's file name as text, its onPostExecute
 * appends that to logoUrl and starts LogoDownloadThread, which calls downloadLogo and passes the
 * Uri to handler as a MSG_LOAD_LOGO message. The logo is kept as one file on external storage, so
 * later opens can skip the network.
 */
package com.cyratia.dc.activity.message;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.BaseFragment;
import com.cyratia.dc.api.ApiClient;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.obrirex.net.BaseSubscriber;
import com.obrirex.util.SugarPrefs;
import com.obrirex.util.drawable.DrawableFactory;
import com.obrirex.util.drawable.DrawableFactory.DrawableShape;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class FG_Handle_Code_Auth extends BaseFragment {
    /**
     * Message.what value that LogoDownloadThread uses when passing the logo Uri to handler.
     */
    protected static final int MSG_LOAD_LOGO = 0;
    @BindView(R.id.tv_cancel_auth)
    TextView mTvCancelAuth;
    @BindView(R.id.tv_login_auth)
    TextView mTvLoginAuth;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_mesg_hint)
    TextView mTvMesgHint;
    @BindView(R.id.iv_comangy_logo)
    ImageView company_logo;
    /**
     * Filled by initData from argument keys "a", "b" and "c"; they stay null when the fragment has
     * no arguments, and onClick posts them as they are.
     */
    protected String authKey;
    protected String authUser;
    protected String authToken;
    protected String payload;
    /**
     * Set only when the default token has a service number, the only case in which the logo task
     * and thread are started.
     */
    private File logoDir;
    private String logoFileName;
    private LogoFetchTask logoFetchTask;
    public LogoDownloadThread logoDownloadThread;
    public String logoQueryUrl = "";
    public String baseImgUrl = "";
    /**
     * Starts as the image directory prefix and becomes the full logo address once onPostExecute
     * appends the queried file name.
     */
    public String logoUrl = "";

    public FG_Handle_Code_Auth() {
    }

    @SuppressLint({"HandlerLeak"})
    final Handler handler = new HandleAuthLogoHandler(this);

    @OnClick({R.id.tv_login_auth, R.id.tv_cancel_auth})
    public void onClick(View view) {
        // Both buttons share this method; the view id picks the reply code and its own subscriber,
        // while the rest of the request is the same.
        switch (view.getId()) {
            case R.id.tv_cancel_auth:
                ApiClient.postPushReceivedRequest(this.getActivity(), this.authKey, this.authUser, this.authToken, "0", new HandleAuthCancelSubscriber(this, this.getActivity(), true), false, this.lifecycleSubject);
                break;
            case R.id.tv_login_auth:
                ApiClient.postPushReceivedRequest(this.getActivity(), this.authKey, this.authUser, this.authToken, "1", new HandleAuthLoginSubscriber(this, this.getActivity(), true), false, this.lifecycleSubject);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = this.addContentView(this.inflateContent(R.layout.fg_handler_auth, container), this.getResources().getString(R.string.handle_auth_hint));
        // Runs after addContentView because it writes to view fields such as mTvUsername, the two
        // buttons and company_logo.
        this.initData();
        return view;
    }

    public static Bundle createArguments(final String authKey, final String authUser, final String authToken, final String payload) {
        // Keys must match the ones initData reads back: "a", "b", "c" and "payload".
        Bundle bundle = new Bundle();
        bundle.putString("a", authKey);
        bundle.putString("b", authUser);
        bundle.putString("c", authToken);
        bundle.putString("payload", payload);
        return bundle;
    }

    private void initData() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.authKey = arguments.getString("a");
            this.authUser = arguments.getString("b");
            this.authToken = arguments.getString("c");
            this.payload = arguments.getString("payload");
        }

        BN_NumToken defaultToken = AppSettings.getDefaultToken();
        // Only a non-empty user name replaces the layout's text.
        if (defaultToken != null && !TextUtils.isEmpty(defaultToken.getUserName())) {
            this.mTvUsername.setText(defaultToken.getUserName());
        }

        // The same drawable object is set on both buttons below.
        GradientDrawable drawable = DrawableFactory.createDrawable(this.getActivity(), DrawableShape.RECTANGLE, this.getResources().getColor(R.color.color_05), this.getResources().getColor(R.color.color_06), 1.0F, 5.0F);
        this.mTvLoginAuth.setBackgroundDrawable(drawable);
        this.mTvCancelAuth.setBackgroundDrawable(drawable);
        // Server base comes from preferences with a built-in fallback; paths are appended
        // directly, so the stored value needs a trailing slash.
        this.baseImgUrl = (new SugarPrefs(this.getActivity(), "sugarBean")).getString("BASE_IMG_URL_FLAG", "http://203.0.113.10:8080/");
        this.logoUrl = this.baseImgUrl + "auth/upload/images/propertyImg/";
        // Without a service number there is nothing to query, so the bundled default logo is shown
        // and no network work starts.
        if (defaultToken == null || TextUtils.isEmpty(defaultToken.getServiceNo())) {
            this.company_logo.setImageResource(R.mipmap.logo_default);
        } else {
            // The image server names the company's logo file, which is then fetched from logoUrl.
            this.logoQueryUrl = this.baseImgUrl + "auth/propertyImg?serviceNo=" + defaultToken.getServiceNo();
            this.logoDir = new File(Environment.getExternalStorageDirectory(), "CKEY/Company Logo");
            this.logoFileName = "logo_new.png";
            File logoFile = new File(this.logoDir, this.logoFileName);
            // Three cases: a missing directory means no cache, so it is created and the name
            // queried; an existing file needs no network; a directory without the file queries
            // again. With no network in the first or third case nothing starts and company_logo
            // keeps its layout image.
            if (!this.logoDir.exists()) {
                this.logoDir.mkdirs();
                if (BaseSubscriber.isNetworkAvailable(this.getActivity().getApplicationContext())) {
                    this.logoFetchTask = new LogoFetchTask();
                    this.logoFetchTask.execute(new String[]{this.logoQueryUrl});
                }
            } else if (logoFile.exists()) {
                // logoUrl is only the prefix here, which works because downloadLogo returns the
                // existing file without opening a connection.
                this.logoDownloadThread = new LogoDownloadThread();
                this.logoDownloadThread.start();
            } else if (BaseSubscriber.isNetworkAvailable(this.getActivity().getApplicationContext())) {
                this.logoFetchTask = new LogoFetchTask();
                this.logoFetchTask.execute(new String[]{this.logoQueryUrl});
            }
        }
    }

    // Returns the cached logo file if present, otherwise downloads it first.
    public Uri downloadLogo(String picUrl, File file) throws Exception {
        // Called from LogoDownloadThread, so the blocking connection and copy stay off the main
        // thread.
        File logoFile = new File(file, this.logoFileName);
        if (!logoFile.exists()) {
            URL url = new URL(picUrl);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            // Connection attempts give up after 10000 ms, that is 10 seconds.
            urlConn.setConnectTimeout(10000);
            urlConn.setRequestMethod("GET");
            urlConn.setDoInput(true);
            // Any status other than 200 returns null without creating the file, so the message to
            // handler carries a null Uri.
            if (urlConn.getResponseCode() == 200) {
                InputStream in = urlConn.getInputStream();
                FileOutputStream fos = new FileOutputStream(logoFile);
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];

                int len;
                try {
                    while ((len = in.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                } catch (Exception e) {
                    // A partial file would later pass for the cached logo.
                    fos.close();
                    logoFile.delete();
                    throw e;
                } finally {
                    // Runs on both paths; closing fos again after the catch already closed it has
                    // no further effect.
                    in.close();
                    fos.close();
                    urlConn.disconnect();
                }
                return Uri.fromFile(logoFile);
            } else {
                return null;
            }
        } else {
            return Uri.fromFile(logoFile);
        }
    }


    /**
     * Fetches the logo file name as text off the main thread and resumes the chain on the main
     * thread in onPostExecute.
     */
    private class LogoFetchTask extends AsyncTask<String, Integer, String> {
        private LogoFetchTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            String str = null;
            HttpClient httpClient = new DefaultHttpClient();

            try {
                String url = params[0];
                HttpGet httpGet = new HttpGet(url);
                HttpResponse response = httpClient.execute(httpGet);
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity httpEntity = response.getEntity();
                    // The body is decoded as GBK; any status other than 200 leaves str null.
                    str = EntityUtils.toString(httpEntity, "GBK");
                }
            } catch (ConnectException e) {
                e.printStackTrace();
                // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so a
                // refused connection does not switch to the default logo.
                FG_Handle_Code_Auth.this.logoFetchTask.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each task creates its own client, so its connections are shut down on every
                // path.
                httpClient.getConnectionManager().shutdown();
            }

            return str;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result, from a failure or a non-200 status, or an empty body falls back to
            // the default logo.
            if (TextUtils.isEmpty(result)) {
                FG_Handle_Code_Auth.this.company_logo.setImageResource(R.mipmap.logo_default);
            } else {
                FG_Handle_Code_Auth auth = FG_Handle_Code_Auth.this;
                // For a returned name "a.png" the address becomes base +
                // "auth/upload/images/propertyImg/a.png"; each call appends to the current value.
                auth.logoUrl += result;
                FG_Handle_Code_Auth.this.logoDownloadThread = FG_Handle_Code_Auth.this.new LogoDownloadThread();
                FG_Handle_Code_Auth.this.logoDownloadThread.start();
            }

        }
    }

    /**
     * Exceptions from downloadLogo are only printed, so a failed download sends no message to
     * handler.
     */
    private class LogoDownloadThread extends Thread {
        private LogoDownloadThread() {
        }

        @Override
        public void run() {
            try {
                Uri uri = FG_Handle_Code_Auth.this.downloadLogo(FG_Handle_Code_Auth.this.logoUrl, FG_Handle_Code_Auth.this.logoDir);
                Message msg = new Message();
                msg.what = MSG_LOAD_LOGO;
                msg.obj = uri;
                FG_Handle_Code_Auth.this.handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

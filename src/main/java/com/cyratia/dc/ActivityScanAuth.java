/*
 * Confirmation screen for a scanned QR login. It loads the first stored lock record and reads the
 * UUID and base URL passed in the intent. On a button press, ScanAuthClickListener computes a
 * one-time password and builds requestUrl, then starts TimeoutTimer and ServerRequestTask
 * together. The two share requestStatus: it is 1 while a request is pending or has failed and 0
 * once a response arrives, and the timer shows its no-response dialog only for 1. A "true"
 * resultStatus in the JSON reply closes the screen.
 */
package com.cyratia.dc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyratia.dc.bean.old.User;
import com.cyratia.dc.crypto.OtpCalculator;
import com.cyratia.dc.crypto.TokenCipher;
import com.cyratia.dc.customview.CustomDialog;
import com.cyratia.dc.db.old.DBHelperManager;

import java.util.Date;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityScanAuth extends AppCompatActivity{
	/**
	 * Every dialog listener cancels whatever task this field holds, and the click listener
	 * replaces it with a new task on each press.
	 */
	ActivityScanAuth.ServerRequestTask requestTask;
	String uuid;
	String userName;
	Button scanAuthButton;
	private User user;
	private DBHelperManager dbManager;
	/**
	 * lockDesp is the input that computeDynaPwd passes to TokenCipher.decrypt to obtain the hex
	 * key.
	 */
	private String lockNumber, lockDesp;

	/**
	 * These two strings are the first two arguments to TokenCipher.decrypt in computeDynaPwd;
	 * ActivityScanLogin holds the same pair for its QR fields.
	 */
	String keyPartA = "T#s)STq~whp]b52G";
	String keyPartB = "Yw*M3^6JpV%0U@qk";
	String key = "";
	/**
	 * The field is static, so the most recently computed key bytes are shared across instances of
	 * this screen.
	 */
	private static byte[] keyBytes;
	/**
	 * Always empty in this class; it is passed as the salt argument to generateOtp.
	 */
	private String salt = "";
	private String signedValue;
	private Date currentDate;
	String dynaPwd;
	/**
	 * 1 marks a pending or failed request and 0 a completed one; TimeoutTimer.onFinish acts only
	 * on 1.
	 */
	int requestStatus = 0;
	/**
	 * The full GET URL built by ScanAuthClickListener; doInBackground reads this field rather than
	 * its argument.
	 */
	String requestUrl = "";
	ProgressBar progressBar;
	ActivityScanAuth.TimeoutTimer timeoutTimer;
	private static final String TAG = "ASYNC_TASK";

	@Override
	public void onBackPressed() {
		// Back explicitly reopens the scan screen and finishes this one.
		Intent intent = new Intent(this, ActivityScanLogin.class);
		this.startActivity(intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_auth);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		/*
		 * 设置该应用在主线程运行时保持高亮，防止屏幕暗淡。
		 */
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

		dbManager = new DBHelperManager(getApplicationContext());
		// The user must be loaded before lockNumber and lockDesp are read; loadUser also closes
		// the database.
		user = loadUser();
		lockNumber = user.getnum();
		lockDesp = user.getdesp();
		Bundle bundle = getIntent().getExtras();
		// The intent must carry a Serializable map under "params" with "UUID" and "URL" keys, as
		// ActivityScanLogin puts it.
		Map params = (Map) bundle.getSerializable("params");
		uuid = (String) params.get("UUID");
		String baseUrl = (String) params.get("URL");
		SharedPreferences settings = getSharedPreferences("data",MODE_PRIVATE);
		// If no user name was saved in the "data" preferences, the literal "default" is sent.
		userName = settings.getString("userName", "default");
		progressBar = findViewById(R.id.pb_circle);
		scanAuthButton = findViewById(R.id.btn_scanAuth);
		// The base URL from the QR code goes to the click listener, which appends the request path
		// to it.
		scanAuthButton.setOnClickListener(new ScanAuthClickListener(this,baseUrl));
		scanAuthButton.setBackgroundColor(Color.parseColor("#FF0099FF"));
		scanAuthButton.setEnabled(true);
		// The timer runs for ten seconds with one-second ticks; it is created here but started
		// only by the click listener.
		timeoutTimer = new ActivityScanAuth.TimeoutTimer(10 * 1000, 1000);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow only finishes the screen, without reopening the scan screen as back
				// does.
				finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Reads only the first row. With no rows, all three fields stay empty strings, so the method
	 * returns a User with empty values rather than null. The cursor and the database are both
	 * closed before it returns.
	 */
	public User loadUser() {
		Cursor cursor = dbManager.queryAllCursor();
		String num = "";
		String desp = "";
		String snpri = "";
		boolean next = cursor.moveToFirst();

		if (next) {
			num = cursor.getString(cursor
					.getColumnIndex("lock_number"));
			desp = cursor.getString(cursor
					.getColumnIndex("lock_desp"));
			snpri = cursor.getString(cursor
					.getColumnIndex("logo_sn"));
		}

		cursor.close();
		dbManager.closeDB();
		User user = new User(num, desp, snpri);
		return user;
	}

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected; any exception yields false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean bIsAvail;
		try {
			ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo netinfo = mgrConn.getActiveNetworkInfo();
			if (netinfo != null && netinfo.isAvailable() && netinfo.isConnected()) {
				bIsAvail = true;
			} else
				bIsAvail = false;
		} catch (Exception e) {
			bIsAvail = false;
			e.printStackTrace();
		}

		return bIsAvail;
	}

	/**
	 * Sends the GET request on a background thread and interprets the JSON reply on the UI thread.
	 */
	class ServerRequestTask extends AsyncTask<String, Integer, String> {
		final ActivityScanAuth activity = ActivityScanAuth.this;

		@Override
		protected String doInBackground(String... params) {
			String responseValue = "";
			HttpClient httpClient;
			HttpGet httpGet;
			HttpResponse httpResponse = null;
			httpClient = new DefaultHttpClient();
			try {
				// The URL comes from the requestUrl field, not params[0]; the click listener
				// passes the same string to both.
				httpGet = new HttpGet(requestUrl);
				httpResponse = httpClient.execute(httpGet);
				if (httpResponse != null) {
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						// Only a 200 response body is read, decoded as GBK. Any other status
						// returns an empty string, which onPostExecute treats as no response.
						responseValue = EntityUtils.toString(httpResponse.getEntity(), "GBK");
					}
				}
				// Reaching this line means the request completed, so the flag is cleared and a
				// later timer expiry does nothing.
				requestStatus = 0;
			} catch (Exception e) {
				e.printStackTrace();
				requestTask.cancel(true);
				// The task has cancelled itself, so onPostExecute does not run for this empty
				// result. requestStatus stays 1, so the timer's expiry shows the no-response
				// dialog instead.
				requestStatus = 1;
				return "";
			} finally {
				// The finally block shuts the connection manager down on every path, including the
				// early return from the catch.
				if (httpClient.getConnectionManager() != null)
					httpClient.getConnectionManager().shutdown();
			}
			// requestStatus is now 0, so onFinish falls into its empty case, and cancel stops the
			// remaining countdown.
			timeoutTimer.onFinish();
			timeoutTimer.cancel();
			return responseValue;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// An empty result shows a no-response dialog whose two buttons both cancel the
				// current task, and it re-enables the button. The JSON parse below then throws on
				// the empty string, and the catch absorbs it.
				if (result == null || result.equals("")) {
					CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(
							ActivityScanAuth.this);
					builder.setMessage(R.string.server_no_response);
					builder.setTitle(R.string.dialog_hint);
					builder.setPositiveButton(R.string.btnconfirm,
							new ScanAuthTaskDialogListener(this));
					builder.setNegativeButton(R.string.btncancel,
							new ScanAuthTaskCancelListener(this));
					builder.create().show();
					scanAuthButton.setBackgroundColor(Color
							.parseColor("#FF0099FF"));
					scanAuthButton.setEnabled(true);
					progressBar.setVisibility(View.GONE);
				}
				JSONObject jsonObject = new JSONObject(result);
				String returnNumber = jsonObject.getString("resultStatus");
				// resultStatus is compared as text. "true" shows a toast, restores the button and
				// closes the screen. "false" only shows a toast. Any other value does nothing.
				if (returnNumber.equals("true")) {
					Toast.makeText(getApplicationContext(), "OK",
							Toast.LENGTH_LONG).show();
					scanAuthButton.setBackgroundColor(Color
							.parseColor("#FF0099FF"));
					scanAuthButton.setEnabled(true);
					progressBar.setVisibility(View.GONE);
					finish();
				} else if (returnNumber.equals("false")) {
					Toast.makeText(getApplicationContext(), "Reject",
							Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * Turns each pair of hex digits into one byte; for example, "0aff" gives {10, -1}, since 0xff
	 * cast to byte is -1. An odd length makes the last new String(hex_bytes, j, 2) run past the
	 * array, and a non-hex pair throws NumberFormatException.
	 */
	public static byte[] hexToBytes(String string) {
		byte[] bytes = new byte[string.length() / 2];
		char[] hex_bytes = string.toCharArray();
		for (int i = 0, j = 0; j < string.length(); i++, j += 2) {
			String hex_byte = new String(hex_bytes, j, 2);
			int b = Integer.parseInt(hex_byte, 16);
			bytes[i] = (byte) b;
		}
		return bytes;
	}

	/**
	 * Decrypts lockDesp with the two key parts into a hex key string, converts it to bytes and
	 * asks OtpCalculator for a password for the current time with the empty salt. It also keeps
	 * key, keyBytes, currentDate and signedValue in fields.
	 */
	public String computeDynaPwd() {
		key = TokenCipher.decrypt(keyPartA, keyPartB, lockDesp);
		// 将接收到的密钥字符串转化为二进制数组
		keyBytes = ActivityScanAuth.hexToBytes(key);
		// 实例化动态口令计算工具类
		OtpCalculator calculator = new OtpCalculator();
		// 获取当前时间
		currentDate = new Date();
		long currentDate1 = currentDate.getTime();
		// 计算并保存签名值
		signedValue = calculator.generateOtp(salt, keyBytes, currentDate, false);
		return signedValue;
	}

	/**
	 * The timer is built with a ten-second span in onCreate; only its expiry matters, since onTick
	 * is empty.
	 */
	class TimeoutTimer extends CountDownTimer {
		final ActivityScanAuth activity = ActivityScanAuth.this;

		public TimeoutTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {
			// Case 1 means no response arrived: the button and spinner are restored, and a
			// no-response dialog is shown whose buttons both cancel the current request task.
			// Every other value does nothing.
			switch (requestStatus) {
				case 0:
					break;
				case 1:
					scanAuthButton.setBackgroundColor(Color
							.parseColor("#FF0099FF"));
					scanAuthButton.setEnabled(true);
					progressBar.setVisibility(View.GONE);
					CustomDialog.CustomDialogBuilder timeoutBuilder = new CustomDialog.CustomDialogBuilder(
							ActivityScanAuth.this);
					timeoutBuilder.setMessage(R.string.server_no_response);
					timeoutBuilder.setTitle(R.string.dialog_hint);
					timeoutBuilder.setPositiveButton(R.string.btnconfirm,
							new ScanAuthTimeoutDialogListener(this));
					timeoutBuilder.setNegativeButton(R.string.btncancel,
							new ScanAuthCancelDialogListener(this));
					timeoutBuilder.create().show();
					break;
				case 2:
					break;
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}


}

/*
 * Entry screen for QR login. Its button opens the scanner through ScanLoginClickListener after
 * checking permissions, and onActivityResult turns the scanned text into a launch of
 * ActivityScanAuth. A valid code has four space-separated fields: a type that must decrypt to
 * "JSHS", a deadline that decrypts to yyyyMMddHHmm form, a UUID used as it is, and a base URL that
 * is decrypted. A wrong field count, wrong type, passed deadline or failed decrypt or parse each
 * ends in a toast.
 */
package com.cyratia.dc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.crypto.TokenCipher;

import google.zxing.activity.PhotoPathResolver;
import google.zxing.decoding.QrDecodeTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ActivityScanLogin extends AppCompatActivity{
	/**
	 * These permissions are checked on every scan press; the click listener collects any that are
	 * not granted into missingPermissions.
	 */
	String[] requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	List<String> missingPermissions = new ArrayList<String>();
	/**
	 * The request code passed with the runtime permission prompt for the missing permissions.
	 */
	static final int PERMISSION_REQUEST_CODE = 2;

	/**
	 * Set by onActivityResult or by ScanLoginResultListener, and reset to empty at the start of
	 * each result so that an earlier scan is not processed again.
	 */
	String scanResult = "";
	/**
	 * The same key pair as ActivityScanAuth; it decrypts the type, deadline and URL fields.
	 */
	public String keyPartA = "T#s)STq~whp]b52G";
	public String keyPartB = "Yw*M3^6JpV%0U@qk";
	public String decodedType = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		scanResult = "";
		// Request code 10 is a picked photo: its path is resolved and decoded by calling run
		// directly, with ScanLoginResultListener storing any decoded text in scanResult.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			// 处理选取的照片信息
			String photoPath = PhotoPathResolver.getPath(this, data.getData());
			QrDecodeTask task = new QrDecodeTask(photoPath,
					new ScanLoginResultListener(this));
			task.run();
		}
		// 11002 is the request code ScanLoginClickListener uses to start the scanner.
		if (requestCode == 11002 && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			scanResult = bundle.getString("qr_scan_result");
		}
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();

			scanResult = bundle.getString("qr_scan_result");
		}
		// The text is split on single spaces, so a fifth token or a doubled space changes the
		// length from four and the code is rejected.
		if (scanResult.equals("")==false){
			String[] qrMessages=scanResult.split(" ");
			if (qrMessages.length==4){
				String decodedType = qrMessages[0];
				String decodedTime = qrMessages[1];
				String decodedUUID = qrMessages[2];
				String decodedUrl = qrMessages[3];
				this.decodedType = TokenCipher.decrypt(keyPartA, keyPartB, decodedType);
				// The type is checked first, so the deadline and URL are decrypted only for codes
				// of the expected type.
				if (this.decodedType.equals("JSHS")) {
					try {
						// Both the current time and the decrypted deadline use minute precision in
						// the same pattern, so isWithinTime compares like with like.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
						Date date = new Date(System.currentTimeMillis());
						String nowTime = sdf.format(date);
						decodedTime = TokenCipher.decrypt(keyPartA, keyPartB,
								decodedTime);
						boolean isWithinTime = isWithinTime(nowTime, decodedTime);
						if (isWithinTime) {
							decodedUrl = TokenCipher.decrypt(keyPartA,
									keyPartB, decodedUrl);
							// The map travels as a Serializable extra; ActivityScanAuth reads it
							// back under the same "params", "UUID" and "URL" keys.
							HashMap params = new HashMap();
							params.put("UUID", decodedUUID);
							params.put("URL", decodedUrl);
							Intent intent = new Intent();
							intent.setClass(ActivityScanLogin.this,
									ActivityScanAuth.class);
							intent.putExtra("params", params);
							ActivityScanLogin.this.startActivity(intent);
						} else
							Toast.makeText(this, getString(R.string.qr_code_outofuse),
									Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						// A failed decrypt or date parse ends here and is reported as an invalid
						// QR code.
						e.printStackTrace();
						Toast.makeText(this, getString(R.string.invalidate_qr_code),
								Toast.LENGTH_SHORT).show();
					}
				}
				else
					Toast.makeText(this, getString(R.string.invalidate_symbol),
							Toast.LENGTH_SHORT).show();
			}
			else
				Toast.makeText(this, getString(R.string.invalidate_qr_code),
						Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes to MainActivity and finishes this screen, rather than returning to whatever
		// screen was below.
		Intent intent = new Intent(this, MainActivity.class);
		this.startActivity(intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_login);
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
			// Scanning starts from this button, and its listener checks permissions again on every
			// press.
			Button scanLogin = findViewById(R.id.btn_scanLogin);
			scanLogin.setOnClickListener(new ScanLoginClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * 判断当前扫描时间是否在二维码有效时间内
	 */
	public static boolean isWithinTime(String now, String deadline)
			throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");

		// A string that does not match the pattern makes parse throw ParseException, which the
		// caller reports as an invalid code.
		Date nowDate = sdf.parse(now);
		Date deadlineDate = sdf.parse(deadline);
		// The deadline minute itself still counts: if both strings name the same minute, diff is 0
		// and the code is accepted, while a deadline one minute before now gives -60000 and is
		// rejected.
		long diff = deadlineDate.getTime() - nowDate.getTime();
		return diff >= 0;
	}

}

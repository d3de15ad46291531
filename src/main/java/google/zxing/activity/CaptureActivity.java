/*
 * Shows a camera scan box and takes QR text from three sources: the scan kit callback, the legacy
 * camera decoder, or a photo picked from the album. Each text goes through handOn, which returns
 * it to a caller that asked for a result, passes it to handleLoginQrCode when the fromLogin extra
 * is set, or otherwise passes it to handleScanResult, which stores a token and opens MainActivity.
 * The camera starts via checkCameraPermission, which posts initCamera after 500 ms. initCamera
 * opens the camera at once if the surface exists, otherwise it waits for surfaceCreated, and it
 * also prepares the beep player. A rejected code shows a toast and asks the decode handler to
 * restart the preview after two seconds.
 */
package google.zxing.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.activity.activate.FG_GoogleAuth;
import com.cyratia.dc.activity.activate.FG_LoginMsgActivate;
import com.cyratia.dc.activity.mainmenu.FG_ScanLoginAuth;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.crypto.TokenCipher;
import com.cyratia.dc.bean.eventtypes.ET_ActiveLogic;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.bean.numtoken.BN_NumTokenBody;
import com.cyratia.dc.customview.CusFontTextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.huawei.hms.hmsscankit.RemoteView;
import com.obrirex.app.BaseApplication;
import com.obrirex.log.TraceLogger;
import com.obrirex.util.SugarPrefs;
import com.obrirex.util.ToastUtils;
import com.obrirex.ui.AC_Base;
import com.obrirex.ui.AC_ContainFGBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import google.zxing.camera.CameraManager;
import google.zxing.decoding.CaptureActivityHandler;
import google.zxing.decoding.InactivityTimer;
import google.zxing.decoding.QrDecodeTask;
import google.zxing.view.ViewfinderView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

/**
 * This activity opens the camera and scans QR codes. It draws a viewfinder to help the
 * user place the barcode correctly.
 */
public class CaptureActivity extends AC_Base implements SurfaceHolder.Callback, View.OnClickListener {

  /**
   * Lets onRequestPermissionsResult recognise the answer to the request made in
   * checkCameraPermission.
   */
  private static final int CAMERA_PERMISSION_REQUEST_CODE = 546;
  private static final int DEFAULT_CODE = 100;
  private static final float BEEP_VOLUME = 0.10f;
  private static final long VIBRATE_DURATION_MS = 200L;

  String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * True between surfaceCreated and surfaceDestroyed. It lets initCamera open the camera directly
   * instead of waiting for the callback, and it stops surfaceCreated from opening the camera
   * twice.
   */
  private boolean hasSurface;
  private Vector<BarcodeFormat> decodeFormats;
  private String characterSet;
  private InactivityTimer inactivityTimer;
  private MediaPlayer mediaPlayer;
  private boolean playBeep;
  private boolean vibrate;
  /**
   * Created by openCamera once the driver opens, and cleared in onPause and onDestroy. While it is
   * null, restartPreviewAfterDelay does nothing.
   */
  private CaptureActivityHandler handler;
  /**
   * Main-thread handler that runs initCamera 500 ms after camera permission is known.
   */
  private final Handler mainHandler = new Handler();

  private LinearLayout accountLayout;
  private LinearLayout picLayout;
  private LinearLayout scanLayout;
  private LinearLayout googleAuthLayout;
  View accountLine;
  View picLine;
  private FrameLayout remoteViewContainer;
  int screenWidth;
  int screenHeight;
  /**
   * Side of the square scan box in density-independent pixels; onCreate multiplies it by the
   * screen density.
   */
  final int scanBoxSize = 300;

  private ViewfinderView viewfinderView;
  private ImageButton actionButton;
  private CusFontTextView hintTextView;
  private ProgressDialog progressDialog;

  private String lastResultText;
  private Bitmap lastBitmap;
  protected boolean fromLogin;
  protected boolean reactive;

  Toolbar toolbar;
  CusFontTextView titleView;
  SurfaceView scannerView;
  SurfaceHolder surfaceHolder;
  RemoteView remoteView;

  /**
   * Read by onCreate under the key fromLogin, which switches the screen to login-scan mode.
   */
  public static Bundle buildFromLoginExtras(boolean fromLogin) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("fromLogin", fromLogin);
    return bundle;
  }

  /**
   * The reactive extra only changes the title chosen in onCreate.
   */
  public static Bundle buildReactiveExtras(boolean reactive) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("reactive", reactive);
    return bundle;
  }

  /**
   * Builds the beep player once, and only after initCamera has allowed beeping. If reading or
   * preparing fails, the reference is dropped so playBeepSoundAndVibrate stays silent.
   */
  private void initBeepPlayer() {
    if (playBeep && mediaPlayer == null) {
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setOnCompletionListener(beepCompletionListener);
      AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
      try {
        mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                file.getLength());
        file.close();
        mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
        mediaPlayer.prepare();
      } catch (IOException e) {
        mediaPlayer = null;
      }
    }
  }

  private void playBeepSoundAndVibrate() {
    if (playBeep && mediaPlayer != null) {
      mediaPlayer.start();
    }
    // initCamera sets vibrate to true, so every decode vibrates once the camera has been
    // initialised.
    if (vibrate) {
      Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
      vibrator.vibrate(VIBRATE_DURATION_MS);
    }
  }

  /**
   * When the beep has finished playing, rewind to queue up another one.
   */
  private final MediaPlayer.OnCompletionListener beepCompletionListener =
          new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
              mediaPlayer.seekTo(0);
            }
          };

  /**
   * A login QR code must hold four space-separated fields. A wrong field count, a missing marker,
   * a past expiry, or an exception while decrypting or parsing each show a toast and restart the
   * preview after two seconds.
   */
  protected void handleLoginQrCode(String qrCodeMsg) {
    if (TextUtils.isEmpty(qrCodeMsg)) {
      Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
      restartPreviewAfterDelay(2000);
    } else {
      //qrcode format: symbol(encrypted) qrCodeExpired(encrypted) tokenNo seed(encrypted)
      String[] splitResult = qrCodeMsg.split(" ");
      if (splitResult.length == 4) {
        String key = splitResult[0];
        String qrCodeExpired = splitResult[1];
        String tokenNo = splitResult[2];
        String seed = splitResult[3];

        String decryptedKey = TokenCipher.decrypt("YOUR_SECRET_KEY", "YOUR_SECRET_IV", key);
        // Both sides are lowercased, so the marker JSHS passes in any casing inside the decrypted
        // first field.
        if (decryptedKey.toLowerCase().contains("JSHS".toLowerCase())) {
          try {
            String nowTime = new SimpleDateFormat("yyyyMMddHHmm").format(new Date(System.currentTimeMillis()));
            String decryptQrCodeExpired = TokenCipher.decrypt("YOUR_SECRET_KEY", "YOUR_SECRET_IV", qrCodeExpired);
            // The decrypted second field must be a yyyyMMddHHmm time no earlier than the current
            // minute; a parse failure lands in the catch below.
            if (isNotExpired(nowTime, decryptQrCodeExpired)) {
              String decryptSeed = TokenCipher.decrypt("YOUR_SECRET_KEY", "YOUR_SECRET_IV", seed);
              // Only the seed is decrypted; tokenNo goes to the login-authorisation fragment as
              // scanned, and this screen then closes.
              startActivity(AC_ContainFGBase.createIntent(this,
                      FG_ScanLoginAuth.class.getName(),
                      getResources().getString(R.string.title_activity_scan_login),
                      FG_ScanLoginAuth.createArguments(tokenNo, decryptSeed)));
              finish();
            } else {
              ToastUtils.showShortToast(BaseApplication.getAppContext(), R.string.qr_code_outofuse);
              restartPreviewAfterDelay(2000);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showShortToast(BaseApplication.getAppContext(), R.string.invalidate_qr_code);
            restartPreviewAfterDelay(2000);
          }
        } else {
          ToastUtils.showShortToast(BaseApplication.getAppContext(), R.string.invalidate_symbol);
          restartPreviewAfterDelay(2000);
        }
      } else {
        ToastUtils.showShortToast(BaseApplication.getAppContext(), R.string.invalidate_qr_code);
        restartPreviewAfterDelay(2000);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode ,int resultCode ,Intent data){
    super.onActivityResult(requestCode, resultCode,data);
    // Request code 10 is the album pick started from the ll_pic click. The chosen image URI
    // becomes a file path, is decoded, and its text goes through handOn like a camera scan. run()
    // is called directly rather than on a new thread.
    if (requestCode == 10 && resultCode == RESULT_OK){
      String url = PhotoPathResolver.getPath(this, data.getData());
      QrDecodeTask decodeTask = new QrDecodeTask(url, this::handOn);
      decodeTask.run();
    }
  }


  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_account:
        startActivity(AC_ContainFGBase.createIntent(
                this,
                FG_LoginMsgActivate.class.getName(),
                getResources().getString(R.string.account_activate)));
        break;
      // Opens the gallery picker; its result comes back to onActivityResult under request code 10.
      case R.id.ll_pic:
        Intent getAlbum = new Intent(Intent.ACTION_PICK);
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum,10);
        break;
      // Repeats the permission check, which starts the camera again after 500 ms when permission
      // is held.
      case R.id.ll_scan:
        checkCameraPermission();
        break;
      case R.id.ll_google_auth:
        startActivity(AC_ContainFGBase.createIntent(
                this,
                FG_GoogleAuth.class.getName(),
                getResources().getString(R.string.google_activate)));
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fg_scanner_auth);
    // EventBus throws if the same subscriber registers twice, so any earlier registration is
    // removed first.
    if (EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().unregister(this);
    EventBus.getDefault().register(this);

    Intent intent = getIntent();
    if (intent != null) {
      fromLogin = intent.getBooleanExtra("fromLogin", false);
      reactive = intent.getBooleanExtra("reactive", false);
    }

    toolbar = findViewById(R.id.toolbar);
    titleView = findViewById(R.id.title_view);
    scannerView = findViewById(R.id.scanner_view);
    surfaceHolder = scannerView.getHolder();

    super.initToolbar(toolbar);
    // fromLogin takes priority over reactive for the title; when neither is set, the activation
    // title is used.
    if (fromLogin) {
      titleView.setText(R.string.nav_scan);
    } else if (reactive) {
      titleView.setText(R.string.reactivate);
    } else {
      titleView.setText(R.string.scan_activate);
    }

    viewfinderView = findViewById(R.id.viewfinder_content);
    accountLayout = findViewById(R.id.ll_account);
    picLayout = findViewById(R.id.ll_pic);
    scanLayout = findViewById(R.id.ll_scan);
    accountLine = findViewById(R.id.view_account_line);
    picLine = findViewById(R.id.view_pic_line);
    googleAuthLayout = findViewById(R.id.ll_google_auth);
    googleAuthLayout.setOnClickListener(this);
    
    remoteViewContainer = findViewById(R.id.rim);
    scanLayout.setOnClickListener(this);
    accountLayout.setOnClickListener(this);
    picLayout.setOnClickListener(this);

    // Login mode hides every option row and divider; picLine is shown and then hidden, so it ends
    // up hidden.
    if (fromLogin) {
      accountLayout.setVisibility(View.GONE);
      scanLayout.setVisibility(View.GONE);
      accountLine.setVisibility(View.GONE);
      picLine.setVisibility(View.VISIBLE);
      picLayout.setVisibility(View.GONE);
      picLine.setVisibility(View.GONE);
      googleAuthLayout.setVisibility(View.GONE);
    }
    /*接入RemoteView -------------------------------start---------------------------------------*/
    DisplayMetrics metrics =  getResources().getDisplayMetrics();
    float density = metrics.density;
    screenWidth = getResources().getDisplayMetrics().widthPixels;
    screenHeight= getResources().getDisplayMetrics().heightPixels;
    // Centres a square of scanBoxSize dp on the screen in pixels. For example, density 2 and width
    // 1080 give a 600 px side, left 540 - 300 = 240 and right 840; top and bottom use the height
    // the same way.
    Rect rect = new Rect();
    rect.left = screenWidth/2 - (int)((scanBoxSize*density))/2;
    rect.right = screenWidth/2 + (int)((scanBoxSize*density))/2;
    rect.top = screenHeight/2 - (int)((scanBoxSize*density))/2;
    rect.bottom = screenHeight/2 + (int)((scanBoxSize*density))/2;
    // The scan kit view gets the box and format 0, and its results go to ScanResultCallback.
    remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();
    remoteView.onCreate(savedInstanceState);
    remoteView.setOnResultCallback(new ScanResultCallback(this));
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    remoteViewContainer.addView(remoteView, params);
    /*接入RemoteView -------------------------------end---------------------------------------*/
    checkCameraPermission();
    // checkCameraPermission above only posts initCamera with a delay, so hasSurface and
    // inactivityTimer are set before initCamera runs.
    hasSurface = false;
    inactivityTimer = new InactivityTimer(this);
  }

  @Override
  protected void onDestroy() {
    if (inactivityTimer != null) {
      inactivityTimer.shutdown();
    }
    // handler is still null if the camera never opened, for instance when permission was refused.
    if (handler != null) {
      handler.quitSynchronously();
      handler = null;
    }
    if (CameraManager.get() != null)
      CameraManager.get().closeDriver();

    if (EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().unregister(this);
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    // The scan view receives each lifecycle call of this activity, from onCreate to onDestroy.
    remoteView.onDestroy();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
    /*接入RemoteView -------------------------------start---------------------------------------*/
    remoteView.onPause();
    /*接入RemoteView -------------------------------end---------------------------------------*/
    if (handler != null) {
      handler.quitSynchronously();
      handler = null;
    }
    // After a pause, the scan view resumes in onResume, but the legacy camera returns only through
    // checkCameraPermission or surfaceCreated.
    if (CameraManager.get() != null) {
      CameraManager.get().closeDriver();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
      // Grants are checked in order and the first denial stops the loop. An empty result array, as
      // when the request is cancelled, leaves checkResult true.
      boolean checkResult = true;
      for (int index=0 ; index < permissions.length; index++) {
        if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
          checkResult = false;
          break;
        }
      }

      if (checkResult) {
        // Uses the same 500 ms delay as the granted path in checkCameraPermission.
        mainHandler.postDelayed(this::initCamera, 500);
      } else {
        // On denial, only a cameraPermission flag is stored in SugarPrefs and no camera is
        // started.
        SugarPrefs sugarPrefs = new SugarPrefs(this);
        sugarPrefs.put("cameraPermission", true);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    /*接入RemoteView -------------------------------start---------------------------------------*/
    remoteView.onResume();
    /*接入RemoteView -------------------------------end---------------------------------------*/
  }

  @Override
  public void onStart() {
    super.onStart();
    /*接入RemoteView -------------------------------start---------------------------------------*/
    remoteView.onStart();
    /*接入RemoteView -------------------------------end---------------------------------------*/
  }

  @Override
  public void onStop() {
    super.onStop();
    /*接入RemoteView -------------------------------start---------------------------------------*/
    remoteView.onStop();
    /*接入RemoteView -------------------------------end---------------------------------------*/
  }

  public ViewfinderView getViewfinderView() {
    return viewfinderView;
  }

  public void drawViewfinder() {
    viewfinderView.drawViewfinder();
  }

  public Handler getHandler() {
    return handler;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (!hasSurface) {
      hasSurface = true;
      openCamera(holder);
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Clearing the flag makes the next initCamera wait for surfaceCreated again instead of opening
    // on a destroyed holder.
    hasSurface = false;
  }

  protected void checkCameraPermission() {
    // Checking camera permissions
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      mainHandler.postDelayed(this::initCamera, 500);
    } else {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }
  }

  protected void initCamera() {
    if (hasSurface) {
      // The surface already exists, so surfaceCreated() won't be called; init the camera here.
      openCamera(surfaceHolder);
    } else {
      // Install the callback and wait for surfaceCreated() to init the camera.
      surfaceHolder.addCallback(this);
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    // These two fields are never set to anything but null in this code, so CaptureActivityHandler
    // receives null for both.
    decodeFormats = null;
    characterSet = null;

    playBeep = true;
    AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
    // Silent or vibrate ringer mode turns the beep off, while vibration below stays enabled.
    if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
      playBeep = false;
    }
    // Must come after the playBeep decision, because initBeepPlayer builds nothing while playBeep
    // is false.
    initBeepPlayer();
    vibrate = true;
  }

  private void openCamera(SurfaceHolder holder) {
    CameraManager cameraManager = CameraManager.get();

    try {
      // An IOException or RuntimeException from opening the driver returns quietly and leaves
      // handler null.
      cameraManager.openDriver(holder);
    } catch (IOException ioe) {
      return;
    } catch (RuntimeException e) {
      return;
    }

    // The handler is created only once; a later open keeps the existing one.
    if (handler == null) {
      handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
    }
  }

  public void handleDecode(Result result, Bitmap barcode) {
    // Resets the inactivity timer, beeps and vibrates as initCamera allowed, then routes the text.
    inactivityTimer.onActivity();

    playBeepSoundAndVibrate();

    String resultText = result.getText();
    TraceLogger.info("扫码开始：");
    handOn(resultText);
  }

  /** A scanned or album text goes to the caller that asked for a result, else to this screen's mode. */
  private void handOn(String resultText) {
    if (getCallingActivity() != null) {
      // Started for a result: the scanned text goes back to the caller instead.
      setResult(RESULT_OK, new Intent().putExtra("qr_scan_result", resultText));
      finish();
    } else if (fromLogin) {
      handleLoginQrCode(resultText);
    } else {
      handleScanResult(resultText);
    }
  }

  protected void handleScanResult(String qrCodeMsg) {
    if (TextUtils.isEmpty(qrCodeMsg)) {
      Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
      restartPreviewAfterDelay(2000);
} else {
      String serviceNo = "";
      String tokenNo = "";
      String tokenExpired = "";
      String qrCodeExpired = "";
      String value = "";
      String type = "";
      String cycle = "";
      String userName = "";
      // Text containing secret= is read as an otpauth-style string. For example,
      // totp/acct?secret=ABC&period=30 gives tokenNo acct, taken between totp/ and the first ?,
      // and secret ABC, taken from the first &-piece that holds secret=.
      if (qrCodeMsg.contains("secret=")) {
        TraceLogger.info("扫码开始2：包含secret");
        tokenNo ="";
        if (qrCodeMsg.contains("totp/")){
          tokenNo = qrCodeMsg.substring(qrCodeMsg.indexOf("totp/") + 5, qrCodeMsg.indexOf("?"));
        }
        String secret = "";
        if (qrCodeMsg.contains("&")) {
          String[] temps = qrCodeMsg.split("&");
          for(String temp : temps){
            if (temp.contains("secret=")) {
              secret = temp.substring(temp.indexOf("secret=") + 7);
              break;
            }
          }
        } else {
          // Without any &, everything after secret= is taken as the secret.
          secret = qrCodeMsg.substring(qrCodeMsg.indexOf("secret=") + 7);
        }
        BN_NumToken numToken = new BN_NumToken();
        BN_NumTokenBody numTokenBody = AppSettings.getTokenBody();
        // The new token is marked for default display only when no tokens are stored yet.
        if (numTokenBody == null || numTokenBody.getTokens() == null || numTokenBody.getTokens().size() <= 0 ){
          numToken.setDefaultShow(true);
        }else {
          numToken.setDefaultShow(false);
        }

        String randomNo = "";
        // Without a label, a number is generated: 14 digits, each from nextInt(9) and so 0 to 8,
        // later prefixed with GA.
        if (TextUtils.isEmpty(tokenNo)) {
          Random random = new Random();
          for (int bitLoop = 0; bitLoop < 14; bitLoop++) {
            randomNo += random.nextInt(9);
          }
        }

        numToken.setServiceNo(serviceNo);
        numToken.setTokenNo(TextUtils.isEmpty(tokenNo)?"GA"+randomNo:tokenNo);
        numToken.setTokenExpired(tokenExpired);
        numToken.setQrCodeExprired(qrCodeExpired);
        numToken.setToken(secret);
        numToken.setUserName(userName);
        // These tokens are saved as type 3 with cycle 30, and the service, expiry and user fields
        // stay empty.
        numToken.setType("3");
        numToken.setCycle("30");
        AppSettings.updateToken(numToken);
        TraceLogger.info("扫码开始3：存储令牌");
        Intent intent = new Intent(this, MainActivity.class);
        // The raw secret goes to MainActivity under scantoken, and this screen closes.
        intent.putExtra("scantoken",secret);
        startActivity(intent);
        finish();
      }else {
        TraceLogger.info("扫码开始22：不包含secret");
        // Otherwise the text is split on spaces. Fields 0 to 4 are service, token number,
        // tokenExpired, qrCodeExpired and value. Six fields add a plain user name; seven add
        // encrypted type and cycle; eight also add an encrypted user name and set scanLogin. Any
        // other count leaves every field empty.
        String[] splitResult = qrCodeMsg.split(" ");
        SugarPrefs sugarPrefs = new SugarPrefs(this, "data");
        TraceLogger.info("扫码开始31：令牌长度=" + splitResult.length);
        if (splitResult.length == 6) {
          serviceNo = splitResult[0];
          tokenNo = splitResult[1];
          tokenExpired = splitResult[2];
          qrCodeExpired = splitResult[3];
          value = splitResult[4];
          userName = splitResult[5];
        } else if (splitResult.length == 5) {
          serviceNo = splitResult[0];
          tokenNo = splitResult[1];
          tokenExpired = splitResult[2];
          qrCodeExpired = splitResult[3];
          value = splitResult[4];
        } else if (splitResult.length == 8) {
          serviceNo = splitResult[0];
          tokenNo = splitResult[1];
          tokenExpired = splitResult[2];
          qrCodeExpired = splitResult[3];
          value = splitResult[4];
          type = TokenCipher.decrypt("YOUR_SECRET_KEY", "YOUR_SECRET_IV", splitResult[5]);
          cycle = TokenCipher.decrypt("YOUR_SECRET_KEY", "YOUR_SECRET_IV", splitResult[6]);
          userName = TokenCipher.decrypt("YOUR_SECRET_KEY", "YOUR_SECRET_IV", splitResult[7]);
          sugarPrefs.put("scanLogin", true);
        } else if (splitResult.length == 7) {
          serviceNo = splitResult[0];
          tokenNo = splitResult[1];
          tokenExpired = splitResult[2];
          qrCodeExpired = splitResult[3];
          value = splitResult[4];
          type = TokenCipher.decrypt("YOUR_SECRET_KEY", "YOUR_SECRET_IV", splitResult[5]);
          cycle = TokenCipher.decrypt("YOUR_SECRET_KEY", "YOUR_SECRET_IV", splitResult[6]);

        }
        // userName is saved before any validation, so it is written even when the code is later
        // rejected.
        sugarPrefs.put("userName", userName);
        TraceLogger.info("扫码开始32：令牌type="+type+",cycle="+cycle);
        // The field kept as tokenExpired is the one decrypted and checked for the marker. It is
        // still stored encrypted, as are qrCodeExpired and value.
        String decryptingCode = TokenCipher.decrypt("YOUR_SECRET_KEY", "YOUR_SECRET_IV", tokenExpired);
        TraceLogger.info("扫码开始33：decryptingCode=" + decryptingCode.toLowerCase());
        if (decryptingCode.toLowerCase().contains("JSHS".toLowerCase())) {
          try {
            String nowTime = new SimpleDateFormat("yyyyMMddHHmm").format(new Date(System.currentTimeMillis()));
            String decryptedCodeExpired = TokenCipher.decrypt("YOUR_SECRET_KEY", "YOUR_SECRET_IV", qrCodeExpired);
            // Uses the same minute-level expiry test as the login path; decrypt or parse
            // exceptions fall into the catch.
            if (isNotExpired(nowTime, decryptedCodeExpired)) {

              BN_NumToken numToken = new BN_NumToken();
              BN_NumTokenBody numTokenBody = AppSettings.getTokenBody();
              if (numTokenBody == null || numTokenBody.getTokens() == null || numTokenBody.getTokens().size() <= 0 ){
                numToken.setDefaultShow(true);
              }else {
                numToken.setDefaultShow(false);
              }
              numToken.setServiceNo(serviceNo);
              numToken.setTokenNo(tokenNo);
              numToken.setTokenExpired(tokenExpired);
              numToken.setQrCodeExprired(qrCodeExpired);
              numToken.setToken(value);
              numToken.setUserName(userName);
              numToken.setType(type);
              numToken.setCycle(cycle);
              AppSettings.updateToken(numToken);
              TraceLogger.info("扫码开始34：存储令牌");
              // After the token is stored, any logo_new.png in the company-logo folder on external
              // storage is deleted.
              File file = new File(Environment.getExternalStorageDirectory(), "WIKEY/Company Logo");
              File logoFile = new File(file,"logo_new.png");
              if (logoFile.exists()){
                logoFile.delete();
              }
              Intent intent = new Intent(this, MainActivity.class);
              // value is passed under scantoken exactly as scanned.
              intent.putExtra("scantoken",value);
              startActivity(intent);
              finish();
              TraceLogger.info("扫码关闭页面");
            } else {
              ToastUtils.showShortToast(BaseApplication.getAppContext(), R.string.qr_code_outofuse);
              restartPreviewAfterDelay(2000);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showShortToast(BaseApplication.getAppContext(), R.string.invalidate_qr_code);
            restartPreviewAfterDelay(2000);
          }
        } else {
          // Because the preview restart is delayed by two seconds, the toast still appears before
          // scanning resumes.
          restartPreviewAfterDelay(2000);
          ToastUtils.showShortToast(BaseApplication.getAppContext(), R.string.invalidate_symbol);
        }

      }

    }
  }

  /**
   * Posts restart_preview to the decode handler after delayMS; does nothing when no handler
   * exists, for example after a failed camera open or after onPause.
   */
  public void restartPreviewAfterDelay(long delayMS) {
    if (handler != null) {
      handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
    }
  }

  /**
   * Both strings are parsed as yyyyMMddHHmm and compared in milliseconds, so the same minute gives
   * 0 and counts as not expired. Unparseable input throws, and callers catch it and report an
   * invalid code.
   */
  public boolean isNotExpired(String nowTime, String loginExpired) throws Exception {
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
    Date nowDate = format.parse(nowTime);
    Date loginDate = format.parse(loginExpired);
    return loginDate.getTime() - nowDate.getTime() >= 0;
  }

  /**
   * Any ET_ActiveLogic posted with TASKID_FINISH_PAGE closes this screen; the event is delivered
   * on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventFinishPage(ET_ActiveLogic event) {
    if (event.taskId == ET_ActiveLogic.TASKID_FINISH_PAGE) {
      finish();
    }
  }

}

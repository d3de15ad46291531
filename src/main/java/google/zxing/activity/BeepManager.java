/*
 * Plays a short beep from a raw resource and optionally vibrates, on request from the hosting
 * activity. Callers set the two flags, call initMediaPlayer once beeping is on, call
 * playBeepSoundAndVibrate for each event, and call close when done. The player is the shared
 * state: the synchronized methods guard it, and the error callback rebuilds it.
 */
package google.zxing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.cyratia.dc.R;

import java.io.Closeable;
import java.io.IOException;

/**
 * Manages beeps and vibrations for an activity.
 */
public class BeepManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {

	private static final String TAG = BeepManager.class.getSimpleName();

	/**
	 * Gain for both channels on MediaPlayer's 0.0 to 1.0 scale, so the beep plays at a tenth of
	 * full volume.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	private static final long VIBRATE_MILLIS = 200L;

	private boolean playBeepEnabled;
	private boolean vibrateEnabled;
	private final Activity activity;
	private MediaPlayer mediaPlayer;

	public BeepManager(Activity activity) {
		this.activity = activity;
		this.mediaPlayer = null;
		initMediaPlayer();
	}

	public void setPlayBeep(boolean playBeep) {
		playBeepEnabled = playBeep;
	}

	public void setVibrate(boolean vibrate) {
		vibrateEnabled = vibrate;
	}

	@Override
	public synchronized void close() {
		// The player is set to null after release, so a second close does nothing.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
	}

	@Override
	public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
			// the media server died, so finish the activity
			activity.finish();
		} else {
			// possibly media player error, so release and recreate
			mp.release();
			mediaPlayer = null;
			initMediaPlayer();
		}
		// Returning true marks the error as handled, so MediaPlayer does not follow it with an
		// onCompletion call.
		return true;
	}

	@SuppressLint("MissingPermission")
	public synchronized void playBeepSoundAndVibrate() {
		if (playBeepEnabled && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrateEnabled) {
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_MILLIS);
		}
	}

	public synchronized void initMediaPlayer() {
		// Builds nothing while beeping is off or a player already exists, so setPlayBeep(true)
		// must come first.
		if (playBeepEnabled && mediaPlayer == null) {
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = createMediaPlayer(activity);
		}
	}

	private MediaPlayer createMediaPlayer(Context context) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		try {
			AssetFileDescriptor beepFile = context.getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(beepFile.getFileDescriptor(), beepFile.getStartOffset(),
						beepFile.getLength());
			} finally {
				// The descriptor is closed once setDataSource has used it, even if that call
				// throws.
				beepFile.close();
			}
			mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
			mediaPlayer.prepare();
			return mediaPlayer;
		} catch (IOException ioe) {
			// On an unreadable resource or a failed prepare, the half-built player is released and
			// null is returned, which playBeepSoundAndVibrate treats as no sound.
			Log.w(TAG, ioe);
			mediaPlayer.release();
			return null;
		}
	}

}

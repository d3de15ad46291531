/*
 * Drives a decode loop on this handler's thread. The constructor sets the reader's hints, starts
 * the preview and asks for one frame. Each frame goes through decode, which posts decode_succeeded
 * with the result or decode_failed back to this handler. A failure asks for the next frame, and a
 * success hands the result to the activity and asks for none. A restart_preview message starts the
 * loop again. After quitSynchronously, messages that are still queued are ignored.
 */
package google.zxing.decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.cyratia.dc.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import google.zxing.activity.CaptureActivity;
import google.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan on CaptureActivity's camera: each preview frame is decoded, a found code goes to
 * handleDecode, otherwise the next frame is asked for.
 */
public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {
    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // With no formats given, only QR codes are looked for. For example, a null or empty vector
        // becomes {QR_CODE}.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The preview must be running, or the frame request below is dropped.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame's size comes from the current camera parameters, because the callback gets
        // only the raw bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decode(data, size.width, size.height);
    }

    /** Decodes one frame of luminance-first (NV21) data. */
    public void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The first width*height bytes are used as luminance over the whole frame with no crop
            // and no mirroring, so the colour bytes that follow are ignored.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException ignored) {
            // no code in this frame
        } finally {
            // Clears the reader's state between frames, whether decoding found a code or threw.
            reader.reset();
        }
        if (result != null) {
            // The result goes through the queue rather than straight to the activity, so it is
            // handled on this handler's thread and can be dropped after quitting.
            obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        } else {
            obtainMessage(R.id.decode_failed).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Messages posted before quitSynchronously can still arrive and are ignored here.
        if (!running) {
            return;
        }
        if (message.what == R.id.decode_succeeded) {
            // No new frame is requested, so scanning pauses until a restart_preview message.
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            CameraManager.get().requestPreviewFrame(this);
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        }
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(this);
        activity.drawViewfinder();
    }

    public void quitSynchronously() {
        // The flag is set before the queue is cleared, so any message posted in between is still
        // ignored.
        running = false;
        CameraManager.get().stopPreview();
        removeCallbacksAndMessages(null);
    }
}

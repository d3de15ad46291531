/*
 * Holds the device camera for the whole process through one lazily created instance. The order of
 * use is openDriver, startPreview, any number of requestPreviewFrame calls, stopPreview, then
 * closeDriver. The previewing flag keeps start and stop from being repeated and keeps frames from
 * being requested while the preview is not running.
 */
package google.zxing.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera, shows its preview on the given surface and hands preview frames on.
 */
public final class CameraManager {
    private static CameraManager cameraManager;
    private Camera camera;
    private boolean previewing;

    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open returns null when the device has no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            // Runs only on the first open. Calling again while the camera is open keeps the old
            // surface.
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // Preview is stopped before release so the flag is reset for the next open.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending frame callback so that no frame arrives after the preview has
            // stopped.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to the callback once. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // Does nothing unless a preview is running, so a request made after stopPreview is
            // dropped.
            camera.setOneShotPreviewCallback(callback);
        }
    }
}

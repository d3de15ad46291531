/*
 * Reads an image file into a bitmap, turns its ARGB pixels into luminance and decodes a single QR
 * code from them. run passes the text to the listener on whichever thread runs the task. A missing
 * path, an unreadable file or an image with no readable code all give the empty string.
 */
package google.zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Decodes the QR code in an image file; the listener gets its text, or "" when there is none.
 */
public class QrDecodeTask implements Runnable {
    private final String path;
    private final DecodeListener listener;

    public interface DecodeListener {
        void onDecoded(String text);
    }

    public QrDecodeTask(String path, DecodeListener listener) {
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The listener is called on the thread running this task, not necessarily the UI thread.
        listener.onDecoded(decode(path));
    }

    static String decode(String path) {
        // decodeFile returns null when the file is missing or is not an image, which gives ""
        // below.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return "";
        }
        // One int per pixel, so a 1000 by 800 image needs 800000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // QRCodeReader reads only QR codes. The whole picture is searched.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            // ReaderException covers a code that is not found as well as one with checksum or
            // format errors.
            return "";
        }
    }
}

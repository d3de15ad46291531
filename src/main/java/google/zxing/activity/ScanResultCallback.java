package google.zxing.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * Hands a code found by the scan kit's view to CaptureActivity like a camera decode.
 */
class ScanResultCallback implements RemoteView.OnResultCallback {
    final CaptureActivity activity;

    ScanResultCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(HmsScan[] result) {
        if (result != null && result.length > 0 && result[0] != null) {
            activity.handleDecode(new Result(result[0].getOriginalValue(), null, null, BarcodeFormat.QR_CODE), null);
        }
    }
}

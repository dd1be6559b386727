// Stand-in for zxing-android-embedded's CaptureManager (the served 4.3.0 AAR has no ResultCallBack): this class replaces
// the AAR's copy on the class path (stubs come first) with the members the app calls. It runs the served
// DecoratedBarcodeView (camera resume/pause, asking for the camera permission when missing), decodes one code per
// decode() and hands it to the ResultCallBack as the scanner's activity result (IntentIntegrator.REQUEST_CODE, RESULT_OK,
// an Intent with Intents.Scan.RESULT / RESULT_FORMAT / RESULT_BYTES) instead of finishing the activity.
package com.journeyapps.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

public class CaptureManager {
    private static final int CAMERA_PERMISSION_REQUEST = 250;

    public interface ResultCallBack {
        void callBack(int requestCode, int resultCode, Intent data);
    }

    private final Activity activity;
    private final DecoratedBarcodeView barcodeView;
    private ResultCallBack resultCallBack;
    private boolean askedPermission;
    private boolean destroyed;

    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (destroyed || resultCallBack == null) {
                return;
            }
            Intent data = new Intent(Intents.Scan.ACTION);
            data.putExtra(Intents.Scan.RESULT, result.getText());
            data.putExtra(Intents.Scan.RESULT_FORMAT, result.getBarcodeFormat().toString());
            if (result.getRawBytes() != null && result.getRawBytes().length > 0) {
                data.putExtra(Intents.Scan.RESULT_BYTES, result.getRawBytes());
            }
            resultCallBack.callBack(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, data);
        }
    };

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
    }

    /** Takes the scan options (formats, camera, prompt…) the launching intent carries. */
    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            barcodeView.initializeFromIntent(intent);
        }
    }

    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    /** Decodes the next code the camera sees, once. */
    public void decode() {
        barcodeView.decodeSingle(callback);
    }

    public void onResume() {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else if (!askedPermission) {
            askedPermission = true;
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    public void onPause() {
        barcodeView.pause();
    }

    public void onDestroy() {
        destroyed = true;
    }
}

/*
 * Runs a live QR scanner inside a fragment and can also decode a QR code from an image the user
 * picks. A CaptureManager drives the DecoratedBarcodeView preview. Its result callback and both
 * image paths end in handleResult, which sends codes with an accepted prefix as an EventBus event
 * and otherwise restarts decoding. Lifecycle and hide/show callbacks pause and resume the capture,
 * and the show flag stops onResume from restarting it a second time. Picking an image needs
 * storage permission, which is asked for through a confirm popup unless a refusal has been
 * recorded; a chosen path is decoded off the main thread by QrCodeAsyncTask.
 */
package com.belririo.oldercare.activity.one.connect.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BasePresenter;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.MyBaseFragment;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.scan.QRCodeParseUtils;
import com.belririo.oldercare.util.xpopup.ConfirmPopup;
import com.lxj.xpopup.XPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ScanFragment extends MyBaseFragment<BasePresenter> implements
        DecoratedBarcodeView.TorchListener {
    /**
     * Created in initView and used by every lifecycle and event method, so those methods assume
     * initView has already run.
     */
    private CaptureManager captureManager;
    /**
     * True while capture has been resumed. It lets onResume skip a second onResume/decode after
     * onHiddenChanged(false) has already done both.
     */
    private boolean show = false;

    @BindView(R.id.dbv)
    DecoratedBarcodeView mDBV;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View self, Bundle data) {
        // The torch callbacks below are empty, so this registration has no visible effect yet.
        mDBV.setTorchListener(this);
        captureManager = new CaptureManager(requireActivity(), mDBV);
        // Reads scan options from the host activity's intent, and uses data as the saved state
        // bundle.
        captureManager.initializeFromIntent(requireActivity().getIntent(), data);
        captureManager.setResultCallBack(new CaptureManager.ResultCallBack() {
            @Override
            public void callBack(int requestCode, int resultCode, Intent data) {
                IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                // Cancelled or empty scans give null contents and are ignored, so they never reach
                // handleResult.
                if (scanningResult != null && scanningResult.getContents() != null) {
                    LogUtil.e("==callback==" + scanningResult.getContents());
                    handleResult(scanningResult.getContents());
                }
            }
        });

        // Starts decoding. After a rejected code, handleResult (and event 1120 in receiveEvent)
        // call onResume and decode again to scan for another code.
        captureManager.decode();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the next onResume restart the capture.
        show = false;
        captureManager.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!show) {
            show = true;
            captureManager.onResume();
            captureManager.decode();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("==scan==onHiddenChanged==" + hidden);
        // Show/hide transactions do not call onPause or onResume, so the camera is paused and
        // resumed here as well.
        if (hidden) {
            show = false;
            captureManager.onPause();
        } else {
            show = true;
            captureManager.onResume();
            captureManager.decode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the capture resources when the fragment itself is destroyed, not only when its
        // view is.
        captureManager.onDestroy();
    }


    /**
     * 0 selects the ImageSelector flow, which returns paths under "select_result". Any other value
     * uses the system ACTION_PICK and decodes the bitmap on the main thread. Only 0 is assigned in
     * this class.
     */
    int imageType = 0;

    @Deprecated
    @OnClick({R.id.ivChoose})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivChoose:
                if (XXPermissions.isGranted(requireContext(), Permission.Group.STORAGE)) {
                    openFileChooser();
                } else {
                    // After onDenied records a refusal, the popup is no longer offered and only
                    // the toast in the else branch appears.
                    if (!UserDataCache.getInstance().getFileReject()) {
                        new XPopup.Builder(requireContext())
                                .dismissOnTouchOutside(false)
                                .asCustom(new ConfirmPopup(requireContext(), "为了识别文件二维码，请您同意使用文件读写权限", "确定", "取消", new ConfirmPopup.OnPopClickListener() {
                                    @Override
                                    public void onPopClick(View view) {
                                        switch (view.getId()) {
                                            case R.id.tvCancel:
                                                toast("请开启文件读写权限");
                                                break;
                                            case R.id.tvConfirm:
                                                XXPermissions.with(mActivity)
                                                        .permission(Permission.Group.STORAGE)
                                                        .request(new OnPermissionCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                // A partial grant (all == false) is treated like a
                                                                // refusal but is not recorded.
                                                                if (all) {
                                                                    openFileChooser();
                                                                } else {
                                                                    toast("请开启文件读写权限");
                                                                }
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {
                                                                toast("请开启文件读写权限");
                                                                // Persists the refusal so later taps skip the popup.
                                                                UserDataCache.getInstance().setFileReject(true);
                                                            }
                                                        });
                                                break;
                                        }
                                    }
                                })).show();
                    } else {
                        toast("请先开启文件读写权限，以便识别文件二维码");
                    }
                }
                break;
        }
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        super.receiveEvent(event);
        int eventType = event.getCode();
        // The event code is compared literally. Posting to the main looper runs the restart on the
        // UI thread, whichever thread delivered the event.
        if (eventType == 1120) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    captureManager.onResume();
                    captureManager.decode();
                }
            });

        }
    }

    /*
     * 解析图片中二维码
     */
    static class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {
        /**
         * Held weakly so a pending decode does not keep a closed fragment alive; onPostExecute
         * does nothing once it is gone.
         */
        private WeakReference<Fragment> mWeakReference;
        private String path;

        public QrCodeAsyncTask(Fragment activity, String path) {
            mWeakReference = new WeakReference<>(activity);
            this.path = path;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Ignores the varargs and decodes the path given to the constructor.
            return QRCodeParseUtils.syncDecodeQRCode(path);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The cast assumes the task was built with a ScanFragment, as parsePhoto does.
            ScanFragment scanFragment = (ScanFragment) mWeakReference.get();
            if (scanFragment != null) {
                LogUtil.e("==decodefrombitmap==0：" + result);
                scanFragment.handleQrCode(result);
            }
        }
    }

    private void parsePhoto(String path) {
        new QrCodeAsyncTask(this, path).execute(path);
    }

    public void handleQrCode(String code) {
        // Null and "" both count as empty, so a failed decode only shows a toast and never reaches
        // handleResult.
        if (TextUtils.isEmpty(code)) {
            toast("无法识别二维码");
        } else {
            handleResult(code);
        }
    }

    private void handleResult(String data) {
        LogUtil.e("==test==handleResult" + data);
        // Accepts codes longer than six characters that start with either prefix. For example,
        // "ibase" alone (length 5) is rejected, while "KSPSBED" itself (length 7) passes.
        if ((data.length() > 6 && data.startsWith("KSPSBED")) || (data.length() > 6 && data.startsWith("ibase"))) {
            // Forwards the whole scanned string unchanged as the event payload.
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_CONNECT_STEP_TWO_SCAN, data));
        } else {
            toast("二维码不合规:" + data);
            // Resumes and re-arms the scanner on the main thread so the user can scan another code
            // at once.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    captureManager.onResume();
                    captureManager.decode();
                }
            });

        }
    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }

    public void openFileChooser() {
        // Both branches use request code 1, and onActivityResult uses imageType to tell them
        // apart.
        if (imageType == 0) {
            ImageSelector.builder()
                    .useCamera(false) // 设置是否使用拍照
                    .setCrop(false) // 设置是否使用图片剪切功能。
                    .setCropRatio(1)// 裁剪方式
                    .setSingle(true) //设置是否单选
                    .canPreview(false) //是否可以预览图片
                    .start(this, 1); // 打开相册
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);
        }
    }

    /**
     * activity的返回事件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 1) {
                // A cancelled pick returns no intent, so nothing happens and no toast is shown.
                if (data == null) {
                    return;
                }
                if (imageType == 0) {
                    // The single-select flow returns a list, so only its first path is decoded.
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    LogUtil.e("选择图片============" + JsonHelp.toJson(result));
                    if (result != null && result.size() > 0) {
                        String path = result.get(0);
                        parsePhoto(path);
                    } else {
                        toast("图片获取异常");
                    }
                } else {
                    // Loads and decodes the full bitmap synchronously on the main thread. Any
                    // failure here ends in the outer catch.
                    Bitmap qrbmp = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), data.getData());
                    String imgPathCode = QRCodeParseUtils.syncDecodeQRCode(qrbmp);
                    LogUtil.e("==decodefrombitmap==" + imgPathCode);
                    handleResult(imgPathCode);
                }
            } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
                try {
                    LogUtil.e("==connect==scanresult==" + data.getStringExtra("SCAN_RESULT"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    String result = data.getStringExtra("SCAN_RESULT");
                    handleQrCode(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Other request codes go to the base fragment's handling.
                super.onActivityResult(requestCode, resultCode, data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions != null && grantResults != null) {
            // Needs at least two results, all granted. For example, grantResults [0, 0] with
            // requestCode 1 reopens the chooser, while [0, -1] or a single entry only logs an
            // error.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1) {
                    openFileChooser();
                }
            } else {
                LogUtil.e("==onRequestPermissionsResult==error");
            }
        } else {
            LogUtil.e("==onRequestPermissionsResult==null");
        }

    }
}

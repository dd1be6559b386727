/*
 * Shows the user's avatar and nickname from UserDataCache and lets the user replace the avatar.
 * Tapping change opens a camera-or-album popup. beforeCamera checks permissions, explains them or
 * sends the user to settings, then starts a capture (request 10011) or a gallery pick (request
 * 10012). onActivityResult passes the chosen image to uCrop for a square 500×500 JPEG crop. The
 * cropped file goes to the presenter as a multipart upload, and on success the cache and avatar
 * are refreshed. imageUri holds the crop source and resultUri the crop output, and the steps must
 * run in that order for each to be set when read.
 */
package com.belririo.oldercare.activity.one.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.MainContract;
import com.belririo.oldercare.model.AppVersionInfo;
import com.belririo.oldercare.model.BindDetailInfo;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.bed.BedBindStatus;
import com.belririo.oldercare.model.bed.BedOnlineStatus;
import com.belririo.oldercare.model.bed.SelectInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.model.http.response.UserHeadResponse;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.presenter.MainPresenter;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.UIHelper;
import com.belririo.oldercare.util.xpopup.ConfirmPopup;
import com.belririo.oldercare.util.xpopup.PictureBottomPopup;
import com.lxj.xpopup.XPopup;
import com.yalantis.ucrop.UCrop;
import com.youth.banner.util.LogUtils;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonInfoActivity extends BaseMvpActivity<MainContract.Presenter> implements MainContract.View {

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvNick)
    TextView tvNick;


    @BindString(R.string.title_person_info)
    String title;

    String TAG = "PersonInfoActivity";
    /**
     * The latest crop output. handleCropResult sets it, and copyFileToDownloads reads it to find
     * the file to upload.
     */
    Uri resultUri;
    /**
     * The image to crop: the camera's output target after a capture, or the picked gallery item
     * after an album pick.
     */
    Uri imageUri;

    /**
     * Camera capture asks for both camera and storage-read permission, while the album path needs
     * only storage read.
     */
    private String[] cameraPermission = new String[]{Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE};
    private String[] permission = new String[]{Permission.READ_EXTERNAL_STORAGE};


    @Override
    public MainContract.Presenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initView() {
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);

    }


    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar and nickname are read again on every resume, so cache changes, such as a
        // nickname edited on UserNickSetActivity, appear on return.
        showHead(UserDataCache.getInstance().getUser());
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }


    @OnClick(R.id.tvChange)
    public void changeHead() {

        // The popup reports which row was tapped, and its id picks beforeCamera's camera or album
        // branch.
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .navigationBarColor(Color.WHITE)
                .asCustom(new PictureBottomPopup(PersonInfoActivity.this, new PictureBottomPopup.OnLogoutListener() {
                    @Override
                    public void onLogoutClick(PictureBottomPopup popup, View view) {
                        switch (view.getId()) {
                            case R.id.tvCamera:
                                beforeCamera(true);
                                break;
                            case R.id.tvAlbum:
                                beforeCamera(false);
                                break;
                        }
                    }
                }))
                .show();
    }

    @OnClick(R.id.tvNickChange)
    public void changeNick() {

        UIHelper.toActivityCommon(context, UserNickSetActivity.class);
    }

    @Override
    public void updateImageHeaderSuccess(UserHeadResponse response) {
        dismissLoadingDialog();
        try {
            // The server's image URL and name are copied onto the cached user and written back, so
            // onResume and other screens see the new avatar. Any exception, such as a missing
            // cached user, is caught and the view is left unchanged.
            UserInfo user = UserDataCache.getInstance().getUser();
            user.img = response.img;
            user.name = response.name;
            UserDataCache.getInstance().setUser(user);
            showHead(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateImageHeaderFail(String error) {
        dismissLoadingDialog();
        toast(error);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    private void beforeCamera(boolean isCamera) {

        // The camera path needs both camera and read permission, and either path needs read
        // permission. So the album path with read granted skips straight to the picker.
        if (isCamera && !XXPermissions.isGranted(context, Permission.CAMERA)
                || !XXPermissions.isGranted(context, Permission.READ_EXTERNAL_STORAGE)) {

            // The cached reject flag is set in onDenied. Once the user has denied, later taps skip
            // the explanation popup and go directly to the settings dialog.
            if (!UserDataCache.getInstance().getCameraReject()) {
                ConfirmPopup mConfirmPopup;
                new XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .asCustom(mConfirmPopup = new ConfirmPopup(context, isCamera ? "即将打开相机拍照，请您同意使用相机和文件读取权限" : "即将打开文件选择图像，请您同意使用文件读取写权限", "确定", "取消", new ConfirmPopup.OnPopClickListener() {
                            @Override
                            public void onPopClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tvConfirm:
                                        showGetPermission(isCamera);
                                        break;
                                    case R.id.tvCancel:
                                        toast(isCamera ? "请手动开启相机和文件读取权限" : "请手动开启文件读取权限");
                                        break;
                                }

                            }
                        })).show();
            } else {
                if (isCamera) {
                    showCameraRejectDialog();
                } else {
                    showCropRejectDialog();
                }
            }
        } else {
            // All needed permissions are already held, so the capture or picker opens without any
            // prompt.
            if (isCamera) {
                takePhoto();
            } else {
                goSelectPhoto();
            }
        }
    }

    /**
     * Requests the permission set for the chosen path. A full grant continues straight into the
     * capture or picker, so the user does not need to tap change again.
     */
    private void showGetPermission(boolean isCamera) {
        XXPermissions.with(this)
                .permission(isCamera ? cameraPermission : permission)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only part of the request was granted, for example
                        // storage but not camera. That partial result goes to the settings dialog
                        // like a denial, but it does not set the reject flag.
                        if (all) {
                            if (isCamera) {
                                takePhoto();
                            } else {
                                goSelectPhoto();
                            }
                        } else {
                            if (isCamera) {

                                showCameraRejectDialog();
                            } else {
                                showCropRejectDialog();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Recording the denial makes later attempts skip the explanation popup and
                        // the system prompt, and go to the settings dialog.
                        UserDataCache.getInstance().setCameraReject(true);
                        if (isCamera) {
                            showCameraRejectDialog();
                        } else {
                            showCropRejectDialog();
                        }
                    }

                });
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fresh timestamped file path in the app's external pictures directory, for the camera
        // to write into.
        imageUri = getDestinationUri();
        // From Android N onward, file Uris cannot be handed to another app, so the path is wrapped
        // in a FileProvider content Uri. Its authority is the package name plus ".fileProvider",
        // which must match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, context.getApplicationContext().getPackageName() + ".fileProvider", new File(imageUri.getPath()));
        } else {
            // This calls getDestinationUri again, so the older-device branch targets a second
            // timestamped file, not the one from the line above.
            imageUri = getDestinationUri();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 10011 is matched in onActivityResult, which crops imageUri only when the result is
        // RESULT_OK.
        startActivityForResult(intent, 10011);
    }

    private void goSelectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Limits the picker to images in shared external storage. The chosen item's Uri returns as
        // data.getData() under request 10012.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 10012);
    }

    /**
     * Offers a shortcut to the app's permission settings for storage read. Only the confirm button
     * acts, and cancel or an outside tap just dismisses the popup.
     */
    private void showCropRejectDialog() {

        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .hasNavigationBar(false)
                .asCustom(new ConfirmPopup(this, "权限申请", "在设置-应用-" + getResources().getString(R.string.app_name) + "-权限中开启读写权限，以正常使用自定义用户头像等功能", "去设置", "取消", new ConfirmPopup.OnPopClickListener() {
                    @Override
                    public void onPopClick(View view) {
                        switch (view.getId()) {
                            case R.id.tvConfirm:
                                XXPermissions.startPermissionActivity(context, permission);
                                break;
                        }
                    }
                }))
                .show();

    }

    private void showCameraRejectDialog() {
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .hasNavigationBar(false)
                .asCustom(new ConfirmPopup(this, "权限申请", "在设置-应用-" + getResources().getString(R.string.app_name) + "-权限中开启相机和读写权限，以正常使用床分享，自定义用户头像等功能", "去设置", "取消", new ConfirmPopup.OnPopClickListener() {
                    @Override
                    public void onPopClick(View view) {
                        switch (view.getId()) {
                            case R.id.tvConfirm:
                                // Opens the settings page for both camera and storage read,
                                // matching the set the camera path asks for.
                                XXPermissions.startPermissionActivity(PersonInfoActivity.this, cameraPermission);
                                break;
                        }
                    }
                }))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes separate the three flows: 10012 is the album pick, 10011 the camera
        // capture and UCrop.REQUEST_CROP the crop step started in startCrop.
        switch (requestCode) {
            case 10012:
                try {
                    // The pick result is read without checking resultCode. If the picker returns
                    // no data, the exception is caught and no crop starts.
                    imageUri = data.getData();
                    if (null != imageUri) {
                        startCrop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10011:
                // On success the photo is already at imageUri, the target set in takePhoto, so
                // cropping can start from it directly.
                if (resultCode == RESULT_OK) {
                    try {
                        startCrop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case UCrop.RESULT_ERROR:
                try {
                    final Throwable cropError = UCrop.getError(data);
                    LogUtils.i("crop RESULT_ERRORUCrop_RESULT_ERROR");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UCrop.REQUEST_CROP:
                // uCrop reports a failed crop under its request code with RESULT_ERROR.
                if (resultCode == UCrop.RESULT_ERROR) {
                    handleCropError(data);
                    break;
                }
                try {
                    // uCrop puts the output Uri in the result intent. It is the destination file
                    // chosen by getDestinationUri in startCrop.
                    final Uri resultUri = UCrop.getOutput(data);
                    if (null != resultUri) {
                        handleCropResult(resultUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows the crop failure's message, or a generic text when uCrop gives no error object.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            LogUtils.e("handleCropError: " + cropError);
            CommonUtils.showToast(this, cropError.getMessage());
        } else {
            CommonUtils.showToast(this, "预料之外的错误");
        }
    }

    private void handleCropResult(@NonNull Uri resultUri) {
        this.resultUri = resultUri;
        if (resultUri != null) {
            // Only file-scheme output is uploaded, because copyFileToDownloads rebuilds a
            // java.io.File from it. Output with any other scheme is not used.
            if (this.resultUri.getScheme().equals("file")) {
                copyFileToDownloads(this.resultUri);
            }
        } else {
            CommonUtils.showToast(context, "无法获取图像");
        }

    }

    /**
     * Despite the copy in its name, this uploads the cropped image. It wraps the file as a
     * multipart "file" part with the file's own name and sends it with the cached user's id. The
     * loading dialog stays up until one of the presenter callbacks dismisses it.
     */
    private void copyFileToDownloads(Uri croppedFileUri) {

        try {
            LogUtils.e("+++" + croppedFileUri.toString());
            // Reads this.resultUri, which handleCropResult has just set to the same Uri as the
            // parameter. A file URI converts directly to a File.
            File file = new File(new URI(resultUri.toString()));
            showLoadingDialog("");
            LogUtils.e("++++" + file.getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            mPresenter.updateImageHeader(UserDataCache.getInstance().getUser().id, part);

        } catch (Exception e) {
            // Any failure while building the request, such as a null cached user, closes the
            // dialog and shows an upload-failed toast instead of waiting for a callback.
            dismissLoadingDialog();
            CommonUtils.showToast(context, "头像上传失败，请稍后重试");

            e.printStackTrace();
        }

    }

    public static RequestBody parseRequestBody(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * Builds a part key that carries a filename. For example, key "file" and fileName "a.jpg" give
     * file"; filename="a.jpg, which becomes a Content-Disposition filename once the surrounding
     * quotes are added.
     */
    public static String parseMapKey(String key, String fileName) {
        return key + "\"; filename=\"" + fileName;
    }

    /**
     * The crop output goes to a new timestamped file, and the source stays at imageUri. Options
     * are layered in order: aspect and size first, then compression and UI.
     */
    private void startCrop() {
        UCrop uCrop = UCrop.of(imageUri, getDestinationUri());
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    private Uri getDestinationUri() {
        // The current time in milliseconds makes each name unique per call, so 123 gives
        // fr_crop_123.jpg. The files are written to app-specific storage, which needs no storage
        // permission.
        String fileName = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        return Uri.fromFile(file);
    }

    private UCrop basisConfig(@NonNull UCrop uCrop) {
        // A 1:1 aspect keeps the crop square for the round avatar. The 500×500 cap bounds the size
        // of the uploaded image.
        uCrop = uCrop.withAspectRatio(1, 1);
        try {
            uCrop = uCrop.withMaxResultSize(500, 500);
        } catch (NumberFormatException e) {
            LogUtils.e("Number please" + e.toString());

        }

        return uCrop;
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // JPEG at quality 50 keeps the upload small. Free-style cropping is off, so the user
        // cannot break the 1:1 ratio set in basisConfig.
        options.setCompressionQuality(50);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setMaxScaleMultiplier(20);
        return uCrop.withOptions(options);
    }

    /**
     * When info is null, the image steps are skipped and reading info.name throws. The catch then
     * clears the nickname.
     */
    private void showHead(UserInfo info) {
        if (info != null) {
            LogUtil.e("==user==" + JsonHelp.toJson(info));
            if (!TextUtils.isEmpty(info.img)) {
                try {
                    // The current drawable is the placeholder, so the old avatar stays until the
                    // new one loads. A failed load falls back to the gender default, and
                    // CircleCrop rounds the image.
                    Glide.with(context).load(info.img).placeholder(ivHead.getDrawable()).error(getIdFromSex(info.gender)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                // Without an image URL, the gender default is drawn with the same circular crop.
                Glide.with(context).load(getIdFromSex(info.gender)).placeholder(ivHead.getDrawable()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);

            }
        }
        try {
            tvNick.setText(info.name);
        } catch (Exception e) {
            tvNick.setText("");
            e.printStackTrace();
        }
    }

    /**
     * Maps gender codes to default avatars: 1 gives the male icon, 2 the female icon, and any
     * other value the neutral icon.
     */
    private int getIdFromSex(int sex) {
        if (1 == sex) {
            return R.mipmap.ic_head_man;
        } else if (2 == sex) {
            return R.mipmap.ic_head_woman;
        } else {
            return R.mipmap.ic_head;
        }
    }

    /**
     * These remaining MainContract.View callbacks do nothing here. updateImageHeader is the only
     * presenter call this class makes, so only its two callbacks react.
     */
    @Override
    public void requestDeviceBindSuccess(ArrayList<BedBindStatus> info) {

    }

    @Override
    public void requestDeviceBindFail(String error) {

    }

    @Override
    public void getSelectSuccess(SelectInfo info) {

    }

    @Override
    public void getSelectFail(String error) {

    }

    @Override
    public void addBindSuccess(EmptyObj info) {

    }

    @Override
    public void addBindFail(String error) {

    }

    @Override
    public void addSelectSuccess(EmptyObj info) {

    }

    @Override
    public void addSelectFail(String error) {

    }

    @Override
    public void deleteBindSuccess(EmptyObj info) {

    }

    @Override
    public void deleteBindFail(String error) {

    }

    @Override
    public void deleteSelectSuccess(ArrayList<BindDetailInfo> info) {

    }

    @Override
    public void deleteSelectFail(String error) {

    }

    @Override
    public void getBindSuccess(ArrayList<BindDetailInfo> info) {

    }

    @Override
    public void getBindFail(String error) {

    }

    @Override
    public void updateUserSuccess() {

    }

    @Override
    public void updateUserFail(String error) {

    }

    @Override
    public void getNewestUserDiarySuccess(ArrayList<UserBody>list) {

    }

    @Override
    public void getNewestUserDiaryFail(String error) {

    }

    @Override
    public void getBedOnlineStatusSuccess(BedOnlineStatus status) {

    }

    @Override
    public void getBedOnlineStatusFail(String error) {

    }

    @Override
    public void getNewestVersionSuccess(AppVersionInfo appVersionInfo) {

    }

    @Override
    public void getNewestVersionFail(String error) {

    }

    @Override
    public void freshTokenSuccess(UserInfo userInfo) {

    }

    @Override
    public void freshTokenFail(String error) {

    }
}

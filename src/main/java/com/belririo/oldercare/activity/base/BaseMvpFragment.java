package com.belririo.oldercare.activity.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Page fragment with a presenter (created in onCreate, before any view work) and its own
 * loading dialog. onLazyLoad runs each time the page comes to the front.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends MyBaseFragment<P> {
    protected P mPresenter;
    private ProgressDialog loadingDialog;

    public abstract P initPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        onLazyLoad();
    }

    protected void onLazyLoad() {
    }

    public void showLoadingDialog(String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mActivity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissProgress() {
        dismissLoadingDialog();
    }

    /**
     * Requests still in flight are dropped with the view they would fill.
     */
    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        if (mPresenter instanceof BasePresenterImpl) {
            ((BasePresenterImpl<?>) mPresenter).detach();
        }
        super.onDestroyView();
    }
}

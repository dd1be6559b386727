package com.belririo.oldercare.activity.base;

/**
 * Screen with a presenter: initPresenter runs as the base presenter hook, before initCreate,
 * initView and initData. On destroy the presenter's requests are dropped.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends MyBaseActivity {
    protected P mPresenter;

    public abstract P initPresenter();

    @Override
    public void initBasePresenter() {
        mPresenter = initPresenter();
    }

    public void dismissProgress() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter instanceof BasePresenterImpl) {
            ((BasePresenterImpl<?>) mPresenter).detach();
        }
        super.onDestroy();
    }
}

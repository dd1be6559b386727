package com.belririo.oldercare.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belririo.oldercare.activity.one.web.BaseWebActivity;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen. onCreate sets the layout, binds the views (X_ViewBinding), makes the
 * status bar transparent (screens pad it with their fakeStatusBar view), registers on the
 * EventBus, then runs initBasePresenter, initCreate, initView and initData in that order. Every
 * BaseEvent posted while the screen lives reaches receiveEvent on the main thread. Requests the
 * screen makes itself go through addDisposable and are dropped when it is destroyed.
 */
public abstract class MyBaseActivity extends AppCompatActivity {
    /**
     * Extras read by BaseWebActivity.
     */
    public static final String EXTRA_WEB_TITLE = "title";
    public static final String EXTRA_WEB_URL = "url";

    protected Context context;
    private ProgressDialog loadingDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    public void initBasePresenter() {
    }

    public void initCreate(Bundle savedInstanceState) {
    }

    protected void receiveEvent(BaseEvent event) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ImmersionBar.with(this).transparentStatusBar().init();
        EventBusUtils.register(this);
        initBasePresenter();
        initCreate(savedInstanceState);
        initView();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        receiveEvent(event);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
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

    /**
     * Opens url in the in-app web page under the given title.
     */
    public void launchWeb(String title, String url) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra(EXTRA_WEB_TITLE, title);
        intent.putExtra(EXTRA_WEB_URL, url);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        dismissLoadingDialog();
        EventBusUtils.unregister(this);
        // Views stay bound: screens use them after super.onDestroy() (VideoActivity releases its player).
        super.onDestroy();
    }
}

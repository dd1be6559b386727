/*
 * Shows a web page inside the app. initView sets the status bar and title, builds a WebView in
 * code, adds it to the container and loads the URL taken from the intent. onDestroy removes the
 * view from the container and destroys it, so it depends on initView having set webView.
 */
package com.belririo.oldercare.activity.one.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.MyBaseActivity;

/**
 * In-app web page opened by launchWeb: the title and URL come from its extras, the WebView sits
 * in container.
 */
public class BaseWebActivity extends MyBaseActivity {
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.base_top_bar)
    RelativeLayout base_top_bar;
    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Built in code, not from the layout. The field is kept so onDestroy can release the same
     * instance.
     */
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initView() {
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
        tvTitle.setText(getIntent().getStringExtra(EXTRA_WEB_TITLE));
        webView = new WebView(this);
        // Links stay inside this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        // MATCH_PARENT in both directions lets the page fill the whole container below the title
        // bar.
        mLinearLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_WEB_URL));
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from the container before destroy() is called, and super.onDestroy
        // runs last.
        mLinearLayout.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}

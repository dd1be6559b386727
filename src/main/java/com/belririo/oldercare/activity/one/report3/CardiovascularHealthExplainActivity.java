/*
 * Shows one cardiovascular reading, passed in as a JSON TipBody under the "data" extra. initView
 * fits the fake status bar and makes the back view finish the screen. initData parses the extra,
 * scales text for elder mode, and fills in the value, the unit, a fixed reference-range label and
 * an optional coloured status. When there is no intent or parsing throws, the value shows "--",
 * the unit is blank, and both the status text and vSlide are hidden.
 */
package com.belririo.oldercare.activity.one.report3;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.activity.one.report3.model.TipBody;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.util.JsonHelp;

public class CardiovascularHealthExplainActivity extends MyBaseActivity {

    /**
     * Parsed from the "data" extra. It stays null when there is no intent or parsing throws, and
     * every later branch checks for that.
     */
    TipBody bean;

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvContentUnit)
    TextView tvContentUnit;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvRange)
    TextView tvRange;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.vSlide)
    View vSlide;

    @Override
    public void initBasePresenter() {

    }

    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    @Override
    public void initView() {
        ImmersionBar.setStatusBarView(this,mFakeStatusBar);
        findViewById(R.id.health_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    public void initData() {
        // Any exception from parsing is swallowed and treated as no data, so a malformed extra
        // gives the "--" placeholder instead of a crash.
        try {
            if (getIntent()!=null){
                bean= JsonHelp.json2Bean(getIntent().getStringExtra("data"),TipBody.class);
            }
        }catch (Exception e){
            bean=null;
        }
        // Elder mode adds 4 to each size: the value goes from 36 to 40 and the labels from 18 to
        // 22 (setTextSize(float) uses sp).
        boolean elderMode = UserDataCache.getInstance().isElderMode();
        tvStatus.setTextSize(elderMode?22:18);
        tvRange.setTextSize(elderMode?22:18);

        tvContent.setTextSize(elderMode?40:36);
        tvContentUnit.setTextSize(elderMode?22:18);

        tvRange.setText("参考范围：0.8≤X<1.2");

        // Status and vSlide are shown only when a bean exists and hadStatus is true. statusColor
        // goes straight to setTextColor, so it must hold a colour int, not a resource id.
        if (bean==null||bean.hadStatus==false){
            vSlide.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }else{
            vSlide.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(bean.status);
            tvStatus.setTextColor(bean.statusColor);
        }
        if (bean!=null){
            tvContent.setText(bean.content0);
            tvContentUnit.setText(bean.content0Unit);
        }else{
            tvContent.setText("--");
            tvContentUnit.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_cardiovascular_health_explain;
    }
}

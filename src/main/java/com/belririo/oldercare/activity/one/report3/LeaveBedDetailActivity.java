/*
 * Lists abnormal-reminder records handed over in the intent. In initData, a "title" code sets the
 * two header texts. A "type" code decides both how the "list" extra is read and which adapter
 * shows it. Type 0 reads ReportWarningInfo items into Error3Adapter; any other type reads
 * ReportWarningInfoCycle items into ErrorCycle3Adapter, which also gets the type. initView
 * prepares the back icon, the status bar spacer and the elder-mode tip size, and tapping the back
 * icon finishes the screen.
 */
package com.belririo.oldercare.activity.one.report3;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.activity.one.report3.adapter.Error3Adapter;
import com.belririo.oldercare.activity.one.report3.adapter.ErrorCycle3Adapter;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.report.ReportWarningInfo;
import com.belririo.oldercare.model.report.ReportWarningInfoCycle;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaveBedDetailActivity extends MyBaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.tvTip0)
    TextView tvTip0;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Only the list matching type is read; the other stays null.
     */
    List<ReportWarningInfo> warningList;
    List<ReportWarningInfoCycle> warningCycleList;

    /**
     * Both default to 0, so missing extras give the leave-bed headers and the plain warning list.
     */
    int title = 0;
    int type = 0;

    @Override
    public void initBasePresenter() {

    }

    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    @Override
    public void initView() {
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);

        boolean b = UserDataCache.getInstance().isElderMode();
        // Elder mode raises the tip text from 20 to 24 sp.
        tvTip0.setTextSize(b ? 24 : 20);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getIntExtra("title", 0);
            type = intent.getIntExtra("type", 0);
            if (type == 0) {
                // The sender must store ReportWarningInfo items under "list" for type 0, since the
                // same key is read as ReportWarningInfoCycle for every other type. A missing list
                // is replaced by an empty one.
                warningList = intent.getParcelableArrayListExtra("list");
                if (warningList == null) {
                    warningList = new ArrayList<>();
                }
            } else {
                warningCycleList = intent.getParcelableArrayListExtra("list");
                if (warningCycleList == null) {
                    warningCycleList = new ArrayList<>();
                }
            }

        }

        // Title 1 shows heart-rate headers and 2 respiration headers. Every other value, 0
        // included, shows the leave-bed headers.
        switch (title) {
            case 1:
                tvTitle.setText("心率异常提醒");
                tvTitle2.setText("心率异常提醒情况");
                break;
            case 2:
                tvTitle.setText("呼吸异常提醒");
                tvTitle2.setText("呼吸异常提醒情况");
                break;
            default:
                tvTitle.setText("离床提醒");
                tvTitle2.setText("离床提醒情况");
                break;
        }


        // Logs the ReportWarningInfo list as JSON. This list is only read when type is 0, so for
        // other types the logged value is null.
        LogUtil.e("==eventBean==" + JsonHelp.toJson(warningList));

        rv.setLayoutManager(new LinearLayoutManager(context));

        // Chooses the adapter with the same test that chose which list to read, so each adapter
        // receives the element type it is built for.
        if (type == 0) {
            Error3Adapter adapter = new Error3Adapter(context);
            rv.setAdapter(adapter);
            adapter.setList(warningList);
        } else {
            ErrorCycle3Adapter adapter = new ErrorCycle3Adapter(context, type);
            rv.setAdapter(adapter);
            adapter.setList(warningCycleList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_bed_detail;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        this.finish();
    }
}

/*
 * Lists abnormal-reminder records handed over in the intent. In initData, a "title" code picks the
 * three header texts. A "type" code decides both which Parcelable element type the "list" extra is
 * read as and which adapter renders it. Type 0 pairs ReportWarningInfo with Error3Adapter; any
 * other type pairs ReportWarningInfoCycle with ErrorCycle3Adapter, which also receives the type.
 * initView sets the back icon, the status bar spacer and the elder-mode tip size, and a tap on the
 * back icon finishes the activity.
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

import java.util.ArrayList;
import java.util.List;

public class LeaveBedDetail2Activity extends MyBaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.tvTitle3)
    TextView tvTitle3;
    @BindView(R.id.tvTip0)
    TextView tvTip0;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Only one of these two lists is read, chosen by type; the other stays null.
     */
    List<ReportWarningInfo> warningList;
    List<ReportWarningInfoCycle> warningCycleList;

    /**
     * Both default to 0, so a missing title falls to the leave-bed headers and a missing type to
     * the plain warning list.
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
                // The caller must put ReportWarningInfo items under "list" when type is 0, because
                // the same key is read as ReportWarningInfoCycle for any other type. A missing
                // list becomes an empty one, so the adapter gets a non-null list.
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

        // Title 1 selects the heart-rate headers and 2 the respiration-rate ones. Any other value,
        // 0 included, shows the leave-bed headers, and tvTitle3 then labels the column as a
        // duration.
        switch (title){
            case 1:
                tvTitle.setText("心率异常提醒");
                tvTitle2.setText("心率异常提醒情况");
                tvTitle3.setText("心率");
                break;
            case 2:
                tvTitle.setText("呼吸率异常提醒");
                tvTitle2.setText("呼吸率异常提醒情况");
                tvTitle3.setText("呼吸率");
                break;
            default:
                tvTitle.setText("离床提醒");
                tvTitle2.setText("离床提醒情况");
                tvTitle3.setText("时长");
                break;
        }
        rv.setLayoutManager(new LinearLayoutManager(context));

        // The same type test that chose the list chooses the adapter here, so each adapter is
        // given the element type read above.
        if (type == 0) {
            Error3Adapter adapter = new Error3Adapter(context,true);
            rv.setAdapter(adapter);
            adapter.setList(warningList);
        } else {
            // Non-zero types are passed on to ErrorCycle3Adapter, so the value must be one that
            // adapter handles.
            ErrorCycle3Adapter adapter = new ErrorCycle3Adapter(context, type,true);
            rv.setAdapter(adapter);
            adapter.setList(warningCycleList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_bed_detail_2;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        this.finish();
    }
}

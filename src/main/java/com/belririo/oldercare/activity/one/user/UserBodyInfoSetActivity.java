/*
 * Lets the user enter a new body measurement or edit or delete an existing one, for one of five
 * types chosen by the "fromPage" intent extra. initView reads the extras into fromStage,
 * updateFlag and userBody, and initData relies on those fields to set each type's defaults, units
 * and scale ranges, then overwrites them with the stored entry when editing. The scale listeners
 * copy every drag into the number text views, and the confirm handler reads those text views back,
 * gives the reading a status of -1, 0 or 1 by type-specific thresholds, and sends either an add or
 * an update through the presenter. The presenter's success callbacks show a toast and close the
 * screen one second later.
 */
package com.belririo.oldercare.activity.one.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.App;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.UserContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.AddUserDiaryRequest;
import com.belririo.oldercare.model.http.request.UpdateUserDiaryRequest;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyCycle;
import com.belririo.oldercare.presenter.UserPresenter;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.ScaleView2;
import com.belririo.oldercare.util.ScreenUtils;
import com.belririo.oldercare.util.xpopup.ConfirmPopup;
import com.belririo.oldercare.util.xpopup.SetSugarStagePopup;
import com.belririo.oldercare.util.xpopup.SetTimePopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class UserBodyInfoSetActivity extends BaseMvpActivity<UserContract.Presenter> implements UserContract.View {

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.scaleView)
    ScaleView2 scaleView;
    @BindView(R.id.llMeasure)
    LinearLayout llMeasure;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvMeasure)
    TextView tvMeasure;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvScale1)
    TextView tvScale1;
    @BindView(R.id.tvNum2)
    TextView tvNum2;
    @BindView(R.id.tvUnit2)
    TextView tvUnit2;
    @BindView(R.id.scaleView2)
    ScaleView2 scaleView2;
    @BindView(R.id.llScale2)
    LinearLayout llScale2;
    /**
     * Measurement type from the "fromPage" extra, 1 to 5; it selects every per-type branch below
     * and is sent unchanged as the request type.
     */
    int fromStage = 1;
    /**
     * True when an existing entry is being edited; it decides the button label, the delete
     * button's visibility, where the date comes from and whether confirm adds or updates.
     */
    boolean updateFlag = false;
    /**
     * Entry being edited; it is read from the intent only when updateFlag is true, and each later
     * read is guarded by updateFlag.
     */
    UserBody userBody;

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_body_info_set;
    }

    @Override
    public void initView() {
        ivBack.setImageResource(R.mipmap.icon_back);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        Intent intent = getIntent();
        fromStage = intent.getIntExtra("fromPage", 1);
        updateFlag = intent.getBooleanExtra("updateFlag", false);
        if (updateFlag) {
            userBody = intent.getParcelableExtra("userBody");
        }
        tvConfirm.setText(updateFlag ? "修改" : "确定");
        tvDelete.setVisibility(updateFlag ? View.VISIBLE : View.GONE);
        // The default label sits before case 1, so any value outside 1 to 5 falls through to the
        // first type's title.
        switch (fromStage) {
            default:
            case 1:
                tvTitle.setText("血糖");
                break;
            case 2:
                tvTitle.setText("体重");
                break;
            case 3:
                tvTitle.setText("血氧");
                break;
            case 4:
                tvTitle.setText("血压");
                break;
            case 5:
                tvTitle.setText("体温");
                break;
        }
    }

    @Override
    public void initData() {
        // Sets the label, default reading, unit, measure-row visibility and scale range for the
        // type. The number text set here must match the scale's starting index, because confirm
        // reads the text and not the scale.
        switch (fromStage) {
            default:
            case 1:
                tvTitle.setText("血糖");
                tvScale1.setText("血糖");
                tvNum.setText("7.0");
                tvUnit.setText("mmol/L");
                llMeasure.setVisibility(View.VISIBLE);
                tv2.setText("状态");
                tvMeasure.setText("空腹");
                // First type: range 0 to 20, starting at 7, which matches the "7.0" text.
                scaleView.setMaxIndex(20);
                scaleView.setMinIndex(0);
                scaleView.setNowIndex(7);
                break;
            case 2:
                tvTitle.setText("体重");
                tvScale1.setText("体重");
                tvNum.setText("56.5");
                tvUnit.setText("kg");
                llMeasure.setVisibility(View.GONE);
                scaleView.setMaxIndex(180);
                scaleView.setMinIndex(0);
                scaleView.setNowIndex(56.5);
                break;
            case 3:
                tvTitle.setText("血氧");
                tvScale1.setText("血氧");
                tvNum.setText("98");
                tvUnit.setText("%");
                llMeasure.setVisibility(View.GONE);
                scaleView.setNowIndex(98);
                scaleView.setMaxIndex(100);
                scaleView.setMinIndex(0);
                break;
            case 4:
                tvTitle.setText("血压");
                tvScale1.setText("收缩压");
                tvNum.setText("110");
                tvUnit.setText("mmHg");
                // Type 4 holds two readings, so the second scale row is shown; the first scale
                // carries the value confirm stores before the slash.
                llScale2.setVisibility(View.VISIBLE);
                llMeasure.setVisibility(View.GONE);
                scaleView.setmScaleRatio(1);
                scaleView.setMaxIndex(180);
                scaleView.setMinIndex(0);
                scaleView.setNowIndex(110);
                break;
            case 5:
                tvTitle.setText("体温");
                tvScale1.setText("体温");
                tvNum.setText("36.5");
                tvUnit.setText("℃");
                llMeasure.setVisibility(View.VISIBLE);
                tv2.setText("测量部位");
                tvMeasure.setText("口腔");
                // Temperature scale runs from 35 to 43 and starts at 36.5.
                scaleView.setMaxIndex(43);
                scaleView.setMinIndex(35);
                scaleView.setNowIndex(36.5);
                break;
        }
        // When editing, the stored entry replaces the defaults. The first five characters of the
        // stored time are shown, the hour:minute part that confirm extends again with ":00". The
        // value must parse as a float, and the time must have at least five characters.
        if (updateFlag) {
            switch (fromStage) {
                default:
                case 1:
                case 5:
                    tvTime.setText(userBody.time.substring(0, 5));
                    tvMeasure.setText(userBody.note);
                    tvNum.setText(String.valueOf(userBody.value));
                    scaleView.setNowIndex(Float.parseFloat(userBody.value));
                    break;
                case 2:
                case 3:
                    tvTime.setText(userBody.time.substring(0, 5));
                    tvNum.setText(String.valueOf(userBody.value));
                    scaleView.setNowIndex(Float.parseFloat(userBody.value));
                    break;
                case 4:
                    tvTime.setText(userBody.time.substring(0, 5));
                    // Type 4 is stored as "first/second", the format built on confirm, for example
                    // "120/80", which gives tvNum "120" and tvNum2 "80".
                    String[] splits = userBody.value.split("/");
                    tvNum.setText(splits[0]);
                    tvNum2.setText(splits[1]);
                    scaleView.setNowIndex(Float.parseFloat(splits[0]));
                    scaleView2.setNowIndex(Float.parseFloat(splits[1]));
                    break;
            }
        }
        // Keeps tvNum in step with the scale, for example a drag to 56.5 writes "56.5". Confirm
        // parses this text, so the scale only reaches the request through this listener.
        scaleView.setOnScaleChangeListener(new ScaleView2.OnScaleChangeListener() {
            @Override
            public void OnChange(double value) {
                tvNum.setText(String.valueOf(value));
            }
        });
        scaleView2.setOnScaleChangeListener(new ScaleView2.OnScaleChangeListener() {
            @Override
            public void OnChange(double value) {
                tvNum2.setText(String.valueOf(value));
            }
        });
    }

    /**
     * A single handler for every clickable view; the branch is chosen by view id.
     */
    @OnClick({R.id.ivBack, R.id.llSetTime, R.id.llMeasure, R.id.tvConfirm, R.id.tvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.llMeasure:
                // Opens the picker for the measure row, passing the current text and type. The
                // chosen text goes back into tvMeasure, which confirm uses both as the note and as
                // the key for classifying the reading.
                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .maxWidth(ScreenUtils.getScreenWidth(context))
                        .asCustom(new SetSugarStagePopup(context, tvMeasure.getText().toString(), fromStage, new SetSugarStagePopup.OnConfirmListener() {
                            @Override
                            public void change(String stage) {
                                tvMeasure.setText(stage);
                            }
                        }))
                        .show();
                break;
            case R.id.llSetTime:
                // Time picker, seeded with the current text; its result is written as "hour:min",
                // which confirm extends with ":00".
                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .maxWidth(ScreenUtils.getScreenWidth(context))
                        .asCustom(new SetTimePopup(context, tvTime.getText().toString(), new SetTimePopup.OnConfirmListener() {
                            @Override
                            public void change(String hour, String min) {
                                tvTime.setText(hour + ":" + min);
                            }
                        }))
                        .show();
                break;
            case R.id.tvConfirm:
                // The add request is always built first. When editing, its fields are copied into
                // an update request further down.
                AddUserDiaryRequest request = new AddUserDiaryRequest();
                request.user_id = UserDataCache.getInstance().getUser().id;
                // A new entry is dated today; an edited entry keeps its stored date.
                request.date = updateFlag ? userBody.date : DateTime.now().toString("yyyy-MM-dd");
                // Seconds are fixed at zero, so "08:30" is sent as "08:30:00".
                request.time = tvTime.getText().toString() + ":00";
                request.type = fromStage;
                // Only types 1 and 5 carry a note; for other types the note is not assigned.
                if (fromStage == 1 || fromStage == 5) {
                    request.note = tvMeasure.getText().toString();
                }
                // Parses the displayed reading. The text only ever comes from the defaults, the
                // stored value or the scale listener.
                float num = Float.parseFloat(tvNum.getText().toString());
                switch (fromStage) {
                    default:
                        break;
                    // Status is -1 for low, 0 for normal and 1 for high. For the "空腹" note, above
                    // 6.1 is high and below 4.4 is low, so the default 7.0 gives 1. "餐后2小时" has no
                    // low band, and a note matching none of the three branches leaves status
                    // unassigned.
                    case 1:
                        if (request.note.equals("空腹")) {
                            if (num > 6.1F) {
                                request.status = 1;
                            } else {
                                if (num < 4.4F) {
                                    request.status = -1;
                                } else {
                                    request.status = 0;
                                }
                            }
                        } else if (request.note.equals("餐后1小时")) {
                            if (num > 9.4F) {
                                request.status = 1;
                            } else {
                                if (num < 6.7F) {
                                    request.status = -1;
                                } else {
                                    request.status = 0;
                                }
                            }
                        } else if (request.note.equals("餐后2小时")) {
                            if (num > 7.8F) {
                                request.status = 1;
                            } else {
                                request.status = 0;
                            }
                        }
                        request.value = String.valueOf(num);
                        break;
                    case 2:
                        request.value = String.valueOf(num);
                        request.status = 0;
                        break;
                    case 3:
                        // Below 95 is low and anything else is normal, so the default 98 gives 0.
                        request.status = num < 95 ? -1 : 0;
                        request.value = String.valueOf(num);
                        break;
                    case 4:
                        // Both readings are truncated to int, so 119.9 becomes 119. High is
                        // checked first: 150/55 counts as high even though its second value is
                        // low.
                        int num1 = (int) (Float.parseFloat(tvNum.getText().toString()));
                        int num2 = (int) (Float.parseFloat(tvNum2.getText().toString()));
                        if (num1 >= 140 || num2 >= 90) {
                            request.status = 1;
                        } else {
                            if (num1 < 90 || num2 < 60) {
                                request.status = -1;
                            } else {
                                request.status = 0;
                            }
                        }
                        request.value = num1 + "/" + num2;
                        break;
                    case 5:
                        // Temperature bands depend on the measuring site, and each upper bound is
                        // inclusive. For "口腔", 37.2 gives 0 and 37.3 gives 1; a site other than
                        // the three listed leaves status unassigned.
                        String str = tvMeasure.getText().toString();
                        if (str.equals("直肠")) {
                            if (num < 36.9F) {
                                request.status = -1;
                            } else if (num <= 37.9F) {
                                request.status = 0;
                            } else {
                                request.status = 1;
                            }
                        } else if (str.equals("口腔")) {
                            if (num < 36.3F) {
                                request.status = -1;
                            } else if (num <= 37.2F) {
                                request.status = 0;
                            } else {
                                request.status = 1;
                            }
                        } else if (str.equals("腋下")) {
                            if (num < 36.1F) {
                                request.status = -1;
                            } else if (num <= 37) {
                                request.status = 0;
                            } else {
                                request.status = 1;
                            }
                        }
                        request.value = String.valueOf(num);
                        break;
                }
                // The update request copies every computed field and adds the stored entry's id so
                // the existing record is replaced.
                if (updateFlag) {
                    UpdateUserDiaryRequest updateUserDiaryRequest = new UpdateUserDiaryRequest();
                    updateUserDiaryRequest.id = userBody.id;
                    updateUserDiaryRequest.user_id = request.user_id;
                    updateUserDiaryRequest.date = request.date;
                    updateUserDiaryRequest.time = request.time;
                    updateUserDiaryRequest.value = request.value;
                    updateUserDiaryRequest.status = request.status;
                    updateUserDiaryRequest.type = request.type;
                    updateUserDiaryRequest.note = request.note;
                    mPresenter.updateDiary(updateUserDiaryRequest);
                } else {
                    mPresenter.addDiary(request);
                }
                break;
            case R.id.tvDelete:
                if (updateFlag) {
                    // Asks for confirmation before deleting. Only the confirm button in the popup
                    // triggers the request, and both ids come from the stored entry rather than
                    // the cached user.
                    new XPopup.Builder(context).dismissOnTouchOutside(false)
                            .asCustom(new ConfirmPopup(context, "确认删除此条记录？？", "删除", "取消", new ConfirmPopup.OnPopClickListener() {
                                @Override
                                public void onPopClick(View view) {
                                    if (view.getId() == R.id.tvConfirm) {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("id", userBody.id);
                                        params.put("user_id", userBody.user_id);
                                        mPresenter.deleteDiary(params);
                                    }
                                }
                            }))
                            .show();
                }
                break;
        }
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        // Every event code falls into the empty default branch, so events cause no action on this
        // screen.
        switch (event.getCode()) {
            default:
                break;
        }
    }

    /**
     * The user-profile callbacks take no action here; this screen only adds, updates and deletes
     * entries.
     */
    @Override
    public void updateUserSuccess(UserInfo userInfo) {

    }

    @Override
    public void updateUserFail(String msg) {

    }

    @Override
    public void addDiarySuccess() {
        toast("添加成功");
        // Closes the screen one second after the toast, posted on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 1000);
    }

    @Override
    public void addDiaryFail(String msg) {
        toast(msg);
    }

    @Override
    public void deleteDiarySuccess() {
        // Unlike the other callbacks, this toast uses the application context through CommonUtils.
        CommonUtils.showToast(App.getApp(), "记录已删除");
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 1000);
    }

    @Override
    public void deleteDiaryFail(String msg) {

        toast(msg);
    }

    @Override
    public void updateDiarySuccess() {
        toast("修改成功");
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, 1000);
    }

    @Override
    public void updateDiaryFail(String msg) {
        toast(msg);
    }

    /**
     * The list and cycle callbacks below have no action on this screen.
     */
    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> list) {

    }

    @Override
    public void getDiaryListFail(String msg) {

    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle cycle) {

    }

    @Override
    public void getDiaryCycleFail(String msg) {

    }

    @Override
    public void getDiaryCycleSugarSuccess(String time, UserBodyCycle cycle) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }

}

/*
 * Lets the user pick a sleep start time and a wake time with hour and minute pickers, shows the
 * resulting duration, and saves both times plus a data switch through UserPresenter. initData
 * seeds the pickers, restores the cached user's stored times and computes the first duration. Each
 * picker change posts EVENTBUS_UPDATE_SLEEP_TIME, which receiveEvent handles by recomputing the
 * duration and labels. onSave checks that the span is between 3 and 24 hours and asks for
 * confirmation. updateUserAll then sends the request, whose result lands in updateUserSuccess or
 * updateUserFail.
 */
package com.belririo.oldercare.activity.one.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.belririo_tool.NumberPickerView;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.UserContract;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyCycle;
import com.belririo.oldercare.presenter.UserPresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.xpopup.ConfirmPopup;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SleepTimeActivity extends BaseMvpActivity<UserContract.Presenter> implements UserContract.View {
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.startH)
    NumberPickerView startHour;
    @BindView(R.id.startM)
    NumberPickerView startMin;
    @BindView(R.id.endH)
    NumberPickerView endHour;
    @BindView(R.id.endM)
    NumberPickerView endMin;
    @BindView(R.id.sb0)
    SwitchButton sb0;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindString(R.string.title_sleep_time)
    String title;
    /**
     * Hour text for each start-picker position; initData matches stored hours against these
     * strings to find the index, and the listeners treat the last index specially.
     */
    @BindArray(R.array.hour_start)
    String[] hourStart;
    @BindArray(R.array.hour_end)
    String[] hourEnd;
    /**
     * The cached user as of initData; it supplies the stored times, the switch state and the id
     * sent on save.
     */
    UserInfo userInfo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_time;
    }

    @Override
    public UserContract.Presenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void initView() {
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.icon_back);
    }

    @Override
    public void initData() {
        // The hour pickers hold positions into hourStart and hourEnd (0–19 and 0–13, starting at
        // 10 and 8), while the minute pickers hold the minute itself.
        setData(startHour, 0, 19, 10);
        setData(endHour, 0, 13, 8);
        setData(startMin, 0, 59, 0);
        setData(endMin, 0, 59, 0);
        // Matches the fallback 22:00 to 7:00 used below: 7 is shifted to 31, and 31 − 22 gives 9
        // hours.
        tvDuration.setText("9小时0分钟");
        userInfo = UserDataCache.getInstance().getUser();
        startHour.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // At the last start-hour entry the minute range shrinks to just 0. Moving off that
            // entry restores 0–59, but only if the range had been shrunk, so a chosen minute is
            // not reset on every hour change.
            if (newVal == hourStart.length - 1) {
                setData(startMin, 0, 0, 0);
            } else {
                if (startMin.getMaxValue() == 0) {
                    setData(startMin, 0, 59, 0);
                }
            }
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_UPDATE_SLEEP_TIME,""));
        });
        startMin.setOnValueChangedListener((picker, oldVal, newVal) -> {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_UPDATE_SLEEP_TIME,""));
        });
        endHour.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == hourEnd.length - 1) {
                setData(endMin, 0, 0, 0);
            } else {
                if (endMin.getMaxValue() == 0) {
                    setData(endMin, 0, 59, 0);
                }
            }
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_UPDATE_SLEEP_TIME,""));
        });

        endMin.setOnValueChangedListener((picker, oldVal, newVal) -> {
            EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_UPDATE_SLEEP_TIME,""));
        });

        String awake_time = userInfo.awake_time;
        String sleep_time = userInfo.sleep_time;
        LogUtil.e("==time==user" + userInfo.awake_time + "," + userInfo.sleep_time);
        int sH = 22, sM = 0, eH = 7, eM = 0;
        try {
            // Only an exact five-character HH:MM string is parsed. If the hour text matches no
            // hourStart entry, sH stays 22 and the picker keeps its seeded position, yet the
            // minute is still applied. A parse failure leaves the remaining defaults in place.
            if (!TextUtils.isEmpty(sleep_time) && sleep_time.length() == 5) {
                String[] ss = sleep_time.split(":");
                for (int i = 0; i < hourStart.length; i++) {
                    LogUtil.e("==time==check" + hourStart[i] + hourStart[i].equals(ss[0]) + "," + i);
                    if (hourStart[i].equals(ss[0])) {
                        sH = Integer.parseInt(ss[0]);
                        startHour.setValue(i);
                        break;
                    }
                }

                sM = Integer.parseInt(ss[1]);
                startMin.setValue(Integer.parseInt(ss[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Same parsing for the wake time against hourEnd, with 7 as the fallback hour.
            if (!TextUtils.isEmpty(awake_time) && awake_time.length() == 5) {
                String[] es = awake_time.split(":");
                for (int i = 0; i < hourEnd.length; i++) {
                    LogUtil.e("==time==check" + hourEnd[i] + hourEnd[i].equals(es[0]) + "," + i);
                    if (hourEnd[i].equals(es[0])) {
                        eH = Integer.parseInt(es[0]);
                        endHour.setValue(i);
                        break;
                    }
                }

                eM = Integer.parseInt(es[1]);
                endMin.setValue(Integer.parseInt(es[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("==time==" + eH + "，" + sH);
        LogUtil.e("==time==" + eM + "，" + sM);
        // Early hours count as the next day
        if (sH < 8) {
            sH += 24;
        }
        if (eH < 13) {
            eH += 24;
        }

        // Worked example: sleep 22:30 and wake 07:15 give eH = 31, rM = 15 − 30 + 60 = 45 and rH =
        // 31 − 22 − 1 = 8, shown as 8 hours 45 minutes; the subtracted 1 is the hour borrowed when
        // the minutes wrap.
        int rM = eM - sM;
        if (rM < 0) {
            rM += 60;
        }
        LogUtil.e("==time==" + eH + "，" + sH);
        int rH = eH - sH - (eM >= sM ? (0) : (1));
        if (rH < 0) {
            rH += 24;
        }
        if (rH < 0) {
            tvDuration.setText("结束时间需晚于开始时间");
        } else {
            tvDuration.setText(rH + "小时" + rM + "分钟");
        }
        // A label gets the next-day mark when its hour was shifted by 24.
        tvStart.setText("开始时间" + (sH >= 24 ? "（次日）" : ""));
        tvEnd.setText("结束时间" + (eH >= 24 ? "（次日）" : ""));
        // 31 and 36 are stored hours 7 and 12 after the +24 shift. For them the minute picker is
        // limited to 0, in the same way the listeners handle the last entry; for any other hour a
        // collapsed range is reopened to 0–59.
        if (sH == 31) {
            setData(startMin, 0, 0, 0);
        } else {
            if (startMin.getMaxValue() == 0) {
                setData(startMin, 0, 59, 0);
            }
        }
        if (eH == 36) {
            setData(endMin, 0, 0, 0);
        } else {
            if (endMin.getMaxValue() == 0) {
                setData(endMin, 0, 59, 0);
            }
        }
        try {
            LogUtil.e("===================data_switch"+JsonHelp.toJson(userInfo));
            // A data_switch of 1 turns the switch on; any other value leaves it off.
            sb0.setChecked(userInfo.data_switch == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        this.finish();
    }
    /**
     * The click needs no handling here, because updateUserAll reads isChecked when saving.
     */
    @OnClick(R.id.sb0)
    public void setSleppStatus() {

    }
    @OnClick(R.id.tvMore)
    public void onSave(){
        // Hours are parsed from the pickers' current content rather than their positions, so the
        // arithmetic below works in clock hours.
        int sH = Integer.parseInt(startHour.getContentByCurrValue());
        int sM = Integer.parseInt(startMin.getContentByCurrValue());
        int eH = Integer.parseInt(endHour.getContentByCurrValue());
        int eM = Integer.parseInt(endMin.getContentByCurrValue());
        if (sH < 8) {
            sH += 24;
        }
        if (eH < 13) {
            eH += 24;
        }

        int rM = eM - sM;
        if (rM < 0) {
            rM += 60;
        }
        int rH = eH - sH - (eM >= sM ? (0) : (1));
        // A negative span also fails this check. Example: start 23:00 and end 01:00 give eH = 25
        // and rH = 2, so the span is rejected; exactly 24 h 0 min passes the next check, but 24 h
        // 5 min does not.
        if (rH < 3) {
            toast("设置时间需≥3h，请重新设置");
            return;
        }
        if (rH > 24 || 24 == rH && rM > 0) {
            toast("设置时间需≤24h，请重新设置");
            return;
        }
        // Only the confirm button leads to updateUserAll; cancel does nothing further, and a touch
        // outside does not dismiss the dialog.
        new XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(new ConfirmPopup(context, "是否保存修改？", "保存", "取消", new ConfirmPopup.OnPopClickListener() {
            @Override
            public void onPopClick(View v) {
                switch (v.getId()) {
                    case R.id.tvConfirm:
                        updateUserAll();
                        break;
                    case R.id.tvCancel:
                        break;
                }
            }
        })).show();
    }

    /**
     * Sends the times as hour and minute content joined by a colon, plus the switch as 1 or 0 and
     * the cached user's id. The loading dialog opened here is closed in updateUserSuccess or
     * updateUserFail.
     */
    private void updateUserAll() {
        showLoadingDialog("");
        Map map = new HashMap();
        map.put("id", userInfo.id);
        map.put("data_switch",sb0.isChecked()?1:0);
        map.put("awake_time", endHour.getContentByCurrValue() + ":" + endMin.getContentByCurrValue());
        map.put("sleep_time",  startHour.getContentByCurrValue() + ":" + startMin.getContentByCurrValue());
        LogUtil.e("==updateUserAll==" + JsonHelp.toJson(map));
        mPresenter.updateUser(map);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        // Recomputes as initData does, but from the pickers' current content. It updates the
        // labels first and then toasts a range warning; since every picker change posts this
        // event, the warning repeats while the span stays outside 3–24 hours.
        switch (event.getCode()) {
            case EventCode.EVENTBUS_UPDATE_SLEEP_TIME:
                int sH = Integer.parseInt(startHour.getContentByCurrValue());
                int sM = Integer.parseInt(startMin.getContentByCurrValue());
                int eH = Integer.parseInt(endHour.getContentByCurrValue());
                int eM = Integer.parseInt(endMin.getContentByCurrValue());
                if (sH < 8) {
                    sH += 24;
                }
                if (eH < 13) {
                    eH += 24;
                }
                LogUtil.e("==test1==" + sH + ":" + eH + ",结束：" + sM + ":" + eM);
                int rM = eM - sM;
                if (rM < 0) {
                    rM += 60;
                }
                int rH = eH - sH - (eM >= sM ? (0) : (1));
                if (rH < 0) {
                    tvDuration.setText("结束时间需晚于开始时间");
                } else {
                    tvDuration.setText(rH + "小时" + rM + "分钟");
                }
                tvStart.setText("开始时间" + (sH >= 24 ? "（次日）" : ""));
                tvEnd.setText("结束时间" + (eH >= 24 ? "（次日）" : ""));
                LogUtil.e("==test2==" + sH + ":" + eH + ",结束：" + sM + ":" + eM);
                if (rH < 3) {
                    toast("设置时间需≥3h，请重新设置");
                    return;
                }
                if (rH > 24 || 24 == rH && rM > 0) {
                    toast("设置时间需≤24h，请重新设置");
                    return;
                }
                break;
        }

    }

    /**
     * Sets the bounds before the value so that the value falls inside the new range; any exception
     * from the picker is printed and swallowed.
     */
    private void setData(NumberPickerView pick, int min, int max, int value) {
        try {
            pick.setMinValue(min);
            pick.setMaxValue(max);
            pick.setValue(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDiaryCycleFail(String msg) {

    }

    @Override
    public void getDiaryCycleSuccess(UserBodyCycle bodyCycle) {

    }

    @Override
    public void addDiarySuccess() {

    }

    @Override
    public void addDiaryFail(String msg) {

    }

    @Override
    public void deleteDiarySuccess() {

    }

    @Override
    public void deleteDiaryFail(String msg) {

    }

    @Override
    public void updateDiarySuccess() {

    }

    @Override
    public void updateDiaryFail(String msg) {

    }

    @Override
    public void getDiaryListSuccess(ArrayList<UserBody> userBody) {

    }

    @Override
    public void getDiaryListFail(String msg) {

    }

    @Override
    public void getDiaryCycleSugarSuccess(String sugar, UserBodyCycle bodyCycle) {

    }

    @Override
    public void getDiaryCycleSugarFail(String msg) {

    }

    @Override
    public void updateUserSuccess(UserInfo userInfo) {
        dismissLoadingDialog();
        toast("设置成功");
        // Only the three saved fields are copied from the response onto the cached user before it
        // is stored back, so other cached fields keep their values.
        UserInfo user = UserDataCache.getInstance().getUser();
        user.data_switch = userInfo.data_switch;
        user.sleep_time = userInfo.sleep_time;
        user.awake_time = userInfo.awake_time;
        UserDataCache.getInstance().setUser(user);
    }

    @Override
    public void updateUserFail(String msg) {
        dismissLoadingDialog();
        toast(msg);
    }

    class AlarmInfo {
        public String start_time = "23:00";
        public String end_time = "08:00";
    }
}

/*
 * Lets the user view and edit a personal health profile: name, sex, birthday, blood group,
 * baseline blood pressure, two on/off switches, an ID number and a guardian's name and phone.
 * initData copies the cached UserInfo into the widgets and only then attaches the checkbox
 * listeners. After that, the paired checkboxes keep their choices in boxStatus, while the birthday
 * picker and the blood popup write tvBirth and the blood field. On confirm, updateUserInfo
 * validates the form and hands a key/value map to the presenter, which answers through
 * updateUserSuccess or updateUserFail. On success the same form values are written back into the
 * cached UserInfo, and a second later MainActivity opens and this screen closes.
 */
package com.belririo.oldercare.activity.one.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.activity.one.MainActivity;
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
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.ScreenUtils;
import com.belririo.oldercare.util.UIHelper;
import com.belririo.oldercare.util.xpopup.UserBloodPopup;
import com.lxj.xpopup.XPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Each male/female or on/off choice is a pair of CheckBoxes that acts like a radio group. The
 * checked box is made unclickable, so it cannot be unticked directly. Checking the other box,
 * directly or through its row, unticks the first one in onCheckedChanged.
 */
public class UserInfoSetActivity extends BaseMvpActivity<MainContract.Presenter> implements MainContract.View, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.cbSex0)
    CheckBox cbSex0;
    @BindView(R.id.tvSex0)
    TextView tvSex0;
    @BindView(R.id.cbSex1)
    CheckBox cbSex1;
    @BindView(R.id.tvSex1)
    TextView tvSex1;
    @BindView(R.id.llSex0)
    LinearLayout llSex0;
    @BindView(R.id.llSex1)
    LinearLayout llSex1;
    /**
     * Built once in initTimer, which initData calls, and reused for every tap on the birthday row,
     * so initData must have run before that row is used.
     */
    private TimePickerView pvCustomTime;
    @BindView(R.id.tvBirth)
    TextView tvBirth;
    @BindView(R.id.tvBlood)
    TextView tvBlood;
    @BindView(R.id.etPressure0)
    EditText etPressure0;
    @BindView(R.id.etPressure1)
    EditText etPressure1;
    @BindView(R.id.cbAnti0)
    CheckBox cbAnti0;
    @BindView(R.id.tvAnti0)
    TextView tvAnti0;
    @BindView(R.id.cbAnti1)
    CheckBox cbAnti1;
    @BindView(R.id.tvAnti1)
    TextView tvAnti1;
    @BindView(R.id.llAnti0)
    LinearLayout llAnti0;
    @BindView(R.id.llAnti1)
    LinearLayout llAnti1;
    @BindView(R.id.cbWarn0)
    CheckBox cbWarn0;
    @BindView(R.id.tvWarn0)
    TextView tvWarn0;
    @BindView(R.id.cbWarn1)
    CheckBox cbWarn1;
    @BindView(R.id.tvWarn1)
    TextView tvWarn1;
    @BindView(R.id.llWarn0)
    LinearLayout llWarn0;
    @BindView(R.id.llWarn1)
    LinearLayout llWarn1;
    @BindView(R.id.etIdCode)
    EditText etIdCode;
    @BindView(R.id.etConnectName)
    EditText etConnectName;
    @BindView(R.id.etConnectPhone)
    EditText etConnectPhone;
    /**
     * Raw blood group as sent to the server and stored in the cache. It is kept apart from
     * tvBlood, whose text carries the "型" suffix, and it can be null when the cached user has
     * none.
     */
    String blood = "";
    @BindView(R.id.ivRed0)
    ImageView ivRed0;
    @BindView(R.id.ivRed1)
    ImageView ivRed1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_set;
    }

    @Override
    public void initView() {
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        Intent intent = getIntent();
        if (intent != null) {
            // Only an extra "obj" equal to "show" swaps in the icon_back image; a missing extra
            // casts null and leaves the layout's own image.
            String obj = (String) intent.getSerializableExtra("obj");
            if ("show".equals(obj)) {
                ivBack.setImageResource(R.mipmap.icon_back);
            }
        }
    }

    /**
     * The cached user read in initData. updateUserInfo reads its id, and updateUserSuccess edits
     * this same object before storing it again.
     */
    UserInfo userInfo;

    @Override
    public void initData() {
        userInfo = UserDataCache.getInstance().getUser();
        LogUtil.e("==user==" + JsonHelp.toJson(userInfo));
        initTimer();
        // Each group of fields sits in its own try block, so an exception while filling one group
        // only skips that group and the later groups are still attempted.
        try {
            etName.setText(userInfo.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only gender 2 writes boxStatus[0]. Any other value, 0 or 1, shows the first box and
        // keeps the default 1, so it is saved back as 1.
        try {
            if (userInfo.gender == 2) {
                cbSex1.setChecked(true);
                tvSex1.setTextColor(0xD9000000);
                cbSex0.setChecked(false);
                tvSex0.setTextColor(0x99000000);
                boxStatus[0] = 2;
                cbSex1.setClickable(false);
                cbSex0.setClickable(true);
            } else {
                cbSex0.setChecked(true);
                tvSex0.setTextColor(0xD9000000);
                cbSex1.setChecked(false);
                tvSex1.setTextColor(0x99000000);
                cbSex0.setClickable(false);
                cbSex1.setClickable(true);
            }
            // Only the off branch writes boxStatus[2]; the on branch relies on the default 1. The
            // red markers follow the same switch that makes the guardian name and phone required
            // in updateUserInfo.
            if (userInfo.gender == 0 || userInfo.warn_switch != 0) {
                cbWarn0.setChecked(true);
                tvWarn0.setTextColor(0xD9000000);
                cbWarn1.setChecked(false);
                tvWarn1.setTextColor(0x99000000);
                ivRed0.setVisibility(View.VISIBLE);
                ivRed1.setVisibility(View.VISIBLE);
                cbWarn0.setClickable(false);
                cbWarn1.setClickable(true);
            } else {
                cbWarn1.setChecked(true);
                tvWarn1.setTextColor(0xD9000000);
                cbWarn0.setChecked(false);
                tvWarn0.setTextColor(0x99000000);
                boxStatus[2] = 0;
                ivRed0.setVisibility(View.INVISIBLE);
                ivRed1.setVisibility(View.INVISIBLE);
                cbWarn1.setClickable(false);
                cbWarn0.setClickable(true);
            }
            // snore_switch 0 selects the second box and stores 0. Any other value shows the first
            // box and keeps the default 1, so for example 2 would be saved back as 1.
            if (userInfo.snore_switch == 0) {
                cbAnti1.setChecked(true);
                tvAnti1.setTextColor(0xD9000000);
                cbAnti0.setChecked(false);
                tvAnti0.setTextColor(0x99000000);
                boxStatus[1] = 0;
                cbAnti1.setClickable(false);
                cbAnti0.setClickable(true);
            } else {
                cbAnti0.setChecked(true);
                tvAnti0.setTextColor(0xD9000000);
                cbAnti1.setChecked(false);
                tvAnti1.setTextColor(0x99000000);
                cbAnti0.setClickable(false);
                cbAnti1.setClickable(true);
            }
            // Only a full yyyy-MM-dd value such as "1950-03-07" (10 characters) is shown. A null
            // birthday shows nothing.
            if (userInfo.birthday != null && userInfo.birthday.length() == 10) {
                tvBirth.setText(userInfo.birthday);
            }
            etIdCode.setText(TextUtils.isEmpty(userInfo.identity_card) ? "" : userInfo.identity_card);

            LogUtil.e("==user==" + userInfo.contact_phone);
            LogUtil.e("==user==" + userInfo.contact_name);
            etConnectName.setText(TextUtils.isEmpty(userInfo.contact_name) ? "" : userInfo.contact_name );
            etConnectPhone.setText(TextUtils.isEmpty(userInfo.contact_phone) ? "" : userInfo.contact_phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A blood group "A" shows as "A型". An empty or null one shows nothing, and blood keeps
            // the raw value, possibly null.
            blood = userInfo.blood_group;
            tvBlood.setText(TextUtils.isEmpty(blood) ? "" : blood + "型");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // blood_pressure is stored as "systolic/diastolic", so "120/80" fills 120 and 80. A
            // value with no slash fills only the first field before strings[1] throws, and a null
            // value leaves both fields empty.
            String[] strings = userInfo.blood_pressure.split("/");
            etPressure0.setText(strings[0]);
            etPressure1.setText(strings[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are attached only after every setChecked above, so filling the form does not
        // run onCheckedChanged; boxStatus was set by hand instead.
        cbSex0.setOnCheckedChangeListener(this);
        cbSex1.setOnCheckedChangeListener(this);
        cbAnti0.setOnCheckedChangeListener(this);
        cbAnti1.setOnCheckedChangeListener(this);
        cbWarn0.setOnCheckedChangeListener(this);
        cbWarn1.setOnCheckedChangeListener(this);
    }

    @Override
    protected void receiveEvent(BaseEvent baseEvent) {

    }

    @Override
    public MainContract.Presenter initPresenter() {
        // The presenter gets this activity as its view, so the result of updateUser comes back
        // through updateUserSuccess or updateUserFail.
        return new MainPresenter(this);
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.tvConfirm, R.id.llBirth, R.id.llBlood, R.id.llSex0, R.id.llSex1, R.id.llAnti0, R.id.llAnti1,
            R.id.llWarn0, R.id.llWarn1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                updateUserInfo();
                break;
            case R.id.llBirth:
                Calendar selectedDate = Calendar.getInstance();
                try {
                    // The picker opens on tvBirth's date when it holds a full 10-character date,
                    // and otherwise on the cached birthday. When the cached birthday is null
                    // nothing is parsed and the picker opens at today; a parse failure also leaves
                    // today.
                    if (UserDataCache.getInstance().getUser().birthday != null) {
                        String s = tvBirth.getText().toString();
                        if (10 != s.length()) {
                            s = UserDataCache.getInstance().getUser().birthday;
                        }
                        if (s != null && s.length() == 10) {
                            selectedDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(s));//要转换的时间，这里是String类型的时间
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pvCustomTime.setDate(selectedDate);
                pvCustomTime.show();
                break;
            case R.id.llBlood:
                // The popup is given the current label, such as "A型". Its callback returns the raw
                // value b, kept in blood for saving, and the display text val for tvBlood.
                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(true)
                        .maxWidth(ScreenUtils.getScreenWidth(context))
                        .asCustom(new UserBloodPopup(context, tvBlood.getText().toString(), new UserBloodPopup.OnPopClickListener() {
                            @Override
                            public void onPopClick(String b, String val) {
                                blood = b;
                                tvBlood.setText(val);
                            }
                        }))
                        .show();
                break;
            // A tap on a row's label picks its box; onCheckedChanged does the rest.
            case R.id.llSex0:
                // setChecked(true) on a box that is already checked changes nothing and fires no
                // listener, so tapping the selected row does nothing.
                cbSex0.setChecked(true);
                break;
            case R.id.llSex1:
                cbSex1.setChecked(true);
                break;
            case R.id.llAnti0:
                cbAnti0.setChecked(true);
                break;
            case R.id.llAnti1:
                cbAnti1.setChecked(true);
                break;
            case R.id.llWarn0:
                cbWarn0.setChecked(true);
                break;
            case R.id.llWarn1:
                cbWarn1.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Reads every field, stops at the first failed check with a toast, and only then sends the
     * update. The checks run in a fixed order, so a form with both pressures empty reports only
     * the systolic one.
     */
    private void updateUserInfo() {
        String name = etName.getText().toString();
        String p0 = etPressure0.getText().toString();
        String p1 = etPressure1.getText().toString();
        String birth = tvBirth.getText().toString();
        String id = etIdCode.getText().toString();
        String c0 = etConnectName.getText().toString();
        String c1 = etConnectPhone.getText().toString();
        if (p0.length() == 0) {
            toast("请输入您的基础收缩压");
            return;
        }
        if (p1.length() == 0) {
            toast("请输入您的基础舒张压");
            return;
        }
        // The ID number may be left empty; otherwise it must be exactly 18 characters. The
        // guardian phone below must likewise be empty or exactly 11 characters. Only lengths are
        // checked, not content.
        if (id.length() != 0 && id.length() != 18) {
            toast("请输入正确的身份证号");
            return;
        }
        if (c1.length() != 0 && c1.length() != 11) {
            toast("请输入正确的监护人手机号");
            return;
        }
        // With warnings on (boxStatus[2] == 1) the guardian phone and name become required, and
        // the phone is checked first.
        if (boxStatus[2] == 1) {
            if (c1.length() == 0) {
                toast("请输入监护人手机号");
                return;
            }
            if (c0.length() == 0) {
                toast("请输入监护人姓名");
                return;
            }
        }
        //校验收缩压与舒张压的大小，收缩压大于舒张压
        try {
            // Both pressures must parse as int and systolic must be strictly larger. So 120 and 80
            // pass, while 80 and 80 fail. Text such as "12a" fails parsing and gets the same
            // message.
            int un1 = Integer.parseInt(p0);
            int un2 = Integer.parseInt(p1);
            if (un1 <= un2) {
                toast("收缩压应高于舒张压，请确认填写是否正确");
                return;
            }
        } catch (Exception e) {
            toast("收缩压应高于舒张压，请确认填写是否正确");
            return;
        }

        // Values are sent as read. birth is whatever tvBirth shows, which is an empty string when
        // no date was loaded or picked. The two pressures are parsed again here, which cannot fail
        // after the check above.
        Map<String, Object> map = new HashMap<>();
        map.put("id", userInfo.id);
        map.put("name", name);
        map.put("gender", boxStatus[0]);
        map.put("birthday", birth);
        map.put("blood_group", blood);
        map.put("warn_switch", boxStatus[2]);
        map.put("snore_switch", boxStatus[1]);
        map.put("identity_card", id);
        map.put("contact_name", c0);
        map.put("contact_phone", c1);
        map.put("systolic_pressure", Integer.parseInt(p0));
        map.put("diastolic_pressure", Integer.parseInt(p1));
        mPresenter.updateUser(map);
    }

    private void initTimer() {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        // The picker accepts dates from 1900-01-01 up to the current moment. selectedDate here is
        // only the initial value; onViewClicked replaces it before each show.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats with Joda's yyyy-MM-dd. Any year in the allowed range gives a
                // 10-character text such as "1988-11-02", which is the length that initData and
                // onViewClicked check for.
                LogUtil.d("==onTimeSelect==" + new DateTime(date.getTime()).toString("yyyy-MM-dd"));
                tvBirth.setText(new DateTime(date.getTime()).toString("yyyy-MM-dd"));
            }
        })
        .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.picker_birth, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tvBirthConfirm);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tvClose);
                        final LinearLayout llPicker = (LinearLayout) v.findViewById(R.id.timepicker);
                        final LinearLayout ll0 = (LinearLayout) v.findViewById(R.id.ll0);
                        // ll0 and timepicker get click listeners that do nothing. Registering a
                        // listener makes each view clickable, so taps on them are consumed there
                        // instead of reaching the views behind.
                        ll0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        llPicker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheels' current date to onTimeSelect
                                // above, which writes tvBirth. Calling dismiss alone, as the
                                // cancel handler does, leaves tvBirth unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(32)//滚轮文字大小
                .setDividerColor(0x00000000)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(3.0f)//设置两横线之间的间隔倍数
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setLabel("", "", "", "", "", "")
                .setBgColor(0x00000000)
                .setTextColorCenter(0xFF000000)
                .setTextColorOut(0xFFCCCCCC)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .build();
    }

    /**
     * Starts as male, snore monitoring on and warnings on. initData overwrites only the entries
     * whose cached value differs from these, onCheckedChanged updates them on every switch, and
     * updateUserInfo and updateUserSuccess read them.
     */
    int[] boxStatus = {1, 1, 1};//0性别(1:男，2：女)，1夜间打鼾微动监测开关，2生物体征预警开关(1:开启，0:关闭)

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbSex0:
                if (cbSex0.isChecked()) {
                    tvSex0.setTextColor(0xD9000000);
                    cbSex1.setChecked(false);
                    tvSex1.setTextColor(0x99000000);
                    cbSex0.setClickable(false);
                    cbSex1.setClickable(true);
                    boxStatus[0] = 1;
                }
                break;
            case R.id.cbSex1:
                if (cbSex1.isChecked()) {
                    tvSex1.setTextColor(0xD9000000);
                    cbSex0.setChecked(false);
                    tvSex0.setTextColor(0x99000000);
                    cbSex1.setClickable(false);
                    cbSex0.setClickable(true);
                    boxStatus[0] = 2;
                }
                break;
            case R.id.cbAnti0:
                if (cbAnti0.isChecked()) {
                    tvAnti0.setTextColor(0xD9000000);
                    cbAnti1.setChecked(false);
                    tvAnti1.setTextColor(0x99000000);
                    cbAnti0.setClickable(false);
                    cbAnti1.setClickable(true);
                    boxStatus[1] = 1;
                }
                break;
            case R.id.cbAnti1:
                if (cbAnti1.isChecked()) {
                    tvAnti1.setTextColor(0xD9000000);
                    cbAnti0.setChecked(false);
                    tvAnti0.setTextColor(0x99000000);
                    cbAnti1.setClickable(false);
                    cbAnti0.setClickable(true);
                    boxStatus[1] = 0;
                }
                break;
            case R.id.cbWarn0:
                if (cbWarn0.isChecked()) {
                    tvWarn0.setTextColor(0xD9000000);
                    cbWarn1.setChecked(false);
                    tvWarn1.setTextColor(0x99000000);
                    cbWarn0.setClickable(false);
                    cbWarn1.setClickable(true);
                    boxStatus[2] = 1;
                    // The red markers are shown only while warnings are on, the same condition
                    // under which updateUserInfo requires the guardian fields.
                    ivRed0.setVisibility(View.VISIBLE);
                    ivRed1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cbWarn1:
                if (cbWarn1.isChecked()) {
                    tvWarn1.setTextColor(0xD9000000);
                    cbWarn0.setChecked(false);
                    tvWarn0.setTextColor(0x99000000);
                    cbWarn1.setClickable(false);
                    cbWarn0.setClickable(true);
                    boxStatus[2] = 0;
                    ivRed0.setVisibility(View.INVISIBLE);
                    ivRed1.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void updateUserSuccess() {
        try {
            toast("设置成功");
            userInfo.birthday = tvBirth.getText().toString();
            userInfo.name = etName.getText().toString();
            userInfo.identity_card = etIdCode.getText().toString();
            userInfo.blood_group = blood;
            userInfo.gender = boxStatus[0];
            userInfo.blood_pressure = etPressure0.getText().toString() + "/" + etPressure1.getText().toString();
            userInfo.diastolic_pressure = Integer.parseInt(etPressure1.getText().toString());
            userInfo.systolic_pressure = Integer.parseInt(etPressure0.getText().toString());
            userInfo.snore_switch = boxStatus[1];
            userInfo.warn_switch = boxStatus[2];
            userInfo.contact_name = etConnectName.getText().toString();
            userInfo.contact_phone = etConnectPhone.getText().toString();
            UserDataCache.getInstance().setUser(userInfo);
            Handler handler = new Handler(Looper.getMainLooper());
            // MainActivity is opened and this screen finished 1000 ms later on the main thread, so
            // the success toast appears while the form is still shown.
            handler.postDelayed(() -> {
                        UIHelper.toActivityCommon(context, MainActivity.class);
                        finish();
                    }
                    , 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateUserFail(String message) {
        // The presenter's message is shown as is, and the form stays open for another try.
        toast(message);
    }

    @Override
    public void requestDeviceBindSuccess(ArrayList<BedBindStatus> result) {

    }

    @Override
    public void requestDeviceBindFail(String message) {

    }

    @Override
    public void getBedOnlineStatusSuccess(BedOnlineStatus result) {

    }

    @Override
    public void getBedOnlineStatusFail(String message) {

    }

    @Override
    public void updateImageHeaderSuccess(UserHeadResponse item) {

    }

    @Override
    public void updateImageHeaderFail(String httpExtra) {

    }

    @Override
    public void getBindSuccess(ArrayList<BindDetailInfo> result) {

    }

    @Override
    public void getBindFail(String message) {

    }

    @Override
    public void addBindSuccess(EmptyObj result) {

    }

    @Override
    public void addBindFail(String message) {

    }

    @Override
    public void deleteBindSuccess(EmptyObj result) {

    }

    @Override
    public void deleteBindFail(String message) {

    }

    @Override
    public void getSelectSuccess(SelectInfo result) {

    }

    @Override
    public void getSelectFail(String message) {

    }

    @Override
    public void addSelectSuccess(EmptyObj result) {

    }

    @Override
    public void addSelectFail(String message) {

    }

    @Override
    public void deleteSelectSuccess(ArrayList<BindDetailInfo> result) {

    }

    @Override
    public void deleteSelectFail(String message) {

    }

    @Override
    public void freshTokenSuccess(UserInfo body) {

    }

    @Override
    public void freshTokenFail(String message) {

    }

    @Override
    public void getNewestVersionSuccess(AppVersionInfo item) {

    }

    @Override
    public void getNewestVersionFail(String message) {

    }

    @Override
    public void getNewestUserDiarySuccess(ArrayList<UserBody> result) {

    }

    @Override
    public void getNewestUserDiaryFail(String message) {

    }
}

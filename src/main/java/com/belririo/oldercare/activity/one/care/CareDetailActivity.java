/*
 * Shows one person from the care list, passed in as a Parcelable CareListInfo, and lets the user
 * add care, cancel care or set a note for that person. initData reads the intent and fills the
 * avatar, name and account lines. For entries whose type is not 2, it also asks the presenter for
 * the user's care list, so that getCareListSuccess can hide the add button when the person is
 * already cared for. Each button opens an XPopup dialog whose callback sends a parameter map to
 * the presenter; the matching success or fail callback then updates the view. FROM, read from the
 * intent, selects the cancel wording, the confirm message and which note field is sent.
 */
package com.belririo.oldercare.activity.one.care;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.CareContract;
import com.belririo.oldercare.model.care.CareInfo;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.presenter.CarePresenter;
import com.belririo.oldercare.util.CommonUtils;
import com.belririo.oldercare.util.ScreenUtils;
import com.belririo.oldercare.util.xpopup.AddCarePopup;
import com.belririo.oldercare.util.xpopup.CareNickPopup;
import com.belririo.oldercare.util.xpopup.ConfirmPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CareDetailActivity extends BaseMvpActivity<CareContract.Presenter> implements CareContract.View {


    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.tvDevice)
    TextView tvDevice;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.llAddCare)
    LinearLayout llAddCare;
    @BindView(R.id.llCancelCare)
    LinearLayout llCancelCare;
    @BindView(R.id.tvCancelCare)
    TextView tvCancelCare;

    @BindString(R.string.title_person_data)
    String title;

    /**
     * The person shown on this screen. It stays null if the intent lacks the extra or reading it
     * throws.
     */
    CareListInfo data;
    int FROM = 0;//是我关爱的人还是关爱我的人0==我关爱的,1关爱我的
    /**
     * Holds the note just submitted, so that updateCareSuccess can display it once the request
     * succeeds.
     */
    String lastName = "";

    @Override
    public CareContract.Presenter initPresenter() { return new CarePresenter(this);}

    @Override
    public int getLayoutId() {
        return R.layout.activity_care_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
    }

    @Override
    public void initData() {
        // Reading the extras is wrapped so that a failure leaves data null and FROM at 0 instead
        // of crashing. The code below checks data for null before using it.
        try {
            if (getIntent() != null){
                data = getIntent().getParcelableExtra("CareListInfo");
                FROM = getIntent().getIntExtra("FROM",0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCancelCare.setText(FROM == 0 ? "取消关爱":"取消关爱授权");
        //敬老院的不可以编辑
        if (data != null && data.type == 2){
            llAddCare.setVisibility(View.GONE);
            llCancelCare.setVisibility(View.GONE);
        }
        if (data !=null){
            // With an image URL, the gender placeholder is only the error fallback; without one,
            // the placeholder itself is loaded. Both paths give the same rounded, cross-faded
            // avatar.
            if (!TextUtils.isEmpty(data.img)) {
                Glide.with(context)
                        .load(data.img)
                        .apply(new RequestOptions().centerCrop().transform(new RoundedCorners(4)).error(getSex(data.gender)))
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .into(ivHead);
            } else {
                Glide.with(context)
                        .load(getSex(data.gender))
                        .apply(new RequestOptions().centerCrop().transform(new RoundedCorners(4)))
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .into(ivHead);
            }

            // For type 2 entries, the name line is prefixed with "护工-".
            String head = data.type ==2? "护工-":"";

            // isPhone is true when CommonUtils.isCPhoneLegal rejects data.phone. In that case the
            // name and the device id may be shown instead of the phone.
            boolean isPhone = !CommonUtils.isCPhoneLegal(data.phone);
            // Name priority: the note if it is set; otherwise the name when isPhone holds;
            // otherwise the phone masked to its last four digits, so "12345678" becomes
            // "****5678". A phone shorter than four characters is shown as is, and a null phone as
            // empty text. The head prefix is added in every case.
            if (!TextUtils.isEmpty(data.note)) {
                tvNick.setText(head + data.note);
            } else {
                if (isPhone && !TextUtils.isEmpty(data.name)) {
                    tvNick.setText(head + data.name);
                } else if (data.phone != null && data.phone.length() >= 4) {
                    tvNick.setText(head + "****" + data.phone.substring(data.phone.length() - 4));
                } else {
                    tvNick.setText(head + (data.phone == null ? "" : data.phone));
                }
            }

            if (isPhone && !TextUtils.isEmpty(data.device_id)){
                tvDevice.setText("设备：" + data.device_id);
            } else {
                tvDevice.setText("账号：" + data.phone);
            }
        }
        // The care list is fetched only for entries that are not type 2, which are the only ones
        // with a visible add button. Both list callbacks close the progress indicator.
        if (data != null && data.type != 2) {
            showLoadingDialog("");

            mPresenter.getCareList(UserDataCache.getInstance().getUser().id, 1, 1, 1);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ivBack,R.id.llAddCare,R.id.llCancelCare,R.id.llSetNick})
    public void onViewClick2(View view) {
        switch (view.getId()) {
            case R.id.llCancelCare:

                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .hasNavigationBar(false)
                        .asCustom(new ConfirmPopup(context, "温馨提示", FROM != 0?"不让TA关爱后，TA将无法查看您的睡眠报告，是否确认":"取消关爱后，你讲无法查看TA的报告，是否确认", "确认", "取消", new ConfirmPopup.OnPopClickListener() {
                            @Override public void onPopClick(View view) {
                                // Only the confirm button deletes; any other click in the popup
                                // does nothing.
                                if (view.getId() != R.id.tvConfirm) return;
                                showLoadingDialog("");
                                Map<String, Object> params = new HashMap<>();
                                // The delete is keyed by the relation id data.id, not by a user
                                // id.
                                params.put("id", data.id);
                                mPresenter.deleteCare(params);
                            }
                        }))
                        .show();

                break;
            case R.id.llAddCare:

                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .hasNavigationBar(false)
                        .maxWidth(ScreenUtils.getScreenWidth(context))
                        .asCustom(new AddCarePopup(context, data, new AddCarePopup.OnPopClickListener() {
                            @Override
                            public void onPopClick(View view) {
                                showLoadingDialog("");
                                Map<String, Object> params = new HashMap<>();
                                // Requests a care relation from the logged-in user to this entry's
                                // user_id, with both type fields set to 1.
                                params.put("user_id", UserDataCache.getInstance().getUser().id);
                                params.put("user_type", 1);
                                params.put("cared_id", data.user_id);
                                params.put("cared_type", 1);

                                mPresenter.addCare(params);
                            }
                        }))
                        .show();

                break;
            case R.id.llSetNick:

                //设置备注
                new XPopup.Builder(context)
                        .hasShadowBg(true)
                        .hasNavigationBar(false)
                        .maxWidth(ScreenUtils.getScreenWidth(context))
                        .asCustom(new CareNickPopup(context, data.note, new CareNickPopup.OnClickListener() {
                            @Override
                            public void onClick(String lastName) {
                                // Stored before the request, so that updateCareSuccess has the
                                // text to show.
                                CareDetailActivity.this.lastName = lastName;
                                Map<String, Object> params = new HashMap<>();
                                params.put("id", data.id);
                                // FROM 0 means the user cares for this person, so the note goes to
                                // user_note; otherwise it goes to cared_note.
                                if (FROM == 0) {
                                    params.put("user_note", lastName);
                                } else {
                                    params.put("cared_note", lastName);
                                }
                                // No loading dialog is shown for the note update, and neither
                                // update callback dismisses one.
                                mPresenter.updateCare(params);
                            }
                        }))
                        .show();

                break;
            // Only ivBack reaches this branch, and it closes the screen.
            default:
                finish();
                break;
        }
    }
    @Override protected void receiveEvent(BaseEvent event) {

    }


    @Override
    public void searchCareSuccess(CareInfo data) {

    }

    @Override
    public void searchCareFail(String msg) {

    }



    @Override public void addCareSuccess(EmptyObj date) {
        dismissLoadingDialog();
        // Hides the add button because the relation now exists.
        llAddCare.setVisibility(View.GONE);
    }

    @Override
    public void addCareFail(String msg) {
        dismissLoadingDialog();
        toast(msg);
    }

    @Override public void deleteCareSuccess(EmptyObj date) {
        dismissLoadingDialog();
        toast("取消成功");
        // Finishing is delayed by 1000 ms on the main looper, so the success toast appears before
        // the screen closes.
        new Handler(Looper.getMainLooper()).postDelayed(
                this::finish
        ,1000);
    }

    @Override public void deleteCareFail(String msg) {
        dismissLoadingDialog();
        toast(msg);
    }

    /**
     * 备注修改成功，更新显示的昵称
     * @param resp 返回值
     */
    @Override public void updateCareSuccess(EmptyObj resp) {
        toast("成功");
        // The displayed name becomes the bare note, without the "护工-" prefix that initData adds.
        tvNick.setText(lastName);
    }

    @Override public void updateCareFail(String msg) {
        toast(msg);
    }

    @Override public void getCareListSuccess(ArrayList<CareListInfo> list, int lastId) {
        dismissProgress();
        // Hides the add button when any returned entry has the same user_id as the person shown.
        // An empty list leaves the button visible.
        for (CareListInfo dd:list) {
            if (dd.user_id == data.user_id){
                llAddCare.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override public void getCareListFail(String msg) {
        dismissProgress();
    }
    /**
     * Maps gender to a default avatar: 1 gives the man icon, 2 the woman icon, and any other value
     * the generic head.
     */
    private int getSex(int sex) {
        int id = R.mipmap.ic_head;
        if (1 == sex) {
            id = R.mipmap.ic_head_man;
        } else if (2 == sex) {
            id = R.mipmap.ic_head_woman;
        }
        return id;
    }

}

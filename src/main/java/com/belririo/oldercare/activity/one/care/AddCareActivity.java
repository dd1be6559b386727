/*
 * Screen for sending a care request to the person passed in the "data" intent extra as a CareInfo.
 * initData shows that person's avatar, or a default avatar chosen by gender, together with their
 * phone number. The user may type a note in etName; ivClear is shown only while the note has text.
 * Confirm builds a request map and passes it to CarePresenter.addCare, whose result comes back
 * through addCareSuccess or addCareFail. Of the other CareContract callbacks, the two delete
 * callbacks toast and finish, and the rest do nothing.
 */
package com.belririo.oldercare.activity.one.care;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.belririo.oldercare.util.image.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddCareActivity extends BaseMvpActivity<CareContract.Presenter> implements CareContract.View {
    int FROM = 0;

    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.etName)
    TextView etName;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivClear)
    ImageView ivClear;

    @BindString(R.string.title_person_data)
    String title;
    @Override
    public CareContract.Presenter initPresenter() {
        return new CarePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_care;
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift as text appears.
                ivClear.setVisibility(!TextUtils.isEmpty(s.toString()) ? View.VISIBLE : View.INVISIBLE);
            }
        });

    }

    @Override
    public void initData() {
        if(getIntent() != null) {
            data = getIntent().getParcelableExtra("data");
        }
        if(data != null) {
            // With an image URL, the gender default serves only as the error fallback. Without
            // one, the default is loaded directly. Both paths are rounded, centre-cropped and
            // cross-faded over 300 ms.
            if(!TextUtils.isEmpty(data.img)){
                Glide.with(context).load(data.img)
                        .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform()).error(getSex(data.gender)))
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .into(ivHead);
            }else {
                Glide.with(context).load(getSex(data.gender))
                        .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform()))
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .into(ivHead);
            }

            tvNick.setText(data.phone);
        }
    }

    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The person being added, read from the intent; the confirm handler reads its id, so it must
     * be set by then.
     */
    CareInfo data;

    @OnClick({R.id.tvConfirm,R.id.ivClear,R.id.ivBack})
    public void onViewClick2(View view) {
        int id = view.getId();
        if (id == R.id.tvConfirm) {
            // This local map shadows the field, so the person is reached as this.data.
            Map<String, Object> data = new HashMap<>();
            data.put("user_id", UserDataCache.getInstance().getUser().id);
            data.put("user_type", 1);
            data.put("cared_id", this.data.id);
            data.put("cared_type", 1);
            // The note key is added only for non-empty text, so a blank note leaves user_note out
            // of the request.
            if(!TextUtils.isEmpty(etName.getText().toString())){
                data.put("user_note", etName.getText().toString());
            }
            mPresenter.addCare(data);
        } else if (id == R.id.ivClear) {
            etName.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void getCareListSuccess(ArrayList<CareListInfo> list, int index) {

    }

    @Override
    public void getCareListFail(String msg) {

    }

    @Override
    public void searchCareSuccess(CareInfo info) {

    }

    @Override
    public void searchCareFail(String msg) {

    }

    @Override
    public void updateCareSuccess(EmptyObj result) {

    }

    @Override
    public void updateCareFail(String msg) {

    }

    @Override
    public void addCareSuccess(EmptyObj result) {
        toast("申请发送成功，等待确认");
        // The 500 ms delay gives the toast time to show before the screen closes.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish,500);
    }

    @Override
    public void addCareFail(String msg) {
        toast(msg);
    }

    @Override
    public void deleteCareSuccess(EmptyObj result) {
        toast("取消成功");
        // This callback waits 1000 ms before finishing, twice the delay used after a successful
        // add.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish,1000);
    }

    @Override
    public void deleteCareFail(String msg) {
        toast(msg);
    }

    /**
     * Maps a gender code to a default avatar. Example: 1 gives ic_head_man, 2 gives ic_head_woman,
     * and any other value, such as 0, gives ic_head.
     */
    private int getSex(int sex){
        if(1 == sex){
            return R.mipmap.ic_head_man;
        }else if(2 == sex){
            return R.mipmap.ic_head_woman;
        }else {
            return R.mipmap.ic_head;
        }
    }
}

/*
 * Shows a two-page swipeable screen of care relationships: one page lists the people the user
 * cares for and the other those who care for the user, with two text tabs above the pager.
 * initView sets up the status bar spacer and the back icon, then builds the pager. The tabs and
 * the pager stay in step because a tab click sets the current page and the page-change callback
 * restyles the tabs. A presenter is created, but every list, add, delete, search and update
 * callback is empty here, so this screen only switches between its two fragments.
 */
package com.belririo.oldercare.activity.one.care;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpActivity;
import com.belririo.oldercare.activity.one.adapter.FragmentAdapter;
import com.belririo.oldercare.activity.one.care.fragment.CareMeFragment;
import com.belririo.oldercare.activity.one.care.fragment.MyCareFragment;
import com.belririo.oldercare.contract.CareContract;
import com.belririo.oldercare.model.care.CareInfo;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.presenter.CarePresenter;

import java.util.ArrayList;
import java.util.List;

/**我的关爱
 */
public class CareActivity extends BaseMvpActivity<CareContract.Presenter> implements CareContract.View {

    /**
     * Spacer view that ImmersionBar sizes to the status bar height, so the content below starts
     * under the status bar.
     */
    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.vp)
    ViewPager2 vp;



    @Override
    public CareContract.Presenter initPresenter() {
        return new CarePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_care;
    }

    @Override
    public void initView() {
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ivBack.setImageResource(R.mipmap.icon_back);
        initPager();
    }

    @Override
    public void initData() {

    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the back icon is routed here, and it closes the screen.
     */
    @OnClick({R.id.ivBack})
    public void onViewClick2(View view) {
        finish();
    }



    /**
     * 切换Tab
     **/
    @OnClick({R.id.tv0, R.id.tv1})
    public void onViewClick(View view) {
        // Any id other than tv1 falls through to page 0, so tv0 and any unexpected id both show
        // the first page.
        switch (view.getId()) {
            case R.id.tv1:
                vp.setCurrentItem(1);
                break;
            case R.id.tv0:
            default:
                vp.setCurrentItem(0);
        }
    }

    /**
     * 初始化ViewPager
     **/
    private void initPager() {
        // The order is fixed: index 0 is MyCareFragment and index 1 is CareMeFragment, matching
        // tv0 and tv1 in onViewClick and changeTab.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyCareFragment());
        fragments.add(new CareMeFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        vp.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the neighbouring page alive, so both fragments
        // stay created while the user switches between them.
        vp.setOffscreenPageLimit(1);
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Restyles the tabs after swipes and after tab clicks, because a setCurrentItem
                // call that changes the page also reaches onPageSelected.
                changeTab(position);
            }
        });
    }

    /**
     * 改变Tab的字体大小和颜色
     **/
    private void changeTab(int position) {
        // Colors are ARGB ints: 0xffffffff is opaque white and 0x80ffffff is white at about half
        // opacity. The selected tab gets opaque 24sp text and the other tab translucent 20sp text.
        // Positions other than 0 and 1 change nothing.
        switch (position) {
            case 1:
                //tv1字体颜色加深并且变大
                tv0.setTextColor(0x80ffffff);
                tv1.setTextColor(0xffffffff);
                tv0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                break;
            case 0:
                //tv0字体颜色加深并且变大
                tv0.setTextColor(0xffffffff);
                tv1.setTextColor(0x80ffffff);
                tv0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                break;
        }
    }

    /**
     * This screen handles no events.
     */
    @Override
    protected void receiveEvent(BaseEvent event) {

    }

    /**
     * This and the remaining CareContract.View callbacks are required by the interface but have no
     * effect on this screen.
     */
    @Override
    public void getCareListSuccess(ArrayList<CareListInfo> list, int lastId) {

    }

    @Override
    public void getCareListFail(String msg) {
    }

    @Override
    public void addCareSuccess(EmptyObj data) {

    }

    @Override
    public void addCareFail(String msg) {
    }

    @Override public void deleteCareSuccess(EmptyObj date) {
    }

    @Override
    public void deleteCareFail(String msg) {
    }

    @Override
    public void searchCareSuccess(CareInfo data) {

    }

    @Override
    public void searchCareFail(String msg) {
    }

    @Override
    public void updateCareSuccess(EmptyObj data) {

    }

    @Override
    public void updateCareFail(String msg) {

    }

}

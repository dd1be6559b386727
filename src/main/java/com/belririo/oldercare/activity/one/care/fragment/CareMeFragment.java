package com.belririo.oldercare.activity.one.care.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpFragment;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.care.CareDetailActivity;
import com.belririo.oldercare.activity.one.care.adapter.CareMeAdapter;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.contract.CareContract;
import com.belririo.oldercare.model.care.CareInfo;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.model.http.EmptyObj;
import com.belririo.oldercare.presenter.CarePresenter;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.JsonHelp;
import com.belririo.oldercare.util.LinearSpacingItemDecoration;
import com.belririo.oldercare.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Tab listing requests to care for the current user and the ones already accepted. Pending
 * requests always sort above accepted entries.
 */
public class CareMeFragment extends BaseMvpFragment<CareContract.Presenter> implements CareContract.View {

    @BindView(R.id.rv)
    RecyclerView rv;
    ArrayList<CareListInfo> request = new ArrayList<>(),
            current = new ArrayList<>();
    CareMeAdapter adapter;

    @Override
    public CareContract.Presenter initPresenter() {
        return new CarePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_care_me;
    }

    @Override
    protected void initView(Bundle bundle, View view, Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CareMeAdapter(requireContext());
        rv.setAdapter(adapter);
        rv.addItemDecoration(new LinearSpacingItemDecoration(requireContext(), 16));
        // Clicks are routed by view id. Confirm and cancel leave as events carrying the item as
        // JSON and come back through receiveEvent.
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View v, Object object, int position) {
                if (v.getId() == R.id.parent) {
                    goCareInfoDetail(((CareListInfo) object));
                } else if (v.getId() == R.id.tvCancel) {
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_CARED_CANCEL, JsonHelp.toJson(object)));
                } else if (v.getId() == R.id.tvConfirm) {
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_CARED_AGREE, JsonHelp.toJson(object)));
                }
            }
        });
        // The adapter starts from an empty list until the first reply arrives.
        ArrayList<CareListInfo> defaultData = new ArrayList<>();
        adapter.setList(defaultData);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen refreshes both lists. Needs
        // a logged-in user in UserDataCache.
        mPresenter.getCareList(UserDataCache.getInstance().getUser().id, 1, 2, 0);
        mPresenter.getCareList(UserDataCache.getInstance().getUser().id, 1, 2, 1);
    }

    private void goCareInfoDetail(CareListInfo info) {
        Intent intent = new Intent(requireActivity(), CareDetailActivity.class);
        intent.putExtra("CareListInfo", info);
        // FROM 1 tells CareDetailActivity the row came from this tab; MyCareFragment sends 0.
        // CareListInfo travels as an Intent extra, so it must stay Serializable or Parcelable.
        intent.putExtra("FROM", 1);
        requireActivity().startActivity(intent);
    }

    @Override
    protected void receiveEvent(BaseEvent eventBean) {
        super.receiveEvent(eventBean);
        switch (eventBean.getCode()) {
            case EventCode.EVENTBUS_CARED_AGREE://同意
                // Only the id and the new status are sent. 1016 answers with status 1 and 1017
                // with status 2.
                CareListInfo json2Bean = JsonHelp.json2Bean(((String) eventBean.getData()), CareListInfo.class);
                Map<String, Object> updateMap = new HashMap<>();
                updateMap.put("id", json2Bean.id);
                updateMap.put("status", 1);
                mPresenter.updateCare(updateMap);
                break;
            case EventCode.EVENTBUS_CARED_CANCEL://拒绝
                CareListInfo json2Bean1 = JsonHelp.json2Bean(((String) eventBean.getData()), CareListInfo.class);
                Map<String, Object> updateMap1 = new HashMap<>();
                updateMap1.put("id", json2Bean1.id);
                updateMap1.put("status", 2);
                mPresenter.updateCare(updateMap1);
                break;
            default:
        }
    }

    @Override
    public void getCareListFail(String error) {

    }

    @Override
    public void getCareListSuccess(ArrayList<CareListInfo> list, int type) {
        LogUtil.e("==getCareListSuccess==" + type + "," + JsonHelp.toJson(list));
        // Each reply replaces only its own list, so the two replies may arrive in either order and
        // the merged view stays complete. Any other type leaves both lists unchanged but still
        // redraws.
        if (type == 1) {
            current = list;
        } else if (type == 0) {
            request = list;
        }

        LogUtil.e("==request==" + JsonHelp.toJson(request));
        ArrayList<CareListInfo> allList = new ArrayList<>();
        allList.addAll(request);
        allList.addAll(current);
        LogUtil.e("==all==" + JsonHelp.toJson(allList));
        boolean hasData = allList.size() != 0;
        if (hasData) {
            int allSize = request.size() + current.size();
            // The first request.size() rows are flagged pending, matching allList, where requests
            // come first. For example, 2 requests and 3 current give [1, 1, 0, 0, 0].
            int[] status = new int[allSize];
            for (int i = 0; i < status.length; i++) {
                status[i] = i < request.size() ? 1 : 0;
            }
            adapter.setList(status, allList);
        } else {
            adapter.clearData();
        }
    }

    @Override
    public void updateCareSuccess(EmptyObj obj) {
        // Reloads both lists so the answered request is redrawn from fresh data.
        mPresenter.getCareList(UserDataCache.getInstance().getUser().id, 1, 2, 0);
        mPresenter.getCareList(UserDataCache.getInstance().getUser().id, 1, 2, 1);
    }

    @Override
    public void updateCareFail(String error) {
        toast(error);
    }

    @Override
    public void searchCareSuccess(CareInfo care) {

    }

    @Override
    public void searchCareFail(String error) {

    }

    @Override
    public void addCareSuccess(EmptyObj obj) {

    }

    @Override
    public void addCareFail(String error) {

    }

    @Override
    public void deleteCareSuccess(EmptyObj obj) {

    }

    @Override
    public void deleteCareFail(String error) {

    }

}

package com.belririo.oldercare.activity.one.care.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.BaseMvpFragment;
import com.belririo.oldercare.activity.base.EventBusUtils;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.care.CareDetailActivity;
import com.belririo.oldercare.activity.one.care.SearchCareActivity;
import com.belririo.oldercare.activity.one.care.adapter.CareAdapter;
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
import com.belririo.oldercare.util.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Tab listing people the current user cares for. Requests still waiting for verification come
 * first and can be removed.
 */
public class MyCareFragment extends BaseMvpFragment<CareContract.Presenter> implements CareContract.View {

    @BindView(R.id.rv)
    RecyclerView rv;
    ArrayList<CareListInfo> request = new ArrayList<>(),
            current = new ArrayList<>();
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    CareAdapter adapter;

    @Override
    public CareContract.Presenter initPresenter() {
        return new CarePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_care_my;
    }

    @Override
    protected void initView(Bundle bundle, View view, Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CareAdapter(requireContext());
        rv.setAdapter(adapter);
        rv.addItemDecoration(new LinearSpacingItemDecoration(requireContext(), 16));
        // tvDelete does not act directly. It posts event 1015 with the item as JSON, which
        // receiveEvent turns into an update.
        adapter.addItemClickListener(new ParentAdapter.onItemClickListener() {
            @Override
            public void itemClick(View v, Object object, int position) {
                if (v.getId() == R.id.parent) {
                    goCareInfoDetail(((CareListInfo) object));
                } else if (v.getId() == R.id.tvDelete) {
                    EventBusUtils.sendEvent(new BaseEvent<>(EventCode.EVENTBUS_CANCEL_REQUEST_CARE, JsonHelp.toJson(object)));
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
        // Runs on every resume, so coming back from search or detail refreshes both lists. Needs a
        // logged-in user in UserDataCache.
        mPresenter.getCareList(UserDataCache.getInstance().getUser().id, 1, 1, 0);
        mPresenter.getCareList(UserDataCache.getInstance().getUser().id, 1, 1, 1);
    }

    @OnClick(R.id.tvAdd)
    public void onViewClick2(View v) {
        switch (v.getId()) {
            case R.id.tvAdd:
                // New entries start from the search screen. When it closes, onResume reloads the
                // lists.
                UIHelper.toActivityCommon(requireActivity(), SearchCareActivity.class);
                break;
            default:
        }
    }

    private void goCareInfoDetail(CareListInfo info) {
        Intent intent = new Intent(requireActivity(), CareDetailActivity.class);
        intent.putExtra("CareListInfo", info);
        // FROM 0 marks this tab for CareDetailActivity; CareMeFragment sends 1.
        intent.putExtra("FROM", 0);
        requireActivity().startActivity(intent);
    }

    @Override
    protected void receiveEvent(BaseEvent eventBean) {
        super.receiveEvent(eventBean);
        switch (eventBean.getCode()) {
            case EventCode.EVENTBUS_CANCEL_REQUEST_CARE:
                // Removal is sent as an update with status -1 for the row's id, not through
                // deleteCare.
                CareListInfo json2Bean = JsonHelp.json2Bean(((String) eventBean.getData()), CareListInfo.class);
                Map<String, Object> updateMap = new HashMap<>();
                updateMap.put("id", json2Bean.id);
                updateMap.put("status", -1);
                mPresenter.updateCare(updateMap);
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
        // Each reply replaces only its own list, so the merged view stays complete whichever reply
        // arrives last. Any other type leaves both lists unchanged but still redraws.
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
            // llNoData is visible only while both lists are empty.
            llNoData.setVisibility(View.GONE);
            int allSize = request.size() + current.size();
            int[] status = new int[allSize];
            for (int i = 0; i < status.length; i++) {
                // The first request.size() rows are flagged pending, matching allList, where
                // requests come first. For example, 1 request and 2 current give [1, 0, 0].
                status[i] = i < request.size() ? 1 : 0;
            }
            adapter.setList(status, allList);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            adapter.clearData();
        }
    }

    @Override
    public void updateCareSuccess(EmptyObj obj) {
        // The reload order does not matter, since each reply only replaces its own list.
        mPresenter.getCareList(UserDataCache.getInstance().getUser().id, 1, 1, 1);
        mPresenter.getCareList(UserDataCache.getInstance().getUser().id, 1, 1, 0);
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

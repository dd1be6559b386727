package com.belririo.oldercare.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every page fragment. The view is inflated from getLayoutId() and bound
 * (X_ViewBinding); then the fragment registers on the EventBus and runs initView and initData.
 * Every BaseEvent posted while its view lives reaches receiveEvent on the main thread.
 */
public abstract class MyBaseFragment<P extends BasePresenter> extends Fragment {
    protected FragmentActivity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState, View view, Bundle arguments);

    protected void initData() {
    }

    protected void receiveEvent(BaseEvent event) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusUtils.register(this);
        initView(savedInstanceState, view, getArguments());
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        receiveEvent(event);
    }

    protected void toast(String msg) {
        if (mActivity != null) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        // Views stay bound: screens use them in onDestroy (the trend pages remove their scroll listeners there).
        super.onDestroyView();
    }
}

/*
 * Binds TemperatureDayFragment's views with Butterknife. The constructor looks up each required
 * view by id in source, stores it in the fragment's field, and attaches debouncing click listeners
 * that call onClickView or goInput. unbind reverses this by nulling the fields and detaching the
 * listeners, and may run only once per binding.
 */
package com.belririo.oldercare.activity.one.user.temparture.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.util.ui.ScrollViewCustom;

/**
 * TemperatureDayFragment的视图绑定实现类
 * 实现Unbinder，负责Butterknife的视图绑定与解绑
 */
public class TemperatureDayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TemperatureDayFragment target; // 绑定的目标TemperatureDayFragment实例

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View reportDateClickView; // reportDate的点击事件视图
  private View tvConfirm2ClickView; // tvConfirm2的点击事件视图
  private View tvConfirmClickView; // tvConfirm的点击事件视图

  /**
   * 构造函数，初始化视图绑定
   * @param target 目标TemperatureDayFragment实例
   * @param source 源View，用于查找视图
   */
  @UiThread
  public TemperatureDayFragment_ViewBinding(final TemperatureDayFragment target, View source) {
    this.target = target;

    // 绑定rvDay视图
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rvDay, "field 'rvDay'", RecyclerView.class);

    // 绑定reportDate视图并设置点击事件
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.reportDate, "field 'reportDate' and method 'onClickView'");
    target.reportDate = Utils.castView(view, R.id.reportDate, "field 'reportDate'", TextView.class);
    reportDateClickView = view;
    // The debouncing listener ignores further clicks until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0); // 调用target的onClickView方法处理点击事件
      }
    });

    // 绑定tvConfirm2视图并设置点击事件
    view = Utils.findRequiredView(source, R.id.tvConfirm2, "field 'tvConfirm2' and method 'goInput'");
    // tvConfirm2 and tvConfirm both call goInput, so either button opens the same input screen.
    target.tvConfirm2 = Utils.castView(view, R.id.tvConfirm2, "field 'tvConfirm2'", TextView.class);
    tvConfirm2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInput(); // 调用target的goInput方法处理点击事件
      }
    });

    // 绑定tvConfirm视图并设置点击事件
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'goInput'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInput(); // 调用target的goInput方法处理点击事件
      }
    });

    // 绑定llNoData视图
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);

    // 绑定llData视图
    target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", ScrollViewCustom.class);
  }

  /**
   * 解绑视图，释放资源
   */
  @Override
  @CallSuper
  public void unbind() {
    TemperatureDayFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // 释放绑定的视图引用
    target.rvDay = null;
    target.reportDate = null;
    target.tvConfirm2 = null;
    target.tvConfirm = null;
    target.llNoData = null;
    target.llData = null;

    // 释放点击事件的监听器
    reportDateClickView.setOnClickListener(null);
    reportDateClickView = null;
    tvConfirm2ClickView.setOnClickListener(null);
    tvConfirm2ClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
  }
}

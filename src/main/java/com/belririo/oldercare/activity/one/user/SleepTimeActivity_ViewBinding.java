/*
 * Binds SleepTimeActivity to its layout: it finds the four hour and minute pickers, the switch,
 * the start, end and duration labels and the header views under a source view, and assigns them to
 * the activity's fields. Clicks on the back icon, the switch and the save view are routed to
 * onBack, setSleppStatus and onSave through debounced listeners. It also fills the activity's
 * hour_start and hour_end arrays and its title from resources; initData relies on these arrays to
 * map stored hours to picker indices. unbind clears the fields and listeners, and throws if called
 * again.
 */
package com.belririo.oldercare.activity.one.user;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.belririo_tool.NumberPickerView;
import com.belririo.oldercare.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SleepTimeActivity_ViewBinding implements Unbinder {
  private SleepTimeActivity target;

  private View ivBackClickView;

  private View sb0ClickView;

  private View tvMoreClickView;

  public SleepTimeActivity_ViewBinding(SleepTimeActivity target) {
    // Uses the window's decor view as the lookup root; each required view missing from it makes
    // the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public SleepTimeActivity_ViewBinding(SleepTimeActivity target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.startHour = Utils.findRequiredViewAsType(source, R.id.startH, "field 'startHour'", NumberPickerView.class);
    target.startMin = Utils.findRequiredViewAsType(source, R.id.startM, "field 'startMin'", NumberPickerView.class);
    target.endHour = Utils.findRequiredViewAsType(source, R.id.endH, "field 'endHour'", NumberPickerView.class);
    target.endMin = Utils.findRequiredViewAsType(source, R.id.endM, "field 'endMin'", NumberPickerView.class);
    view = Utils.findRequiredView(source, R.id.sb0, "field 'sb0' and method 'setSleppStatus'");
    target.sb0 = Utils.castView(view, R.id.sb0, "field 'sb0'", SwitchButton.class);
    sb0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSleppStatus();
      }
    });
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // tvMore has no field in the activity; it exists only as the save click target and is kept so
    // that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'onSave'");
    tvMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The hour arrays are read once at bind time. The activity compares picker positions against
    // their lengths, so these arrays must stay in step with the pickers' 0–19 and 0–13 ranges.
    target.hourStart = res.getStringArray(R.array.hour_start);
    target.hourEnd = res.getStringArray(R.array.hour_end);
    target.title = res.getString(R.string.title_sleep_time);
  }

  @Override
  public void unbind() {
    SleepTimeActivity target = this.target;
    // target doubles as the bound flag: once it is nulled, a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.startHour = null;
    target.startMin = null;
    target.endHour = null;
    target.endMin = null;
    target.sb0 = null;
    target.tvEnd = null;
    target.tvStart = null;
    target.tvDuration = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    sb0ClickView.setOnClickListener(null);
    sb0ClickView = null;
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
  }
}

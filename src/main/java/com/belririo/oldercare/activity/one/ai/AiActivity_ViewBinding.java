/*
 * Wires an AiActivity's views and click handlers by id, and releases them again. The constructor
 * looks up every view, casts each to its declared type, and fails with an exception naming the
 * field if an id is missing. It also reads the about_chat string into target.title. Four views
 * route clicks to onViewClicked and five preset text views route them to onViewClicked2, each
 * through a debouncing listener. unbind nulls every view field on the activity and detaches each
 * listener, and it may be called only once.
 */
package com.belririo.oldercare.activity.one.ai;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.test.CustomView;

public class AiActivity_ViewBinding implements Unbinder {
  private AiActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's own
   * fields have been nulled.
   */
  private View ivBackViewRef;
  private View ivBotBgViewRef;
  private View ivSendViewRef;
  private View tvDefault1ViewRef;
  private View tvDefault2ViewRef;
  private View tvDefault3ViewRef;
  private View tvDefault4ViewRef;
  private View tvDefault5ViewRef;
  private View llGuessViewRef;

  /**
   * For an activity the root is the window's decor view, so every id below must exist somewhere in
   * the activity's layout.
   */
  public AiActivity_ViewBinding(AiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiActivity_ViewBinding(final AiActivity target, View source) {
    this.target = target;

    View view;
    // mFakeStatusBar is kept as a plain View, so no cast is applied to it.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fakeStatusBar, "field 'mFakeStatusBar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description string is used only in the exception message when the id is not found or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBotBg shares onViewClicked with ivBack, so the activity must tell them apart by the passed
    // view's id.
    view = Utils.findRequiredView(source, R.id.ivBotBg, "field 'ivBotBg' and method 'onViewClicked'");
    target.ivBotBg = Utils.castView(view, R.id.ivBotBg, "field 'ivBotBg'", ImageView.class);
    ivBotBgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBotEye = Utils.findRequiredViewAsType(source, R.id.ivBotEye, "field 'ivBotEye'", ImageView.class);
    // The send button also goes through onViewClicked; a debounced second tap will not send twice.
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
    ivSendViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEx1 = Utils.findRequiredViewAsType(source, R.id.tvEx1, "field 'tvEx1'", TextView.class);
    target.tvEx2 = Utils.findRequiredViewAsType(source, R.id.tvEx2, "field 'tvEx2'", TextView.class);
    // The five preset text views, tvDefault1 to tvDefault5, all call onViewClicked2. The activity
    // distinguishes them by the clicked view.
    view = Utils.findRequiredView(source, R.id.tvDefault1, "field 'tvDefault1' and method 'onViewClicked2'");
    target.tvDefault1 = Utils.castView(view, R.id.tvDefault1, "field 'tvDefault1'", TextView.class);
    tvDefault1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDefault2, "field 'tvDefault2' and method 'onViewClicked2'");
    target.tvDefault2 = Utils.castView(view, R.id.tvDefault2, "field 'tvDefault2'", TextView.class);
    tvDefault2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDefault3, "field 'tvDefault3' and method 'onViewClicked2'");
    target.tvDefault3 = Utils.castView(view, R.id.tvDefault3, "field 'tvDefault3'", TextView.class);
    tvDefault3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDefault4, "field 'tvDefault4' and method 'onViewClicked2'");
    target.tvDefault4 = Utils.castView(view, R.id.tvDefault4, "field 'tvDefault4'", TextView.class);
    tvDefault4ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDefault5, "field 'tvDefault5' and method 'onViewClicked2'");
    target.tvDefault5 = Utils.castView(view, R.id.tvDefault5, "field 'tvDefault5'", TextView.class);
    tvDefault5ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // These views have no click handler here, so only their fields are set.
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.etMsg, "field 'etMsg'", EditText.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.ivChange, "field 'ivChange'", ImageView.class);
    target.bgLike = Utils.findRequiredViewAsType(source, R.id.bgLike, "field 'bgLike'", CustomView.class);
    // llGuess is the fourth view routed to onViewClicked, alongside ivBack, ivBotBg and ivSend.
    view = Utils.findRequiredView(source, R.id.llGuess, "field 'llGuess' and method 'onViewClicked'");
    target.llGuess = Utils.castView(view, R.id.llGuess, "field 'llGuess'", LinearLayout.class);
    llGuessViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The title comes from resources through the source view's context, so it follows the current
    // locale and configuration.
    Context context = source.getContext();
    target.title = context.getResources().getString(R.string.about_chat);
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of unbind still reach
    // the activity. A repeat call throws instead of acting on null.
    AiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; any code touching
    // them afterwards gets null.
    target.mFakeStatusBar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivBotBg = null;
    target.ivBotEye = null;
    target.ivSend = null;
    target.tvEx1 = null;
    target.tvEx2 = null;
    target.tvDefault1 = null;
    target.tvDefault2 = null;
    target.tvDefault3 = null;
    target.tvDefault4 = null;
    target.tvDefault5 = null;
    target.etMsg = null;
    target.rvChat = null;
    target.ivChange = null;
    target.bgLike = null;
    target.llGuess = null;

    // Removing the listeners breaks the link from each view back to the activity. Each reference
    // is then nulled as well.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    ivBotBgViewRef.setOnClickListener(null);
    ivBotBgViewRef = null;
    ivSendViewRef.setOnClickListener(null);
    ivSendViewRef = null;
    tvDefault1ViewRef.setOnClickListener(null);
    tvDefault1ViewRef = null;
    tvDefault2ViewRef.setOnClickListener(null);
    tvDefault2ViewRef = null;
    tvDefault3ViewRef.setOnClickListener(null);
    tvDefault3ViewRef = null;
    tvDefault4ViewRef.setOnClickListener(null);
    tvDefault4ViewRef = null;
    tvDefault5ViewRef.setOnClickListener(null);
    tvDefault5ViewRef = null;
    llGuessViewRef.setOnClickListener(null);
    llGuessViewRef = null;
  }
}

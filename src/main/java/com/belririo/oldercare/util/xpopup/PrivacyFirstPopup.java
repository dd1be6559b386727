/*
 * Centered privacy-consent dialog in which confirm stays disabled until the consent checkbox is
 * ticked, and the agreement text carries two clickable spans. Tapping the tvMessage text toggles
 * the checkbox, whose listener mirrors its state onto the confirm button's enabled flag. Confirm
 * and cancel both close the dialog and pass the tapped view to one listener, which tells them
 * apart by view id.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.util.tool.TextClick;
import com.lxj.xpopup.core.CenterPopupView;

public class PrivacyFirstPopup extends CenterPopupView {

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvMessage;
    private TextView tvMsg;
    private CheckBox checkBox;
    boolean flag = false;

    public PrivacyFirstPopup(Context context, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        checkBox = (CheckBox) findViewById(R.id.cbPrivacy);
        tvMsg = findViewById(R.id.tvMsg);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvCancel = findViewById(R.id.tvCancel);
        tvMessage = findViewById(R.id.tvMessage);
        // Disabled before the checkbox listener is attached; from then on its enabled state
        // follows every change of the box.
        tvConfirm.setEnabled(false);
        tvMessage.setOnClickListener(v -> {
            checkBox.setChecked(!checkBox.isChecked());
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvConfirm.setEnabled(isChecked);
            }
        });
        /**
         * 隐私协议弹窗SpannableString点击和背景色设置
         */

        SpannableStringBuilder spannableString = new SpannableStringBuilder(getResources().getString(R.string.protocol_content5));
        // Two adjacent character ranges, [22, 28) and [28, 34), each get a TextClick span and a
        // transparent background span (color 0). The resource string must be at least 34
        // characters long or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new TextClick(), 22, 28, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(0), 22, 28, 1);
        spannableString.setSpan(new TextClick(1), 28, 34, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(0), 28, 34, 1);
        // LinkMovementMethod routes taps on the text to its clickable spans; the text is set right
        // after it.
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setText(spannableString);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onPopClick(v);
                }
            }
        });
        // Cancel dismisses and then calls the listener with no null check, so a listener must be
        // given.
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onPopClick(v);
            }
        });
    }

    private OnPopClickListener listener;

    @Override
    protected void onShow() {
        super.onShow();
    }

    public interface OnPopClickListener {
        void onPopClick(View view);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_privacy_first;
    }

}

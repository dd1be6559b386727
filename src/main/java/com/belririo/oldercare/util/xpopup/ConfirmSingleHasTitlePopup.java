/*
 * Centered dialog with a title, a message and one button. The only constructor takes all three
 * texts, so the field defaults are always overwritten. onCreate writes the texts into the layout,
 * and the button dismisses the dialog and then passes the clicked view to the listener.
 */
package com.belririo.oldercare.util.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belririo.oldercare.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * tip: 有标题，单个确认按钮
 */

public class ConfirmSingleHasTitlePopup extends CenterPopupView {
    private OnPopClickListener listener;
    private TextView tvConfirm, tvTitle, tvContent;
    private String textConfirm = "确定", textTitle = "标题", textContent = "";

    @SuppressLint("ClickableViewAccessibility")
    public ConfirmSingleHasTitlePopup(Context context, String textTitle, String textContent, String textConfirm, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
        this.textContent = textContent;
        this.textConfirm = textConfirm;
        this.textTitle = textTitle;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(textTitle);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setText(textConfirm);
        tvContent = findViewById(R.id.tvContent);
        tvContent.setText(textContent);
        // With a null listener, the button does nothing, so the dialog cannot be closed through
        // it.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onPopClick(v);
                }
            }
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom_has_title_single_center;
    }

    public interface OnPopClickListener {
        void onPopClick(View v);
    }


}

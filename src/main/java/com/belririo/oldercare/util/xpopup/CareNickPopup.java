/*
 * Bottom sheet for editing a note text. The constructor stores the starting text and the callback.
 * onCreate fills the EditText with that text and puts the cursor at the end, and confirm hands the
 * edited text to the listener. An empty entry shows a toast and keeps the popup open, so the
 * listener never receives an empty string.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.util.CommonUtils;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 设置meme备注
 */

public class CareNickPopup extends BottomPopupView {
    private String nick = "";
    private OnClickListener listener;
    private EditText etName;
    private TextView tvCancel, tvConfirm;
    private Context context;

    public CareNickPopup(Context context, String nick, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.nick = nick;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        etName = findViewById(R.id.etName);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        etName.setText(nick);
        // Placing the selection at the text length puts the cursor after the prefilled text, ready
        // for appending.
        etName.setSelection(etName.getText().length());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the nick field, so the stored starting text is left unchanged
                // by the edit.
                String nick = etName.getText().toString();
                if (TextUtils.isEmpty(nick)) {
                    CommonUtils.showToast("请输入备注");
                    return;
                }
                if (listener != null) {
                    // Unlike most popups here, the listener runs before dismiss.
                    listener.onClick(nick);
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_set_care_nick;
    }

    public interface OnClickListener {
        void onClick(String nick);
    }

}

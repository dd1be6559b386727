/*
 * Bottom sheet that collects a name and a mobile number. onCreate binds two EditTexts and two
 * buttons, and the confirm handler validates both fields before closing and passing them to the
 * listener. Cancel always closes and then calls onCancel, so callers hear about both outcomes
 * through one interface.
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

public class ContactInfoPopup extends BottomPopupView {
    String confirm = "确定";
    String cancel = "取消";
    TextView tvCancel, tvConfirm, tvContent;
    EditText etName, etPhone;
    private OnPopClickListener listener;

    public ContactInfoPopup(Context context, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        tvCancel = findViewById(R.id.tvCancel);
        // The confirm button's id is tvBirthConfirm, and the click handler below looks it up by
        // that id as well.
        tvConfirm = findViewById(R.id.tvBirthConfirm);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        findViewById(R.id.tvBirthConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                // Checks run in order and stop at the first failure with a toast, leaving the
                // popup open; for example, an empty name with a bad number reports only the name.
                if (TextUtils.isEmpty(name)) {
                    CommonUtils.showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone) || !CommonUtils.isCPhoneLegal(phone)) {
                    CommonUtils.showToast("请输入正确的手机号");
                    return;
                }
                // The text is not trimmed, so a name made only of spaces passes the emptiness
                // check.
                dismiss();
                if (listener != null) {
                    listener.onPopClick(name, phone);
                }
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_user_contact;
    }

    public interface OnPopClickListener {
        void onPopClick(String name, String phone);

        void onCancel();
    }


}

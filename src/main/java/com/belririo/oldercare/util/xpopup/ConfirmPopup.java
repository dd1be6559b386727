/*
 * Centered two-button dialog. The four constructors choose which of the title, message and button
 * labels replace the defaults, and the two-argument one keeps every default text. onCreate copies
 * the texts into the layout and shows the title row only when hasTitle is set. Both buttons close
 * the dialog and call the same listener with the clicked view, so the caller tells cancel from
 * confirm by the view's id.
 */
package com.belririo.oldercare.util.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belririo.oldercare.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ConfirmPopup extends CenterPopupView {
    String content = "是否确定删除设备？";
    String confirm = "删除";
    String cancel = "取消";
    String title = "温馨提示";
    /**
     * Set by the boolean and title-string constructors; the other constructors hide the title.
     */
    boolean hasTitle;
    TextView tvContent, tvCancel, tvConfirm, tvTitle;
    private OnPopClickListener listener;

    @SuppressLint("ClickableViewAccessibility")
    public ConfirmPopup(Context context, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public ConfirmPopup(Context context, String content, String confirm, String cancel, OnPopClickListener listener) {
        super(context);
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public ConfirmPopup(Context context, String title, String content, String confirm, String cancel, OnPopClickListener listener) {
        super(context);
        this.title = title;
        this.hasTitle = true;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public ConfirmPopup(Context context, boolean hasTitle, String content, String confirm, String cancel, OnPopClickListener listener) {
        super(context);
        this.hasTitle = hasTitle;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvCancel.setText(cancel);
        tvContent.setText(content);
        tvConfirm.setText(confirm);
        // GONE rather than INVISIBLE, so a hidden title takes no layout space.
        tvTitle.setVisibility(hasTitle ? VISIBLE : GONE);
        // The listeners attach to fresh lookups of the same ids as tvCancel and tvConfirm. In
        // both, dismiss runs first and the callback second.
        findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onPopClick(v);
                }
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new OnClickListener() {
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
    protected int getImplLayoutId() {
        return R.layout.popup_custom_has_title_center;
    }

    public interface OnPopClickListener {
        void onPopClick(View v);
    }

}

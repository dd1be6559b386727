/*
 * Centered confirmation dialog with cancel and confirm buttons whose texts come from the layout.
 * Both buttons share one listener, which tells them apart by the id of the view it receives. Views
 * are looked up in onCreate, after the library inflates the layout named by getImplLayoutId.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belririo.oldercare.R;
import com.lxj.xpopup.core.CenterPopupView;

public class DeletePopup extends CenterPopupView {

    TextView tvContent;
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvTitle;

    private OnPopClickListener listener;

    public DeletePopup(Context context, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvTitle = findViewById(R.id.tvTitle);

        findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, and only when a listener
                // exists; with a null listener neither button closes it.
                if(listener != null){
                    dismiss();
                    listener.onPopClick(v);
                }
            }
        });

        findViewById(R.id.tvConfirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    dismiss();
                    listener.onPopClick(v);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom_2;
    }

    public interface OnPopClickListener{
        void onPopClick(View view);
    }

}

/*
 * Shows a small tip bubble beside an anchor view, built on the XPopup horizontal attach popup,
 * holding the text passed to the constructor and a close icon. The library inflates the layout
 * from getImplLayoutId and then calls onCreate, which wires the views, so msg and listener must be
 * set before the popup is shown. Tapping either the close icon or the message reports the tapped
 * view to the optional listener and then dismisses.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belririo.oldercare.R;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

public class CustomLeftTipPopup extends HorizontalAttachPopupView {
    String msg = "";

    public CustomLeftTipPopup(Context context) {
        super(context);
    }
    /**
     * The one-argument constructor leaves msg empty and listener null, so taps only dismiss.
     */
    public CustomLeftTipPopup(Context context, String msg, OnPopClickListener listener){
        super(context);
        this.msg = msg;
        this.listener = listener;
    }

    private OnPopClickListener listener;

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvMsg = findViewById(R.id.tvMsg);
        LinearLayout llParent = findViewById(R.id.llParent);
        tvMsg.setText(msg);
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPopClick(v);
                }
                dismiss();
            }
        });

        tvMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPopClick(v);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom_left_tip;
    }

    public interface OnPopClickListener{
        void onPopClick(View view);
    }


}

/*
 * Centered single-button message dialog showing the given content and button text. Content is
 * centered by default; passing false for gravity in the five-argument constructor aligns it to the
 * start with Gravity.START. Confirm closes the dialog and then passes the tapped view to the
 * listener.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belririo.oldercare.R;
import com.lxj.xpopup.core.CenterPopupView;

public class SystemInfoPopup extends CenterPopupView {

    private TextView tvConfirm;

    public SystemInfoPopup(Context context, String textContent, String textConfirm, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
        this.textContent = textContent;
        this.textConfirm = textConfirm;
    }
    public SystemInfoPopup(Context context, String textContent, String textConfirm, boolean gravity, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
        this.textContent = textContent;
        this.textConfirm = textConfirm;
        this.gravityCenter = gravity;
    }

    /**
     * Both constructors assign textConfirm and textContent, so these initial values are always
     * replaced by the arguments.
     */
    private String textConfirm = "确定";
    private String textContent="";
    private TextView tvContent;
    /**
     * Only the five-argument constructor changes this; the four-argument one keeps true.
     */
    boolean gravityCenter = true;
    @Override
    protected void onCreate() {
        super.onCreate();
        tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setText(textConfirm);
        tvContent  = findViewById(R.id.tvContent);
        try {
            if (!gravityCenter){
                tvContent.setGravity(Gravity.START);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        tvContent.setText(textContent);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing and the dialog stays open; with one,
                // it dismisses first and then calls back.
                if(listener!=null){
                    dismiss();
                    listener.onPopClick(v);
                }
            }
        });
    }

    private OnPopClickListener listener;

    @Override
    protected void onShow() {
        super.onShow();
    }

    public interface OnPopClickListener{
        void onPopClick(View view);
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom_no_title_single_center;
    }

}

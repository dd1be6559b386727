/*
 * Centered message popup that closes itself. onCreate shows the text, which is 配网成功 unless the
 * second constructor supplies another, and then asks the base class to dismiss after 1500 ms. The
 * listener is called once that dismissal runs. No button is wired here.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.belririo.oldercare.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ConfigSuccessPopup extends CenterPopupView {
    String textContent = "配网成功";
    boolean gravityCenter = true;
    private TextView tvContent;
    private OnPopClickListener listener;

    public ConfigSuccessPopup(Context context, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public ConfigSuccessPopup(Context context, String textContent, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
        this.textContent = textContent;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tvContent);
        try {
            if (!gravityCenter) {
                tvContent.setGravity(Gravity.START);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvContent.setText(textContent);
        // The lambda dereferences listener, so a non-null listener is needed whenever this popup
        // is shown.
        delayDismissWith(1500,()->{listener.onPopClick();});
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_custom_no_title_single_center;
    }

    public interface OnPopClickListener {
        void onPopClick();
    }

}

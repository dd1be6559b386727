/*
 * Centered app-update dialog showing the release notes from an AppVersionInfo in a height-limited
 * scroll view. Confirm closes the dialog and hands the version's download address to the listener,
 * and the close icon only dismisses. data must not be null, since onCreate reads features and the
 * confirm handler reads download_address.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belririo.belririo_tool.MyScrollView;
import com.belririo.oldercare.R;
import com.belririo.oldercare.model.AppVersionInfo;
import com.lxj.xpopup.core.CenterPopupView;

public class UpdatePopup extends CenterPopupView {
    private MyScrollView msv;
    private TextView tvContent;
    private TextView tvConfirm;

    private OnPopClickListener listener;
    private ImageView ivUpdateCancel;
    private TextView tvTitle;
    private AppVersionInfo data;

    public UpdatePopup(Context context, AppVersionInfo data, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
        this.data = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivUpdateCancel = findViewById(R.id.ivUpdateCancel);
        msv = findViewById(R.id.msv);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvContent = findViewById(R.id.tvContent);
        tvContent.setText(data.features);
        try {
            // Caps the scroll view so long notes scroll inside it; any exception is printed rather
            // than aborting onCreate.
            msv.setMaxHeight(200);
        }catch (Exception e){
            e.printStackTrace();
        }
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    dismiss();
                    listener.update(data.download_address);
                }
            }
        });
        ivUpdateCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses only when a listener was given; with none it leaves the
                // dialog open.
                if(listener!=null){
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public interface OnPopClickListener{

        void update(String url);
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_update;
    }

}

/*
 * Bottom sheet offering album or camera for picking a picture, plus a cancel row. Both choices go
 * to the same listener method with the popup and the tapped view, so the caller tells album from
 * camera by the view's id; the popup then dismisses. Cancel only dismisses.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belririo.oldercare.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PictureBottomPopup extends BottomPopupView {

    /**
     * Declared as RelativeLayout, so the llCancel view in the layout must be a RelativeLayout or
     * the lookup fails with a ClassCastException.
     */
    private RelativeLayout llCancel;
    private TextView tvAlbum;
    private TextView tvCamera;

    private OnLogoutListener listener;

    public PictureBottomPopup(Context context, OnLogoutListener listener) {
        super(context);
        this.listener = listener;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        llCancel = findViewById(R.id.llCancel);
        llCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvAlbum = findViewById(R.id.tvAlbum);
        tvAlbum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, and with a null listener the choice
                // leaves the popup open.
                if(listener != null){
                    listener.onLogoutClick(PictureBottomPopup.this,v);
                    dismiss();
                }
            }
        });
        tvCamera = findViewById(R.id.tvCamera);
        tvCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onLogoutClick(PictureBottomPopup.this,v);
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
        return R.layout.popup_picture_choose_bottom;
    }
    public interface OnLogoutListener{
        void onLogoutClick(PictureBottomPopup popup,View view);
    }
}

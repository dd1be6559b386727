/*
 * Shows a bottom sheet that previews one CareListInfo record. The constructor only stores the
 * record and listener. onCreate looks up the views of the layout named by getImplLayoutId, loads
 * the avatar with Glide, shows the record's phone number and wires the two buttons. Confirm
 * dismisses the popup and then calls the listener with the clicked view, while cancel only
 * dismisses.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belririo.oldercare.R;
import com.belririo.oldercare.model.care.CareListInfo;
import com.belririo.oldercare.util.image.GlideRoundTransform;
import com.lxj.xpopup.core.BottomPopupView;

public class AddCarePopup extends BottomPopupView {
    CareListInfo cli;
    private OnPopClickListener listener;
    TextView tvCancel, tvConfirm, tvNick;
    ImageView ivHead;

    public AddCarePopup(Context context, CareListInfo cli, OnPopClickListener listener) {
        super(context);
        this.cli = cli;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivHead = findViewById(R.id.ivHead);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvNick = findViewById(R.id.tvNick);
        // With a null record, the avatar and text keep whatever the layout defines, and only the
        // buttons are wired.
        if (cli != null) {
            if (!TextUtils.isEmpty(cli.img)) {
                Glide.with(getContext())
                        .load(cli.img)
                        .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform()))
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .into(ivHead);
            }else{
                // Without an image URL, a bundled drawable chosen by getSex is loaded instead,
                // using the same round crop and 300 ms cross-fade as the URL path.
                Glide.with(getContext())
                        .load(getSex(cli.gender))
                        .apply(new RequestOptions().centerCrop().transform(new GlideRoundTransform()))
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .into(ivHead);
            }
            // The text view named tvNick shows the phone number, not a nickname.
            tvNick.setText(cli.phone);

        }
        // Cancel never calls the listener, and both buttons do nothing at all when no listener was
        // passed.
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
                if (listener != null) {
                    dismiss();
                    listener.onPopClick(v);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_add_care;
    }

    public interface OnPopClickListener {
        void onPopClick(View v);
    }
    /**
     * Maps the gender code to an avatar resource: 1 gives the man head, 2 the woman head, and any
     * other value, such as 0, the generic head.
     */
    private int getSex(int sex) {
        if (1 == sex) {
            return R.mipmap.ic_head_man;
        } else if (2 == sex) {
            return R.mipmap.ic_head_woman;
        }
        return R.mipmap.ic_head;
    }

}

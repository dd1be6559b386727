/*
 * Bottom sheet with a wheel for choosing a blood type from five fixed entries. bloodShowType holds
 * the labels shown on the wheel and bloodType the values at the same indexes, and confirm returns
 * both for the picked index. The initial position is found by matching showBlood against the shown
 * labels.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belririo.belririo_tool.NumberPickerView;
import com.belririo.oldercare.R;
import com.lxj.xpopup.core.BottomPopupView;

public class UserBloodPopup extends BottomPopupView {
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvContent;
    NumberPickerView picker;
    String showBlood = "A";
    String confirm = "确定";
    String cancel = "取消";
    /**
     * Parallel to bloodShowType: both arrays must keep the same length and order, since confirm
     * indexes both with the same picker value.
     */
    String[] bloodType = new String[]{"A","B","O","AB","RH"};
    String[] bloodShowType = new String[]{"A型","B型","O型","AB型","RH型"};

    public UserBloodPopup(Context context, OnPopClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public UserBloodPopup(Context context, String showBlood, OnPopClickListener listener) {
        super(context);
        this.showBlood = showBlood;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        picker=(NumberPickerView)findViewById(R.id.picker);
        tvCancel=(TextView)findViewById(R.id.tvCancel);
        tvConfirm=(TextView)findViewById(R.id.tvBirthConfirm);
        tvCancel.setText(cancel);
        tvConfirm.setText(confirm);
        int selectBlood = 0;
        // showBlood is compared with the suffixed display labels, so a plain value such as the
        // default "A" matches none and the wheel opens at index 0.
        for (int i = 0; i < bloodShowType.length; i++) {
            if(bloodShowType[i].equals(showBlood)){
                selectBlood = i;
                break;
            }
        }
        picker.refreshByNewDisplayedValues(bloodShowType);
        picker.setValue(selectBlood);
        findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tvBirthConfirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before checking the listener, so confirm always closes; the picker
                // value is read afterwards.
                dismiss();
                if(listener!=null)
                {
                    listener.onPopClick(bloodType[picker.getValue()], bloodShowType[picker.getValue()]);
                }
            }
        });
    }

    private OnPopClickListener listener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_user_blood;
    }

    public interface OnPopClickListener{
        void onPopClick(String blood, String bloodShowType);
    }

}

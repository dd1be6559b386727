/*
 * Bottom sheet with hour and minute wheels, opened at a time given as an "H:M" string, that
 * reports the chosen hour and minute strings on confirm. The string is parsed in onCreate. Any
 * part that fails to parse or falls outside 0-23 or 0-59 falls back to 12 for the hour and 0 for
 * the minute.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belririo.belririo_tool.NumberPickerView;
import com.belririo.oldercare.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SetTimePopup extends BottomPopupView {
    private TextView tvCancel;
    private TextView tvConfirm;
    private NumberPickerView pickerH;
    private NumberPickerView pickerM;
    String time = "12:00";
    public SetTimePopup(Context context, String time, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.time = time;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm = findViewById(R.id.tvConfirm);

        pickerH = findViewById(R.id.startH);
        pickerM = findViewById(R.id.startM);

        int temp1 = 12;
        int temp2 = 0;
        // Parsing stops at the first failure and keeps what was parsed before it: "7:30" gives 7
        // and 30, "9" gives hour 9 and minute 0 because s[1] is missing, "ab:15" gives 12 and 0,
        // and a null time gives 12:00.
        try {
            String[] s = time.split(":");
            temp1 = Integer.parseInt(s[0]);
            temp2 = Integer.parseInt(s[1]);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Out-of-range numbers are replaced here, so "25:61" opens at 12:00.
        setData(pickerH,0,23,temp1 >= 0 && temp1 < 24 ? temp1 : 12);
        setData(pickerM,0,59,temp2 >= 0 && temp2 < 60 ? temp2 : 0);
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.change(pickerH.getContentByCurrValue(),pickerM.getContentByCurrValue());
                    dismiss();
                }
            }
        });
    }

    /**
     * Exceptions from the picker are caught and printed, so a failing call skips the remaining
     * calls instead of crashing onCreate.
     */
    private void setData(NumberPickerView picker, int min, int max, int value){
        try {
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(value);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private OnConfirmListener listener;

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
        return R.layout.popup_set_time_bottom;
    }
    public interface OnConfirmListener{
        void change(String startH,String startM);
    }
}

/*
 * Bottom sheet with a single wheel picker that lets the user choose one label from a fixed list
 * and returns the chosen text. fromPage selects which list is shown: 1 gives typeList and any
 * other value gives tempList. The list is chosen in onCreate, after both arrays are assigned
 * there. The wheel starts at the index of the passed type in that list. Confirm reports the picked
 * text through the listener, and cancel only closes.
 */
package com.belririo.oldercare.util.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belririo.belririo_tool.NumberPickerView;
import com.belririo.oldercare.R;
import com.belririo.oldercare.util.LogUtil;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Arrays;

public class SetSugarStagePopup extends BottomPopupView {
    private TextView tvCancel;
    private TextView tvConfirm;
    private NumberPickerView picker;
    private String type = "餐后1小时";
    int fromPage = 1; // 1：血糖时段列表，其他：体温测量部位列表
    public SetSugarStagePopup(Context context, String type,int fromPage,OnConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.type = type;
        this.fromPage = fromPage;
    }

    /**
     * This constructor leaves fromPage at 1, so typeList is shown.
     */
    public SetSugarStagePopup(Context context, String type,OnConfirmListener listener) {//餐后2小时,餐后1小时，空腹
        super(context);
        this.listener = listener;
        this.type = type;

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

        picker = findViewById(R.id.picker);
        // Stays 0 when type is not in the shown list. For example, a typeList label passed with
        // fromPage 2 starts the wheel at the first entry, and a null type matches nothing.
        int index = 0;
        typeList = new String[]{"空腹", "餐后1小时", "餐后2小时"};
        tempList = new String[]{"直肠", "口腔", "腋下"};

        String[] strings = getListFromPage();
        LogUtil.e("==test=="+ Arrays.toString(strings));
        for (int i = 0; i < strings.length; i++) {
            if(strings[i].equals(type)){
                index = i;
                break;
            }
        }

        picker.setDisplayedValues(strings, true);
        picker.setMinValue(0);
        // The wheel range is 0 to length-1, which is 0 to 2 for the three-entry lists, so index
        // always lies in range.
        picker.setMaxValue(strings.length -1);
        picker.setValue(index);
        picker.invalidate();

        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The listener receives a String from the picker, and the popup closes only
                    // when a listener exists.
                    listener.change(picker.getContentByCurrValue());
                    dismiss();
                }
            }
        });
    }
    String[] typeList ;
    String[] tempList ;

    private String[] getListFromPage(){
        if(fromPage == 1){
            return typeList;
        }else {
            return tempList;
        }
    }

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
        return R.layout.popup_set_sugar_stage_bottom;
    }
    public interface OnConfirmListener{
        void change(String content);
    }
}

/*
 * Shows a bottom sheet with a close button and a vertical list of explanation items. The list
 * given to the constructor is handed to an ExplainAdapter once the view is built in onCreate.
 */
package com.belririo.oldercare.out.popup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.adapter.ExplainAdapter;
import com.belririo.oldercare.out.bean.ExplainBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class ExplainBottomPopup extends BottomPopupView {
    private List<ExplainBean> explainBeans;
    public ExplainBottomPopup(Context context, List<ExplainBean> beans) {
        super(context);
        this.explainBeans = beans;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_explain_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The close button dismisses the sheet.
        findViewById(R.id.explain_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.explain_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ExplainAdapter adapter = new ExplainAdapter(getContext());
        // Items are added before the adapter is attached, so the first layout already shows them.
        adapter.addAll(explainBeans);
        recyclerView.setAdapter(adapter);
    }
}

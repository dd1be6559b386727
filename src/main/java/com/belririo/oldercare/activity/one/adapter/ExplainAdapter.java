/*
 * Shows a list of ExplainBean items in a RecyclerView, one inflated item_explain row per bean. The
 * list starts empty, so the view shows nothing until addAll supplies data. On each bind the row's
 * title and content are copied into the holder's two TextViews, which ButterKnife fills when the
 * holder is created.
 */
package com.belririo.oldercare.activity.one.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belririo.oldercare.R;
import com.belririo.oldercare.out.bean.ExplainBean;

import java.util.ArrayList;
import java.util.List;

public class ExplainAdapter extends RecyclerView.Adapter<ExplainAdapter.ExplainViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Never null after construction; getItemCount and onBindViewHolder read it directly, so
     * setting it to null through addAll would make them throw.
     */
    private List<ExplainBean> explainBeans;


    public ExplainAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        explainBeans = new ArrayList<>();
    }

    @Override
    public ExplainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_explain,parent,false);
        return new ExplainViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ExplainViewHolder holder, int position) {
        ExplainBean bean = explainBeans.get(position);
        holder.mTitleV.setText(bean.getTitle());
        holder.mContentV.setText(bean.getContent());

    }

    @Override
    public int getItemCount() {
        return explainBeans.size();
    }

    /**
     * Replaces the whole list rather than appending, and keeps the caller's list object itself.
     * Later edits the caller makes to that list appear only after another notify call, and
     * addAll(null) would break getItemCount.
     */
    public void addAll(List<ExplainBean> explainBeans){
        this.explainBeans = explainBeans;
        notifyDataSetChanged();
    }

    static class ExplainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.explain_title)
        TextView mTitleV;
        @BindView(R.id.explain_content)
        TextView mContentV;

        public ExplainViewHolder(View itemView) {
            super(itemView);

            // Runs the generated ExplainAdapter$ExplainViewHolder_ViewBinding, which sets mTitleV
            // and mContentV from the ids explain_title and explain_content.
            ButterKnife.bind(this,itemView);
        }
    }
}

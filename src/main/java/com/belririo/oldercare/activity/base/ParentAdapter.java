package com.belririo.oldercare.activity.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the items and one click listener. setList keeps the caller's
 * list itself (not a copy), so later changes to it show after notifyDataSetChanged.
 */
public abstract class ParentAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> beanList = new ArrayList<>();
    protected onItemClickListener itemClickListener;

    public void setList(List<T> list) {
        beanList = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return beanList;
    }

    public void addItemClickListener(onItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Starts a new empty list; the list handed to setList is left as it is.
     */
    public void clearData() {
        beanList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public interface onItemClickListener {
        void itemClick(View view, Object data, int position);
    }
}

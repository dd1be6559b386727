/*
 * Shows a list of LocalChat entries in a RecyclerView, inflating item_chat for every row and
 * binding each entry either as the user's own message or as a bot reply. Each row layout holds
 * both bubbles. Binding hides the unused one and clears its text, so a recycled view never shows
 * its previous entry's message. New rows arrive through addItem, which refreshes the whole list. A
 * bot entry still being filled in carries the update flag and is shown with a trailing ellipsis.
 */
package com.belririo.oldercare.activity.one.ai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.activity.one.ai.bean.LocalChat;

import java.util.List;

public class ChatAdapter extends ParentAdapter<LocalChat> {

    private Context context;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    public class VH extends RecyclerView.ViewHolder{
        TextView tvData,tvDataBot;
        ImageView ivBot;
        public VH(@NonNull View itemView) {
            super(itemView);
            tvData = itemView.findViewById(R.id.tvData);
            tvDataBot = itemView.findViewById(R.id.tvDataBot);
            ivBot = itemView.findViewById(R.id.ivBot);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A position at or past the list size leaves the row untouched instead of throwing on get.
        if(getItemCount() <= position){
            return;
        }
        // The cast holds because onCreateViewHolder only ever creates VH.
        VH vh = (VH) holder;
        LocalChat localChat = beanList.get(position);
        if (localChat.self) {
            vh.ivBot.setVisibility(View.GONE);
            vh.tvDataBot.setVisibility(View.GONE);
            vh.tvData.setVisibility(View.VISIBLE);
            // Views are recycled, so the hidden bubble's text is cleared to keep stale content out
            // of the row.
            vh.tvDataBot.setText("");
            vh.tvData.setText(localChat.msg);
        } else {
            vh.ivBot.setVisibility(View.VISIBLE);
            vh.tvDataBot.setVisibility(View.VISIBLE);
            vh.tvData.setVisibility(View.GONE);
            vh.tvData.setText("");
            // Example: an empty msg shows the fixed placeholder text; msg "Hi" with update true
            // shows "Hi..."; with update false it shows "Hi".
            String backMsg = TextUtils.isEmpty(localChat.msg) ? "正在为您分析..." :localChat.update ? localChat.msg+"..." : localChat.msg;
            vh.tvDataBot.setText(backMsg);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the guard in onBindViewHolder returns early for any
        // position.
        return beanList == null ? 0 : beanList.size();
    }

    public void addItem(LocalChat item) {
        // Needs beanList to be non-null; every row is rebound, not just the appended one.
        beanList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public List<LocalChat> getList() {
        return super.getList();
    }

    @Override
    public void addItemClickListener(onItemClickListener listener) {
        super.addItemClickListener(listener);
    }

    @Override
    public void clearData() {
        super.clearData();
    }
}

/*
 * Deprecated adapter that shows the name of each CareListInfo in an item_user_for_report row. It
 * keeps its own list instead of extending ParentAdapter.
 */
package com.belririo.oldercare.activity.one.report3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.model.care.CareListInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> {

    private Context context;
    private List<CareListInfo> persons;
    private View view;

    public PersonAdapter(Context context, List<CareListInfo> persons) {
        this.context = context;
        // A null list becomes an empty ArrayList, so the adapter starts with zero rows.
        if (persons != null) {
            this.persons = persons;
        } else {
            this.persons = new ArrayList<>();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context and keeps the most recently inflated row in the view
        // field.
        view = LayoutInflater.from(context).inflate(R.layout.item_user_for_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PersonAdapter.ViewHolder holder, int position) {
        // Unlike the other adapters, there is no bounds guard, so position must be within persons.
        holder.tv.setText(persons.get(position).name);
    }

    @Override
    public int getItemCount() {
        return persons != null ? persons.size() : 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder(View v) {
            super(v);
            tv = (TextView) v.findViewById(R.id.tv);
        }
    }

    /**
     * Stores the given reference as it is, so null is allowed here; getItemCount then returns 0.
     */
    public void setList(List<CareListInfo> persons) {
        this.persons = persons;
        notifyDataSetChanged();
    }
}

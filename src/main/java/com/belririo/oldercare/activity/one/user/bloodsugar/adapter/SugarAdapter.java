/*
 * Renders a list of UserBody readings as rows of item_day_sugar, one row per reading, showing its
 * time, value, unit, a status badge and, for some types, a note. The rows come from the inherited
 * beanList: setList and clearData replace it, addItem appends to it, and each bind reads the entry
 * at the bound position. A tap on a row is passed to the listener registered through
 * addItemClickListener, together with that reading and its position.
 */
package com.belririo.oldercare.activity.one.user.bloodsugar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.model.user.UserBody;

import java.util.List;

public class SugarAdapter extends ParentAdapter<UserBody> {

    private Context context;

    public SugarAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_day_sugar, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Skips any position that the current list no longer covers, so a bind after the list
        // shrank cannot index past its end.
        if (getItemCount() <= i) {
            return;
        }
        VH vh = (VH) viewHolder;
        final UserBody data = beanList.get(i);
        // An eight-character time such as "08:30:15" is cut to its first five characters, "08:30";
        // any other length is shown unchanged.
        if (data.time.length() == 8) {
            vh.time.setText(data.time.substring(0, 5));
        } else {
            vh.time.setText(data.time);
        }
        vh.num.setText(String.valueOf(data.value));
        boolean showNote = false;
        // The badge is shown only for types 3, 4 and 5. INVISIBLE rather than GONE keeps its
        // space, so values line up across rows of every type.
        if (data.type == 3 || data.type == 4 || data.type == 5) {
            showNote = true;
        }
        vh.tvStatus.setVisibility(showNote ? View.VISIBLE : View.INVISIBLE);
        // Status -1 and 1 share one background drawable and 0 uses the other, so only the label
        // text tells low and high apart.
        switch (data.status) {
            case -1:
                vh.tvStatus.setText("偏低");
                vh.tvStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
                break;
            case 0:
                vh.tvStatus.setText("正常");
                vh.tvStatus.setBackgroundResource(R.drawable.bg_r_2_42c171);
                break;
            case 1:
                vh.tvStatus.setText("偏高");
                vh.tvStatus.setBackgroundResource(R.drawable.bg_r_2_f4a134);
                break;
        }
        // Picks the unit from the reading type: 1 is mmol/L, 2 kg, 3 %, 4 mmHg and 5 degrees
        // Celsius.
        switch (data.type) {
            case 1:
                vh.tvUnit.setText("mmol/L");
                break;
            case 2:
                vh.tvUnit.setText("kg");
                break;
            case 3:
                vh.tvUnit.setText("%");
                break;
            case 4:
                vh.tvUnit.setText("mmHg");
                break;
            case 5:
                vh.tvUnit.setText("\u00b0C");
                break;
        }
        // Only types 1 and 5 show a note. Other types clear the text and collapse the view, so a
        // recycled row never shows an earlier reading's note.
        if (data.type == 1 || data.type == 5) {
            vh.tvNote.setText(data.note);
            vh.tvNote.setVisibility(View.VISIBLE);
        } else {
            vh.tvNote.setText("");
            vh.tvNote.setVisibility(View.GONE);
        }
        // The lambda captures the data and position from this bind, and these are what the
        // listener receives on a tap.
        vh.parent.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(v, data, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can query the adapter before any list
        // is set.
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Appends to the current list and redraws every row; a list must already be set.
     */
    public void addItem(UserBody data) {
        beanList.add(data);
        notifyDataSetChanged();
    }

    @Override
    public List<UserBody> getList() {
        return super.getList();
    }

    /**
     * Caches the row's child views so each bind can fill them without looking them up again.
     */
    public class VH extends RecyclerView.ViewHolder {
        TextView num;
        TextView time;
        TextView tvUnit;
        TextView tvStatus;
        TextView tvNote;
        LinearLayout parent;

        public VH(@NonNull View itemView) {
            super(itemView);
            num = itemView.findViewById(R.id.num);
            time = itemView.findViewById(R.id.time);
            tvUnit = itemView.findViewById(R.id.tvUnit);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvNote = itemView.findViewById(R.id.tvNote);
            parent = itemView.findViewById(R.id.parent);
        }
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

package com.belririo.oldercare.activity.one.care.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.ParentAdapter;
import com.belririo.oldercare.model.care.CareListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * List of people the user cares for. Rows whose flag in statusFlag is 1 are pending and get their
 * own layout. All other rows show either an account or a device.
 */
public class CareAdapter extends ParentAdapter<CareListInfo> {

    private Context context;
    private int[] statusFlag;

    public CareAdapter(Context context) {
        this.context = context;
    }

    /**
     * statusFlag is index-aligned with the list, so flag[i] describes item i. It is assigned
     * before the list is handed over so that any redraw that follows already sees matching flags.
     */
    public void setList(int[] flag, ArrayList<CareListInfo> list) {
        statusFlag = flag;
        setList(list);
    }

    public class VH extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvNick, tvAccount,tvDelete;
        LinearLayout parent;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvNick = itemView.findViewById(R.id.tvNick);
            tvAccount = itemView.findViewById(R.id.tvAccount);
            parent = itemView.findViewById(R.id.parent);
            tvDelete = itemView.findViewById(R.id.tvDelete);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns 1 only for pending rows. Every other type, including -1, gets
        // the regular layout.
        if (1 == viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_care2, parent, false);
            return new VH(inflate);
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_care, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@Nullable RecyclerView.ViewHolder p_holder, int position) {
        // Positions past the current list are ignored instead of failing on beanList.get.
        if (getItemCount() <= position) {
            return;
        }
        VH holder = (VH) p_holder;
        CareListInfo info = beanList.get(position);
        //head
        if (!TextUtils.isEmpty(info.img)) {
            // With a URL, the gender icon is only the error fallback. Without one, the icon is
            // loaded directly, so both paths get the same 4 px rounded crop and 300 ms fade.
            Glide.with(context)
                    .load(info.img)
                    .apply(new RequestOptions().centerCrop().transform(new RoundedCorners(4)))
                    //设置默认图片
                    .error(getSex(info.gender))
                    //开启切入动画
                    .transition(new DrawableTransitionOptions().crossFade(300))
                    .into(holder.ivHead);
        } else {
            Glide.with(context)
                    .load(getSex(info.gender))
                    .apply(new RequestOptions().centerCrop().transform(new RoundedCorners(4)))
                    //开启切入动画
                    .transition(new DrawableTransitionOptions().crossFade(300))
                    .into(holder.ivHead);
        }
        // A missing flags array, or one shorter than the list, makes the row non-pending instead
        // of failing.
        boolean isWaitVerify = statusFlag != null && statusFlag.length > position && statusFlag[position] == 1;
        if (isWaitVerify) {
            holder.tvAccount.setText("等待验证通过");
            if (!TextUtils.isEmpty(info.note)) {
                holder.tvNick.setText(info.note);
            } else {
                // Shows the last four phone characters, so a phone ending in 5678 becomes
                // ****5678. The phone must hold at least four characters.
                holder.tvNick.setText("****" + info.phone.substring(info.phone.length() - 4));
            }
            // Pending rows react only to tvDelete. The listener receives the position as it was at
            // bind time.
            holder.tvDelete.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(v, info, position);
                }
            });
        } else {

            // Only an 11-character phone counts as an account. Any other length is shown as a
            // device row keyed by device_id.
            if (info.phone.length() != 11) {
                holder.tvAccount.setText("设备：" + info.device_id);
                if (!TextUtils.isEmpty(info.note)) {
                    holder.tvNick.setText(info.note);
                } else if (!TextUtils.isEmpty(info.name)) {
                    holder.tvNick.setText(info.name);
                } else {
                    // Same masking as for phones, so device_id needs at least four characters.
                    holder.tvNick.setText("****" + info.device_id.substring(info.device_id.length() - 4));
                }
                holder.parent.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(v, info, position);
                    }
                });
            } else {
                holder.tvAccount.setText("账号：" + info.phone);
                if (!TextUtils.isEmpty(info.note)) {
                    holder.tvNick.setText(info.note);
                } else {
                    holder.tvNick.setText("****" + info.phone.substring(info.phone.length() - 4));
                }
                holder.parent.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(v, info, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Missing flags yield -1, which onCreateViewHolder maps to the regular layout.
        if (statusFlag == null || statusFlag.length <= position) {
            return -1;
        }
        return statusFlag[position];
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    @Override
    public List<CareListInfo> getList() {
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

    /**
     * Gender 1 and 2 pick the gendered icons. Any other value, including 0, gets the neutral
     * ic_head.
     */
    private int getSex(int gender) {
        if (1 == gender) {
            return R.mipmap.ic_head_man;
        } else if (2 == gender) {
            return R.mipmap.ic_head_woman;
        }
        return R.mipmap.ic_head;
    }
}

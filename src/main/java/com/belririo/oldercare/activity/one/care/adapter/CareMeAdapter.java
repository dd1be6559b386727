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
 * People who care for the current user, plus their pending requests (flag 1). Unlike CareAdapter,
 * every row shares one layout, and pending state is shown by toggling views.
 */
public class CareMeAdapter extends ParentAdapter<CareListInfo> {

    private Context context;
    private int[] statusFlag;

    public CareMeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Same contract as CareAdapter.setList: flags are index-aligned with the list and are set
     * before it.
     */
    public void setList(int[] flag, ArrayList<CareListInfo> list) {
        statusFlag = flag;
        setList(list);
    }

    public class VH extends RecyclerView.ViewHolder {
        ImageView ivHead, ivNext;
        LinearLayout parent, llRequest;
        TextView tvNick, tvAccount;
        TextView tvCancel, tvConfirm;

        public VH(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            ivNext = itemView.findViewById(R.id.ivNext);
            tvNick = itemView.findViewById(R.id.tvNick);
            tvAccount = itemView.findViewById(R.id.tvAccount);
            parent = itemView.findViewById(R.id.parent);
            llRequest = itemView.findViewById(R.id.llRequest);
            tvConfirm = itemView.findViewById(R.id.tvConfirm);
            tvCancel = itemView.findViewById(R.id.tvCancel);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_care3, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@Nullable RecyclerView.ViewHolder p_holder, int position) {
        if (getItemCount() <= position) {
            return;
        }
        VH holder = (VH) p_holder;
        CareListInfo info = beanList.get(position);
        //head
        if (!TextUtils.isEmpty(info.img)) {
            // Same avatar rules as CareAdapter: with a URL the gender icon is only the error
            // fallback, and without one it is loaded directly.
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
        boolean isWaitVerify = statusFlag != null && statusFlag.length > position && statusFlag[position] == 1;
        // Both views are set on every bind because one layout serves both states. A holder last
        // bound as pending may be reused for an accepted row, and the reverse.
        holder.llRequest.setVisibility(isWaitVerify ? View.VISIBLE : View.GONE);
        holder.ivNext.setVisibility(isWaitVerify ? View.GONE : View.VISIBLE);
        if (isWaitVerify) {
            holder.tvAccount.setText("向您发起关爱申请");
            holder.parent.setOnClickListener(null);
            // Pending requests always show the masked phone and ignore note. The phone needs at
            // least four characters, e.g. one ending in 5678 shows ****5678.
            holder.tvNick.setText("****" + info.phone.substring(info.phone.length() - 4));
            // Confirm and cancel pass identical arguments, so the listener tells them apart by
            // view id.
            holder.tvConfirm.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(v, info, position);
                }
            });
            holder.tvCancel.setOnClickListener(v -> {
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
            // Only accepted rows open the detail screen through parent.
            holder.parent.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(v, info, position);
                }
            });
        }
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
     * Any gender other than 1 or 2 falls back to ic_care_default, not to ic_head as in
     * CareAdapter.
     */
    private int getSex(int gender) {
        if (1 == gender) {
            return R.mipmap.ic_head_man;
        } else if (2 == gender) {
            return R.mipmap.ic_head_woman;
        }
        return R.mipmap.ic_care_default;
    }
}

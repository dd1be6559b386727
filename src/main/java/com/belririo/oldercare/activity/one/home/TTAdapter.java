/*
 * Feeds a banner of health-record cards. Each TTBean's type picks the card's title, background,
 * small icon and unit, and its data string, when present, is shown as the latest value. The banner
 * library calls onCreateHolder and then onBindView for each page. Every bind also records the
 * holder under its position, so other code can reach the live card through getVHMap.
 */
package com.belririo.oldercare.activity.one.home;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TTAdapter extends BannerAdapter<TTBean,RecyclerView.ViewHolder> {

    /**
     * Position-to-holder cache filled during binding; a later bind at the same position replaces
     * the earlier entry.
     */
    private SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>();
    public TTAdapter(List<TTBean> datas){
        super(datas);
    }
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, so the type changes only how the card is
        // filled, not its structure.
        return new TTHolder(BannerUtils.getView(parent, R.layout.item_banner_diary));
    }

    @Override
    public int getItemViewType(int position) {
        // getRealData maps the banner's adapter position to an index in the data list, so the type
        // comes from the bean that is actually shown.
        TTBean bean = getRealData(position);
         return bean.type;
    }
    @Override
    public void onBindView(final RecyclerView.ViewHolder holder, TTBean data, int position, int size) {
        TTHolder pageHolder = (TTHolder) holder;
        // 緩存起來 當notify刷新的時候會調用 防止錯亂
        mVHMap.append(position, pageHolder);
        String title = "";
        pageHolder.title.setText(getTitleFromType(data.type));
        // TextUtils.isEmpty treats null and the empty string alike, so both show the prompt text
        // instead of a value.
        boolean hasData = !TextUtils.isEmpty(data.data);
        // For example, type 2 with data "62.5" shows the prefix followed by 62.5kg, while the same
        // type with empty data shows the weight prompt. A type outside 1 to 5 matches no case and
        // leaves the images and content as the holder last had them.
        switch (data.type){
            case 1:
                pageHolder.bg.setImageResource(R.mipmap.item_bg_1);
                pageHolder.small.setImageResource(R.mipmap.small_1);
                title = "最新记录：";
                pageHolder.content.setText(hasData?title+data.data+"mmol/L":"记录血糖，养成好习惯");
                break;
            case 2:
                pageHolder.bg.setImageResource(R.mipmap.item_bg_2);
                pageHolder.small.setImageResource(R.mipmap.small_2);
                title = "最新记录：";
                pageHolder.content.setText(hasData?title+data.data+"kg":"记录体重，养成好习惯");
                break;
            case 3:
                pageHolder.bg.setImageResource(R.mipmap.item_bg_3);
                pageHolder.small.setImageResource(R.mipmap.small_3);
                title = "最新记录：";
                pageHolder.content.setText(hasData?title+data.data+"%":"记录血氧饱和度，养成好习惯");
                break;
            case 4:
                pageHolder.bg.setImageResource(R.mipmap.item_bg_4);
                pageHolder.small.setImageResource(R.mipmap.small_4);
                title = "最新记录：";
                pageHolder.content.setText(hasData?title+data.data+"mmHg":"记录血压，养成好习惯");
                break;
            case 5:
                pageHolder.bg.setImageResource(R.mipmap.item_bg_5);
                pageHolder.small.setImageResource(R.mipmap.small_5);
                title = "最新记录：";
                pageHolder.content.setText(hasData?title+data.data+"℃":"记录体温，养成好习惯");
                break;
        }

    }

    public SparseArray<RecyclerView.ViewHolder> getVHMap() {
        return mVHMap;
    }

    /**
     * Returns the short label for types 1 to 5 and an empty string for any other type.
     */
    private String getTitleFromType(int type){
        switch (type){
            case 1:
                return "血糖";
            case 2:
                return "体重";
            case 3:
                return "血氧";
            case 4:
                return "血压";
            case 5:
                return "体温";
        }
        return "";
    }
    /**
     * Looks up the four card views once per inflated item, so binding needs no further
     * findViewById calls.
     */
    class TTHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public ImageView bg;
        public ImageView small;
        public TTHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            bg = itemView.findViewById(R.id.bg);
            small = itemView.findViewById(R.id.small);
        }
    }
}

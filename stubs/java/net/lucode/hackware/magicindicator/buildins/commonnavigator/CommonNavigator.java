// Stand-in for MagicIndicator (not served by any registry): lays the adapter's title views out in a row and tells
// them when a page is selected (onSelected/onDeselected, onEnter/onLeave fully) or scrolled (onLeave/onEnter by
// the scroll offset). Indicators are not drawn (the app's adapter returns none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private final LinearLayout titleContainer;
    private IPagerTitleView[] titles = new IPagerTitleView[0];

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Skim-over only changes how titles animate on a jump; titles here change at once, so there is nothing to keep. */
    public void setSkimOver(boolean skimOver) {
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleContainer.removeAllViews();
        titles = new IPagerTitleView[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.getTitleView(getContext(), i);
            titleContainer.addView((View) titles[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < titles.length; i++) {
            if (i == position) {
                titles[i].onSelected(i, titles.length);
                titles[i].onEnter(i, titles.length, 1f, false);
            } else {
                titles[i].onDeselected(i, titles.length);
                titles[i].onLeave(i, titles.length, 1f, false);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < 0 || position + 1 >= titles.length || positionOffset == 0f) return;
        titles[position].onLeave(position, titles.length, positionOffset, true);
        titles[position + 1].onEnter(position + 1, titles.length, positionOffset, true);
    }
}

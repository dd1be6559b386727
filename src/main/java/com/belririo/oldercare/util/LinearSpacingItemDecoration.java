/*
 * Adds a gap above every list row except the first, so space appears only between rows.
 */
package com.belririo.oldercare.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.out.chart.tool.AppProUtils;

/**
 * Vertical gap of the given dp between the rows of a linear list.
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public LinearSpacingItemDecoration(Context context, int spacingDp) {
        // The dp value is converted to pixels once, at construction; changing the spacing needs a
        // new decoration.
        this.spacing = AppProUtils.dip2px(context, spacingDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets no offset. A view being removed can report NO_POSITION (-1), and that
        // gets none either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing;
        }
    }
}

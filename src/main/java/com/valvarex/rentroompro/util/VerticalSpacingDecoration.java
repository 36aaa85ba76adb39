/*
 * Spaces list rows apart by giving each item a fixed bottom offset in pixels.
 */
package com.valvarex.rentroompro.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds the given spacing below each item of a list
 */
public class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpacing;

    public VerticalSpacingDecoration(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last item also gets the gap and no item gets a top gap.
        outRect.bottom = verticalSpacing;
    }
}

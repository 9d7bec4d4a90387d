/*
 * Reserves space after each RecyclerView child through the item offsets and paints a rectangle of
 * the given colour into that space.
 */
package com.dx168.efsmobile.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given height and colour under each row (HORIZONTAL) or beside each column.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        // Sizes of zero or less are raised to one pixel, so a divider is always reserved and
        // drawn.
        this.size = Math.max(size, 1);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A HORIZONTAL orientation reserves space at the bottom of each child, and any other value
        // reserves it on the right. This space is exactly where the matching branch of onDraw
        // paints.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    /**
     * The pass runs before the children are drawn and loops only over the attached children. For
     * example, with size 2 and a child whose bottom is 100, a HORIZONTAL divider fills from 100 to
     * 102 across the child's width.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}

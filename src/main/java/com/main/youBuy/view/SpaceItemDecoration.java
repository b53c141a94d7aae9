/*
 * Reserves a gap of mSize pixels beside or below every child and paints that gap in one colour.
 * The gap is reserved in getItemOffsets and painted in onDraw, which runs before the children are
 * drawn. The two factories differ only in the mVertical flag, which picks the right-hand or bottom
 * gap for all items.
 */
package com.main.youBuy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines of one colour and size (pixels) between grid cells: vertical lines on each cell's
 * right side, or horizontal lines under each cell.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only the colour is set, so the default fill style applies and each drawRect paints a solid
     * bar.
     */
    private final Paint mPaint = new Paint();
    private final int mSize;
    private final boolean mVertical;

    /**
     * Private, so instances come only through createVertical and createHorizontal.
     */
    private SpaceItemDecoration(int color, int size, boolean vertical) {
        mPaint.setColor(color);
        mSize = size;
        mVertical = vertical;
    }

    public static RecyclerView.ItemDecoration createVertical(Context context, int color, int size) {
        return new SpaceItemDecoration(color, size, true);
    }

    public static RecyclerView.ItemDecoration createHorizontal(Context context, int color, int size) {
        return new SpaceItemDecoration(color, size, false);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mVertical) {
            // Only one side is reserved per item, so with vertical lines there is no gap below
            // rows, and with horizontal lines there is none beside cells.
            outRect.right = mSize;
        } else {
            outRect.bottom = mSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Walks only the children currently attached, so off-screen items cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mVertical) {
                // The bar runs down the child's right edge and extends mSize past its bottom. For
                // a child with right 100, top 0, bottom 200 and mSize 2, it fills (100, 0, 102,
                // 202).
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom() + mSize, mPaint);
            } else {
                // The bar spans the child's width plus mSize, so neighbouring bars meet across the
                // vertical gap.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mSize, child.getBottom() + mSize, mPaint);
            }
        }
    }
}

package com.main.youBuy.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A two-column product grid under a full-width header (the shop page); the same grid as
 * StaggeredGridView, so the header counts as one position in the scroll callbacks.
 */
public class HeaderGridView extends StaggeredGridView {

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

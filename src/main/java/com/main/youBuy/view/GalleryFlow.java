package com.main.youBuy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The product picture strip: a Gallery showing one full-width picture at a time.
 */
public class GalleryFlow extends Gallery {

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSpacing(0);
    }
}

/*
 * Scales ViewPager pages by their offset from the centre, anchored on mMinScale.
 */
package com.main.youBuy.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomVPTransformer implements ViewPager.PageTransformer {

    /**
     * With the default of 1.2, the centre page comes out smaller than its neighbours: 1.2 + 1.3 ×
     * (1 − 1.2) gives 0.94 at position 0.
     */
    private float mMinScale = 1.2f;

    public CustomVPTransformer() {
    }

    public CustomVPTransformer(float minScale) {
        this.mMinScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {  //[-Infinity,-1)

            // Off-screen pages get a fixed scale equal to the value at position ±1. With the
            // default that is 1.2 + 0.3 × (−0.2) = 1.14.
            float scale = mMinScale + (1 - mMinScale) * 0.3f;
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {// [0, -1]
                // scaleFactor runs from 0.3 at position −1 to 1.3 at position 0, so the scale
                // moves linearly between the off-screen value and the centre value.
                float scaleFactor = 1.3f + position;
                float scale = mMinScale + scaleFactor * (1 - mMinScale);
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else { // [1, 0]
                float scaleFactor = 1.3f - position;
                float scale = mMinScale + scaleFactor * (1 - mMinScale);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            float scale = mMinScale + (1 - mMinScale) * 0.3f;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }

}

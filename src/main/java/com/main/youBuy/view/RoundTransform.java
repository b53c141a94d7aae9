/*
 * A Glide bitmap transformation that centre-crops to the requested size and then rounds the
 * corners with a pixel radius fixed at construction. Equality, hash code and disk-cache key all
 * come from the ID string plus that pixel radius. As a result, instances with the same pixel
 * radius are interchangeable in Glide's caches, and different radii get separate cache entries.
 */
package com.main.youBuy.view;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the picture to the target size, then rounds its corners by a
 * radius given in dp.
 */
public class RoundTransform extends BitmapTransformation {
    private static final String ID = "com.main.youBuy.view.RoundTransform";
    private final int radius;

    public RoundTransform(int radiusDp) {
        // Converts dp to pixels with the system display density and truncates. At density 3.0, 8
        // dp gives 24 px; at density 2.625, 5 dp gives 13.125, stored as 13.
        radius = (int) (Resources.getSystem().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop must come first so the rounding lands on the final output's corners; rounding
        // before cropping would let the crop cut the rounded corners away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key must change with radius, or Glide could return a cached bitmap rounded with a
        // different radius.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }
}

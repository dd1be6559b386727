/*
 * Glide bitmap transformation that rounds corners by a radius fixed at construction from the
 * system display density. equals, hashCode and the disk cache key all derive from that radius, so
 * Glide's memory and disk caches reuse results for the same radius and keep results for different
 * radii apart.
 */
package com.belririo.oldercare.util.image;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds the image corners by 4 dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.belririo.oldercare.util.image.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform() {
        // Converts 4 dp to px, rounded to nearest: at density 3.0, 3 * 4 + 0.5 = 12.5, and the int
        // cast truncates it to 12 px.
        radius = (int) (Resources.getSystem().getDisplayMetrics().density * 4 + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}

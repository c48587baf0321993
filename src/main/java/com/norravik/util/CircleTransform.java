/*
 * Glide transformation that delegates the circular crop to TransformationUtils.circleCrop. Its
 * equals, hashCode and disk-cache key all depend only on the class, so Glide treats every instance
 * as the same transformation in its memory and disk caches.
 */
package com.norravik.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops a picture to a circle, for the chat avatars.
 */
public class CircleTransform extends BitmapTransformation {

    /**
     * Fixed bytes fed to the disk-cache key. Changing them makes earlier cached circle crops
     * unreachable.
     */
    private static final byte[] ID = "com.norravik.util.CircleTransform".getBytes(Charset.forName("UTF-8"));

    /**
     * The Context is accepted but not stored or used.
     */
    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, matching the class-based hashCode below, so cache lookups
        // hit across instances.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return CircleTransform.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}

/*
 * Glide bitmap transformation that first center-crops to the requested size and then redraws the
 * result with rounded corners of mRadius pixels. A radius of zero or less returns the plain center
 * crop. equals, hashCode and updateDiskCacheKey all derive from ID and mRadius.
 */
package com.yc.framework.android.core.image.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/**
 * 居中裁剪后绘制圆角
 */
public class GlideRoundTransformCenterCrop extends CenterCrop {

    private static final String ID = "com.yc.framework.android.core.image.glide.GlideRoundTransformCenterCrop";

    private int mRadius;//圆角半径

    /**
     * 不进行圆角
     */
    public GlideRoundTransformCenterCrop() {
    }

    public GlideRoundTransformCenterCrop(int radius) {
        this.mRadius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
    {
        Bitmap transform = super.transform(pool, toTransform, outWidth, outHeight);
        // Rounding works on the cropped bitmap, so the corners are cut at the final output size.
        return roundCrop(pool, transform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null || mRadius <= 0) return source;
        // Takes a bitmap of the same size from the pool when one is available and allocates a new
        // one otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        // The shader paints the source pixels inside the rounded rectangle; since the rectangle
        // matches the source size, the CLAMP mode only touches the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        return result;
    }

    /**
     * The radius is part of the cache key, so a plain center crop or another radius is cached
     * apart.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransformCenterCrop && ((GlideRoundTransformCenterCrop) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // For example, radius 8 gives ID.hashCode() * 31 + 8, which keeps hashCode consistent with
        // equals.
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key bytes are ID followed by the radius digits, e.g. radius 8 appends 8, encoded
        // with Glide's key charset.
        messageDigest.update((ID + mRadius).getBytes(CHARSET));
    }
}

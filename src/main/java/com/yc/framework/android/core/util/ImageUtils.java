/*
 * Builds an orientation-corrected thumbnail from an image file and can save it as a JPEG. getThumb
 * reads only the image bounds first and derives a target box whose longer side is THUMB_MAX. It
 * then picks a power-of-two sample size, decodes at that size and applies the EXIF orientation
 * through a Matrix. saveThumb passes that result to the utilcode save helper; a null or false
 * result means no thumbnail was produced.
 */
package com.yc.framework.android.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.media.ExifInterface;

import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Target length in pixels for the longer side; the shorter target is scaled to keep the aspect
     * ratio.
     */
    private static final int THUMB_MAX = 198;

    /**
     * 压缩图片
     *
     * @param filePath 原图路径
     * @return bitmap
     */
    public static Bitmap getThumb(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth and outHeight without allocating the pixel buffer.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int picWidth = options.outWidth;
        int picHeight = options.outHeight;

        int reqHeight = THUMB_MAX;
        int reqWidth;

        // Square images take the else branch, which gives 198 x 198. Example: 4000 x 3000 gives
        // reqHeight 3000*198/4000 = 148 and reqWidth 198.
        if (picWidth > picHeight) {
            reqHeight = picHeight * THUMB_MAX / picWidth;
            reqWidth = THUMB_MAX;
        } else {
            reqWidth = picWidth * THUMB_MAX / picHeight;
        }

        int inSampleSize;
        if (picHeight <= reqHeight && picWidth <= reqWidth) {
            inSampleSize = 1;
        } else {
            int halfHeight = picHeight / 2;
            int halfWidth = picWidth / 2;
            // 取保证宽高仍大于目标尺寸的最大2的幂作为采样率
            inSampleSize = 1;
            // Doubling stops once either half-dimension would drop to its target. For 4000 x 3000
            // the loop goes 1, 2, 4, 8, 16 and stops at 16 (1500/16 = 93, not above 148). The
            // decode is then about 250 x 187, so the result lands near the target but is not
            // clamped to it.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        try {

            options.inSampleSize = inSampleSize;
            // Must be cleared, or the second decode would again return only bounds and no bitmap.
            options.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();

            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap == null) {
                return null;
            }

            ExifInterface exif;
            // If the EXIF data can't be read, the IOException makes the method return null and the
            // decoded bitmap is dropped.
            exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Each rotation and mirror is undone. A missing tag leaves the identity matrix.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.postScale(1, -1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.postRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.postRotate(270);
                    matrix.postScale(-1, 1);
                    break;

            }

            // A 90 or 270 degree rotation swaps width and height in the returned bitmap.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean saveThumb(String filePath, String savePath) {
        Bitmap bitmap = getThumb(filePath);

        if (bitmap != null) {
            // The boolean from the utilcode save is passed straight through.
            return com.blankj.utilcode.util.ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG);
        }
        return false;
    }
}

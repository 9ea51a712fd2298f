/*
 * Image formats whose key is the bare extension and whose value is the same extension with a
 * leading dot, e.g. PNG gives "png" and ".png". Three static checks report which formats each
 * provider accepts.
 */
package com.yc.framework.android.core.enums.oss;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 描述：图片格式
 */
public enum ImageType implements BaseEnum<String> {

    // 通用
    /**
     * .jpg
     */
    JPG("jpg", ".jpg"),

    /**
     * .png
     */
    PNG("png", ".png"),

    /**
     * .webp
     */
    WEBP("webp", ".webp"),

    /**
     * .bmp
     */
    BMP("bmp", ".bmp"),

    /**
     * .gif
     */
    GIF("gif", ".gif"),

    // 阿里独有
    /**
     * .tiff
     */
    TIFF("tiff", ".tiff"),

    // 腾讯独有
    /**
     * .yjpeg
     */
    Y_JPEG("yjpeg", ".yjpeg");

    private String key;

    private String value;

    ImageType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * 是否阿里合法图片格式
     */
    public static boolean isAli(ImageType type) {
        // Uses == on constants, so a null argument yields false; TIFF passes here while Y_JPEG
        // does not.
        return type == JPG
                || type == PNG
                || type == WEBP
                || type == BMP
                || type == GIF
                || type == TIFF;
    }

    /**
     * 是否腾讯合法图片格式
     */
    public static boolean isTencent(ImageType type) {
        // The reverse of isAli for the provider-only formats: Y_JPEG passes and TIFF fails.
        return type == JPG
                || type == PNG
                || type == WEBP
                || type == BMP
                || type == GIF
                || type == Y_JPEG;
    }

    /**
     * 是否腾讯合法图片格式（不含yjpeg）
     */
    public static boolean isTencentSimple(ImageType type) {
        // Same five common formats as isTencent without Y_JPEG, so isTencentSimple(Y_JPEG) is
        // false while isTencent(Y_JPEG) is true.
        return type == JPG
                || type == PNG
                || type == WEBP
                || type == BMP
                || type == GIF;
    }
}

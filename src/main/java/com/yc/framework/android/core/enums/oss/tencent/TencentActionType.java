/*
 * Enumerates the image processing actions, each pairing a short action key with a Chinese label;
 * getKey returns the key and getValue returns the label, as required by BaseEnum<String>.
 */
package com.yc.framework.android.core.enums.oss.tencent;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 处理图片的行为
 */
public enum TencentActionType implements BaseEnum<String> {
    /**
     * 旋转
     */
    ROTATE("rotate", "旋转"),
    /**
     * 自适应方向
     */
    ROTATE_AUTO("auto-orient", "自适应方向"),
    /**
     * 缩略图
     */
    THUMBNAIL("thumbnail", "缩略图"),
    /**
     * 去除图片的元信息
     */
    STRIP("strip", "去除图片的元信息"),
    /**
     * 锐化
     */
    SHARPEN("sharpen", "锐化"),
    /**
     * 裁切
     */
    CUT("cut", "裁切"),
    /**
     * 内切圆
     */
    CUT_CIRCLE("iradius", "内切圆"),
    /**
     * 缩放裁切
     */
    CROP("crop", "缩放裁切"),
    /**
     * 人脸智能裁切
     */
    CROP_S("scrop", "人脸智能裁"),
    /**
     * 格式转换
     */
    FORMAT("format", "格式转换"),
    /**
     * 质量压缩
     */
    QUALITY("quality", "质量压缩"),
    /**
     * 相对质量压缩
     */
    QUALITY_RELATIVE("rquality", "相对质量压缩"),
    /**
     * 最低质量压缩
     */
    QUALITY_LOWEST("lquality", "最低质量压缩"),
    /**
     * GIF图片优化
     */
    C_GIF("cgif", "GIF图片优化"),
    /**
     * JPG图片渐进显示
     */
    INTERLACE("interlace", "JPG图片渐进显示"),
    /**
     * Gaussian blur; it has no Javadoc like the constants above but is read the same way through
     * getKey and getValue.
     */
    BLUR("blur","高斯模糊"),
    /**
     * The lone semicolon ends the constant list so that the fields and constructor can follow.
     */
    ;

    /**
     * Action key string, which need not match the constant name, e.g. ROTATE_AUTO holds
     * "auto-orient" and CROP_S holds "scrop".
     */
    private String key;

    private String value;

    TencentActionType(String key, String value) {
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
}

package com.yc.framework.android.core.enums.oss.ali;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 描述：阿里云处理方式
 */
public enum AliActionType implements BaseEnum<String> {

    /**
     * resize <br>
     * 压缩
     */
    RESIZE("resize", "压缩"),

    /**
     * crop <br>
     * 裁切
     */
    CROP("crop", "裁切"),

    /**
     * circle <br>
     * 内切圆
     */
    CROP_CIRCLE("circle", "内切圆"),

    /**
     * indexcrop <br>
     * 索引切割
     */
    CROP_INDEX("indexcrop", "索引切割"),

    /**
     * rounded-corners <br>
     * 圆角矩形
     */
    CROP_ROUND("rounded-corners", "圆角矩形"),

    /**
     * rotate <br>
     * 旋转
     */
    ROTATE("rotate", "旋转"),

    /**
     * auto-orient <br>
     * 自适应方向
     */
    ROTATE_AUTO("auto-orient", "自适应方向"),

    /**
     * blur <br>
     * 模糊效果
     */
    RESULT_BLUR("blur", "模糊效果"),

    /**
     * bright <br>
     * 亮度
     */
    RESULT_BRIGHT("bright", "亮度"),

    /**
     * contrast <br>
     * 对比度
     */
    RESULT_CONTRAST("contrast", "对比度"),

    /**
     * sharpen <br>
     * 锐化
     */
    RESULT_SHARPEN("sharpen", "锐化"),

    /**
     * format <br>
     * 格式转换
     */
    FORMAT("format", "格式转换"),

    /**
     * interlace <br>
     * 渐进显示
     */
    INTERLACE("interlace", "渐进显示"),

    /**
     * quality <br>
     * 质量压缩
     */
    RESIZE_QUALITY("quality", "质量压缩");

    /**
     * Keys are lowercase tokens, some hyphenated ("rounded-corners", "auto-orient"), and never
     * match the constant names. RESIZE_QUALITY's "quality" is also QualityResizeType.QUALITY's
     * key.
     */
    private String key;

    private String value;

    private AliActionType(String key, String value) {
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

/*
 * Describes a resize by a generic ResizeType plus width and height, and translates it into the
 * resize bean of each provider. Each conversion first maps the generic type through its own
 * private switch, and returns null when the type is null or has no counterpart for that provider.
 * Width and height are passed through unchanged and default to 0 when never set.
 */
package com.yc.framework.android.core.model.oss.image;

import com.yc.framework.android.core.enums.oss.ResizeType;
import com.yc.framework.android.core.enums.oss.ali.AliResizeType;
import com.yc.framework.android.core.enums.oss.tencent.TencentCropType;
import com.yc.framework.android.core.enums.oss.tencent.TencentResizeType;
import com.yc.framework.android.core.enums.oss.tencent.TencentSimpleResizeType;
import com.yc.framework.android.core.model.oss.ali.AliImageResize;
import com.yc.framework.android.core.model.oss.ali.BaseAliImageBean;
import com.yc.framework.android.core.model.oss.tencent.BaseTencentImageBean;
import com.yc.framework.android.core.model.oss.tencent.TencentImageCrop;
import com.yc.framework.android.core.model.oss.tencent.TencentImageThumbnail;
import com.yc.framework.android.core.model.oss.tencent.simple.BaseTencentSimpleImageBean;
import com.yc.framework.android.core.model.oss.tencent.simple.TencentSimpleImageResize;

/**
 * 缩放
 */
public class ImageResize extends BaseSimpleImageBean {


    private static final long serialVersionUID = 1L;

    /**
     * 操作类型
     */
    private ResizeType type;
    /**
     * 宽
     */
    private int width;
    /**
     * 高
     */
    private int height;

    public ImageResize type(ResizeType type) {
        this.type = type;
        return this;
    }

    public ImageResize width(int width) {
        this.width = width;
        return this;
    }

    public ImageResize height(int height) {
        this.height = height;
        return this;
    }

    public ResizeType getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public BaseAliImageBean transformAli() {
        // The local variable shadows the field, so this.type is the generic value and type is the
        // mapped Ali value.
        AliResizeType type = transformTypeAli(this.type);
        // Null here covers both an unset type and any ResizeType value the switch does not list.
        if (type == null) return null;
        return new AliImageResize().m(type).w(width).h(height);
    }

    private AliResizeType transformTypeAli(ResizeType type) {
        if (type == null) return null;
        // For example, SCALE_WH_MAX becomes L_FIT and SCALE_TO_WH becomes FIXED; all four listed
        // generic values have an Ali counterpart.
        switch (type) {
            case SCALE_WH_MAX:
                return AliResizeType.L_FIT;
            case SCALE_WH_MIN:
                return AliResizeType.M_FIT;
            case SCALE_WH_MIN_CROP:
                return AliResizeType.FILL;
            case SCALE_TO_WH:
                return AliResizeType.FIXED;
            default:
                return null;
        }
    }

    @Override
    public BaseTencentImageBean transformTencent() {
        // This check must come before the mapping, because transformTypeTencent has no case for
        // SCALE_WH_MIN_CROP and would return null for it. Tencent therefore gets a crop bean, not
        // a thumbnail bean, for this type.
        if (this.type == ResizeType.SCALE_WH_MIN_CROP)
            return new TencentImageCrop().cropType(TencentCropType.CROP).width(width).height(height);
        TencentResizeType type = transformTypeTencent(this.type);
        if (type == null) return null;
        // For example, type SCALE_WH_MIN with width 200 and height 100 yields a thumbnail bean
        // with resizeType SCALE_WH_MIN, width 200 and height 100.
        return new TencentImageThumbnail().resizeType(type).width(width).height(height);
    }

    private TencentResizeType transformTypeTencent(ResizeType type) {
        if (type == null) return null;
        switch (type) {
            case SCALE_WH_MAX:
                return TencentResizeType.SCALE_WH_MAX;
            case SCALE_WH_MIN:
                return TencentResizeType.SCALE_WH_MIN;
            case SCALE_TO_WH:
                return TencentResizeType.SCALE_TO_WH;
            default:
                return null;
        }
    }

    @Override
    public BaseTencentSimpleImageBean transformTencentSimple() {
        // SCALE_TO_WH is absent from the switch below, so a fixed-size resize yields null for the
        // simple Tencent form.
        TencentSimpleResizeType type = transformTypeTencentSimple(this.type);
        if (type == null) return null;
        return new TencentSimpleImageResize().type(type).width(width).height(height);
    }

    private TencentSimpleResizeType transformTypeTencentSimple(ResizeType type) {
        if (type == null) return null;
        switch (type) {
            case SCALE_WH_MAX:
                return TencentSimpleResizeType.SCALE_WH_MAX;
            case SCALE_WH_MIN:
                return TencentSimpleResizeType.SCALE_WH_MIN;
            case SCALE_WH_MIN_CROP:
                return TencentSimpleResizeType.SCALE_WH_MIN_CROP;
            default:
                return null;
        }
    }
}

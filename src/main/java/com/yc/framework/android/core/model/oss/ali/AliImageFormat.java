/*
 * Asks for the image to be returned in another format, emitting the type's key after the action
 * prefix.
 */
package com.yc.framework.android.core.model.oss.ali;

import com.yc.framework.android.core.enums.oss.ImageType;
import com.yc.framework.android.core.enums.oss.ali.AliActionType;

/**
 * 指定原图返回新格式
 */
public class AliImageFormat extends BaseAliImageBean {

    private static final long serialVersionUID = 1L;

    /**
     * 格式类型
     */
    private ImageType type;

    public AliImageFormat() {
        super(AliActionType.FORMAT);
    }

    public AliImageFormat type(ImageType type) {
        this.type = type;
        return this;
    }

    public ImageType getType() {
        return type;
    }

    @Override
    protected String transformParam() {
        // Only types accepted by ImageType.isAli are written; in any other case null is returned
        // and the segment is dropped.
        return ImageType.isAli(type) ? "," + type.getKey() : null;
    }
}

/*
 * Common serializable parent of the image operation beans, each of which converts itself into
 * provider-specific beans through the interface.
 */
package com.yc.framework.android.core.model.oss.image;

import com.yc.framework.android.core.model.oss.ITransformImageBean;

import java.io.Serializable;

/**
 * 图片处理类的基类
 */
public abstract class BaseSimpleImageBean implements Serializable, ITransformImageBean {

    private static final long serialVersionUID = 1L;

}

package com.yc.framework.android.core.image.album.model;

/**
 * 拥有图片路径的bean
 */
public interface IPathBean {

    /**
     * 获取路径
     *
     * @return 图片路径
     */
    String getPath();
}

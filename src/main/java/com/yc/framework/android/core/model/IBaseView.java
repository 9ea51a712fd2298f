package com.yc.framework.android.core.model;

/**
 * Contract for items shown with an int icon and a title.
 */
public interface IBaseView {

    /**
     * 获取图标
     *
     * @return
     */
    int getIcon();

    /**
     * 获取标题
     *
     * @return
     */
    String getTitle();
}

/*
 * Wraps BaseQuickAdapter item clicks: the default onItemClick passes adapter, view and position to
 * onItemPreventClick only when DoubleClickUtils.isValidClick() returns true, and drops the click
 * otherwise. Implementers override onItemPreventClick, not onItemClick.
 */
package com.yc.framework.android.core.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.framework.android.core.util.DoubleClickUtils;

/**
 * 防止点击事件
 */
public interface OnItemPreventClickListener extends BaseQuickAdapter.OnItemClickListener {

    @Override
    default void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (DoubleClickUtils.isValidClick()) {
            onItemPreventClick(adapter, view, position);
        }
    }

    /**
     * 点击事件
     *
     * @param adapter 适配器
     * @param view    视图
     * @param index   当前项索引
     */
    void onItemPreventClick(BaseQuickAdapter adapter, View view, int index);
}

/*
 * Guards View clicks: the default onClick drops a click unless DoubleClickUtils.isValidClick(400)
 * returns true, then hands the view to onPreventClick.
 */
package com.yc.framework.android.core.listener;

import android.view.View;

import com.yc.framework.android.core.util.DoubleClickUtils;

/**
 * 防止重复点击监听器
 */
public interface OnPreventClickListener extends View.OnClickListener {

    @Override
    default void onClick(View v) {

        // 如果重复点击事件，则不触发
        if (!DoubleClickUtils.isValidClick(400)) {
            return;
        }

        // 执行页面点击事件
        onPreventClick(v);
    }

    void onPreventClick(View view);
}

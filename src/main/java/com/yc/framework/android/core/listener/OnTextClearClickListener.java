/*
 * Clears a TextView's text on click, after the repeat-click guard inherited from
 * OnPreventClickListener lets the click through.
 */
package com.yc.framework.android.core.listener;

import android.view.View;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 文本清空事件监听器
 */
public class OnTextClearClickListener implements OnPreventClickListener {

    /**
     * Held weakly so this listener does not keep the TextView alive; once the view is collected,
     * clicks do nothing.
     */
    private Reference<TextView> mReference;

    public OnTextClearClickListener(TextView view) {

        mReference = new WeakReference<>(view);
    }

    @Override
    public void onPreventClick(View view) {

        // 首先判断弱引用是否存在
        if (null != mReference) {

            // 获取弱引用中的文本视图
            TextView textView = mReference.get();
            if (null != textView) {

                // 清空输入内容
                textView.setText(null);
            }
        }
    }
}

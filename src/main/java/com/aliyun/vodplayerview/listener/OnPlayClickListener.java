package com.aliyun.vodplayerview.listener;

/**
 * 播放按钮的点击监听
 */
public interface OnPlayClickListener {
    /**
     * 播放按钮的点击方法
     */
    void onPlayClicked();
}

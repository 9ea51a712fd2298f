/*
 * Builds a Tencent Cloud image URL by appending "?imageMogr2" and then the parameter strings of a
 * list of action beans joined in list order. Actions are collected on the Builder, and create
 * returns the original URL whenever there is nothing to append.
 */
package com.yc.framework.android.core.factory;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.common.collect.Lists;
import com.yc.framework.android.core.model.oss.tencent.BaseTencentImageBean;

import java.util.List;

/**
 * 生成腾讯云的扩展
 */
public class ImageTencentFactory {

    /**
     * No trailing slash: each action's toParam output is appended right after it, so separators
     * must come from toParam.
     */
    private static final String PREFIX = "imageMogr2";

    private ImageTencentFactory() {
    }

    public static Builder newBuilder(String url) {
        return new Builder(url);
    }

    public static class Builder {
        /**
         * 原始图片地址
         */
        private String url;
        /**
         * 图片处理行为
         */
        private List<BaseTencentImageBean> actionList;

        private Builder(String url) {
            this.url = url;
        }

        /**
         * Replaces the list outright; setting it to null or an empty list makes create return the
         * plain URL.
         */
        public Builder actionList(List<BaseTencentImageBean> actionList) {
            this.actionList = actionList;
            return this;
        }

        public Builder addAction(BaseTencentImageBean action) {
            // Created lazily so that addAction works without a prior call to actionList.
            if (actionList == null) {
                actionList = Lists.newArrayList();
            }
            this.actionList.add(action);
            return this;
        }

        public String getUrl() {
            return url;
        }

        public List<BaseTencentImageBean> getActionList() {
            return actionList;
        }

        /**
         * 创建扩展请求语句
         * <em>url?imageMogr2/操作语句</em>
         * @return requestUrl
         */
        public String create() {
            // An empty URL or a missing or empty action list returns the URL unchanged.
            if (TextUtils.isEmpty(url) || ObjectUtils.isEmpty(actionList)) {
                return url;
            }

            StringBuilder action = new StringBuilder();
            String tmpAction;
            for (BaseTencentImageBean item :
                    actionList) {
                tmpAction = item.toParam();
                // Null or empty parameters are left out, e.g. with actions returning P1, "" and P2
                // the result is url + "?imageMogr2" + P1 + P2.
                if (!TextUtils.isEmpty(tmpAction)) {
                    action.append(tmpAction);
                }
            }

            String resultAction = action.toString();
            // If all parameters were empty, the original URL is returned rather than one ending in
            // a bare "?imageMogr2".
            if (TextUtils.isEmpty(resultAction)) {
                return url;
            }
            return url + "?" + PREFIX + resultAction;
        }
    }

}

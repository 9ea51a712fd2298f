/*
 * Builds an Aliyun OSS image URL by appending either a named style or the joined parameters of a
 * list of action beans to the original address. The Builder collects the URL, the actions and an
 * optional style. create then returns the URL unchanged when nothing applies, the style form when
 * a style is set, and otherwise the image form built from each action's toParam output in list
 * order.
 */
package com.yc.framework.android.core.factory;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.common.collect.Lists;
import com.yc.framework.android.core.model.oss.ali.BaseAliImageBean;

import java.util.List;

/**
 * 生成阿里云的扩展
 */
public class ImageAliFactory {

    /**
     * No trailing slash: create appends each action's toParam output directly after it, so any
     * separator must come from toParam itself.
     */
    public static final String PREFIX_IMAGE = "x-oss-process=image";
    /**
     * create adds "/" and the style name, e.g. url "a.jpg" with style "s1" gives
     * "a.jpg?x-oss-process=style/s1".
     */
    public static final String PREFIX_STYLE = "x-oss-process=style";

    private ImageAliFactory() {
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
        private List<BaseAliImageBean> actionList;
        /**
         * 样式
         */
        private String style;

        private Builder(String url) {
            this.url = url;
            // Starts as an empty list, so addAction works without calling actionList first.
            actionList = Lists.newArrayList();
        }

        /**
         * Replaces the current list rather than merging with it, so actions added earlier are
         * dropped.
         */
        public Builder actionList(List<BaseAliImageBean> actionList) {
            this.actionList = actionList;
            return this;
        }

        public Builder addAction(BaseAliImageBean action) {
            this.actionList.add(action);
            return this;
        }

        /**
         * Once a non-empty style is set, create ignores every action.
         */
        public Builder style(String style) {
            this.style = style;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public List<BaseAliImageBean> getActionList() {
            return actionList;
        }

        public String getStyle() {
            return style;
        }

        /**
         * 创建扩展请求语句
         * <ul>
         *     <strong>类型:</strong>
         *     <li>1.style样式 <em>url?x-oss-process=style/样式名称</em></li>
         *     <li>2.操作 <em>url?x-oss-process=image/操作语句</em></li>
         * </ul>
         * @return requestUrl
         */
        public String create() {
            // Returns the original URL when it is empty or when there are neither actions nor a
            // style.
            if (TextUtils.isEmpty(url) || (ObjectUtils.isEmpty(actionList) && TextUtils.isEmpty(style))) {
                return url;
            }

            // Style takes precedence: the image form is built only when no style is set.
            if (!TextUtils.isEmpty(style)) {
                return url + "?" + PREFIX_STYLE + "/" + style;
            }

            StringBuilder action = new StringBuilder();
            String tmpAction;
            for (BaseAliImageBean item :
                    actionList) {
                tmpAction = item.toParam();
                // Null or empty parameters from toParam are skipped, so an action can contribute
                // nothing.
                if (!TextUtils.isEmpty(tmpAction)) {
                    action.append(tmpAction);
                }
            }

            String resultAction = action.toString();
            // If every action yielded nothing, the original URL is returned instead of one ending
            // in a bare prefix.
            if (TextUtils.isEmpty(resultAction)) {
                return url;
            }
            // If the actions return P1 and P2, the result is url + "?x-oss-process=image" + P1 +
            // P2.
            return url + "?" + PREFIX_IMAGE + resultAction;
        }
    }
}

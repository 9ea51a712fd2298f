/*
 * Turns provider-neutral image actions into a processing URL for one cloud storage service. The
 * Builder picks the service from the URL: ALI when the URL contains "aliyuncs", otherwise TENCENT,
 * and serviceType can override this choice. create converts each BaseSimpleImageBean with the
 * matching transform method, drops null results, and passes the rest to that provider's factory
 * builder, whose create produces the final string. The static resize helpers wrap this for a
 * SCALE_WH_MIN resize, with optional auto-rotation.
 */
package com.yc.framework.android.core.factory;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.common.collect.Lists;
import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.oss.OssServiceType;
import com.yc.framework.android.core.enums.oss.ResizeType;
import com.yc.framework.android.core.model.oss.ali.BaseAliImageBean;
import com.yc.framework.android.core.model.oss.image.BaseSimpleImageBean;
import com.yc.framework.android.core.model.oss.image.ImageResize;
import com.yc.framework.android.core.model.oss.image.ImageRotateAuto;
import com.yc.framework.android.core.model.oss.tencent.BaseTencentImageBean;
import com.yc.framework.android.core.model.oss.tencent.simple.BaseTencentSimpleImageBean;

import java.util.List;

/**
 * 生成新的图片地址
 */
public class ImageFactory {

    /**
     * Matched as a plain substring, so any URL containing it anywhere, not only in the host,
     * counts as Aliyun.
     */
    private static final String URL_ALI="aliyuncs";


    private ImageFactory() {
    }

    /**
     * 判断是否为阿里云的图片
     * @param url 原始地址
     * @return true:阿里云, false:腾讯云
     */
    public static boolean isFromAli(String url) {
        // Null or empty URLs return false, so the Builder falls back to TENCENT for them.
        return !TextUtils.isEmpty(url)&&url.contains(URL_ALI);
    }

    public static Builder newBuilder(String url) {
        return new Builder(url);
    }

    /**
     * The passed list becomes the builder's own list, so later addAction calls add to that same
     * list.
     */
    public static Builder newBuilder(String url, List<BaseSimpleImageBean> options) {
        return newBuilder(url).actionList(options);
    }

    public static Builder newBuilder(String url, BaseSimpleImageBean option) {
        return newBuilder(url).addAction(option);
    }

    public static class Builder {
        /**
         * 原始图片地址
         */
        private String url;
        /**
         * 图片处理行为
         */
        private List<BaseSimpleImageBean> actionList;
        /**
         * 服务器类型
         */
        private OssServiceType serviceType;

        /**
         * Detects the provider once, at construction; a later serviceType call can still override
         * it.
         */
        private Builder(String url) {
            this.url = url;
            if (ImageFactory.isFromAli(url)) {
                serviceType = OssServiceType.ALI;
            } else {
                serviceType = OssServiceType.TENCENT;
            }
        }

        /**
         * 更换指定的服务类型(默认已自适应)
         * @param serviceType 指定的服务类型
         * @return 当前Builder
         */
        public Builder serviceType(OssServiceType serviceType) {
            // Any value other than ALI or TENCENT, including null, makes create use the simple
            // Tencent form.
            this.serviceType = serviceType;
            return this;
        }

        public Builder actionList(List<BaseSimpleImageBean> actionList) {
            this.actionList = actionList;
            return this;
        }

        public Builder addAction(BaseSimpleImageBean action) {
            // Created lazily because actionList may never be set.
            if (actionList == null) {
                actionList = Lists.newArrayList();
            }
            this.actionList.add(action);
            return this;
        }

        public String getUrl() {
            return url;
        }

        public OssServiceType getServiceType() {
            return serviceType;
        }

        public List<BaseSimpleImageBean> getActionList() {
            return actionList;
        }

        /**
         * 创建扩展请求语句
         * @return requestUrl
         */
        public String create() {
            // An empty URL or an empty or null action list returns the URL unchanged, without
            // calling any provider builder.
            if (TextUtils.isEmpty(url) || ObjectUtils.isEmpty(actionList)) {
                return url;
            }
            if (serviceType==OssServiceType.ALI){
                return createAli(url,actionList);
            }else if (serviceType==OssServiceType.TENCENT){
                return createTencent(url,actionList);
            }
            // Fallback for every service type that is neither ALI nor TENCENT.
            return createTencentSimple(url,actionList);
        }

        /**
         * 阿里云
         */
        private String createAli(String url, List<BaseSimpleImageBean> actions) {
            ImageAliFactory.Builder builder = ImageAliFactory.newBuilder(url);
            BaseAliImageBean tmp;
            for (BaseSimpleImageBean item : actions) {
                // A null from transformAli is skipped, so an action that produces nothing for this
                // provider drops out.
                tmp = item.transformAli();
                if (tmp!=null){
                    builder.addAction(tmp);
                }
            }
            // Returns the plain URL when no converted action produced a parameter.
            return builder.create();
        }

        /**
         * 腾讯云
         */
        private String createTencent(String url, List<BaseSimpleImageBean> actions) {
            ImageTencentFactory.Builder builder = ImageTencentFactory.newBuilder(url);
            BaseTencentImageBean tmp;
            for (BaseSimpleImageBean item : actions) {
                // Same conversion as createAli, with null results from transformTencent skipped.
                tmp = item.transformTencent();
                if (tmp!=null){
                    builder.addAction(tmp);
                }
            }
            return builder.create();
        }

        /**
         * 腾讯云---简单配置
         */
        private String createTencentSimple(String url, List<BaseSimpleImageBean> actions) {
            ImageTencentSimpleFactory.Builder builder = ImageTencentSimpleFactory.newBuilder(url);
            BaseTencentSimpleImageBean tmp;
            for (BaseSimpleImageBean item : actions) {
                // Same conversion again for the imageView2 form, skipping null results from
                // transformTencentSimple.
                tmp = item.transformTencentSimple();
                if (tmp!=null){
                    builder.addAction(tmp);
                }
            }
            return builder.create();
        }
    }

    /**
     * 直接压缩新的图片-获取最小的边等比缩放
     * @param url 原图片URL
     * @param size 目标
     * @return 压缩完的URL
     */
    public static String resize(String url, int size) {
        // Uses a square size by size box without rotation, e.g. resize(u, 200) becomes resize(u,
        // 200, 200, false).
        return resize(url, size, size, false);
    }

    /**
     * 直接压缩新的图片-获取最小的边等比缩放
     * @param url 原图片URL
     * @param w 目标宽度
     * @param h 目标高度
     * @return 压缩完的URL
     */
    public static String resize(String url, int w, int h) {
        // Same as the four-argument form without auto-rotation.
        return resize(url, w, h, false);
    }

    /**
     * 直接压缩新的图片-获取最小的边等比缩放
     * @param url 原图片URL
     * @param w 目标宽度
     * @param h 目标高度
     * @param isAutoRotate 是否需要自适应旋转
     * @return 压缩完的URL
     */
    public static String resize(String url, int w, int h, boolean isAutoRotate) {
        Builder builder = newBuilder(url);
        // The resize action is added first, so its parameter comes before any rotation parameter
        // in the built string.
        builder.addAction(new ImageResize()
                .type(ResizeType.SCALE_WH_MIN)
                .width(w)
                .height(h));
        if (isAutoRotate) {
            // Auto-orientation is added only on request, after the resize action in list order.
            builder.addAction(new ImageRotateAuto().value(YesNoStatus.YES));
        }
        return builder.create();
    }
}

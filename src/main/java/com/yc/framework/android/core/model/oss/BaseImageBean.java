/*
 * Builds one image-processing parameter segment: subclasses supply a prefix and an optional
 * suffix, and toParam joins them. It returns null when a required suffix comes out empty, so an
 * operation without usable settings yields no segment at all.
 */
package com.yc.framework.android.core.model.oss;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.yc.framework.android.core.model.IGetParam;

import java.io.IOException;
import java.io.Serializable;

/**
 * 图片裁剪工具Bean
 *
 */
public abstract class BaseImageBean implements IGetParam, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 拼接操作类型
     *
     * @return 操作类型拼接后内容
     */
    protected abstract String getParamPrefix();

    /**
     * 转换成OSS图片裁剪参数
     *
     * @return 转换后内容
     */
    protected abstract String transformParam();

    /**
     * 是否有子项参数，默认有
     *
     * @return 是否有参数
     */
    protected boolean hadParams() {
        return true;
    }

    @Override
    public String toParam() {
        String result = getParamPrefix();
        // When hadParams is false, the prefix alone is returned and transformParam is never
        // called.
        if (hadParams()) {
            String suffix = transformParam();
            if (TextUtils.isEmpty(suffix)) {
                result = null;
            } else {
                result = (result == null ? "" : result) + suffix;
            }
        }
        return result;
    }

    /**
     * Writes through the Appendable interface; an IOException is only logged, so the text is then
     * silently missing from the output.
     */
    public void append(Appendable appendable, String text) {
        try {
            appendable.append(text);
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }
}

/*
 * Builds one label segment for an AMap map parameter. Fluent setters fill the fields, and toParam
 * joins them in fixed order as content,font,bold,fontSize,fontColor,background followed by a
 * colon.
 */
package com.yc.framework.android.core.model.map.amap;

import android.text.TextUtils;

import com.yc.framework.android.core.enums.YesNoStatus;
import com.yc.framework.android.core.enums.map.amap.FontType;

/**
 * 地图--高德--标签样式
 */
public class LabelStyle extends BaseMapAMapBean {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1;

    /**
     * 标注内容
     */
    private String content;

    /**
     * 字体类型
     */
    private FontType font;

    /**
     * 是否文本加粗
     */
    private YesNoStatus bold;

    /**
     * 字号
     */
    private int fontSize;

    /**
     * 字符颜色
     */
    private String fontColor;

    /**
     * 文本背景颜色
     */
    private String background;

    /**
     * Content is the only value set at construction; the other fields stay null or 0 until their
     * setters run.
     */
    public LabelStyle(String content) {

        this.content = content;
    }

    public LabelStyle content(String content) {
        this.content = content;
        return this;
    }

    public LabelStyle font(FontType font) {
        this.font = font;
        return this;
    }

    public LabelStyle bold(YesNoStatus bold) {
        this.bold = bold;
        return this;
    }

    public LabelStyle fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public LabelStyle fontColor(String fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public LabelStyle background(String background) {
        this.background = background;
        return this;
    }

    public String getContent() {
        return content;
    }

    public FontType getFont() {
        return font;
    }

    public YesNoStatus getBold() {
        return bold;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getBackground() {
        return background;
    }

    @Override
    public String toParam() {

        StringBuilder buffer = new StringBuilder();

        // Content is appended without a check, so it always leads the segment. The other fields
        // are optional, but their commas are always written, which keeps every position fixed.
        buffer.append(content);
        buffer.append(",");
        if (null != font) {
            buffer.append(font.getKey());
        }
        buffer.append(",");
        if (null != bold) {
            buffer.append(bold.getKey());
        }
        buffer.append(",");
        // Sizes outside 1 to 72, including the default 0, leave the slot empty. For example, new
        // LabelStyle("A").fontSize(16) with nothing else set yields A,,,16,,:.
        if ((fontSize >= 1) && (fontSize <= 72)) {
            buffer.append(fontSize);
        }
        buffer.append(",");
        if (!TextUtils.isEmpty(fontColor)) {
            buffer.append(fontColor);
        }
        buffer.append(",");
        if (!TextUtils.isEmpty(background)) {
            buffer.append(background);
        }
        buffer.append(":");

        return buffer.toString();
    }

    /**
     * hashCode and equals stay identity-based from Object, so two styles with equal fields are
     * neither equal nor guaranteed the same hash.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}

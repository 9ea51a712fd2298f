/*
 * Marker style segment for an AMap map parameter. Fluent setters set size, color and label, and
 * toParam writes them as size,color,label followed by a colon. Unset slots stay empty, so a blank
 * style gives ,,:.
 */
package com.yc.framework.android.core.model.map.amap;

import android.text.TextUtils;

import com.yc.framework.android.core.enums.map.amap.MarkerType;

/**
 * 地图--高德--标注样式
 */
public class MarkerStyle extends BaseMapAMapBean {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1;

    /**
     * 标注的大小
     */
    private MarkerType size;

    /**
     * 标注的颜色
     */
    private String color;

    /**
     * 标注的文本
     */
    private String label;

    public MarkerStyle size(MarkerType size) {
        this.size = size;
        return this;
    }

    public MarkerStyle color(String color) {
        this.color = color;
        return this;
    }

    public MarkerStyle label(String label) {
        this.label = label;
        return this;
    }

    /**
     * Switches the marker to an image: the URL goes into the color slot, size becomes
     * MarkerType.IMAGE and label becomes "0". This gives IMAGE's key followed by ,url,0:. Calling
     * color, size or label afterwards overwrites these values.
     */
    public MarkerStyle url(String url) {
        this.color = url;
        this.size = MarkerType.IMAGE;
        this.label = String.valueOf(0);
        return this;
    }

    public MarkerType getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toParam() {

        StringBuilder buffer = new StringBuilder();

        if (null != size) {
            buffer.append(size.getKey());
        }
        buffer.append(",");
        if (!TextUtils.isEmpty(color)) {
            buffer.append(color);
        }
        buffer.append(",");
        if (!TextUtils.isEmpty(label)) {
            buffer.append(label);
        }

        buffer.append(":");

        return buffer.toString();
    }

    /**
     * Equality and hashing stay identity-based from Object.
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

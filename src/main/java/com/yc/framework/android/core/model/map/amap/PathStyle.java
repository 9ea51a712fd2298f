/*
 * Path style segment for an AMap map parameter. Fluent setters fill weight, colors and
 * transparencies, and toParam emits weight,color,transparency,fillColor,fillTransparency plus a
 * colon. Values that are out of range or empty are dropped, but every comma is kept.
 */
package com.yc.framework.android.core.model.map.amap;

import android.text.TextUtils;

import com.yc.framework.android.core.util.FormatUtils;

/**
 * 地图--高德--路径样式
 */
public class PathStyle extends BaseMapAMapBean {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1;

    /**
     * 线宽
     */
    private int weight;

    /**
     * 颜色
     */
    private String color;

    /**
     * 透明度(范围为[0,1])
     */
    private float transparency;

    /**
     * 填充的颜色
     */
    private String fillColor;

    /**
     * 填充透明度(范围为[0,1])
     */
    private float fillTransparency;

    public PathStyle weight(int weight) {
        this.weight = weight;
        return this;
    }

    public PathStyle color(String color) {
        this.color = color;
        return this;
    }

    public PathStyle transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public PathStyle fillColor(String fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PathStyle fillTransparency(float fillTransparency) {
        this.fillTransparency = fillTransparency;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public String getColor() {
        return color;
    }

    public float getTransparency() {
        return transparency;
    }

    public String getFillColor() {
        return fillColor;
    }

    public float getFillTransparency() {
        return fillTransparency;
    }

    @Override
    public String toParam() {

        // For example, new PathStyle().color("c") yields ,c,T,,T: where T is 0 written with the
        // "#.##" pattern. The weight is dropped and both transparencies keep their default 0.
        StringBuilder buffer = new StringBuilder();

        // Weights outside 2 to 15 are dropped, including the default 0.
        if ((weight >= 2) && (weight <= 15)) {
            buffer.append(weight);
        }
        buffer.append(",");
        if (!TextUtils.isEmpty(color)) {
            buffer.append(color);
        }
        buffer.append(",");
        // Both transparency checks accept the default 0, so an unset transparency is still
        // written. NaN fails both comparisons and leaves the slot empty.
        if ((transparency >= 0) && (transparency <= 1)) {
            // Written through FormatUtils with the "#.##" pattern rather than by appending the
            // float directly.
            buffer.append(FormatUtils.getDecimalFormat("#.##").format(transparency));
        }
        buffer.append(",");
        if (!TextUtils.isEmpty(fillColor)) {
            buffer.append(fillColor);
        }
        buffer.append(",");
        // The same rule as transparency applies here: the range is 0 to 1 inclusive, and the
        // default 0 is emitted.
        if ((fillTransparency >= 0) && (fillTransparency <= 1)) {
            buffer.append(FormatUtils.getDecimalFormat("#.##").format(fillTransparency));
        }

        buffer.append(":");

        return buffer.toString();
    }

    /**
     * Equality and hashing remain identity-based from Object, so styles with the same fields are
     * not equal.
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

package com.yc.framework.android.core.enums.oss.ali;

import com.yc.framework.android.core.enums.BaseEnum;

/**
 * 描述：阿里云图片九宫格位置
 */
public enum AliImageGrid implements BaseEnum<String> {

    /**
     * nw <br>
     * 西北
     */
    NW("nw", "西北"),

    /**
     * north <br>
     * 北边
     */
    NORTH("north", "北边"),

    /**
     * ne <br>
     * 东北
     */
    NE("ne", "东北"),

    /**
     * west <br>
     * 西边
     */
    WEST("west", "西边"),

    /**
     * center <br>
     * 中间
     */
    CENTER("center", "中间"),

    /**
     * east <br>
     * 东边
     */
    EAST("east", "东边"),

    /**
     * sw <br>
     * 西南
     */
    SW("sw", "西南"),

    /**
     * south <br>
     * 南边
     */
    SOUTH("south", "南边"),

    /**
     * se <br>
     * 东南
     */
    SE("se", "东南");

    /**
     * Nine positions in row order from nw to se. Corners use short keys ("nw"), edges and center
     * full words ("north").
     */
    private String key;

    private String value;

    private AliImageGrid(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}

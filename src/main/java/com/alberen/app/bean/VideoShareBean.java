/*
 * Holds share content: an int type, a page URL, title, description and thumbData string. All
 * fields are private and use plain getters and setters with no checks.
 */
package com.alberen.app.bean;

public class VideoShareBean {

    /**
     * 类型
     */
    private int type;

    /**
     * 网址
     */
    private String webpageUrl;
    /**
     * 标题
     */
    private String title;
    /**
     * 简介
     */
    private String description;

    /**
     * 图片
     */
    private String thumbData;

    /**
     * type is an int that defaults to 0 until setType runs; no range is enforced.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbData() {
        return thumbData;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * thumbData is held as a String, so image data must already be text when it is set.
     */
    public void setThumbData(String thumbData) {
        this.thumbData = thumbData;
    }


}

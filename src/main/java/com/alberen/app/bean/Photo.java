/*
 * Holds a base64 string, a URL and a take-photo flag.
 */
package com.alberen.app.bean;

/**
 * 头像
 */
public class Photo extends BaseModel {
    public boolean isTakePhoto;
    public String base64;   //base64编码头像
    public String url;

    public Photo() {
    }

    /**
     * Sets only base64; url stays null and isTakePhoto stays false.
     */
    public Photo(String base64) {
        this.base64 = base64;
    }
}

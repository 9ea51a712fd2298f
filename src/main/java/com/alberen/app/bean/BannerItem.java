/*
 * Holds one banner entry: image, path, link and platform types, date window, title, survey status
 * and an int resId.
 */
package com.alberen.app.bean;

public class BannerItem extends BaseModel {
    public Integer id;
    public String beginDate;
    public String endDate;
    public String img;
    public String path;
    public String platformType;
    public String linkType;
    public int resId;
    public String title;
    public String surveyStatus;
}

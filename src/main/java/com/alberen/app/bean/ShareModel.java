/*
 * Holds five public strings about a shared item, all null until assigned.
 */
package com.alberen.app.bean;

public class ShareModel extends BaseModel {
    public String courseId;
    public String lang;
    public String type;
    public String name;
    public String desc;
}

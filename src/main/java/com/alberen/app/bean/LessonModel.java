/*
 * Holds one lesson's ids, name, cover, counts and summary, with more text nested in info.
 */
package com.alberen.app.bean;

public class LessonModel extends BaseModel {

    public Integer classify;
    public Integer clId;
    public Integer courseId;
    public String coverUrl;
    public String descri;
    public Integer id;
    public LessonInfo info;
    public String name;
    public String num;
    public String studyNumber;
    public String summary;
}

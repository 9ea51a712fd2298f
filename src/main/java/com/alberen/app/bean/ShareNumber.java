/*
 * Holds a course id and two type strings for a share count.
 */
package com.alberen.app.bean;

public class ShareNumber extends BaseModel {
    public String courseId;
    public String courseType;
    public String optionCourseType;

    /**
     * Takes type before courseId; optionCourseType is always set to FORWARD here.
     */
    public ShareNumber(String type, String courseId) {
        this.courseId = courseId;
        this.courseType = type;
        this.optionCourseType = "FORWARD";
    }
}

/*
 * Holds a courseware event: type, action, sender and target, time, play time, operation and nested
 * content.
 */
package com.alberen.app.bean;

public class LiveCoursewareModel extends BaseModel {
    public String type;
    public String action;
    public int from_uid;
    public String from_client_id;
    public String from_client_name;
    public String to_client_id;
    public long time;
    public int playTime;
    public CoursewareContent content;
    public String operation;


    /**
     * Inner non-static class, so code that creates one needs an enclosing LiveCoursewareModel; it
     * holds page numbers, current time and courseware source fields.
     */
    public class CoursewareContent extends BaseModel {
        public String type;
        public String action;
        public String courseware;
        public int pageNum;
        public int currentTime;
        public int pageNumTotal;
        public String coursewareBase;
        public String courseType;
        public String courseOrigin;
    }
}

/*
 * Holds description text and an image string; LessonModel nests it as info.
 */
package com.alberen.app.bean;

public class LessonInfo extends BaseModel {

    public String description;
    public String img;


}

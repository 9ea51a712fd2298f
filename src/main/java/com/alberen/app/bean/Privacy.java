/*
 * Holds a single public content string, extending BaseModel, null until set.
 */
package com.alberen.app.bean;

/**
 * 隐私
 */
public class Privacy extends BaseModel {
    public String content;
}

/*
 * Holds one headline entry: title, content, language code, sort order, relation id and timestamp
 * strings.
 */
package com.alberen.app.bean;

public class HeadLine extends BaseModel {
    public String content;
    public String createTime;
    public Integer id;
    public String langCode;
    public String relationId;
    public Integer sort;
    public String title;
    public String updateTime;
}

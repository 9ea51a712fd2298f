/*
 * Holds one message record: ids, type, status, content and publish and update time strings.
 */
package com.alberen.app.bean;

public class Message extends BaseModel{

    public Integer id;
    public Integer userId;
    public String messageType;
    public String content;
    public String messageStatus;
    public String publicTime;
    public String updateTime;
    
}

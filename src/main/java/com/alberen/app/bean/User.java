package com.alberen.app.bean;

/**
 * 用户
 */
public class User extends BaseModel {
    /**
     * Plain public fields, each null until assigned.
     */
    public String email;         //邮箱
    public String userId;      //用户id
    public String avatar;        //头像
    public String userName;      //姓名
    public String teacherId;      //老师id
}

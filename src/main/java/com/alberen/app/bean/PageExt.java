/*
 * Holds four public nullable Integer fields on top of BaseModel; each stays null until assigned.
 */
package com.alberen.app.bean;

public class PageExt extends BaseModel {
    public Integer page;
    public Integer pageNo;
    public Integer limit;
    public Integer pageSize;
}

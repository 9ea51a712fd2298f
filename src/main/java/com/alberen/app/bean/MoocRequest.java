/*
 * Extends PageExt with classify, position, isPay, name and order fields.
 */
package com.alberen.app.bean;

public class MoocRequest extends PageExt {
    public String classify;

    public String position;
    public Integer isPay;
    public String name;
    public Integer order;
}

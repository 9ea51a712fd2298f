package com.alberen.app.bean;

/**
 * Answer of the favourite toggle: status 1 is now collected, 2 is no longer collected.
 */
public class CollectBean extends BaseModel {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

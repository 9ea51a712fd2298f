/*
 * Wraps one pushStatus string, which the only constructor requires callers to pass.
 */
package com.alberen.app.bean;

public class PushSetting extends BaseModel {
    public String pushStatus;

    public PushSetting(String pushStatus) {
        this.pushStatus = pushStatus;
    }
}

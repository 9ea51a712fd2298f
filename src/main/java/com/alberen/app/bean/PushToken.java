/*
 * Wraps one registrationId string, which the only constructor requires callers to pass.
 */
package com.alberen.app.bean;

public class PushToken extends BaseModel {
    public String registrationId;

    public PushToken(String registrationId) {
        this.registrationId = registrationId;
    }
}

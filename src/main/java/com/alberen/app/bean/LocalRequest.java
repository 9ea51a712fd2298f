/*
 * Wraps a single locale string, which the constructor sets.
 */
package com.alberen.app.bean;

public class LocalRequest extends BaseModel {
    public String locale;

    public LocalRequest(String locale) {
        this.locale = locale;
    }
}

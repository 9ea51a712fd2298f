/*
 * toString renders any subclass as JSON, using a new Gson instance on every call.
 */
package com.alberen.app.bean;

import com.google.gson.Gson;

public class BaseBean {
    @Override
    public String toString() {
        Gson gson=new Gson();
        return gson.toJson(this);
    }
}

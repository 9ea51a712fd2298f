/*
 * Builds a request as two maps, header and content, and Gson turns both into one JSON object in
 * toString. A new body starts with both maps empty; create makes a body holding one content entry.
 */
package com.alberen.app.bean;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 功能描述：头文件及数据描述，接口统一入口
 */
public class RequestBody {
    private HashMap<String,Object> header = new HashMap<>();//头文件
    private HashMap<String,Object> content = new HashMap<>();//数据描述

    public RequestBody(){
        setHeadInformation();
    }
    /**
     * Empty, so a new body starts with no header entries.
     */
    private void setHeadInformation(){
    }
    /**
     * HashMap semantics apply: putting the same name twice keeps only the later value.
     */
    public void put(String name, Object value){
        content.put(name,value);
    }

    public void header(String name, Object value){
        header.put(name,value);
    }

    @Override
    public String toString() {
        // Gson writes the private fields by name, so put("a", 1) gives
        // {"header":{},"content":{"a":1}}.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static RequestBody create(String name, Object value){
        RequestBody body = new RequestBody();
        body.put(name, value);
        return body;
    }
}

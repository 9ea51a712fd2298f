/*
 * Holds what the RTC channel join needs, filled by the JSON parser from the auth response's data;
 * the getters return the fields as they are, except the server list, which is never null.
 */
package com.alberen.app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * What joining the RTC channel takes: the auth response's "data".
 */
public class LiveJoinChannelModel extends BaseModel {
    private String appid;
    private String userid;
    private String nonce;
    private long timestamp;
    private String token;
    private List<String> gslb = new ArrayList<>();

    public String getAppid() {
        return appid;
    }

    public String getUserid() {
        return userid;
    }

    public String getNonce() {
        return nonce;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    /**
     * A null field, as a JSON null would leave it, yields a new empty list rather than null.
     */
    public List<String> getGslb() {
        return gslb != null ? gslb : new ArrayList<>();
    }
}

/*
 * Stores strings and JSON-serialised objects through the shared SPHelper instance, with fixed keys
 * for a cached user object and a session id. Objects are written with JsonUtils.toJson and read
 * back with JsonUtils.fromJson into the class the caller names. Builder only holds configuration
 * values behind chainable setters.
 */
package com.yc.framework.android.core.util;

import com.lany.sp.SPHelper;

public class SPHelperUtils {

    public static Builder builder() {
        return new Builder();
    }


    /**
     * 已Json形式保存数据
     *
     * @param key
     * @param object
     */
    public static void putObject(String key, Object object) {
        // The object is stored as its JSON string, so getObject must be given a class that
        // JsonUtils can map that JSON back onto.
        SPHelper.getInstance().putString(key, JsonUtils.toJson(object));
    }


    public static void putString(String key, String value) {
        SPHelper.getInstance().putString(key, value);
    }

    public static String getString(String key) {
        return SPHelper.getInstance().getString(key);
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String string = SPHelper.getInstance().getString(key);
        return JsonUtils.fromJson(string, clazz);
    }

    /**
     * This fixed key is shared by putUser and getUser; writing another value under it through
     * putString or putObject replaces the cached user.
     */
    private static final String CACHE_USER_INFO = "CACHE_USER_INFO";

    //缓存用户信息
    public static void putUser(Object object) {
        SPHelper.getInstance().putString(CACHE_USER_INFO, JsonUtils.toJson(object));
    }

    /**
     * Reads through getObject, so the user comes back as a new object parsed from the stored JSON.
     */
    public static <T> T getUser(Class<T> clazz) {
        return getObject(CACHE_USER_INFO, clazz);
    }


    private static final String SID = "SID";

    //缓存SID
    public static void putSid(String sid) {
        SPHelper.getInstance().putString(SID, sid);
    }

    public static String getSid() {
        return SPHelper.getInstance().getString(SID);
    }

    public static class Builder {
        /**
         * Defaults used when the matching setter is not called.
         */
        private String spaceName = "HUNANYC";    // 共享参数名称
        private boolean debug = false;
        private boolean isEncrypt = true;
        private String password = "YOUR_SP_PASSWORD";


        /**
         * Private, so instances are made only through builder(); each setter returns this so calls
         * can be chained.
         */
        private Builder() {
        }

        public String getSpaceName() {
            return spaceName;
        }

        public Builder setSpaceName(String spaceName) {
            this.spaceName = spaceName;
            return this;
        }

        public boolean isDebug() {
            return debug;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public boolean isEncrypt() {
            return isEncrypt;
        }

        public Builder setEncrypt(boolean encrypt) {
            isEncrypt = encrypt;
            return this;
        }

        public String getPassword() {
            return password;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }
    }

}

package com.alberen.app.utils;

import com.alberen.app.bean.User;
import com.yc.framework.android.core.util.SPHelperUtils;

/**
 * Persistent store of the UI language and of the current user, on SPHelper.
 */
public class CacheUtil {

    private static final String LANGUAGE = "LANGUAGE";

    /**
     * "" when no language was ever stored.
     */
    public static String getLanguage() {
        return SPHelperUtils.getString(LANGUAGE);
    }

    public static void updateLanguage(String lang) {
        SPHelperUtils.putString(LANGUAGE, lang);
    }

    public static void updateUser(String userName, String email, String userId, String avatar, String teacherId) {
        User user = new User();
        user.userName = userName;
        user.email = email;
        user.userId = userId;
        user.avatar = avatar;
        user.teacherId = teacherId;
        SPHelperUtils.putUser(user);
    }

    public static String getUserName() {
        return getUser().userName;
    }

    public static String getUserEmail() {
        return getUser().email;
    }

    public static String getUserId() {
        return getUser().userId;
    }

    public static String getUserAvatar() {
        return getUser().avatar;
    }

    public static String getTeacherId() {
        return getUser().teacherId;
    }

    /**
     * An empty user, all fields null, before the first room login.
     */
    private static User getUser() {
        User user = SPHelperUtils.getUser(User.class);
        return user != null ? user : new User();
    }
}

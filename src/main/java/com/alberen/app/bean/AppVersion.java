/*
 * Carries app version fields; version defaults to the installed app's version name via AppUtils
 * and osType defaults to "ANDROID".
 */
package com.alberen.app.bean;

import com.blankj.utilcode.util.AppUtils;

public class AppVersion extends BaseModel {
    public String version=AppUtils.getAppVersionName();
    public String description;
    public String isForce;
    public Integer id;

    public String downloadUrl;

    public String osType="ANDROID";

    public String isReleased;
}

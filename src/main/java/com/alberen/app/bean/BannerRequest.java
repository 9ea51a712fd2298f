/*
 * Serializable request carrying only the banner display location type.
 */
package com.alberen.app.bean;

public class BannerRequest extends BaseModel {
    public String displayLocationType;

}

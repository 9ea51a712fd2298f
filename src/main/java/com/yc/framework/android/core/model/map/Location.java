/*
 * Holds a longitude and latitude pair as doubles; the two-argument constructor takes longitude
 * first, and the no-argument one leaves both at 0.0 until the setters run.
 */
package com.yc.framework.android.core.model.map;

/**
 * 经纬度
 */
public class Location {

    private double longitude;
    private double latitude;

    public Location() {
    }

    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}

/*
 * Holds the route path name used for the login screen.
 */
package com.alberen.app.utils;

public class RouterHelper {
    public final static String LOGIN_PATH = "login";
}

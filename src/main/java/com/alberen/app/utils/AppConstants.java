package com.alberen.app.utils;

/**
 * App-wide constants.
 */
public class AppConstants {

    public static class SP {
        /**
         * Whether SPHelper stores values encrypted.
         */
        public static final boolean ENCRYPT = true;
    }
}

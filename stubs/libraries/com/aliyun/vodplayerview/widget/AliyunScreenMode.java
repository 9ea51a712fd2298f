package com.aliyun.vodplayerview.widget;

/**
 * Stand-in for the Aliyun player UI module (a demo source module, never released as an artifact):
 * the player's small and full-screen modes.
 */
public enum AliyunScreenMode {
    Small, Full
}

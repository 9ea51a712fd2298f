package com.aliyun.player.nativeclass;

/**
 * Stand-in for the Aliyun player SDK (served only by its maker's own repository; a renderer,
 * so a plain stand-in that decodes nothing):
 * the player settings the callers change.
 */
public class PlayerConfig {
    public int mMaxDelayTime = 5000;
    public boolean mEnableSEI;
}

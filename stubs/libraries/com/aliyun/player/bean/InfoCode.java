package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player SDK (served only by its maker's own repository; a renderer,
 * so a plain stand-in that decodes nothing):
 * the kinds of player information.
 */
public enum InfoCode {
    AutoPlayStart, BufferedPosition, CurrentPosition
}

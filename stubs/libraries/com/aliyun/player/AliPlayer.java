package com.aliyun.player;

/**
 * Stand-in for the Aliyun player SDK (served only by its maker's own repository; a renderer,
 * so a plain stand-in that decodes nothing):
 * the player that AliPlayerFactory makes.
 */
public interface AliPlayer extends IPlayer {
}

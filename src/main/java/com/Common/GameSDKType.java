/*
 * Names the game SDK that game-manager messages to Unity come from.
 */
package com.Common;

/**
 * 游戏SDK类型
 */
public enum GameSDKType
{
    UHero
}

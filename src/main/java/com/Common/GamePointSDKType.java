/*
 * Names the data SDKs that can send a data-manager message to Unity.
 */
package com.Common;

/**
 * 数据SDK类型
 */
public enum GamePointSDKType
{
    Hero,
    BDC
}

/*
 * Tells whether a Unity message belongs to the game SDK or the data SDK manager.
 */
package com.Common;

/**
 * 管理器类型
 */
public enum ManagerType
{
    SDK,
    Data
}

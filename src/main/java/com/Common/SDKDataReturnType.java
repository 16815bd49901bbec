/*
 * Lists the outcomes a data SDK connector reports back to Unity.
 */
package com.Common;

/**
 * 数据SDK回调类型
 */
public enum SDKDataReturnType
{
    CreateInstance,
    SDKInitSuccess,
    SDKInitError,
    BDCServerBean
}

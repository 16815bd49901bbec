/*
 * Lists the events a game SDK connector reports to Unity; the ReturnType numbers Unity receives in
 * the shown tests match each entry's position, so inserting or reordering entries changes what
 * Unity sees.
 */
package com.Common;

/**
 * 游戏SDK回调类型
 */
public enum SDKReturnType
{
    CreateInstance,
    SDKAgreeFinished,
    SDKInitSuccess,
    SDKInitError,
    StartSDKLogin,
    SDKLoginSuccess,
    SDKLoginError,
    SDKLoginCancel,
    SDKSwitchAccountSuccess,
    SDKSwitchAccountError,
    SDKSwitchAccountCancel,
    SDKLogoutSuccess,
    SDKLogoutError,
    SDKExitSuccess,
    SDKExitError,
    SDKKickSuccess,
    SDKKickError,
    SDKGameVoiceOpen,
    SDKGameVoiceClose,
    SDKIdentityVerificationSuccess,
    SDKIdentityVerificationError
}

package com.herosdk.listener;

/**
 * Stand-in for the publisher SDK's listener of the same name (the SDK is not served).
 */
public interface ICommonListener
{
    void onSuccess(int code, String message);
    void onFailed(int code, String message);
}

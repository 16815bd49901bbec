package com.herosdk.listener;

/**
 * Stand-in for the publisher SDK's listener of the same name (the SDK is not served).
 */
public interface IInitListener
{
    void onSuccess();
    void onFailed(String message);
}

package com.herosdk.listener;

/**
 * Stand-in for the publisher SDK's listener of the same name (the SDK is not served).
 */
public interface IExitListener
{
    void onSuccess();
    void onFailed(String message);
}

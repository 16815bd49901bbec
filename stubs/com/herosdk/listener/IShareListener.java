package com.herosdk.listener;

/**
 * Stand-in for the publisher SDK's listener of the same name (the SDK is not served).
 */
public interface IShareListener
{
    void onShareSucceed(int type);
    void onShareFailed(int type, String message);
    void onShareCancel(int type);
}

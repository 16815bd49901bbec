package com.herosdk.listener;

import com.herosdk.bean.UserInfo;

/**
 * Stand-in for the publisher SDK's listener of the same name (the SDK is not served).
 */
public interface ILoginListener
{
    void onSuccess(UserInfo userInfo);
    void onFailed(String message);
    void onCancel();
}

package com.herosdk.listener;

/**
 * Stand-in for the publisher SDK's listener of the same name (the SDK is not served).
 */
public interface IPayListener
{
    void onSuccess(String orderId, String thirdTradeNo, String paidMoney);
    void onFailed(String orderId, String message);
    void onCancel(String orderId);
}

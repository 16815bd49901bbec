package com.yingxiong.common;

import java.util.UUID;

/**
 * Stand-in for the analytics SDK's settings (the SDK is not served): ids made once per run, and
 * the ads JSON last given.
 */
public class ConfigSDK
{
    private static final ConfigSDK instance = new ConfigSDK();

    public static ConfigSDK instance()
    {
        return instance;
    }

    private final String customerUserId = UUID.randomUUID().toString();
    private final String deviceId = UUID.randomUUID().toString();
    private volatile String adsJson;

    public String getCusetomerUserId()
    {
        return customerUserId;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getAdsJson()
    {
        return adsJson;
    }

    public void setAdsJson(String adsJson)
    {
        this.adsJson = adsJson;
    }
}

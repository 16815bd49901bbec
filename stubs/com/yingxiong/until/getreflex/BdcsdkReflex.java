/*
 * Reads the channel name, channel id, project id and channel message directly from the HeroSdk
 * singleton.
 */
package com.yingxiong.until.getreflex;

import android.app.Activity;

import com.herosdk.HeroSdk;

/**
 * Stand-in for the analytics SDK's reader of the publisher SDK's values (neither SDK is served):
 * it asks the publisher SDK stand-in directly.
 */
public class BdcsdkReflex
{
    private static final BdcsdkReflex instance = new BdcsdkReflex();

    public static BdcsdkReflex getInstance()
    {
        return instance;
    }

    public String getUsdkChannelName()
    {
        return HeroSdk.getInstance().getChannelName();
    }

    public String getUsdkChannelId()
    {
        return String.valueOf(HeroSdk.getInstance().getChannelId());
    }

    public String getUsdkAppChannelId(Activity activity)
    {
        return HeroSdk.getInstance().getProjectId(activity);
    }

    // The channel message is the only extra channel data the publisher SDK gives.
    public String getUsdkAdsJson()
    {
        return HeroSdk.getInstance().getChannelMsg();
    }
}

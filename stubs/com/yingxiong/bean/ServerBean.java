package com.yingxiong.bean;

/**
 * Stand-in for the analytics SDK's server settings (the SDK and its server are not served).
 */
public class ServerBean
{
    private final String channelName;
    private final String channelId;
    private final String appChannelId;

    public ServerBean(String channelName, String channelId, String appChannelId)
    {
        this.channelName = channelName;
        this.channelId = channelId;
        this.appChannelId = appChannelId;
    }

    @Override
    public String toString()
    {
        return "ServerBean{channelName=" + channelName + ", channelId=" + channelId + ", appChannelId=" + appChannelId + "}";
    }
}

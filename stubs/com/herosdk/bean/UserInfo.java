package com.herosdk.bean;

/**
 * Stand-in for the publisher SDK's signed-in user (the SDK is not served).
 */
public class UserInfo
{
    private final String uid;
    private final String token;

    public UserInfo(String uid, String token)
    {
        this.uid = uid;
        this.token = token;
    }

    public String getUid()
    {
        return uid;
    }

    public String getToken()
    {
        return token;
    }
}

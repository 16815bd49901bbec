package com.herosdk.bean;

/**
 * Stand-in for the publisher SDK's role report (the SDK is not served); Gson fills it from the
 * game's role JSON.
 */
public class RoleInfo
{
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
}

/*
 * Packs a connector event into one JSON object with string fields ManagerType, SDKType, ReturnType
 * and Content, and hands it to UnitySendMessage on the SDKManager object, calling OnGameContent
 * for game SDK events and OnDataContent for data SDK events.
 */
package com.Common;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向Unity发送消息
 */
public class SendMessageToUnity
{
    /**
     * 接收消息的Unity对象
     */
    private static final String ReceiverName = "SDKManager";

    /**
     * 发送游戏SDK消息
     */
    public static void PutGameContent(String ManagerTypeId, String SDKTypeId, String ReturnTypeId, String Content)
    {
        Put("OnGameContent", ManagerTypeId, SDKTypeId, ReturnTypeId, Content);
    }

    /**
     * 发送数据SDK消息
     */
    public static void PutDataContent(String ManagerTypeId, String SDKTypeId, String ReturnTypeId, String Content)
    {
        Put("OnDataContent", ManagerTypeId, SDKTypeId, ReturnTypeId, Content);
    }

    /**
     * 组成Json并发送
     */
    private static void Put(String MethodName, String ManagerTypeId, String SDKTypeId, String ReturnTypeId, String Content)
    {
        try
        {
            JSONObject Json = new JSONObject();
            Json.put("ManagerType", ManagerTypeId);
            Json.put("SDKType", SDKTypeId);
            Json.put("ReturnType", ReturnTypeId);
            // org.json leaves out a null Content
            Json.put("Content", Content);
            // UnitySendMessage carries only strings, so the whole event travels as one JSON text,
            // e.g. {"ManagerType":"0","SDKType":"0","ReturnType":"1"} when Content is null.
            UnityPlayer.UnitySendMessage(ReceiverName, MethodName, Json.toString());
        }
        catch (JSONException error)
        {
            // A JSON failure is only printed, and no message reaches Unity for that event.
            error.printStackTrace();
        }
    }
}

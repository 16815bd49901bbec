/*
 * Keeps one shared instance. Init fails through the init listener unless all three channel values
 * are non-empty; otherwise it signals success and hands a ServerBean built from them to the
 * server-bean listener. Records are only kept in memory and printed.
 */
package com.yingxiong.recordsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.yingxiong.bean.ServerBean;
import com.yingxiong.common.ConfigSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics SDK's entry point (the SDK and its server are not served): init
 * checks the channel values and answers with a ServerBean made from them, and records are kept
 * and printed instead of uploaded.
 */
public class RecordSDK
{
    public interface OnInitListener
    {
        void onSuccess();
        void onFail(String message);
    }

    public interface OnServerBeanListener
    {
        void onChange(ServerBean serverBean);
    }

    private static final RecordSDK instance = new RecordSDK();

    public static RecordSDK getInstance()
    {
        return instance;
    }

    // Every record received, in arrival order.
    public final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    private OnInitListener initListener;
    private OnServerBeanListener serverBeanListener;

    public void setOnInitListener(OnInitListener listener)
    {
        initListener = listener;
    }

    public void setOnServerBeanListener(OnServerBeanListener listener)
    {
        serverBeanListener = listener;
    }

    public void init(Activity activity, String channelName, String channelId, String appChannelId)
    {
        if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(channelId) || TextUtils.isEmpty(appChannelId))
        {
            if (initListener != null)
            {
                initListener.onFail("channel values missing: name=" + channelName + " id=" + channelId + " appChannelId=" + appChannelId);
            }
            return;
        }
        if (initListener != null)
        {
            initListener.onSuccess();
        }
        if (serverBeanListener != null)
        {
            serverBeanListener.onChange(new ServerBean(channelName, channelId, appChannelId));
        }
    }

    public void toRecordActionByJson(String json)
    {
        records.add(json);
        System.out.println("RecordSDK record " + json);
    }

    public void updataAdsJson(String adsJson)
    {
        ConfigSDK.instance().setAdsJson(adsJson);
    }

    public void onRequestPermissionsResult(int requestCode)
    {
        // Nothing in the stand-in asks for permissions.
    }
}

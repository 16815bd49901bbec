/*
 * Bridges the record SDK to Unity. onCreate installs SDK listeners that forward init results and
 * server data to Unity as data messages, announces the instance, and starts a background thread.
 * RecordAction only puts JSON into the static RecordContentList; that thread drains the list and
 * hands each item to RecordSDK in arrival order, pausing 16 ms whenever the list is empty. Init
 * passes channel values read through BdcsdkReflex to RecordSDK.init. onDestroy stops the thread
 * and drops records still waiting in the list.
 */
package com.JalbeTia.SDK;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.Common.GamePointSDKType;
import com.Common.ManagerType;
import com.Common.SDKDataReturnType;
import com.Common.SdKInitializer;
import com.Common.SendMessageToUnity;
import com.unity3d.player.UnityPlayer;
import com.yingxiong.bean.ServerBean;
import com.yingxiong.common.ConfigSDK;
import com.yingxiong.recordsdk.RecordSDK;
import com.yingxiong.until.getreflex.BdcsdkReflex;

import java.util.concurrent.atomic.AtomicBoolean;

public class BDCSDKConnector extends SdKInitializer implements DefaultLifecycleObserver
{
    /**
     * 记录线程实例
     */
    private class BDCUploadThread extends Thread
    {
        /**
         * 线程的运行状态
         */
        private AtomicBoolean RunningState = new AtomicBoolean(true);

        /**
         * 构造函数
         */
        public BDCUploadThread()
        {
            // A fixed name makes the uploader easy to pick out in thread dumps and debuggers.
            setName("BDC Record Upload Thread");
        }

        /**
         * 停止线程
         */
        public void Stop()
        {
            // This only clears the flag. The thread sees it at its next loop check, after it
            // finishes the current item or the current sleep.
            RunningState.set(false);
        }

        /**
         * 线程对象
         */
        @Override
        public void run()
        {
            // The outer loop keeps the thread alive between bursts. The inner loop empties the
            // queue before each pause, so a backlog is sent without sleeping between items.
            while(RunningState.get())
            {
                try
                {
                    while(RunningState.get())
                    {
                        String Item = RecordContentList.getItem();
                        if(Item == null)
                        {
                            // Null means the queue is empty right now, or that it was cleared
                            // during the read.
                            break;
                        }
                        RecordSDK.getInstance().toRecordActionByJson(Item);
                    }

                    // This is the idle pause between drains, so a record added during the sleep
                    // waits up to about 16 ms before it is uploaded.
                    Thread.sleep(16);
                }
                catch(InterruptedException error)
                {
                    // An interrupt during the sleep is rethrown unchecked, which ends run() and
                    // with it the uploader.
                    throw new RuntimeException(error);
                }
            }
        }
    }

    /**
     * 记录列表
     */
    public static final BDCSafeList<String> RecordContentList = new BDCSafeList<String>();

    /**
     * SDK实例
     */
    public static BDCSDKConnector Instance = null;

    /**
     * 打印标签
     */
    private final String TAG = BDCSDKConnector.class.getSimpleName();

    /**
     * 数据回调类型
     */
    private final String SDKType = String.valueOf(GamePointSDKType.BDC.ordinal());
    /**
     * Both tags are enum ordinals turned into strings, so their values change if the enum
     * constants are reordered.
     */
    private final String BelongDataManagerType = String.valueOf(ManagerType.Data.ordinal());

    /**
     * 更新线程
     */
    private BDCUploadThread BDCThread = null;

    /**
     * 构造函数
     */
    public BDCSDKConnector()
    {
        // Each construction overwrites the static Instance, so the connector exposed there is the
        // one created most recently.
        Instance = this;
    }
    /**
     * Activity唤醒
     * @param LifecycleOwner: 操作者信息
     */
    @Override
    public void onResume(LifecycleOwner LifecycleOwner)
    {
    }
    /**
     * SDK活动时
     * @param LifecycleOwner: 操作者信息
     */
    @Override
    public void onStart(LifecycleOwner LifecycleOwner)
    {
    }
    /**
     * SDK停止时
     * @param LifecycleOwner: 生命周期信息
     */
    @Override
    public void onStop(LifecycleOwner LifecycleOwner)
    {
    }
    /**
     * SDK暂停时
     * @param LifecycleOwner: 生命周期信息
     */
    @Override
    public void onPause(LifecycleOwner LifecycleOwner)
    {
    }
    /**
     * SDK创建时
     * @param LifecycleOwner: 生命周期信息
     */
    @Override
    public void onCreate(LifecycleOwner LifecycleOwner)
    {
        // SDK初始化回调
        RecordSDK.getInstance().setOnInitListener(new RecordSDK.OnInitListener()
        {
            @Override
            public void onSuccess()
            {
                SendMessageToUnity.PutDataContent(BelongDataManagerType, SDKType, String.valueOf(SDKDataReturnType.SDKInitSuccess.ordinal()), null);
            }

            @Override
            public void onFail(String Message)
            {
                SendMessageToUnity.PutDataContent(BelongDataManagerType, SDKType, String.valueOf(SDKDataReturnType.SDKInitError.ordinal()), Message);
            }
        });
        //上传数据监听
        RecordSDK.getInstance().setOnServerBeanListener(new RecordSDK.OnServerBeanListener()
         {
             /**
              * 上传数据监听
              * @param ServerBean: 服务器数据
              */
             @Override
             public void onChange(ServerBean ServerBean)
             {
                 // The server data is forwarded to Unity as the text of its toString().
                 SendMessageToUnity.PutDataContent(BelongDataManagerType, SDKType, String.valueOf(SDKDataReturnType.BDCServerBean.ordinal()), ServerBean.toString());
             }
         });

        // SDK创建回调
        SendMessageToUnity.PutDataContent(BelongDataManagerType, SDKType, String.valueOf(SDKDataReturnType.CreateInstance.ordinal()), null);
        // 创建上传信息线程
        BDCThread = new BDCUploadThread();
        // The thread starts after the listeners are set and the CreateInstance message is sent.
        BDCThread.start();
    }
    /**
     * SDK销毁时
     * @param LifecycleOwner: 生命周期信息
     */
    @Override
    public void onDestroy(LifecycleOwner LifecycleOwner)
    {
        if (BDCThread != null)
        {
            // Dropping the reference lets a later onCreate start a fresh thread, while the old one
            // exits by itself after its current item or sleep.
            BDCThread.Stop();
            BDCThread = null;
        }
        // The list is static and outlives this instance. Clearing it means records not yet handed
        // to RecordSDK are discarded instead of being sent by a later thread.
        RecordContentList.clear();
    }

    /**
     * 初始化
     */
    @Override
    public void Init()
    {
        String BgdChannelName = BdcsdkReflex.getInstance().getUsdkChannelName();
        String BgdChannelId = BdcsdkReflex.getInstance().getUsdkChannelId();
        String AppChannelId = BdcsdkReflex.getInstance().getUsdkAppChannelId(UnityPlayer.currentActivity);
        // The success or failure of this call reaches Unity through the OnInitListener installed
        // in onCreate.
        RecordSDK.getInstance().init(UnityPlayer.currentActivity, BgdChannelName, BgdChannelId, AppChannelId);
    }

    /**
     * 获取用户ID
     * @return String: 返回用户ID
     */
    public static String GetCustomUserId()
    {
        return ConfigSDK.instance().getCusetomerUserId();
    }

    /**
     * 更新广告Json
     */
    public void UpdateAdsJson()
    {
        RecordSDK.getInstance().updataAdsJson(BdcsdkReflex.getInstance().getUsdkAdsJson());
    }
    /**
     * 获取广告Json
     * @return String: 返回广告Json
     */
    public String GetAdJson()
    {
        String AdsJson = null;
        try
        {
            AdsJson = ConfigSDK.instance().getAdsJson();
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }
        // Any exception from ConfigSDK is only printed, and null becomes "", so callers always get
        // a non-null string.
        return AdsJson == null ? "" : AdsJson;
    }

    /**
     * 获取设备ID
     * @return String:返回设备ID
     */
    public String GetDeviceId()
    {
        return ConfigSDK.instance().getDeviceId();
    }

    /**
     * 记录行为
     * @param JsonData: Json日志数据
     */
    public void RecordAction(String JsonData)
    {
        // This only enqueues; the SDK call happens later on the uploader thread. Records added
        // while no thread runs stay queued until a new onCreate starts one or onDestroy clears
        // them.
        RecordContentList.add(JsonData);
    }

    /**
     * 请求权限回调
     * @param RequestCode: 请求码
     * @param Permission: 权限
     * @param GrantResults: 允许结果
     */
    public void onRequestPermissionsResult(int RequestCode, String[] Permission, int[] GrantResults)
    {
        // Only the request code is passed on; the permission names and grant results are not used.
        RecordSDK.getInstance().onRequestPermissionsResult(RequestCode);
    }
}

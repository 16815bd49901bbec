/*
 * Robolectric tests for BDCSDKConnector: init reports, record upload order on the background
 * thread, and the id and ad-json getters. The SDK singletons expose public lists of what they
 * received. Each test starts with cleared Unity messages, cleared SDK records and an empty static
 * record queue, and gets a fresh UnityPlayerActivity that is destroyed afterwards unless the test
 * already did so.
 */
package com.JalbeTia.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.herosdk.HeroSdk;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.yingxiong.common.ConfigSDK;
import com.yingxiong.recordsdk.RecordSDK;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BDCSDKConnectorTest {
    /**
     * The list the upload thread appends to; holding its monitor keeps that thread BLOCKED inside
     * toRecordActionByJson.
     */
    private final List<String> records = RecordSDK.getInstance().records;
    private ActivityController<UnityPlayerActivity> game;

    @Before
    public void setUp() {
        // This static state outlives each test, so it is reset before the new activity is built.
        UnityPlayer.Messages.clear();
        records.clear();
        BDCSDKConnector.RecordContentList.clear();
        ConfigSDK.instance().setAdsJson(null);
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    @After
    public void tearDown() {
        if (!game.get().isDestroyed()) {
            game.pause().stop().destroy();
        }
    }

    /**
     * Exact text UnityPlayer.Messages holds for a data message with ManagerType 1 and SDKType 1;
     * e.g. data(1, null) ends with "ReturnType":"1"} and has no Content key.
     */
    private static String data(int returnType, String content) {
        return "SDKManager.OnDataContent: {\"ManagerType\":\"1\",\"SDKType\":\"1\",\"ReturnType\":\"" + returnType + "\""
                + (content == null ? "" : ",\"Content\":\"" + content + "\"") + "}";
    }

    // The upload thread once it waits to hand a record to RecordSDK while the test holds its list.
    private static Thread blockedUploader() throws InterruptedException {
        // Polls all live threads up to 500 times every 10 ms, about 5 seconds.
        for (int i = 0; i < 500; i++) {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().equals("BDC Record Upload Thread") && t.getState() == Thread.State.BLOCKED
                        && Arrays.toString(t.getStackTrace()).contains("toRecordActionByJson")) {
                    return t;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("upload thread never took a record");
    }

    @Test
    public void initReportsSuccessServerBeanOrError() {
        BDCSDKConnector bdc = new BDCSDKConnector();
        // Idle so the posted lifecycle registration runs before Init.
        shadowOf(Looper.getMainLooper()).idle();
        bdc.Init();
        HeroSdk sdk = HeroSdk.getInstance();
        // An empty channel name makes the second Init report SDKInitError (2) with the values it
        // saw, instead of success (1) and the server bean (3).
        sdk.channelName = "";
        try {
            bdc.Init();
        } finally {
            // Restored in finally because the HeroSdk singleton is shared with later tests.
            sdk.channelName = "official";
        }
        assertEquals(Arrays.asList(data(0, null), data(1, null),
                data(3, "ServerBean{channelName=official, channelId=1, appChannelId=1}"),
                data(2, "channel values missing: name= id=1 appChannelId=1")), UnityPlayer.Messages);
    }

    @Test
    public void recordsReachSdkInOrderUntilDestroy() throws Exception {
        BDCSDKConnector bdc = new BDCSDKConnector();
        bdc.RecordAction("1");
        bdc.RecordAction("2");
        Thread uploader;
        synchronized (records) {
            shadowOf(Looper.getMainLooper()).idle();
            uploader = blockedUploader(); // took "1" and "2" in one swap, holds "1"
            bdc.RecordAction("3"); // queued while "2" still waits
        }
        // Wait up to about 5 seconds for 1, 2 and 3 to arrive once the lock is released.
        for (int i = 0; i < 500 && records.size() < 3; i++) {
            Thread.sleep(10);
        }
        synchronized (records) {
            bdc.RecordAction("4");
            blockedUploader(); // holds "4"
            bdc.RecordAction("5");
            // Destroy while the uploader holds "4" and "5" is still queued: the result shows "4"
            // delivered, "5" dropped, the queue empty and the thread ending within 5 seconds.
            game.pause().stop().destroy();
        }
        uploader.join(5000);
        assertFalse(uploader.isAlive());
        assertEquals(Arrays.asList("1", "2", "3", "4"), records);
        assertNull(BDCSDKConnector.RecordContentList.getItem());
    }

    @Test
    public void idsAndAdsJson() {
        BDCSDKConnector bdc = new BDCSDKConnector();
        assertFalse(BDCSDKConnector.GetCustomUserId().isEmpty());
        assertFalse(bdc.GetDeviceId().isEmpty());
        // Before UpdateAdsJson the ad json is the empty string, not null; afterwards it equals the
        // channel message.
        assertEquals("", bdc.GetAdJson());
        bdc.UpdateAdsJson();
        assertEquals(HeroSdk.getInstance().getChannelMsg(), bdc.GetAdJson());
    }
}

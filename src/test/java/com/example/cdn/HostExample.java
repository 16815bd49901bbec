/*
 * Runs the plug-in once, the way a device and the game would. Robolectric builds SplashActivity,
 * and the test reads the activity it started and builds UnityPlayerActivity from that intent. It
 * then calls the connectors as the game's scripts would and prints what UnityPlayer.Messages
 * collected. idle() after each step lets work posted to the paused main looper run before the next
 * call needs it.
 */
package com.example.cdn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.JalbeTia.OpenTakePhoto;
import com.JalbeTia.SDK.BDCSDKConnector;
import com.JalbeTia.SDK.SplashActivity;
import com.JalbeTia.SDK.USDKConnector;
import com.ixlefen.CDNUnityProxy;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.yingxiong.recordsdk.RecordSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): Robolectric plays Android, which starts the application and the
 * launcher activity, and this class plays the game's scripts. Left out of the test run; start it
 * with mvn test -Dtest=HostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws InterruptedException {
        // Android: SampleApplication (from the manifest), then SplashActivity, which opens the game
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without this drain, work that SplashActivity posts has not run yet.
        // getNextStartedActivity then gives null, and the next lines fail on getComponent.
        idle();
        Intent game = shadowOf(splash).getNextStartedActivity();
        System.out.println("Android started " + game.getComponent().getClassName());
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, game).setup().get();

        // the game's scripts
        USDKConnector sdk = new USDKConnector();
        idle();
        sdk.Init();
        sdk.Login();
        idle();

        BDCSDKConnector bdc = new BDCSDKConnector();
        idle();
        bdc.Init();
        bdc.RecordAction("{\"event\":\"open\"}");
        bdc.RecordAction("{\"event\":\"login\"}");
        // Polls at most 100 × 20 ms, about 2 s, for both actions to appear in RecordSDK's records,
        // and goes on without failing if they don't.
        for (int i = 0; i < 100 && RecordSDK.getInstance().records.size() < 2; i++) {
            Thread.sleep(20);
        }

        OpenTakePhoto.TakePhoto(1);
        idle();
        System.out.println("Android started " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CDNUnityProxy.onCreate(activity);

        System.out.println("Unity received:");
        for (String message : UnityPlayer.Messages) {
            System.out.println("  " + message);
        }
    }

    /**
     * Runs only the tasks already due. The looper clock is not moved, so delayed posts stay
     * queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

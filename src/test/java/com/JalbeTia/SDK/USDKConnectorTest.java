/*
 * Robolectric tests for USDKConnector, driven the way Unity drives it: calls arrive on a
 * single-thread executor that plays Unity's thread, and then the main looper is idled so work
 * posted to the UI thread runs. HeroSdk is a shared singleton whose public calls, roles, token and
 * listener fields let tests read what the connector asked of it and fire SDK callbacks directly.
 * take flattens messages to Unity into short strings, so expected numbers are SDKReturnType
 * positions, e.g. "Game 0 0 5" is SDKLoginSuccess.
 */
package com.JalbeTia.SDK;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.herosdk.HeroSdk;
import com.herosdk.bean.UserInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class USDKConnectorTest {
    private final HeroSdk sdk = HeroSdk.getInstance();
    /**
     * A single thread keeps calls in Unity's order; it is shut down after each test.
     */
    private final ExecutorService unity = Executors.newSingleThreadExecutor();
    private ActivityController<UnityPlayerActivity> host;
    private USDKConnector c;
    private List<String> created;
    private List<String> createdCalls;

    @Before
    public void setUp() throws Exception {
        UnityPlayer.Messages.clear();
        sdk.calls.clear();
        sdk.roles.clear();
        sdk.pushToken = "";
        // The host activity is set up first, so the connector built next registers with it.
        host = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        c = onUnity(USDKConnector::new);
        created = take();
        // The creation messages and the lifecycle calls replayed to the SDK are saved, then
        // cleared so each test sees only its own calls.
        createdCalls = new ArrayList<>(sdk.calls);
        sdk.calls.clear();
    }

    @After
    public void tearDown() {
        unity.shutdown();
    }

    // Calls from Unity's own thread, then lets the UI thread run what was posted.
    private <T> T onUnity(Callable<T> call) throws Exception {
        // get() rethrows any exception from the call wrapped in ExecutionException, which fails
        // the test.
        T t = unity.submit(call).get();
        shadowOf(Looper.getMainLooper()).idle();
        return t;
    }

    private void onUnity(Runnable call) throws Exception {
        onUnity(() -> {
            call.run();
            return null;
        });
    }

    // Messages so far as "Game|Data ManagerType SDKType ReturnType [Content]".
    private static List<String> take() throws Exception {
        List<String> out = new ArrayList<>();
        for (String m : UnityPlayer.Messages) {
            // Messages have the form "Receiver.Method: json", so the JSON starts two characters
            // after ": ".
            JSONObject j = new JSONObject(m.substring(m.indexOf(": ") + 2));
            // Content is appended only when the key is present, so a null Content adds nothing
            // while an empty one leaves a trailing space, e.g. "Game 0 0 11 ".
            out.add((m.startsWith("SDKManager.OnGameContent: ") ? "Game " : "Data ")
                    + j.getString("ManagerType") + " " + j.getString("SDKType") + " "
                    + j.getString("ReturnType") + (j.has("Content") ? " " + j.get("Content") : ""));
        }
        // Clears what was read, so the next take returns only newer messages.
        UnityPlayer.Messages.clear();
        return out;
    }

    private static List<String> l(String... s) {
        return Arrays.asList(s);
    }

    @Test
    public void createAndInit() throws Exception {
        // Creation reports CreateInstance twice, once as the game SDK and once as a data SDK with
        // ManagerType 1.
        assertEquals(l("Game 0 0 0", "Data 1 0 0"), created);
        onUnity(c::Init);
        // The first message is checked as raw text to pin the exact wire format, with no Content
        // key for SDKAgreeFinished.
        assertEquals("SDKManager.OnGameContent: {\"ManagerType\":\"0\",\"SDKType\":\"0\",\"ReturnType\":\"1\"}",
                UnityPlayer.Messages.get(0));
        assertEquals(l("Game 0 0 1", "Game 0 0 2", "Data 1 0 1"), take());
    }

    @Test
    public void initWithoutProductIdFails() throws Exception {
        // Clearing the private productId by reflection makes Init report SDKInitError (3) right
        // after agree-finished.
        Field f = USDKConnector.class.getDeclaredField("productId");
        f.setAccessible(true);
        f.set(c, "");
        onUnity(c::Init);
        assertEquals(l("Game 0 0 1", "Game 0 0 3 productId and productKey are required"), take());
    }

    @Test
    public void login() throws Exception {
        // Login reports StartSDKLogin (4), then SDKLoginSuccess (5) with the SDK's current user as
        // Token and UserId JSON.
        onUnity(c::Login);
        UserInfo u = sdk.getUserInfo();
        assertEquals(l("Game 0 0 4", "Game 0 0 5 {\"Token\":\"" + u.getToken() + "\",\"UserId\":\""
                + u.getUid() + "\"}"), take());
        // Firing the switch listener directly gives SDKSwitchAccountSuccess (8) for the new user,
        // and logout success (11) carries an empty Content.
        sdk.switchAccountListener.onSuccess(new UserInfo("9", "t9"));
        onUnity(c::Logout);
        assertEquals(l("Game 0 0 8 {\"Token\":\"t9\",\"UserId\":\"9\"}", "Game 0 0 11 "), take());
    }

    @Test
    public void loginSwitchLogoutErrors() throws Exception {
        // Failures pass the SDK's message as Content; a login cancel has no Content while a switch
        // cancel has an empty one, hence "Game 0 0 7" versus "Game 0 0 10 ".
        sdk.loginListener.onFailed("e1");
        sdk.loginListener.onCancel();
        sdk.switchAccountListener.onFailed("e2");
        sdk.switchAccountListener.onCancel();
        sdk.logoutListener.onFailed("e3");
        assertEquals(l("Game 0 0 6 e1", "Game 0 0 7", "Game 0 0 9 e2", "Game 0 0 10 ",
                "Game 0 0 12 e3"), take());
    }

    // No exit dialog, so only a forced quit goes through the SDK's exit
    @Test
    public void quit() throws Exception {
        onUnity(() -> c.Quit(false));
        onUnity(() -> c.Quit(true));
        // Firing the stored exit listener's failure gives SDKExitError (14) with its message.
        sdk.exitListener.onFailed("e");
        assertEquals(l("Game 0 0 13", "Game 0 0 13", "Game 0 0 14 e"), take());
        // With the exit listener cleared, the two calls together yield only one ExitSuccess.
        sdk.exitListener = null;
        onUnity(() -> c.Quit(false));
        onUnity(() -> c.Quit(true));
        assertEquals(l("Game 0 0 13"), take());
    }

    @Test
    public void roles() throws Exception {
        // Each role call forwards the parsed roleId, roleName, roleLevel, serverId and serverName
        // to the matching SDK method; sdk.roles keeps them in call order, so index 2 comes from
        // RoleLevelUp.
        String role = "{\"roleId\":\"r1\",\"roleName\":\"n\",\"roleLevel\":\"3\",\"serverId\":\"s\",\"serverName\":\"sn\"}";
        onUnity(() -> c.EnterGame(role));
        onUnity(() -> c.CreateNewRole(role));
        onUnity(() -> c.RoleLevelUp(role));
        assertEquals(l("enterGame r1", "createNewRole r1", "roleLevelUp r1"), sdk.calls);
        assertEquals("n", sdk.roles.get(2).roleName);
    }

    @Test
    public void badRoleJsonIsSkipped() throws Exception {
        // Malformed, empty and null role JSON reach neither the SDK nor Unity, and no exception
        // comes back through the executor.
        onUnity(() -> c.EnterGame("{bad"));
        onUnity(() -> c.CreateNewRole(""));
        onUnity(() -> c.RoleLevelUp(null));
        assertEquals(l(), sdk.calls);
        assertEquals(l(), take());
    }

    @Test
    public void shareUrlScanner() throws Exception {
        // The SDK records share as its four strings joined by |, then the flag, then 0.
        onUnity(() -> c.Share("t", "x", "/i.png", "http://u", true));
        onUnity(() -> c.OpenUrl("http://o"));
        onUnity(() -> c.launchBarcodeScanner("{}"));
        assertEquals(l("share t|x|/i.png|http://u true 0", "openUrl http://o", "launchBarcodeScanner {}"),
                sdk.calls);
    }

    @Test
    public void channel() throws Exception {
        // Channel values come from the SDK singleton after login, and a null push token is passed
        // through as null.
        sdk.pushToken = "p1";
        onUnity(c::Login);
        assertEquals(l("official", "1", "1", sdk.getUserInfo().getUid(), "p1"),
                onUnity(() -> l(c.GetChannelName(), c.GetChannelCode(), c.GetAppChannelID(),
                        c.GetChannelUserId(), c.GetHYPushToken())));
        sdk.pushToken = null;
        assertNull(onUnity(c::GetHYPushToken));
    }

    @Test
    public void sdkEvents() throws Exception {
        // Kick code 0 gives SDKKickSuccess (15), closeVoice(false) gives voice open (17), and a
        // common success gives identity success (19); entrance and message events reach the SDK
        // but send nothing to Unity.
        sdk.kickListener.onKick(0, "k");
        sdk.gameVoiceListener.closeVoice(false);
        sdk.commonListener.onSuccess(1, "v");
        // One entrance change queries all three entrances in a fixed order.
        sdk.eventListener.onEntranceChange();
        sdk.eventListener.onReceiveMessage("pot");
        assertEquals(l("Game 0 0 15 k", "Game 0 0 17", "Game 0 0 19 v"), take());
        assertEquals(l("isShowEntrance tactic", "isShowEntrance spread", "isShowEntrance activity",
                "isShowRedPot pot"), sdk.calls);
    }

    @Test
    public void sdkEventBranches() throws Exception {
        // Kick code 2 gives SDKKickError (16), closeVoice(true) gives voice close (18), and a
        // common failure gives identity error (20).
        sdk.kickListener.onKick(2, "k");
        sdk.gameVoiceListener.closeVoice(true);
        sdk.commonListener.onFailed(1, "v");
        // Only the two pot names are forwarded to isShowRedPot; "other" is dropped.
        for (String m : l("gonglvspot", "activitypot", "other")) {
            sdk.eventListener.onReceiveMessage(m);
        }
        assertEquals(l("Game 0 0 16 k", "Game 0 0 18", "Game 0 0 20 v"), take());
        assertEquals(l("isShowRedPot gonglvspot", "isShowRedPot activitypot"), sdk.calls);
    }

    @Test
    public void lifecycleAndLog() throws Exception {
        // These callbacks are called directly on the test thread, while the host's pause, stop and
        // destroy reach the connector through its lifecycle observer.
        c.onRestart();
        c.onNewIntent(new Intent());
        c.onActivityResult(1, 2, null);
        c.onRequestPermissionsResult(3, new String[0], new int[0]);
        host.pause().stop().destroy();
        assertEquals(l("onCreate", "onStart", "onResume"), createdCalls);
        assertEquals(l("onRestart", "onNewIntent",
                "onActivityResult 1 2", "onRequestPermissionsResult 3", "onPause", "onStop", "onDestroy"),
                sdk.calls);
        ShadowLog.clear();
        // LogMsg warns under tag USDKConnector with "--> msg"; when there are arguments it adds "
        // : " and each argument prefixed by ">>>".
        c.LogMsg("a", null);
        c.LogMsg("a", new Object[] {1, "b"});
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("USDKConnector")) {
            logs.add(i.type + i.msg);
        }
        assertEquals(l(Log.WARN + "--> a", Log.WARN + "--> a : >>>1>>>b"), logs);
    }
}

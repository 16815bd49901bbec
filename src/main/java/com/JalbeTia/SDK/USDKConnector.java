/*
 * Connects a Unity game to the HeroSdk. It passes Android lifecycle events and Unity-side requests
 * (init, login, logout, quit, share, role reports, channel queries) to the HeroSdk singleton. It
 * also turns the SDK's listener callbacks into messages sent back to Unity through
 * SendMessageToUnity. Each callback message carries fixed manager and SDK type strings, an enum
 * ordinal as the return type, and an optional payload. The listeners that report init, login and
 * other results are only registered in onCreate, so onCreate should run before Init or Login. The
 * token from the latest login or account switch is kept in uToken.
 */
package com.JalbeTia.SDK;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.Common.GamePointSDKType;
import com.Common.GameSDKType;
import com.Common.ManagerType;
import com.Common.SDKDataReturnType;
import com.Common.SDKReturnType;
import com.Common.SdKInitializer;
import com.Common.SendMessageToUnity;
import com.google.gson.Gson;
import com.herosdk.HeroSdk;
import com.herosdk.bean.RoleInfo;
import com.herosdk.bean.ShareInfo;
import com.herosdk.bean.UserInfo;
import com.herosdk.listener.ICommonListener;
import com.herosdk.listener.IEventListener;
import com.herosdk.listener.IExitListener;
import com.herosdk.listener.IGameVoiceListener;
import com.herosdk.listener.IInitListener;
import com.herosdk.listener.IKickListener;
import com.herosdk.listener.ILoginListener;
import com.herosdk.listener.ILogoutListener;
import com.herosdk.listener.IPayListener;
import com.herosdk.listener.IProtocolListener;
import com.herosdk.listener.IShareListener;
import com.herosdk.listener.ISwitchAccountListener;
import com.unity3d.player.UnityPlayer;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing DefaultLifecycleObserver lets a lifecycle this object is added to drive the SDK's
 * create, start, pause, resume, stop and destroy calls. Init overrides the SdKInitializer entry
 * point.
 */
public class USDKConnector extends SdKInitializer implements DefaultLifecycleObserver {
    /**
     * The constructor sets this static handle, so the most recently constructed connector replaces
     * any earlier one reachable through it.
     */
    public static USDKConnector Instance;

    public USDKConnector() {
        Instance = this;
    }

    /**
     * These routing strings are enum ordinals, so reordering ManagerType or GameSDKType changes
     * the values Unity receives. BelongGameManagerType tags callback messages and
     * BelongDataManagerType tags data messages.
     */
    private final String BelongGameManagerType = String.valueOf(ManagerType.SDK.ordinal());
    private final String BelongDataManagerType = String.valueOf(ManagerType.Data.ordinal());
    private final String SDKType = String.valueOf(GameSDKType.UHero.ordinal());

    private static final String TAG = USDKConnector.class.getSimpleName();
    /**
     * productId and productKey are only read by Init, which passes them to HeroSdk.init.
     */
    private String productId = "YOUR_PRODUCT_ID";
    private String productKey = "YOUR_PRODUCT_KEY";
    /**
     * Overwritten by each successful login or account switch. Nothing in this class clears it on
     * logout.
     */
    private String uToken;

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // The block runs on the UI thread in three steps: register listeners, create the SDK, then
        // report CreateInstance to Unity twice.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are set before HeroSdk.onCreate so that any callback raised during or
                // after creation already has a handler forwarding it to Unity.
                InitListener();
                HeroSdk.getInstance().onCreate(UnityPlayer.currentActivity);
                // 创建SDK对象完成
                SendCallbackMessage(
                        String.valueOf(SDKReturnType.CreateInstance.ordinal()), null);
                // The same event also goes to the data manager. It is keyed by the Hero point type
                // rather than by SDKType.
                SendMessageToUnity.PutDataContent(BelongDataManagerType,
                        String.valueOf(GamePointSDKType.Hero.ordinal()),
                        String.valueOf(SDKDataReturnType.CreateInstance.ordinal()), null);
            }
        });
    }

    /**
     * Each lifecycle event passes UnityPlayer.currentActivity to the SDK rather than the owner,
     * which assumes the Unity activity is the one being observed.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        HeroSdk.getInstance().onStart(UnityPlayer.currentActivity);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        HeroSdk.getInstance().onPause(UnityPlayer.currentActivity);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        HeroSdk.getInstance().onResume(UnityPlayer.currentActivity);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        HeroSdk.getInstance().onStop(UnityPlayer.currentActivity);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        HeroSdk.getInstance().onDestroy(UnityPlayer.currentActivity);
    }

    /**
     * onRestart, onNewIntent, onActivityResult and onRequestPermissionsResult are not
     * DefaultLifecycleObserver callbacks. The activity's own overrides must call them for the SDK
     * to see these events.
     */
    public void onRestart() {
        HeroSdk.getInstance().onRestart(UnityPlayer.currentActivity);
    }

    public void onNewIntent(Intent i) {
        HeroSdk.getInstance().onNewIntent(UnityPlayer.currentActivity, i);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HeroSdk.getInstance().onActivityResult(UnityPlayer.currentActivity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        HeroSdk.getInstance().onRequestPermissionsResult(UnityPlayer.currentActivity, requestCode, permissions, grantResults);
    }

    /**
     * Each call hands a new anonymous listener to the HeroSdk singleton. Calling this again
     * registers fresh listener objects.
     */
    void InitListener() {
        InitProtocolListener();
        InitKickListener();
        InitSDKListener();
        InitLoginListener();
        InitSwitchAccountListener();
        InitLogoutListener();
        InitExitListener();
        InitPayListener();
        InitVoiceListener();
        InitEventListener();
        InitCommonListener();
    }

    /**
     * For token "abc" and uid "42" this sends {"Token":"abc","UserId":"42"}. JSONObject.put with a
     * null value leaves that key out. If a put throws, nothing is sent and only the stack trace is
     * printed.
     */
    void SendLoginMessage(String msgType, String token, String userId) {
        try {
            JSONObject json = new JSONObject();
            json.put("Token", token);
            json.put("UserId", userId);
            SendCallbackMessage(msgType, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void InitProtocolListener() {
        HeroSdk.getInstance().setProtocolListener(new IProtocolListener() {
            @Override
            public void onAgree() {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKAgreeFinished.ordinal()), null);
            }
        });
    }

    void InitKickListener() {
        HeroSdk.getInstance().setKickListener(new IKickListener() {
            @Override
            public void onKick(int i, String s) {
                // Code 0 is treated as success and any other code as an error. The SDK's message
                // text is forwarded in both cases.
                if (i == 0) {
                    SendCallbackMessage(String.valueOf(SDKReturnType.SDKKickSuccess.ordinal()), s);
                } else {
                    SendCallbackMessage(String.valueOf(SDKReturnType.SDKKickError.ordinal()), s);
                }
            }
        });
    }

    /**
     * The result is not returned here: it arrives later through the init listener's onSuccess or
     * onFailed. Protocol agreement is set just before init, inside the same UI-thread task.
     */
    @Override
    public void Init() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HeroSdk.getInstance().setAgreeProtocol(UnityPlayer.currentActivity);
                HeroSdk.getInstance().init(UnityPlayer.currentActivity, productId, productKey);
            }
        });
    }

    void InitSDKListener() {
        HeroSdk.getInstance().setInitListener(new IInitListener() {
            @Override
            public void onSuccess() {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKInitSuccess.ordinal()), null);
                // Only success is also reported to the data manager. A failure is sent solely as a
                // callback carrying the SDK's message.
                SendMessageToUnity.PutDataContent(BelongDataManagerType,
                        String.valueOf(GamePointSDKType.Hero.ordinal()),
                        String.valueOf(SDKDataReturnType.SDKInitSuccess.ordinal()), null);
            }

            @Override
            public void onFailed(String s) {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKInitError.ordinal()), s);
            }
        });
    }

    void InitLoginListener() {
        HeroSdk.getInstance().setLoginListener(new ILoginListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The token is kept for later use. The message to Unity carries both the token and
                // the uid.
                uToken = userInfo.getToken();
                String userId = userInfo.getUid();
                SendLoginMessage(String.valueOf(SDKReturnType.SDKLoginSuccess.ordinal()), uToken, userId);
            }

            @Override
            public void onFailed(String s) {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKLoginError.ordinal()), s);
            }

            @Override
            public void onCancel() {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKLoginCancel.ordinal()), null);
            }
        });
    }

    void InitSwitchAccountListener() {
        HeroSdk.getInstance().setSwitchAccountListener(new ISwitchAccountListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The account-switch result reuses the login JSON shape, so Unity can parse both
                // the same way.
                uToken = userInfo.getToken();
                String userId = userInfo.getUid();
                SendLoginMessage(String.valueOf(SDKReturnType.SDKSwitchAccountSuccess.ordinal()), uToken, userId);
            }

            @Override
            public void onFailed(String s) {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKSwitchAccountError.ordinal()), s);
            }

            @Override
            public void onCancel() {
                // The cancel content here is an empty string, whereas login cancel sends null.
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKSwitchAccountCancel.ordinal()), "");
            }
        });
    }

    void InitLogoutListener() {
        HeroSdk.getInstance().setLogoutListener(new ILogoutListener() {
            @Override
            public void onSuccess() {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKLogoutSuccess.ordinal()), "");
            }

            @Override
            public void onFailed(String s) {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKLogoutError.ordinal()), s);
            }
        });
    }

    void InitExitListener() {
        HeroSdk.getInstance().setExitListener(new IExitListener() {
            @Override
            public void onSuccess() {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKExitSuccess.ordinal()), null);
            }

            @Override
            public void onFailed(String s) {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKExitError.ordinal()), s);
            }
        });
    }

    void InitPayListener() {
        HeroSdk.getInstance().setPayListener(new IPayListener() {
            @Override
            public void onSuccess(String orderId, String thirdTradeNo
                    , String paidMoney) {
            }

            @Override
            public void onFailed(String orderId, String message) {
            }

            @Override
            public void onCancel(String orderId) {
            }
        });
    }

    void InitVoiceListener() {
        HeroSdk.getInstance().setGameVoiceListener(new IGameVoiceListener() {
            @Override
            public void closeVoice(boolean b) {
                // True maps to SDKGameVoiceClose and false to SDKGameVoiceOpen.
                if (b) {
                    SendCallbackMessage(String.valueOf(SDKReturnType.SDKGameVoiceClose.ordinal()), null);
                } else {
                    SendCallbackMessage(String.valueOf(SDKReturnType.SDKGameVoiceOpen.ordinal()), null);
                }
            }
        });
    }

    void InitEventListener() {
        HeroSdk.getInstance().setEventListener(new IEventListener() {
            @Override
            public void onEntranceChange() {
                // Each of the three fixed entrance keys is queried on the SDK. Whatever
                // isShowEntrance returns is discarded and nothing is sent to Unity.
                HeroSdk.getInstance().isShowEntrance(UnityPlayer.currentActivity, "tactic");
                HeroSdk.getInstance().isShowEntrance(UnityPlayer.currentActivity, "spread");
                HeroSdk.getInstance().isShowEntrance(UnityPlayer.currentActivity, "activity");
            }

            @Override
            public void onReceiveMessage(String s) {
                // Only these three exact keys are passed back to isShowRedPot. Any other message
                // is ignored.
                if (s.equals("gonglvspot")) {
                    HeroSdk.getInstance().isShowRedPot(UnityPlayer.currentActivity, "gonglvspot");
                }

                if (s.equals("pot")) {
                    HeroSdk.getInstance().isShowRedPot(UnityPlayer.currentActivity, "pot");
                }

                if (s.equals("activitypot")) {
                    HeroSdk.getInstance().isShowRedPot(UnityPlayer.currentActivity, "activitypot");
                }

            }
        });
    }

    void InitCommonListener() {
        HeroSdk.getInstance().setCommonListener(new ICommonListener() {
            @Override
            public void onSuccess(int i, String s) {

                // The int code is not used: both outcomes are reported to Unity as
                // identity-verification results carrying the SDK's text.
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKIdentityVerificationSuccess.ordinal()), s);
            }

            @Override
            public void onFailed(int i, String s) {
                SendCallbackMessage(String.valueOf(SDKReturnType.SDKIdentityVerificationError.ordinal()), s);
            }
        });
    }

    /**
     * The login call is posted to the UI thread. StartSDKLogin is then sent at once from the
     * calling thread, so Unity can receive it before login actually runs. The outcome comes later
     * through the login listener.
     */
    public void Login() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HeroSdk.getInstance().login(UnityPlayer.currentActivity);
            }
        });
        SendCallbackMessage(String.valueOf(SDKReturnType.StartSDKLogin.ordinal()), null);
    }

    /**
     * extraParams is passed to the scanner unchanged.
     */
    public void launchBarcodeScanner(String extraParams) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HeroSdk.getInstance().launchBarcodeScanner(UnityPlayer.currentActivity, extraParams);
            }
        });
    }

    /**
     * Logout and OpenUrl call the SDK directly on the caller's thread, unlike Login. Logout's
     * result comes through the logout listener.
     */
    public void Logout() {
        HeroSdk.getInstance().logout(UnityPlayer.currentActivity);
    }

    public void OpenUrl(String extraParams) {
        HeroSdk.getInstance().openUrl(UnityPlayer.currentActivity, extraParams);
    }

    /**
     * For example, Quit(false) on a channel without its own exit dialog reports SDKExitSuccess
     * immediately without calling the SDK. When forced, or when the channel has a dialog, exit's
     * result arrives through the exit listener.
     */
    public void Quit(boolean isForce) {
        if (isForce || HeroSdk.getInstance().isChannelHasExitDialog()) {
            HeroSdk.getInstance().exit(UnityPlayer.currentActivity);
        } else {
            SendCallbackMessage(String.valueOf(SDKReturnType.SDKExitSuccess.ordinal()), null);
        }
    }

    /**
     * Copies the four strings into a ShareInfo, then passes realshare and the fixed 0 to
     * HeroSdk.share unchanged.
     */
    public void Share(String title, String text, String imagePath, String url, boolean realshare) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setText(text);
        shareInfo.setUrl(url);
        shareInfo.setImagePath(imagePath);

        HeroSdk.getInstance().share(UnityPlayer.currentActivity, shareInfo, realshare, 0, new IShareListener() {
            @Override
            public void onShareSucceed(int i) {
            }

            @Override
            public void onShareFailed(int i, String s) {
            }

            @Override
            public void onShareCancel(int i) {
            }
        });
    }

    /**
     * EnterGame, CreateNewRole and RoleLevelUp follow one pattern. The role JSON is parsed on the
     * UI thread, and if parsing yields null the SDK call is silently skipped.
     */
    public void EnterGame(String json) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoleInfo roleInfo = ParseRoleInfo(json);
                if (roleInfo != null) {
                    HeroSdk.getInstance().enterGame(UnityPlayer.currentActivity,roleInfo);
                }
            }
        });


    }

    /**
     * Same parse-then-report pattern as EnterGame, calling createNewRole instead.
     */
    public void CreateNewRole(String json) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoleInfo roleInfo = ParseRoleInfo(json);
                if (roleInfo != null) {
                    HeroSdk.getInstance().createNewRole(UnityPlayer.currentActivity, roleInfo);
                }
            }
        });
    }

    /**
     * Same parse-then-report pattern as EnterGame, calling roleLevelUp instead.
     */
    public void RoleLevelUp(String json) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoleInfo roleInfo = ParseRoleInfo(json);
                if (roleInfo != null) {
                    HeroSdk.getInstance().roleLevelUp(UnityPlayer.currentActivity, roleInfo);
                }
            }
        });

    }

    /**
     * Gson fills RoleInfo fields whose names match the JSON keys and ignores any other keys. The
     * result is null when parsing throws, and Gson also returns null for null or empty input, so
     * callers must check it.
     */
    public RoleInfo ParseRoleInfo(String json) {
        RoleInfo roleInfo = null;
        Gson gson = new Gson();
        try {
            roleInfo = gson.fromJson(json, RoleInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roleInfo;
    }

    /**
     * Parses the SDK's channel message as JSON and returns its push_token. Any exception while
     * parsing or reading the field is logged, and null is returned.
     */
    public String GetHYPushToken() {
        String pushToken = null;
        Gson gson = new Gson();
        String channelMsg = HeroSdk.getInstance().getChannelMsg();
        try {
            HWToken hwToken = gson.fromJson(channelMsg, HWToken.class);
            pushToken = hwToken.push_token;
        } catch (Exception e) {
            Log.e("GetHYPushToken", Objects.requireNonNull(e.getMessage()));
        }
        return pushToken;
    }

    /**
     * Returned straight from the SDK with no fallback.
     */
    public String GetChannelName() {
        return HeroSdk.getInstance().getChannelName();
    }


    /**
     * Returns the SDK's channel id as a string, or "0" if getChannelId throws.
     */
    public String GetChannelCode() {
        String channelCode = "0";
        try {
            channelCode = String.valueOf(HeroSdk.getInstance().getChannelId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelCode;
    }


    /**
     * Despite the method name, the value returned is the SDK's project id for the current
     * activity.
     */
    public String GetAppChannelID() {
        return HeroSdk.getInstance().getProjectId(UnityPlayer.currentActivity);
    }

    /**
     * Reads the uid from the SDK's current user info, not from the last login message sent to
     * Unity.
     */
    public String GetChannelUserId() {
        return HeroSdk.getInstance().getUserInfo().getUid();
    }

    /**
     * HWToken is the Gson target for the channel message. The field name must match the JSON key
     * exactly, and any other keys are ignored.
     */
    static class HWToken {
        String push_token;
    }

    /**
     * Every callback goes to Unity's game content under the SDK manager and this SDK's type.
     * returnContent may be null.
     */
    private void SendCallbackMessage(String returnType, String returnContent) {
        SendMessageToUnity.PutGameContent(BelongGameManagerType, SDKType, returnType, returnContent);
    }

    /**
     * Short form of LogMsg with no arguments, which logs only the message.
     */
    private void LogMsg(String msg) {
        LogMsg(msg, null);
    }

    /**
     * Logs at warn level. With args, each argument is appended after ">>>", so LogMsg("x", {1,
     * "a"}) logs "--> x : >>>1>>>a".
     */
    public void LogMsg(String msg, Object[] args) {
        if (args == null)
            Log.w(TAG, "--> " + msg);
        else {
            StringBuilder buffer = new StringBuilder();
            for (Object arg : args) {
                buffer.append(">>>").append(arg.toString());
            }
            Log.w(TAG, "--> " + msg + " : " + buffer);
        }
    }

}

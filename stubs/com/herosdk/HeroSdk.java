/*
 * Keeps one shared instance whose channel fields, listeners, call log and role list are all
 * public, so callers can read what was reported and raise listener events themselves. Requests
 * answer at once from this state: init succeeds unless productId or productKey is empty, login
 * makes a user whose uid counts up from 1 and whose token is a random UUID, and logout and exit
 * report success. Each of these skips its callback when that listener is unset. Lifecycle hooks,
 * share, openUrl and the three role reports only append a line to calls, and share never calls the
 * listener it is given.
 */
package com.herosdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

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

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the publisher's sign-in and channel SDK (the SDK is not served). It answers from
 * its own plain state, keeps every call it is told of, and leaves its listeners public so the
 * SDK's own events can be raised.
 */
public class HeroSdk
{
    private static final HeroSdk instance = new HeroSdk();

    public static HeroSdk getInstance()
    {
        return instance;
    }

    // The channel this build belongs to.
    public String channelName = "official";
    public int channelId = 1;
    public String projectId = "1";
    public String pushToken = "";

    // Every lifecycle hook and reported call, as "name arg...", in arrival order.
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    // Every role reported by enterGame, createNewRole and roleLevelUp.
    public final List<RoleInfo> roles = Collections.synchronizedList(new ArrayList<RoleInfo>());

    public IProtocolListener protocolListener;
    public IKickListener kickListener;
    public IInitListener initListener;
    public ILoginListener loginListener;
    public ISwitchAccountListener switchAccountListener;
    public ILogoutListener logoutListener;
    public IExitListener exitListener;
    public IPayListener payListener;
    public IGameVoiceListener gameVoiceListener;
    public IEventListener eventListener;
    public ICommonListener commonListener;

    private UserInfo userInfo;
    private int loginCount;

    public void setProtocolListener(IProtocolListener listener)
    {
        protocolListener = listener;
    }

    public void setKickListener(IKickListener listener)
    {
        kickListener = listener;
    }

    public void setInitListener(IInitListener listener)
    {
        initListener = listener;
    }

    public void setLoginListener(ILoginListener listener)
    {
        loginListener = listener;
    }

    public void setSwitchAccountListener(ISwitchAccountListener listener)
    {
        switchAccountListener = listener;
    }

    public void setLogoutListener(ILogoutListener listener)
    {
        logoutListener = listener;
    }

    public void setExitListener(IExitListener listener)
    {
        exitListener = listener;
    }

    public void setPayListener(IPayListener listener)
    {
        payListener = listener;
    }

    public void setGameVoiceListener(IGameVoiceListener listener)
    {
        gameVoiceListener = listener;
    }

    public void setEventListener(IEventListener listener)
    {
        eventListener = listener;
    }

    public void setCommonListener(ICommonListener listener)
    {
        commonListener = listener;
    }

    public void setAgreeProtocol(Activity activity)
    {
        if (protocolListener != null)
        {
            protocolListener.onAgree();
        }
    }

    public void init(Activity activity, String productId, String productKey)
    {
        if (initListener == null)
        {
            return;
        }
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productKey))
        {
            initListener.onFailed("productId and productKey are required");
        }
        else
        {
            initListener.onSuccess();
        }
    }

    public void login(Activity activity)
    {
        loginCount++;
        userInfo = new UserInfo(String.valueOf(loginCount), UUID.randomUUID().toString());
        if (loginListener != null)
        {
            loginListener.onSuccess(userInfo);
        }
    }

    public void logout(Activity activity)
    {
        if (logoutListener != null)
        {
            logoutListener.onSuccess();
        }
    }

    public void exit(Activity activity)
    {
        if (exitListener != null)
        {
            exitListener.onSuccess();
        }
    }

    public boolean isChannelHasExitDialog()
    {
        return false;
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    public String getChannelMsg()
    {
        JSONObject msg = new JSONObject();
        try
        {
            msg.put("push_token", pushToken);
        }
        catch (JSONException e)
        {
            throw new IllegalStateException(e);
        }
        return msg.toString();
    }

    public String getChannelName()
    {
        return channelName;
    }

    public int getChannelId()
    {
        return channelId;
    }

    public String getProjectId(Activity activity)
    {
        return projectId;
    }

    public void share(Activity activity, ShareInfo shareInfo, boolean realShare, int type, IShareListener listener)
    {
        calls.add("share " + shareInfo + " " + realShare + " " + type);
    }

    public void enterGame(Activity activity, RoleInfo roleInfo)
    {
        report("enterGame", roleInfo);
    }

    public void createNewRole(Activity activity, RoleInfo roleInfo)
    {
        report("createNewRole", roleInfo);
    }

    public void roleLevelUp(Activity activity, RoleInfo roleInfo)
    {
        report("roleLevelUp", roleInfo);
    }

    private void report(String name, RoleInfo roleInfo)
    {
        roles.add(roleInfo);
        calls.add(name + " " + roleInfo.roleId);
    }

    public void openUrl(Activity activity, String url)
    {
        calls.add("openUrl " + url);
    }

    public void launchBarcodeScanner(Activity activity, String extraParams)
    {
        calls.add("launchBarcodeScanner " + extraParams);
    }

    public void isShowEntrance(Activity activity, String key)
    {
        calls.add("isShowEntrance " + key);
    }

    public void isShowRedPot(Activity activity, String key)
    {
        calls.add("isShowRedPot " + key);
    }

    public void onCreate(Activity activity)
    {
        calls.add("onCreate");
    }

    public void onStart(Activity activity)
    {
        calls.add("onStart");
    }

    public void onPause(Activity activity)
    {
        calls.add("onPause");
    }

    public void onResume(Activity activity)
    {
        calls.add("onResume");
    }

    public void onStop(Activity activity)
    {
        calls.add("onStop");
    }

    public void onDestroy(Activity activity)
    {
        calls.add("onDestroy");
    }

    public void onRestart(Activity activity)
    {
        calls.add("onRestart");
    }

    public void onNewIntent(Activity activity, Intent intent)
    {
        calls.add("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        calls.add("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults)
    {
        calls.add("onRequestPermissionsResult " + requestCode);
    }
}

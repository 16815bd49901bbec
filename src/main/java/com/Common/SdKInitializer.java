/*
 * Base for SDK connectors: building one that also implements LifecycleObserver registers it with
 * the Unity activity current at that moment, and each subclass supplies Init.
 */
package com.Common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.unity3d.player.UnityPlayer;

/**
 * SDK连接器基类
 */
public abstract class SdKInitializer
{
    /**
     * 构造函数: 将连接器加入当前Activity的生命周期
     */
    public SdKInitializer()
    {
        // Read now, on the constructing thread, so a later change of UnityPlayer.currentActivity
        // does not move the observer to another activity.
        final Activity CurrentActivity = UnityPlayer.currentActivity;
        if (this instanceof LifecycleObserver)
        {
            final LifecycleObserver Observer = (LifecycleObserver) this;
            // Posted, not run at once, so the subclass fields are set before onCreate runs.
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                // Runs on the main thread and casts the activity to LifecycleOwner, which throws
                // if it is not one; addObserver replays events up to the current state, so a
                // connector built after the activity resumed still gets onCreate, onStart and
                // onResume.
                @Override
                public void run()
                {
                    ((LifecycleOwner) CurrentActivity).getLifecycle().addObserver(Observer);
                }
            });
        }
    }

    /**
     * 初始化
     */
    public abstract void Init();
}

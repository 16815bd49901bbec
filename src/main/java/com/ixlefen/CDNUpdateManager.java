/*
 * Runs a fixed-step tick on a Handler. onCreate posts a runnable that calls every registered
 * IUpdate with the 33 ms step and the accumulated time, then reposts itself 33 ms later. onDestroy
 * removes the runnable and clears the registrations. All state is static, so every caller shares
 * one loop.
 */
package com.ixlefen;

import android.os.Handler;

import java.util.ArrayList;

public class CDNUpdateManager {

    static Handler UpdaterHandler;
    static int mTimeInterval = 33; //30fps

    /**
     * A sum of steps, not measured time: after three ticks it is 99.
     */
    static int mRealtimeSinceStartup = 0;

    private static ArrayList<IUpdate> UpdateCallback = new ArrayList<IUpdate>();

    public static void onCreate() {

        CDNLogManager.LogI("CDNUpdateManager onCreate");

        UpdaterHandler = new Handler();
        UpdaterHandler.post(OnUpdaterRunnable);
    }

    public static void onDestroy() {

        CDNLogManager.LogI("CDNUpdateManager onDestroy");

        if (UpdateCallback != null) {
            UpdateCallback.clear();
        }

        if (UpdaterHandler != null) {
            UpdaterHandler.removeCallbacks(OnUpdaterRunnable);
            UpdaterHandler = null;
        }
    }

    private static Runnable OnUpdaterRunnable = new Runnable() {
        @Override
        public void run() {

            // The size is read on each pass, so a callback added during a tick still runs in that
            // tick.
            for (int i = 0; i < UpdateCallback.size(); ++i) {
                UpdateCallback.get(i).OnUpdate(mTimeInterval, mRealtimeSinceStartup);
            }

            mRealtimeSinceStartup = mRealtimeSinceStartup + mTimeInterval;

            // Reposting from inside the runnable keeps the loop alive until onDestroy removes it.
            UpdaterHandler.postDelayed(OnUpdaterRunnable, mTimeInterval);
        }
    };

    public static void RegisterUpdate(IUpdate callback) {

        // Duplicates are ignored, so each callback runs once per tick.
        if (!UpdateCallback.contains(callback)) {

            CDNLogManager.LogI("CDNUpdateManager RegisterUpdate");

            UpdateCallback.add(callback);
        }
    }

    public static void UnRegisterUpdate(IUpdate callback) {

        if (UpdateCallback.contains(callback)) {

            CDNLogManager.LogI("CDNUpdateManager UnRegisterUpdate");

            UpdateCallback.remove(callback);
        }
    }
}

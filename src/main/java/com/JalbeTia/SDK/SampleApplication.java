/*
 * An Application subclass that runs the SDK base class's startup first, then starts Bugly crash
 * reporting on the application context with debug mode off.
 */
package com.JalbeTia.SDK;

import android.content.Context;

import com.herosdk.SdkApplication;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Application的继承类
 */
public class SampleApplication extends SdkApplication
{
    /**
     * 应用创建时
     */
    @Override
    public void onCreate()
    {
        /**
         * 初始化Bugly崩溃上报
         */
        super.onCreate();
        Context Ctx = getApplicationContext();
        CrashReport.initCrashReport(Ctx, "YOUR_BUGLY_APP_ID", false, new CrashReport.UserStrategy(Ctx));
    }
}

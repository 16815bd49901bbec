/*
 * Writes info and error lines to logcat under one tag, only while IsOpenLog is set, joining every
 * argument with a comma and two spaces.
 */
package com.ixlefen;

import android.util.Log;

public class CDNLogManager {

    private static boolean IsOpenLog;

    public static void LogI(String... params) {

        if (!IsOpenLog) {
            return;
        }

        if (params.length == 0) {
            return;
        }

        String finalLog = null;
        int idx = 0;

        String Tag = "bg down";

        for (String param : params) {

            if (idx == 0) {
                finalLog = param;
            } else {
                finalLog = finalLog + ",  " + param;
            }

            idx++;
        }

        Log.i(Tag, finalLog);

    }

    public static void LogE(String... params) {

        if (!IsOpenLog) {
            return;
        }

        if (params.length > 0) {

            String finalLog = "";
            String Tag = "bg down";

            for (String param : params) {

                // LogE keeps a trailing separator: ("a", "b") gives "a,  b,  ", while LogI gives
                // "a,  b".
                finalLog = finalLog + param + ",  ";
            }

            Log.e(Tag, finalLog);
        }
    }
}

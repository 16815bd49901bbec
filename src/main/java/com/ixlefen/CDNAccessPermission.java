/*
 * Checks that an activity holds every runtime permission in a list, stopping at the first one that
 * is not granted.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class CDNAccessPermission {

    // 全部权限都已授予才返回 true
    public static boolean checkPermissionAllGrant(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty permission list counts as all granted.
        return true;
    }
}

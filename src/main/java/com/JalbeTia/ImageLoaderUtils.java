package com.JalbeTia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
  /**
   * 资源是否有效
   *
   * @param context context
   * @return res valid
   */
  public static boolean assertValidRequest(Context context) {
    // An Activity is checked directly; a wrapper is unwrapped only one level, to its base context.
    if (context instanceof Activity) {
      return !isDestroy((Activity) context);
    } else if (context instanceof ContextWrapper) {
      if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
        return !isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
      }
    }
    // Any other context, such as the application context, counts as valid.
    return true;
  }

  /**
   * Activity 是否已销毁
   *
   * @param activity activity
   * @return activity is destroy
   */
  private static boolean isDestroy(Activity activity) {
    return activity == null || (activity.isFinishing() || activity.isDestroyed());
  }
}

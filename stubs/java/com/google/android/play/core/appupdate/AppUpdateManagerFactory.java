/* Stand-in for Google Play in-app updates (Play Core, an app-store service not served here): no store answers, so no update is ever available. */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}

/* Stand-in for Google Play in-app updates (Play Core, an app-store service not served here): no store answers, so no update is ever available. */
package com.google.android.play.core.install.model;

public class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;
}

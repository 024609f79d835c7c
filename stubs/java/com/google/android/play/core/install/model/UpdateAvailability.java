/* Stand-in for Google Play in-app updates (Play Core, an app-store service not served here): no store answers, so no update is ever available. */
package com.google.android.play.core.install.model;

public class UpdateAvailability {
    public static final int UNKNOWN = 0;
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
}

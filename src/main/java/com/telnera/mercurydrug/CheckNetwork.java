/*
 * Reports whether the device has a connected network, as the system ConnectivityManager reports
 * it.
 */
package com.telnera.mercurydrug;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives null info, and so false.
        return info != null && info.isConnected();
    }
}

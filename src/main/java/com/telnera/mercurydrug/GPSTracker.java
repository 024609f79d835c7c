/*
 * Reads a position once, when constructed: it tries the GPS provider, then the network provider,
 * and keeps the first last known location it finds. Callers check canGetLocation before reading
 * latitude and longitude, which stay 0.0 when no provider gave a fix. They can call
 * showSettingsAlert to offer the system location settings.
 */
package com.telnera.mercurydrug;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known position from the GPS or, failing that, the network provider.
 */
public class GPSTracker {

    /**
     * Kept for the settings dialog and the intent it starts.
     */
    private Context mContext;
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS comes first in the array, so its fix wins whenever both providers have one.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                // A disabled provider is skipped without being asked; an enabled one may still
                // return null when it has no cached fix.
                android.location.Location location = locationManager.isProviderEnabled(provider)
                        ? locationManager.getLastKnownLocation(provider) : null;
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    canGetLocation = true;
                    return;
                }
            } catch (SecurityException e) {
                // no location permission: the position can't be had
            }
        }
    }

    /**
     * Set only by the constructor and never refreshed, so a newer position needs a new tracker.
     */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("Location settings")
                .setMessage("Location is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}

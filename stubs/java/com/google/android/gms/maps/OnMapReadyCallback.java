/* Stand-in for the Google Maps Android API (Google Play services, which no machine here has): it draws no map and keeps what the app gives it. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

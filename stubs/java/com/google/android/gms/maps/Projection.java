/* Stand-in for the Google Maps Android API (Google Play services, which no machine here has): it draws no map and keeps what the app gives it. */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/** A flat projection: a fixed number of screen pixels per degree. */
public class Projection {
    private static final double PIXELS_PER_DEGREE = 100000;

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(location.longitude * PIXELS_PER_DEGREE),
                (int) Math.round(-location.latitude * PIXELS_PER_DEGREE));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(-point.y / PIXELS_PER_DEGREE, point.x / PIXELS_PER_DEGREE);
    }
}

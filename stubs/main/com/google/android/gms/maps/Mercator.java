// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps;

/** Web-Mercator world pixels (256-pixel tiles) at a zoom level, for camera fits and projections. */
final class Mercator {
    static double size(double zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double lng, double zoom) {
        return (lng + 180) / 360 * size(zoom);
    }

    static double y(double lat, double zoom) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size(zoom);
    }

    static double lng(double x, double zoom) {
        return x / size(zoom) * 360 - 180;
    }

    static double lat(double y, double zoom) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size(zoom)))));
    }
}

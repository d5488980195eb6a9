// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps;

/** Web-Mercator world pixels (256-pixel tiles) at a zoom level, for camera fits and projections (both map stand-ins). */
public final class Mercator {
    public static double size(double zoom) {
        return 256 * Math.pow(2, zoom);
    }

    public static double x(double lng, double zoom) {
        return (lng + 180) / 360 * size(zoom);
    }

    public static double y(double lat, double zoom) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size(zoom);
    }

    public static double lng(double x, double zoom) {
        return x / size(zoom) * 360 - 180;
    }

    public static double lat(double y, double zoom) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size(zoom)))));
    }
}

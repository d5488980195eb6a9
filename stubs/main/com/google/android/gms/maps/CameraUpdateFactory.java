// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps;

import com.amap.api.maps.Mercator;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            CameraPosition apply(CameraPosition from, int w, int h) {
                return position;
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            CameraPosition apply(CameraPosition from, int w, int h) {
                return new CameraPosition(from.target, zoom, from.tilt, from.bearing);
            }
        };
    }

    /** Centres on the bounds at the largest zoom that fits them, less padding, in the map view. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            CameraPosition apply(CameraPosition from, int w, int h) {
                double x1 = Mercator.x(bounds.southwest.longitude, 0), x2 = Mercator.x(bounds.northeast.longitude, 0);
                double y1 = Mercator.y(bounds.northeast.latitude, 0), y2 = Mercator.y(bounds.southwest.latitude, 0);
                LatLng centre = new LatLng(Mercator.lat((y1 + y2) / 2, 0), Mercator.lng((x1 + x2) / 2, 0));
                double fit = Math.min((w - 2.0 * padding) / Math.max(x2 - x1, 1e-9), (h - 2.0 * padding) / Math.max(y2 - y1, 1e-9));
                float zoom = w > 0 && h > 0 ? (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.log(fit) / Math.log(2))) : from.zoom;
                return new CameraPosition(centre, zoom, from.tilt, from.bearing);
            }
        };
    }
}

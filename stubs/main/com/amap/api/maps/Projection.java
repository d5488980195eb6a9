// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/** Screen pixels of the map view (camera target at the centre). */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng p) {
        LatLng t = map.getCameraPosition().target;
        float z = map.getCameraPosition().zoom;
        return new Point((int) Math.round(Mercator.x(p.longitude, z) - Mercator.x(t.longitude, z) + map.width() / 2.0),
                (int) Math.round(Mercator.y(p.latitude, z) - Mercator.y(t.latitude, z) + map.height() / 2.0));
    }
}

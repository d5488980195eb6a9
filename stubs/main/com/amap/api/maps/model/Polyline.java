// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps.model;

public final class Polyline {
    public final PolylineOptions options;
    public boolean removed;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public void remove() {
        removed = true;
    }
}

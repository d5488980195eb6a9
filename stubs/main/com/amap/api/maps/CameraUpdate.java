// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera change: turns the current position (and the map's size in pixels) into the new one. */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition from, int width, int height);
}

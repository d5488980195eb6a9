// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps.model;

/** Only held in a field by the app (it draws fences as an image overlay). */
public final class Circle {
    public boolean removed;

    public void remove() {
        removed = true;
    }
}

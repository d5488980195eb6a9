// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps;

/** Keeps the map controls the app switches. */
public class UiSettings {
    public boolean zoomControlsEnabled = true, compassEnabled;

    public void setZoomControlsEnabled(boolean b) { zoomControlsEnabled = b; }
    public void setCompassEnabled(boolean b) { compassEnabled = b; }
}

// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps;

/** Keeps the map controls the app switches. */
public class UiSettings {
    public boolean zoomControlsEnabled, compassEnabled = true, myLocationButtonEnabled = true, mapToolbarEnabled = true;

    public void setZoomControlsEnabled(boolean b) { zoomControlsEnabled = b; }
    public void setCompassEnabled(boolean b) { compassEnabled = b; }
    public void setMyLocationButtonEnabled(boolean b) { myLocationButtonEnabled = b; }
    public void setMapToolbarEnabled(boolean b) { mapToolbarEnabled = b; }
}

// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public float zIndex;
    public boolean visible = true, draggable;

    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions icon(BitmapDescriptor i) { icon = i; return this; }
    public MarkerOptions zIndex(float z) { zIndex = z; return this; }
    public MarkerOptions draggable(boolean d) { draggable = d; return this; }
}

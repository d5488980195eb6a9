// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps.model;

public final class CircleOptions {
    public LatLng center;
    public double radius;
    public int fillColor, strokeColor = 0xFF000000;
    public float strokeWidth = 10;

    public CircleOptions center(LatLng c) { center = c; return this; }
    public CircleOptions radius(double r) { radius = r; return this; }
    public CircleOptions fillColor(int c) { fillColor = c; return this; }
    public CircleOptions strokeColor(int c) { strokeColor = c; return this; }
    public CircleOptions strokeWidth(float w) { strokeWidth = w; return this; }
}

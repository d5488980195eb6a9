// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    public final List<LatLng> points = new ArrayList<>();
    public float width = 10;
    public int color = 0xFF000000;
    public boolean geodesic;

    public PolylineOptions addAll(Iterable<LatLng> ps) { for (LatLng p : ps) points.add(p); return this; }
    public PolylineOptions width(float w) { width = w; return this; }
    public PolylineOptions color(int c) { color = c; return this; }
    public PolylineOptions geodesic(boolean g) { geodesic = g; return this; }
}

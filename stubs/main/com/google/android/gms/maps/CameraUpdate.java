// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera change: turns the current position (and the map's size in pixels) into the new one. */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition from, int width, int height);
}

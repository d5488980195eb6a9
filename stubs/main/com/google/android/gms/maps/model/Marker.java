// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps.model;

import android.view.View;

/**
 * A marker on an Google map stand-in: keeps its options (position, icon, ... updated by the setters),
 * whether it is removed, and the info-window view the map's adapter built when it was shown.
 */
public final class Marker {
    /** Shows/hides the info window on the owning map. */
    public interface Host {
        void showInfoWindow(Marker marker);
        void hideInfoWindow(Marker marker);
    }

    public final MarkerOptions options;
    public boolean removed;
    public View infoWindowView;
    private final Host host;

    public Marker(MarkerOptions options, Host host) {
        this.options = options;
        this.host = host;
    }

    public LatLng getPosition() { return options.position; }
    public void setPosition(LatLng p) { options.position = p; }
    public void setIcon(BitmapDescriptor icon) { options.icon = icon; }
    public float getZIndex() { return options.zIndex; }
    public void setVisible(boolean v) { options.visible = v; }

    public void showInfoWindow() {
        if (!removed) host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public void remove() {
        hideInfoWindow();
        removed = true;
    }

    public void destroy() {
        remove();
    }
}

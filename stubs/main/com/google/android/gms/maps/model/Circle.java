// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps.model;

public final class Circle {
    public final CircleOptions options;
    public boolean removed;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public void remove() {
        removed = true;
    }
}

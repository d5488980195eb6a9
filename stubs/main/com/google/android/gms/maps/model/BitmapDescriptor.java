// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.view.View;

/** A marker image: what it was made from (bitmap, resource id or view). */
public final class BitmapDescriptor {
    public final Bitmap bitmap;
    public final int resourceId;
    public final View view;

    BitmapDescriptor(Bitmap bitmap, int resourceId, View view) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.view = view;
    }
}

// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps.model;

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

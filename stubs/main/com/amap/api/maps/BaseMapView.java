// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shared body of MapView and TextureMapView: a FrameLayout holding the AMap; the map "loads" when the view is attached. */
abstract class BaseMapView extends FrameLayout {
    private final AMap map = new AMap(this);
    public boolean created, resumed, destroyed;

    BaseMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.loaded();
    }
}

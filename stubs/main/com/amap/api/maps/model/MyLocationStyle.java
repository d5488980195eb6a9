// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0, LOCATION_TYPE_LOCATE = 1, LOCATION_TYPE_FOLLOW = 2,
            LOCATION_TYPE_MAP_ROTATE = 3, LOCATION_TYPE_LOCATION_ROTATE = 4, LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5,
            LOCATION_TYPE_FOLLOW_NO_CENTER = 6, LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 7;
    public int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    public boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) { myLocationType = type; return this; }
    public MyLocationStyle showMyLocation(boolean show) { showMyLocation = show; return this; }
}

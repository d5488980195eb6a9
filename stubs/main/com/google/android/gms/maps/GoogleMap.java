// Stand-in for Google Maps (com.google.android.gms.maps), not on the class path (needs the Play services app): only the members this app calls.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView/SupportMapFragment. Draws nothing; keeps what the app puts on it (markers,
 * polylines, circles, camera, map type; public fields for tests) and fires the listeners on the
 * main thread where the real map would: loaded once the view is attached, camera move and idle
 * after every camera change. An info window is the adapter's view, kept on the marker (the real
 * map shows it as an image; taps on it go to performInfoWindowClick). perform*Click stand for taps.
 */
public class GoogleMap implements Marker.Host {
    public static final int MAP_TYPE_NONE = 0, MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2;
    static final float MIN_ZOOM = 2, MAX_ZOOM = 21;

    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    private final ViewGroup view;
    private final Handler main = new Handler(Looper.getMainLooper());
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    public int mapType = MAP_TYPE_NORMAL;
    public boolean myLocationEnabled, loaded;
    public Marker infoWindowMarker;
    public InfoWindowAdapter infoWindowAdapter;
    public OnMapLoadedCallback mapLoadedCallback;
    public OnMapClickListener mapClickListener;
    public OnMarkerClickListener markerClickListener;
    public OnInfoWindowClickListener infoWindowClickListener;
    public OnCameraMoveListener cameraMoveListener;
    public OnCameraIdleListener cameraIdleListener;

    GoogleMap(ViewGroup view) {
        this.view = view;
    }

    void loaded() {
        if (loaded) return;
        loaded = true;
        fireLoaded();
    }

    private void fireLoaded() {
        final OnMapLoadedCallback c = mapLoadedCallback;
        if (c != null) main.post(new Runnable() {
            public void run() { c.onMapLoaded(); }
        });
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback c) {
        mapLoadedCallback = c;
        if (loaded) fireLoaded();
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public void setInfoWindowAdapter(InfoWindowAdapter a) { infoWindowAdapter = a; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }
    public void setOnCameraMoveListener(OnCameraMoveListener l) { cameraMoveListener = l; }
    public void setOnCameraIdleListener(OnCameraIdleListener l) { cameraIdleListener = l; }
    public void setMapType(int type) { mapType = type; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public CameraPosition getCameraPosition() { return camera; }
    public float getMinZoomLevel() { return MIN_ZOOM; }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, this);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options);
        polylines.add(p);
        return p;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options);
        circles.add(c);
        return c;
    }

    /** Removes every marker, polyline and circle. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Polyline p : polylines) p.remove();
        for (Circle c : circles) c.remove();
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        CameraPosition p = update.apply(camera, view.getWidth(), view.getHeight());
        camera = new CameraPosition(p.target == null ? camera.target : p.target,
                Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom)), p.tilt, p.bearing);
        main.post(new Runnable() {
            public void run() {
                if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
                if (callback != null) callback.onFinish();
                if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            }
        });
    }

    @Override
    public void showInfoWindow(Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) hideInfoWindow(infoWindowMarker);
        View v = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (v == null && infoWindowAdapter != null) v = infoWindowAdapter.getInfoContents(marker);
        marker.infoWindowView = v != null ? v : new View(view.getContext());
        infoWindowMarker = marker;
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        marker.infoWindowView = null;
        if (infoWindowMarker == marker) infoWindowMarker = null;
    }

    /** Test hook: a tap on the map. */
    public void performMapClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    /** Test hook: a tap on a marker; unless the listener consumes it, the info window opens. */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
    }

    /** Test hook: a tap on the open info window. */
    public void performInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
    }
}

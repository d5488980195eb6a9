// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map object of a MapView/TextureMapView. Draws nothing; keeps what the app puts on it
 * (markers, polylines, camera, map type, my-location settings; public fields for tests) and fires
 * the listeners on the main thread where the real map would: loaded once the view is attached,
 * camera change/finish after every camera move, my-location with the device's last known fix.
 * An info window is the adapter's view, added to the map view (so its buttons can be clicked).
 * performMapClick/performMarkerClick stand for taps.
 */
public class AMap implements Marker.Host {
    public static final int MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2;
    static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    public interface OnMapLoadedListener { void onMapLoaded(); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }
    public interface CancelableCallback { void onFinish(); void onCancel(); }
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    private final ViewGroup view;
    private final Handler main = new Handler(Looper.getMainLooper());
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public final List<OnMapLoadedListener> loadedListeners = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    public int mapType = MAP_TYPE_NORMAL;
    public MyLocationStyle myLocationStyle = new MyLocationStyle();
    public boolean myLocationEnabled, loaded;
    public Location myLocation;
    public Marker infoWindowMarker;
    public InfoWindowAdapter infoWindowAdapter;
    public OnMapClickListener mapClickListener;
    public OnMarkerClickListener markerClickListener;
    public OnCameraChangeListener cameraChangeListener;
    public OnMyLocationChangeListener myLocationChangeListener;

    AMap(ViewGroup view) {
        this.view = view;
    }

    int width() { return view.getWidth(); }
    int height() { return view.getHeight(); }

    void loaded() {
        if (loaded) return;
        loaded = true;
        for (final OnMapLoadedListener l : new ArrayList<>(loadedListeners)) fireLoaded(l);
    }

    private void fireLoaded(final OnMapLoadedListener l) {
        main.post(new Runnable() {
            public void run() { l.onMapLoaded(); }
        });
    }

    /** Replaces the listeners added so far (as the real single-listener setter). */
    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        loadedListeners.clear();
        addOnMapLoadedListener(l);
    }

    public void addOnMapLoadedListener(OnMapLoadedListener l) {
        loadedListeners.add(l);
        if (loaded) fireLoaded(l);
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public Projection getProjection() { return new Projection(this); }
    public void setInfoWindowAdapter(InfoWindowAdapter a) { infoWindowAdapter = a; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener l) { myLocationChangeListener = l; }
    public void setMapType(int type) { mapType = type; }
    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public CameraPosition getCameraPosition() { return camera; }

    /** Metres per screen pixel at the camera target. */
    public float getScalePerPixel() {
        return (float) (40075016.686 * Math.cos(Math.toRadians(camera.target.latitude)) / Mercator.size(camera.zoom));
    }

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

    /** Removes every marker and polyline. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Polyline p : polylines) p.remove();
        markers.clear();
        polylines.clear();
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        // The camera jumps to the new position at once, and each listener method fires once after
        // a post to the main thread. The real animateCamera moves the camera over a duration and
        // reports onCameraChange repeatedly along the way.
        CameraPosition p = update.apply(camera, width(), height());
        camera = new CameraPosition(p.target == null ? camera.target : p.target,
                Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom)), p.tilt, p.bearing);
        final CameraPosition now = camera;
        main.post(new Runnable() {
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(now);
                    cameraChangeListener.onCameraChangeFinish(now);
                }
                if (callback != null) callback.onFinish();
            }
        });
    }

    /** Turning it on delivers the device's last known fix (if any) and, for the centring types, moves there. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) return;
        // Only the device's last known fix is delivered, and only once. The real map keeps sending
        // fixes from its own location source for as long as my-location stays enabled.
        main.post(new Runnable() {
            public void run() {
                Location fix = lastKnownLocation(view.getContext());
                if (fix == null || !myLocationEnabled) return;
                myLocation = fix;
                if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(fix);
                int type = myLocationStyle.myLocationType;
                if (type >= MyLocationStyle.LOCATION_TYPE_LOCATE && type <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
                    moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(fix.getLatitude(), fix.getLongitude()), camera.zoom, camera.tilt, camera.bearing)));
                }
            }
        });
    }

    static Location lastKnownLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException ignored) {
        }
        return best;
    }

    @Override
    public void showInfoWindow(Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) hideInfoWindow(infoWindowMarker);
        View v = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (v == null && infoWindowAdapter != null) v = infoWindowAdapter.getInfoContents(marker);
        // With no adapter, or with one that returns null from both methods, this stub shows an
        // empty TextView. The real map shows its default info window instead.
        if (v == null) {
            v = new TextView(view.getContext());
        }
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        view.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        marker.infoWindowView = v;
        infoWindowMarker = marker;
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker.infoWindowView != null) view.removeView(marker.infoWindowView);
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
}

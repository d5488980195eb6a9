package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.zalrevex.miwitracker.ui.fragment.HomeFragment;

import org.junit.Test;

/** C1, C2, C4, C5: the home map of the current watch, on AMap (MapType 0) and Google (MapType 1). */
public class MapTest extends AppTest {
    static final String IMEI = "358800000000011";

    /** The home tab's view, after logging in with the given map type. */
    static View home(int mapType) throws Exception {
        sp().putInt("MapType", mapType);
        for (androidx.fragment.app.Fragment f : loginToMain().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Location allowed, and the phone's GPS reports 52.53, 13.38. */
    static void givePhonePosition() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(52.53);
        phone.setLongitude(13.38);
        phone.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(phone);
    }

    /** A user's tap: ButterKnife ignores a click until the main looper has run since the last one. */
    static void tap(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked for with this action (skipping others). */
    static Intent started(String action) {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null && !action.equals(i.getAction())) {
        }
        return i;
    }

    /** C1: the watch's name, battery, status and address show, and the 10-s poll moves its marker when it moves. */
    @Test
    public void homeMapShowsTheWatchAndFollowsItsMoves() throws Exception {
        View home = home(0);
        AMap map = ((TextureMapView) home.findViewById(R.id.mapView)).getMap();
        waitFor("the watch on the map", () -> !map.markers.isEmpty() && text(home, R.id.addressText).contains("Park School"));
        assertEquals("Mia", text(home, R.id.name_tv));
        assertEquals("76%", text(home, R.id.electricity_tv));
        assertFalse(home.findViewById(R.id.status_tv).isShown());
        assertEquals(52.5095, map.markers.get(0).getPosition().latitude, 1e-9);

        server.movePosition(IMEI, 52.52001, 13.40495);
        waitFor("the poll to move the watch", () -> map.markers.get(0).getPosition().latitude == 52.52001
                && text(home, R.id.addressText).contains("Alexanderplatz"));
        assertEquals(1, map.markers.size());
        assertEquals(13.40495, map.camera.target.longitude, 1e-9);
    }

    /** C2: the refresh button asks the watch for its position (0039) and reloads the watch. */
    @Test
    public void refreshAsksTheWatchForItsPosition() throws Exception {
        View home = home(0);
        int polls = server.requests("PersonDeviceList").size();
        tap(home, R.id.refreshBtn);
        waitFor("the command and the reload", () -> server.lastCommand(IMEI) != null
                && server.requests("PersonDeviceList").size() > polls);
        assertEquals("0039", server.lastCommand(IMEI).get("Code").getAsString());
        assertEquals(4, server.device(IMEI).getAsJsonArray("positions").size());
    }

    /** C4 on AMap: the phone/watch toggle, satellite view and navigation in the AMap app. */
    @Test
    public void togglePhoneAndWatchSwitchToSatelliteAndNavigate() throws Exception {
        givePhonePosition();
        View home = home(0);
        AMap map = ((TextureMapView) home.findViewById(R.id.mapView)).getMap();
        waitFor("the watch on the map", () -> !map.markers.isEmpty());

        tap(home, R.id.modelLinear);
        waitFor("the phone's position", () -> map.camera.target.latitude == 52.53);
        assertTrue(map.myLocationStyle.showMyLocation);
        tap(home, R.id.modelLinear);
        waitFor("the watch's position", () -> map.camera.target.latitude == 52.5095);
        assertFalse(map.myLocationStyle.showMyLocation);

        tap(home, R.id.mapSwitchText);
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.mapType);
        tap(home, R.id.mapSwitchText);
        assertEquals(AMap.MAP_TYPE_NORMAL, map.mapType);

        tap(home, R.id.navigateText);
        Intent navi = started(Intent.ACTION_VIEW);
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString(), navi.getDataString().contains("lat=52.5095&lon=13.3759"));
    }

    /** C1 and C4 on the Google map: the watch's marker, satellite view and Google navigation. */
    @Test
    public void googleMapShowsTheWatchAndNavigates() throws Exception {
        View home = home(1);
        GoogleMap map = ((MapView) home.findViewById(R.id.googleMapView)).map;
        waitFor("the watch on the map", () -> !map.markers.isEmpty() && text(home, R.id.addressText).contains("Park School"));
        assertEquals(View.GONE, home.findViewById(R.id.mapView).getVisibility());
        assertEquals(13.3759, map.markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(52.5095, map.camera.target.latitude, 1e-9);

        tap(home, R.id.mapSwitchText);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType);

        tap(home, R.id.navigateText);
        Intent navi = started(Intent.ACTION_VIEW);
        assertEquals("com.google.android.apps.maps", navi.getPackage());
        assertEquals("google.navigation:q=52.5095,13.3759", navi.getDataString());
    }

    /** C4 on the Google map: the toggle shows the phone's position with its marker, then the watch again. */
    @Test
    public void googleMapTogglesPhoneAndWatch() throws Exception {
        givePhonePosition();
        View home = home(1);
        GoogleMap map = ((MapView) home.findViewById(R.id.googleMapView)).map;
        waitFor("the watch on the map", () -> !map.markers.isEmpty());

        tap(home, R.id.modelLinear);
        assertEquals(52.53, map.camera.target.latitude, 1e-9);
        assertEquals(2, map.markers.size());
        assertEquals(13.38, map.markers.get(1).getPosition().longitude, 1e-9);
        assertTrue(map.markers.get(1).options.visible);
        tap(home, R.id.modelLinear);
        assertEquals(52.5095, map.camera.target.latitude, 1e-9);
        assertFalse(map.markers.get(1).options.visible);
    }

    /** C5: the share icon of the watch's info window sends an AMap link to its position. */
    @Test
    public void shareTheWatchsLocation() throws Exception {
        View home = home(0);
        AMap map = ((TextureMapView) home.findViewById(R.id.mapView)).getMap();
        waitFor("the watch's info window", () -> map.infoWindowMarker != null);
        tap(home, R.id.shareImage);
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://uri.amap.com/marker?position=13.3759,52.5095", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}

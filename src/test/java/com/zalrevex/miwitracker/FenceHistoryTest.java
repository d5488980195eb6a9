/*
 * Robolectric tests that drive the fence list, the add and edit fence screens and the history
 * replay on both map types, checking the screens and the server's stored device record. Each
 * screen is opened by a tap on the previous one and then picked up with follow. Dialogs are found
 * afterwards among the shown dialogs through dialog(), and toolbar actions are fired by menu
 * position through menu(). Asynchronous results are awaited with waitFor before any assertion, and
 * fences() reads the server's copy so each change is confirmed at the source as well as on screen.
 */
package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrevex.miwitracker.ui.activity.AddFenceActivity;
import com.zalrevex.miwitracker.ui.activity.AddFenceGoogleActivity;
import com.zalrevex.miwitracker.ui.activity.FenceListActivity;
import com.zalrevex.miwitracker.ui.activity.HistoryActivity;
import com.zalrevex.miwitracker.ui.activity.HistoryGoogleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** D1, D2: the watch's geofences; E1: replaying a day of its track. On AMap (MapType 0) and Google (MapType 1). */
public class FenceHistoryTest extends AppTest {
    /**
     * Shared with MapTest, so fences() reads the same device record that the home map screens
     * load.
     */
    static final String IMEI = MapTest.IMEI;

    /** The fence list, opened from the home map, its first-visit tips confirmed and its rows loaded. */
    static RecyclerView fenceList(int mapType, int rows) throws Exception {
        MapTest.tap(MapTest.home(mapType), R.id.geoFenceText);
        FenceListActivity list = follow(FenceListActivity.class);
        // Confirms the first-visit tip, which appears once the list activity has started, so this
        // must come after follow.
        positive();
        RecyclerView view = list.findViewById(R.id.Fence_RecyclerView);
        // Keeps waiting until the list holds exactly the expected number of rows; a list that
        // settles at a different count never passes.
        waitFor("the fences", () -> view.getChildCount() == rows);
        return view;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The last MaterialDialog shown (a progress dialog may have come after it). */
    static MaterialDialog dialog() {
        // Walks every shown dialog in order and keeps the last MaterialDialog, so a later progress
        // or system dialog is skipped; for example, with shown dialogs [MaterialDialog A, progress
        // P] it returns A, and with none it returns null.
        MaterialDialog d = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            d = shown instanceof MaterialDialog ? (MaterialDialog) shown : d;
        }
        return d;
    }

    static void positive() {
        // Fails with a NullPointerException if no MaterialDialog has been shown.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    JsonArray fences() {
        return server.device(IMEI).getAsJsonArray("Fences");
    }

    /** Taps item 0..2 of the screen's toolbar menu. */
    static void menu(Activity a, int index) {
        // Runs queued main-thread work first, so the toolbar and its menu are in place before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = toolbar(a.getWindow().getDecorView());
        // The index is a menu position, not an id; the position's item id is looked up and its
        // action performed as if the item had been tapped.
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(index).getItemId(), 0);
    }

    static Toolbar toolbar(View v) {
        // Depth-first search from the decor view that returns the first Toolbar reached, or null
        // when none exists.
        if (v instanceof Toolbar) {
            return (Toolbar) v;
        }
        // A view that is not a ViewGroup ends the loop at once, because the instanceof test guards
        // each pass.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Toolbar t = toolbar(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Names the fence in the save dialog and confirms it. */
    static void save(Activity a, String name) {
        // On the add and edit screens menu position 2 opens the naming dialog; on the list screen
        // the same position opens the add screen instead.
        menu(a, 2);
        MaterialDialog d = dialog();
        ((EditText) d.getCustomView().findViewById(R.id.dialog_edt)).setText(name);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        // Saving finishes the activity, so its finishing is taken as the signal that the save has
        // completed.
        waitFor("the fence saved", a::isFinishing);
    }

    /** D1: the list shows the watch's fence; it is switched off, then deleted with a long press. */
    @Test
    public void switchOffAndDeleteAFence() throws Exception {
        RecyclerView list = fenceList(0, 1);
        View row = list.getChildAt(0);
        assertEquals("Home", MapTest.text(row, R.id.GeoFenceName));
        assertEquals("Alexanderplatz 1, Berlin", MapTest.text(row, R.id.GeoFenceAddress));
        Switch inUse = row.findViewById(R.id.GeoFenceSwitch);
        assertTrue(inUse.isChecked());
        inUse.performClick();
        // Checks the server's stored flag, not only the switch, so the change must have been sent.
        waitFor("the fence switched off", () -> !fences().get(0).getAsJsonObject().get("InUse").getAsBoolean());
        row.performLongClick();
        // The long press opens a confirmation dialog, which must be accepted for the delete to go
        // ahead.
        positive();
        // Both the server record and the on-screen list must end empty.
        waitFor("the fence deleted", () -> fences().size() == 0 && list.getChildCount() == 0);
    }

    /** D2 on AMap: a new fence centred where the user taps, its radius from the slider, saved and listed. */
    @Test
    public void addAFenceOnTheMap() throws Exception {
        RecyclerView list = fenceList(0, 1);
        menu((Activity) list.getContext(), 2);
        AddFenceActivity add = follow(AddFenceActivity.class);
        AMap map = ((com.amap.api.maps.MapView) add.findViewById(R.id.mapView)).getMap();
        // Waits for the watch's marker and its looked-up address before the user's tap.
        waitFor("the watch's place", () -> !map.markers.isEmpty() && text(add, R.id.AddFence_FenceAddress).contains("Park School"));
        // The lookups of the watch's place (the camera there, and the map's load) land before the tap's.
        settle();
        // The grey circle's width at the starting radius is kept as the base for the size check
        // below.
        int circle300 = add.findViewById(R.id.CircleGrey_ImageView).getLayoutParams().width;
        map.performMapClick(new LatLng(52.52001, 13.40495));
        waitFor("the tapped place's address", () -> text(add, R.id.AddFence_FenceAddress).contains("Alexanderplatz"));
        ((SeekBar) add.findViewById(R.id.AddFence_SeekBar)).setProgress(50);
        assertEquals("500m", text(add, R.id.AddFence_Lest));
        assertEquals(5.0 / 3, add.findViewById(R.id.CircleGrey_ImageView).getLayoutParams().width / (double) circle300, 0.02);
        menu(add, 2);
        // Confirming with an empty name shows the empty-field toast and does not save.
        positive();
        assertEquals(add.getString(R.string.SafetyAreaVC_Alert_AddSafetyArea_textFieldEmptytips), ShadowToast.getTextOfLatestToast());
        save(add, "Square");
        // Only the named save reaches the server; the empty-name attempt sent no create request.
        assertEquals(1, server.requests("CreateGeofence").size());

        // The new fence is appended after the existing "Home", at index 1.
        JsonObject f = fences().get(1).getAsJsonObject();
        assertEquals("Square", f.get("FenceName").getAsString());
        assertEquals(500, f.get("Radius").getAsInt());
        assertEquals(52.52001, f.get("Latitude").getAsDouble(), 1e-9);
        assertEquals("Alexanderplatz 1, Berlin", f.get("Address").getAsString());
        ((FenceListActivity) list.getContext()).onRefresh();
        waitFor("the new fence listed", () -> list.getChildCount() == 2 && MapTest.text(list.getChildAt(1), R.id.GeoFenceName).equals("Square"));
    }

    /** D2 on Google: a listed fence opens drawn on the map; a new radius, alarm type and name are saved. */
    @Test
    public void editAFenceOnTheGoogleMap() throws Exception {
        RecyclerView list = fenceList(1, 1);
        list.getChildAt(0).performClick();
        AddFenceGoogleActivity edit = follow(AddFenceGoogleActivity.class);
        GoogleMap map = ((SupportMapFragment) edit.getSupportFragmentManager().findFragmentById(R.id.googleMap)).mapView.map;
        waitFor("the fence drawn", () -> !map.circles.isEmpty());
        CircleOptions circle = map.circles.get(0).options;
        // The listed fence is drawn with its stored 300 m radius around its stored centre.
        assertEquals(300, circle.radius, 0);
        assertEquals(52.52001, circle.center.latitude, 1e-9);
        ((SeekBar) edit.findViewById(R.id.AddFence_SeekBar)).setProgress(80);
        assertEquals(800, map.circles.get(0).options.radius, 0);
        menu(edit, 2);
        MaterialDialog d = dialog();
        // The naming dialog opens prefilled with the fence's current name.
        assertEquals("Home", ((EditText) d.getCustomView().findViewById(R.id.dialog_edt)).getText().toString());
        // Choosing the "out" alarm type is what makes AlarmType 2 in the saved record.
        d.getCustomView().findViewById(R.id.AlarmTypeOut_RadioButton).performClick();
        save(edit, "Home area");

        JsonObject f = fences().get(0).getAsJsonObject();
        assertEquals("Home area", f.get("FenceName").getAsString());
        assertEquals(800, f.get("Radius").getAsInt());
        assertEquals(2, f.get("AlarmType").getAsInt());
        // Editing replaces the record in place, so the count stays at one.
        assertEquals(1, fences().size());
        ((FenceListActivity) list.getContext()).onRefresh();
        waitFor("the new name listed", () -> MapTest.text(list.getChildAt(0), R.id.GeoFenceName).equals("Home area"));
    }

    /** E1 on AMap: today's track is drawn and replayed point by point; another day without positions shows none. */
    @Test
    public void replayTodaysTrack() throws Exception {
        MapTest.tap(MapTest.home(0), R.id.historyText);
        HistoryActivity history = follow(HistoryActivity.class);
        AMap map = ((com.amap.api.maps.MapView) history.findViewById(R.id.mapView)).getMap();
        waitFor("the day's track", () -> !map.polylines.isEmpty());
        // Today's track has three points, all drawn in one polyline.
        assertEquals(3, map.polylines.get(0).options.points.size());
        // The replay steps through the points until the info window sits on the last one, at
        // latitude 52.5095.
        waitFor("the replay to reach the end", () -> map.infoWindowMarker != null && map.infoWindowMarker.getPosition().latitude == 52.5095);
        assertEquals(3, map.markers.size());
        // The info window at the end shows that point's time, 08:40:00.
        assertTrue(texts(map.infoWindowMarker.infoWindowView).contains("08:40:00"));

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        history.findViewById(R.id.Tima_ImageView).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, which is also what updateDate expects, so they pass
        // through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A day without positions clears both the line and the markers.
        waitFor("yesterday's empty track", () -> map.polylines.isEmpty() && map.markers.isEmpty());
        // The toolbar title shows the chosen day in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), history.getToolbarTitle().getText().toString());
    }

    /** E1 on Google with its display options: dots only, Wi-Fi positions hidden. */
    @Test
    public void replayDotsWithoutWifiOnTheGoogleMap() throws Exception {
        MapTest.tap(MapTest.home(1), R.id.historyText);
        HistoryGoogleActivity history = follow(HistoryGoogleActivity.class);
        GoogleMap map = ((SupportMapFragment) history.getSupportFragmentManager().findFragmentById(R.id.googleMap)).mapView.map;
        waitFor("the day's track", () -> !map.polylines.isEmpty());
        assertEquals(3, map.polylines.get(0).options.points.size());

        history.findViewById(R.id.Setting_ImageView).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        options.findViewById(R.id.PlayMode_Dot_RadioButton).performClick();
        // Flipping the Wi-Fi switch from its default hides Wi-Fi positions, leaving two of the
        // three points.
        options.findViewById(R.id.ShowWIFICheckSwitchButton).performClick();
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dot mode draws markers only, with no polyline.
        waitFor("a replay of the two GPS points as dots", () -> map.polylines.isEmpty() && map.markers.size() == 2);
        // The two remaining markers keep the track's order, with the first at 13.40495 and the
        // second at 13.3759.
        assertEquals(13.40495, map.markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(13.3759, map.markers.get(1).getPosition().longitude, 1e-9);
    }
}

/*
 * Replays one device's recorded locations for a chosen day on a Google map, one point per timer
 * tick. The map fragment reports readiness, the map setup builds a location client and waits for
 * the map to load before fetching history through the presenter, and showData then fills the point
 * lists, frames them and starts a Timer. Each Timer tick travels from the background timer thread
 * through handler to UIChangedHandler, which plots the point at timeCount and advances it until
 * the list is used up. timeCount, the point lists, the markers, timer/task and the play menu item
 * are shared by all these paths. The stored PlayModeInt (0, 1 or 2) decides whether a line, dots
 * or both are drawn.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HistoryListModel;
import com.zalrevex.miwitracker.model.HistoryRequestModel;
import com.zalrevex.miwitracker.present.HistoryGooglePresent;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DateTimePickDialogUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the map-ready callback and as the location client's connection listener, so the same
 * instance receives map, location and presenter results.
 */
public class HistoryGoogleActivity extends XActivity<HistoryGooglePresent> implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private TextView LocationTime_TextView, PopNickName_TextView, LocationType_TextView;
    private View carInformationPopupWindow;
    /**
     * Checked means playback is running and carries the stop icon; unchecked means paused or
     * finished with the start icon.
     */
    private MenuItem play_CheckBox;
    private ImageView Tima_ImageView, Setting_ImageView;
    private Timer timer;
    private TimerTask task;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private GoogleApiClient googleApiClient;
    private BitmapDescriptor bitmapDescriptor;
    private List<HistoryListModel.ItemsBean> GetDeviceHistoryList;
    private LatLng myLocationLatLng;
    /**
     * Last zoom reported by the camera-idle listener, reused by moveToPoint so recentring keeps
     * the user's zoom.
     */
    private float zoomlevel;
    /**
     * timeCount is the index of the next point to plot; PlaySpeedGreed is the timer period in
     * milliseconds (1000 gives one point per second); PlayMode is the editable copy of the stored
     * mode, 0 line, 1 dot, 2 dot and line.
     */
    private int timeCount = 0, PlaySpeedGreed = 1000, PlayMode = 0;
    /**
     * startDateStr and endDateStr bound a whole day by appending 00:00:00 and 23:59:59 to the
     * chosen date.
     */
    private String todayStr, startDateStr, endDateStr;
    private Handler UIChangedHandler;
    private SharedPref globalVariablesp;
    private DateTimePickDialogUtil dateTimePickDialogUtil;
    private ProgressView progressView;
    private HistoryRequestModel historyRequestModel;
    private LatLngBounds latLngBounds;
    /**
     * Working copies of the dialog switches; they reach SharedPref only when the settings dialog
     * is confirmed.
     */
    private Boolean InfoWindowCheck = false, ShowLBSCheck, ShowWIFICheck;
    /**
     * Points in history order, rebuilt by showData; it feeds the polyline and the start and end
     * marker positions.
     */
    private List<LatLng> latLngList = new ArrayList<>();

    /**
     * TimerTask runs on the Timer's own thread, so ticks are posted here, to a handler created
     * with the activity on the main thread, before any map work is done.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 100 counts as a tick; the forwarded message is empty because
            // UIChangedHandler reads timeCount itself.
            if (msg.what == 100) {
                //定时器到时间后执行的方法
                Message message = UIChangedHandler.obtainMessage();
                UIChangedHandler.sendMessage(message);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public HistoryGooglePresent newP() {
        return new HistoryGooglePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devicehistory_google_view;
    }

    @Override
    protected String setToolbarTitle() {
        return ToolsClass.simpleDateFormat.format(new Date());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third menu item is taken as the play/pause toggle and is reset to the start icon
        // whenever the menu is prepared.
        play_CheckBox = menu.getItem(2).setIcon(R.mipmap.play_icon_start);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        Log.i("googleHistory", "onRight2ItemClick");
        if (!play_CheckBox.isChecked()) {
            // The fetch is asynchronous, so the toggle below runs first and showData sets the
            // state again once data arrives.
            if (GetDeviceHistoryList.size() != 0) {
                if (timeCount < GetDeviceHistoryList.size()) {
                    timer = new Timer();
                    task = new TimerTask() {
                        public void run() {
                            Message message = new Message();
                            message.what = 100;
                            handler.sendMessage(message);
                        }
                    };
                    timer.schedule(task, 0, PlaySpeedGreed);
                } else {
                    // Restart case: after a 5-point replay timeCount is 5, so it drops back to 0
                    // and the map is redrawn before ticking again.
                    timeCount = 0;
                    googleMap.clear();
                    if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 0 || globalVariablesp.getInt("PlayModeInt", PlayMode) == 2) {
                        drawLine();
                    }
                    // googleMap.clear() already took the moving marker off the map; nulling it
                    // makes mode 0 add a fresh one on the next middle point.
                    marker = null;
                    timer = new Timer();
                    task = new TimerTask() {
                        public void run() {
                            Message message = new Message();
                            message.what = 100;
                            handler.sendMessage(message);

                        }
                    };
                    timer.schedule(task, 0, PlaySpeedGreed);
                }
            } else {
                getHistory();
            }
        } else {
            // timer is nulled after cancelling so a stop on an already stopped replay does nothing
            // and the next start builds a new Timer.
            try {
                if (timer != null) {
                    timer.purge();
                    timer.cancel();// => 结束定时器计划
                    timer = null;
                    task.cancel();
                    task = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: pressing while unchecked has just started the timer, so the item becomes
        // checked with the stop icon.
        if (play_CheckBox.isChecked()) {
            play_CheckBox.setChecked(false);
            play_CheckBox.setIcon(R.mipmap.play_icon_start);
        } else {
            play_CheckBox.setChecked(true);
            play_CheckBox.setIcon(R.mipmap.play_icon_stop);
        }
        super.onRight2ItemClick();
    }

    /**
     * Cleared after the first camera move so only that move uses zoom 17.
     */
    private boolean isFirst = true;

    /**
     * Only onConnected calls this, to centre the camera on the phone's last known location.
     */
    private void moveToPoint(LatLng latLng) {
        if (isFirst) {
            isFirst = false;
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng).zoom(17).build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng).zoom(zoomlevel).build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    protected void onResume() {
        // The date listener is attached on every resume, before the superclass resume.
        dateTimePickDialogUtil.setonDateTimeSelectListener(dateTimeSelectListener);
        super.onResume();
        if (googleApiClient != null)
            googleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.onDestroy();
    }

    /**
     * Draws the whole track as one geodesic polyline 20 wide, its colour carrying 0xAA alpha.
     * Callers reach it only after showData filled latLngList with at least one point, which get(0)
     * needs.
     */
    public void drawLine() {
        googleMap.addPolyline((new PolylineOptions())
                .addAll(latLngList)
                .width(20)
                .color(0xAA00FF00)//线的颜色 内含透明度aa
                .geodesic(true));//测地线
        // Each endpoint marker's zIndex equals its list index, because the marker click listener
        // reads zIndex back as the index into GetDeviceHistoryList.
        if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 0 || globalVariablesp.getInt("PlayModeInt", PlayMode) == 2) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.history_start);
            BitmapDescriptor bitmapDescriptor2 = BitmapDescriptorFactory.fromResource(R.mipmap.history_end);
            startMarker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latLngList.get(0).latitude, latLngList.get(0).longitude))//经纬度
                    .zIndex(0)
                    .icon(bitmapDescriptor));
            // Example: with 120 points the end marker sits at index 119 and gets zIndex 119.
            endMarker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latLngList.get(latLngList.size() - 1).latitude, latLngList.get(latLngList.size() - 1).longitude))//经纬度
                    .zIndex(latLngList.size() - 1)
                    .icon(bitmapDescriptor2));
        }
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        dateTimePickDialogUtil = new DateTimePickDialogUtil(context);
        progressView = new ProgressView(context);
        todayStr = ToolsClass.simpleDateFormat.format(new Date());
        startDateStr = todayStr + " 00:00:00";
        endDateStr = todayStr + " 23:59:59";
        GetDeviceHistoryList = new ArrayList<>();
        UIChangedHandler = new UIChangedHandler();
        historyRequestModel = new HistoryRequestModel();
        GetDeviceHistoryList = new ArrayList<>();
        // Seeds the working mode from storage so the dialog and checks start from the saved
        // choice.
        PlayMode = globalVariablesp.getInt("PlayModeInt", PlayMode);
        InfoWindowCheck = globalVariablesp.getBoolean("InfoWindowCheck", true);
        ShowLBSCheck = globalVariablesp.getBoolean("ShowLBSCheck", false);
        ShowWIFICheck = globalVariablesp.getBoolean("ShowWIFICheck", true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Builds the fused-location client and connects at once; the result arrives later in
     * onConnected or onConnectionFailed. It is only built once the map is ready, so
     * googleApiClient stays null until then.
     */
    protected synchronized void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    @Override
    public void onMapReady(GoogleMap mGoogleMap) {
        googleMap = mGoogleMap;
        initMapParam();
    }

    /**
     * Does nothing until onMapReady has supplied a map. The first history fetch is deferred to the
     * map-loaded callback registered here.
     */
    private void initMapParam() {
        if (googleMap == null) {
            return;
        }

        buildGoogleApiClient();

        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Keeps zoomlevel current after every pan or pinch so moveToPoint does not reset
                // the user's zoom.
                zoomlevel = googleMap.getCameraPosition().zoom;
            }
        });

        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // 地图信息窗口
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Every marker shows the same inflated view, so its text is whatever setInfoWindow
                // last wrote into it.
                return carInformationPopupWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // 地图载入
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Fetching after the map has loaded means the map has been laid out by the time
                // showData calls newLatLngBounds with padding, which needs the map's size.
                getHistory();
            }
        });

        // 地图标记
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // zIndex is read back as the list index; returning false keeps the default click
                // behaviour of showing the info window and moving the camera to the marker.
                setInfoWindow((int) marker.getZIndex());
                return false;
            }
        });
    }

    @Override
    protected void initView() {

        // The map arrives asynchronously in onMapReady.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);

        // Inflated once with no parent and reused as the custom info window for every marker.
        carInformationPopupWindow = LayoutInflater.from(context).inflate(R.layout.car_history_pop_view, null);
        LocationTime_TextView = carInformationPopupWindow.findViewById(R.id.LocationTime_TextView);
        LocationType_TextView = carInformationPopupWindow.findViewById(R.id.LocationType_TextView);
        PopNickName_TextView = carInformationPopupWindow.findViewById(R.id.PopNickName_TextView);

        // Stops any running replay before opening the date dialog, seeded with the current title
        // date.
        Tima_ImageView = (ImageView) findViewById(R.id.Tima_ImageView);
        Tima_ImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same stop sequence as the play toggle, so no tick plots onto a map that the new
                // date is about to clear.
                if (play_CheckBox.isChecked()) {
                    play_CheckBox.setChecked(false);
                    play_CheckBox.setIcon(R.mipmap.play_icon_start);
                    try {
                        if (timer != null) {
                            timer.purge();
                            timer.cancel();// => 结束定时器计划
                            timer = null;
                            task.cancel();
                            task = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dateTimePickDialogUtil.showDateTimeDialog(getToolbarTitle().getText().toString(), 0);
            }
        });

        // Stops any running replay before opening the settings dialog.
        Setting_ImageView = (ImageView) findViewById(R.id.Setting_ImageView);
        Setting_ImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (play_CheckBox.isChecked()) {
                    play_CheckBox.setChecked(false);
                    play_CheckBox.setIcon(R.mipmap.play_icon_start);
                    try {
                        if (timer != null) {
                            timer.purge();
                            timer.cancel();// => 结束定时器计划
                            timer = null;
                            task.cancel();
                            task = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SettingAlertDialog();
            }
        });
    }

    /**
     * Shows the playback settings. The controls only change the working fields; confirming writes
     * them to SharedPref and fetches again so the new mode and LBS/WIFI filters apply to a fresh
     * replay.
     */
    public void SettingAlertDialog() {
        View layout = null;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.history_setting_view, null, true);
        PlayMode = globalVariablesp.getInt("PlayModeInt", PlayMode);
        InfoWindowCheck = globalVariablesp.getBoolean("InfoWindowCheck", InfoWindowCheck);
        ShowLBSCheck = globalVariablesp.getBoolean("ShowLBSCheck", ShowLBSCheck);
        ShowWIFICheck = globalVariablesp.getBoolean("ShowWIFICheck", ShowWIFICheck);

        RadioGroup PlayMode_RadioGroup = layout.findViewById(R.id.PlayMode_RadioGroup);
        RadioButton PlayMode_Line_RadioButton = layout.findViewById(R.id.PlayMode_Line_RadioButton);
        RadioButton PlayMode_Dot_RadioButton = layout.findViewById(R.id.PlayMode_Dot_RadioButton);
        RadioButton PlayMode_DotAndLine_RadioButton = layout.findViewById(R.id.PlayMode_DotAndLine_RadioButton);

        // Preselects the radio button for the stored mode; a stored value outside 0 to 2 leaves
        // none selected.
        switch (globalVariablesp.getInt("PlayModeInt", PlayMode)) {
            case 0:
                PlayMode_Line_RadioButton.setChecked(true);
                break;
            case 1:
                PlayMode_Dot_RadioButton.setChecked(true);
                break;
            case 2:
                PlayMode_DotAndLine_RadioButton.setChecked(true);
                break;
        }
        PlayMode_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.PlayMode_Line_RadioButton) {
                    PlayMode = 0;
                } else if (checkedId == R.id.PlayMode_Dot_RadioButton) {
                    PlayMode = 1;
                } else if (checkedId == R.id.PlayMode_DotAndLine_RadioButton) {
                    PlayMode = 2;
                }
            }
        });

        CheckBox InfoWindowCheckSwitchButton = layout.findViewById(R.id.InfoWindowCheckSwitchButton);
        // Initial state comes from storage, falling back to the working field when nothing is
        // stored.
        InfoWindowCheckSwitchButton.setChecked(globalVariablesp.getBoolean("InfoWindowCheck", InfoWindowCheck));
        InfoWindowCheckSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InfoWindowCheck = isChecked;
            }
        });

        CheckBox ShowLBSCheckSwitchButton = layout.findViewById(R.id.ShowLBSCheckSwitchButton);
        ShowLBSCheckSwitchButton.setChecked(globalVariablesp.getBoolean("ShowLBSCheck", ShowLBSCheck));
        ShowLBSCheckSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ShowLBSCheck = isChecked;
            }
        });

        CheckBox ShowWIFICheckSwitchButton = layout.findViewById(R.id.ShowWIFICheckSwitchButton);
        ShowWIFICheckSwitchButton.setChecked(globalVariablesp.getBoolean("ShowWIFICheck", ShowWIFICheck));
        ShowWIFICheckSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ShowWIFICheck = isChecked;
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        // Not cancelable, so the dialog closes only through Confirm or Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.App_Confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Persists all four settings before getHistory, which reads the LBS and WIFI flags
                // back from storage.
                globalVariablesp.putInt("PlayModeInt", PlayMode);
                globalVariablesp.putBoolean("InfoWindowCheck", InfoWindowCheck);
                globalVariablesp.putBoolean("ShowLBSCheck", ShowLBSCheck);
                globalVariablesp.putBoolean("ShowWIFICheck", ShowWIFICheck);
                getHistory();
            }
        });
        builder.setNegativeButton(getString(R.string.App_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//关闭alertDialog
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Picking a date makes it the title and the new day window, resets the replay to index 0,
     * clears the map and the list, and fetches. The item is set to checked before the fetch so it
     * already shows stop while loading.
     */
    private DateTimePickDialogUtil.DateTimeSelectListener dateTimeSelectListener = new DateTimePickDialogUtil.DateTimeSelectListener() {
        @Override
        public void onDateTimeSelectListener(String datetime, int timezone) {
            getToolbarTitle().setText(datetime);
            startDateStr = datetime + " 00:00:00";
            endDateStr = datetime + " 23:59:59";
            play_CheckBox.setChecked(true);
            play_CheckBox.setIcon(R.mipmap.play_icon_stop);
            timeCount = 0;
            googleMap.clear();
            GetDeviceHistoryList.clear();
            getHistory();
        }
    };

    /**
     * Builds the request from stored values: device Id (default -1), the day window converted by
     * ToolsClass.getStringToUTC, the map type, and the LBS and WIFI switches as 1 or 0.
     * SelectCount is Integer.MAX_VALUE rather than a small limit. The presenter answers through
     * showData or showError.
     */
    private void getHistory() {
        progressView.show();
        historyRequestModel.DeviceId = globalVariablesp.getInt("Id", -1);
        Log.i("Jacky", "startDateStr=" + startDateStr + "endDateStr=" + endDateStr);
        historyRequestModel.StartTime = ToolsClass.getStringToUTC(startDateStr);
        historyRequestModel.EndTime = ToolsClass.getStringToUTC(endDateStr);
        historyRequestModel.MapType = Constant.MapType;
        if (globalVariablesp.getBoolean("ShowLBSCheck", ShowLBSCheck)) {
            historyRequestModel.ShowLbs = 1;
        } else {
            historyRequestModel.ShowLbs = 0;
        }
        if (globalVariablesp.getBoolean("ShowWIFICheck", ShowWIFICheck)) {
            historyRequestModel.ShowWifi = 1;
        } else {
            historyRequestModel.ShowWifi = 0;
        }
        historyRequestModel.SelectCount = Integer.MAX_VALUE;
        getP().getHistory(globalVariablesp.getString("Access_Token", ""), historyRequestModel);
    }

    /**
     * Only reports the network failure; the existing list, map and playback state are left as they
     * were.
     */
    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    /**
     * Accepts results whose State is 0 or 100; any other State leaves the screen as it was. The
     * old list, moving marker, map drawings and timeCount are reset before the new points are
     * used.
     */
    public void showData(HistoryListModel historyListModel) {
        try {
            if (historyListModel.State == 0 || historyListModel.State == 100) {
                progressView.hide();
                GetDeviceHistoryList.clear();
                GetDeviceHistoryList.addAll(historyListModel.Items);
                // googleMap.clear() below removes the old marker, so the field is dropped to
                // match.
                marker = null;
                googleMap.clear();
                timeCount = 0;
                if (GetDeviceHistoryList.size() > 0) {

                    play_CheckBox.setChecked(true);
                    play_CheckBox.setIcon(R.mipmap.play_icon_stop);
                    // One pass fills both the point list for the line and the bounds builder that
                    // frames every point.
                    latLngList.clear();
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (int i = 0; i < GetDeviceHistoryList.size(); i++) {
                        latLngList.add(new LatLng(GetDeviceHistoryList.get(i).Lat, GetDeviceHistoryList.get(i).Lng));
                        builder.include(new LatLng(GetDeviceHistoryList.get(i).Lat, GetDeviceHistoryList.get(i).Lng));
                    }
                    if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 0 || globalVariablesp.getInt("PlayModeInt", PlayMode) == 2) {
                        drawLine();
                    }
                    // LatLngBounds.Builder.build needs at least one included point, which the size
                    // check above guarantees.
                    latLngBounds = builder.build();
                    try {
                        // Playback starts only in onFinish, after the camera has framed the track
                        // with 100 pixels of padding; onCancel returns the item to start, so an
                        // interrupted animation leaves playback paused.
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100), new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                timer = new Timer();
                                task = new TimerTask() {
                                    public void run() {
                                        Message message = new Message();
                                        message.what = 100;
                                        handler.sendMessage(message);
                                    }
                                };
                                // Delay 0 plots the first point at once, then one point every
                                // PlaySpeedGreed milliseconds.
                                timer.schedule(task, 0, PlaySpeedGreed);
                            }

                            @Override
                            public void onCancel() {
                                play_CheckBox.setChecked(false);
                                play_CheckBox.setIcon(R.mipmap.play_icon_start);
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // An empty result leaves playback off and shows the no-data message.
                    play_CheckBox.setChecked(false);
                    play_CheckBox.setIcon(R.mipmap.play_icon_start);
                    progressView.failed(R.string.HistoryVC_Tips_NoData);
                }

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onConnected(Bundle arg0) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        // getLastLocation can return null when no fix is cached, which the branch below only logs.
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (null != lastLocation) {
            Log.i("位置", "lat=" + lastLocation.getLatitude() + " ,  lon=" + lastLocation.getLongitude());
            //获取最后一次的经纬度
            myLocationLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            if (GetDeviceHistoryList.isEmpty()) {
                moveToPoint(myLocationLatLng);
            }
        } else {
            Log.i("位置", "lastLocation 为null");
        }
    }

    /**
     * In mode 0 one marker is reused and moved along the track; in modes 1 and 2 it is reassigned
     * to each new marker, so earlier ones stay on the map.
     */
    private Marker marker = null;

    /**
     * Fills the shared popup for the point at MarkerIndex: the stored nickname or, when that is
     * empty, the serial number, the location type text from CaseData and the formatted time. The
     * marker whose window opens is chosen from MarkerIndex.
     */
    public void setInfoWindow(int MarkerIndex) {

        String NickName = "";
        if (globalVariablesp.getString("NickName", "").equals("")) {
            NickName = globalVariablesp.getString("SerialNumber", "");
        } else {
            NickName = globalVariablesp.getString("NickName", "");
        }
        PopNickName_TextView.setText(NickName);

        LocationType_TextView.setText(new CaseData().returnLocationType(context, GetDeviceHistoryList.get(MarkerIndex).DataType));

        LocationTime_TextView.setText(ToolsClass.getStringToCal(GetDeviceHistoryList.get(MarkerIndex).Time));

        // In modes 0 and 2 the first and last points are drawn by drawLine as startMarker and
        // endMarker, so their windows open on those; middle points use marker.
        if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 0 || globalVariablesp.getInt("PlayModeInt", PlayMode) == 2) {
            if (MarkerIndex == 0) {
                startMarker.showInfoWindow();
            } else if (MarkerIndex == GetDeviceHistoryList.size() - 1) {
                endMarker.showInfoWindow();
            } else {
                marker.showInfoWindow();
            }
        } else {
            marker.showInfoWindow();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * Handles one tick on the main thread. Example with 3 points: ticks plot index 0 with the
     * start icon, index 1 with an online or offline icon, index 2 with the end icon, and the
     * fourth tick finds timeCount equal to 3 and stops.
     */
    class UIChangedHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                // 每次定时器触发时回放下一个轨迹点
                if (timeCount < GetDeviceHistoryList.size()) {
                    HistoryListModel.ItemsBean ItemsBean = GetDeviceHistoryList.get(timeCount);
                    int BitmapDescriptorId;
                    if (timeCount == 0) {
                        BitmapDescriptorId = R.mipmap.history_start;
                    } else if (timeCount == GetDeviceHistoryList.size() - 1) {
                        BitmapDescriptorId = R.mipmap.history_end;
                    } else {
                        // Middle points with DataType 1 or 2 get the online icon; every other
                        // DataType gets the offline icon.
                        if (ItemsBean.DataType == 1 || ItemsBean.DataType == 2) {
                            BitmapDescriptorId = R.mipmap.location_online;
                        } else {
                            BitmapDescriptorId = R.mipmap.location_offline;
                        }
                    }

                    LatLng latLng = new LatLng(ItemsBean.Lat, ItemsBean.Lng);

                    // Mode 0: drawLine already placed the endpoints, so nothing is added at either
                    // end; on the last point the moving marker is removed so only the end marker
                    // remains.
                    if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 0) {
                        if (timeCount == 0 || timeCount == GetDeviceHistoryList.size() - 1) {
                            if (timeCount == GetDeviceHistoryList.size() - 1 && marker != null) {
                                marker.remove();
                            }
                        } else {
                            if (marker == null) {
                                marker = googleMap.addMarker(new MarkerOptions()
                                        .position(latLng)
                                        .zIndex(timeCount)
                                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), BitmapDescriptorId))));
                            } else {
                                // The icon is reset as well as the position because the online or
                                // offline state can differ from one point to the next.
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), BitmapDescriptorId)));
                                marker.setPosition(latLng);
                            }
                        }
                    } else if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 1) {
                        // Mode 1 adds a new marker for every point, endpoints included, each with
                        // zIndex equal to its index for click lookup.
                        marker = googleMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .zIndex(timeCount)
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), BitmapDescriptorId))));
                    } else if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 2
                            && timeCount != 0 && timeCount != GetDeviceHistoryList.size() - 1) {
                        marker = googleMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .zIndex(timeCount)
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), BitmapDescriptorId))));
                    }
                    // Info windows follow playback only while the stored switch is on, which
                    // defaults to true.
                    if (globalVariablesp.getBoolean("InfoWindowCheck", true)) {
                        setInfoWindow(timeCount);
                    }
                    // Advanced after plotting, so the next tick takes the next point.
                    timeCount++;

                } else {

                    // List used up: the timer is stopped and the item returns to start, so the
                    // next play press takes the restart path because timeCount equals the list
                    // size.
                    try {
                        if (timer != null) {
                            timer.purge();
                            timer.cancel();// => 结束定时器计划
                            timer = null;
                            task.cancel();
                            task = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    play_CheckBox.setIcon(R.mipmap.play_icon_start);
                    play_CheckBox.setChecked(false);
                    progressView.success(R.string.HistoryVC_Stop);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by drawLine and replaced on each redraw; googleMap.clear() removes them from the map but
     * these fields keep the references.
     */
    private Marker startMarker = null, endMarker = null;
}

/*
 * Shows one device's location history for a single day on an AMap map and replays it point by
 * point. After the map has loaded, getHistory builds a request from the stored preferences and the
 * chosen day, and hands it to the presenter. The reply arrives through showData or showError.
 * showData fills GetDeviceHistoryList and latLngList in the same order, fits the camera to the
 * points and starts a Timer. Each Timer tick runs on a background thread and is relayed through
 * handler to UIChangedHandler, which draws the point at index timeCount and then advances it. The
 * play menu item, timer/task, timeCount and the markers are shared by all of these paths, so
 * stopping, restarting and refetching must all reset them together.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HistoryListModel;
import com.zalrevex.miwitracker.model.HistoryRequestModel;
import com.zalrevex.miwitracker.present.HistoryPresent;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.log.XLog;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HistoryActivity extends XActivity<HistoryPresent> {
    private ProgressView progressView;
    private ImageView Tima_ImageView, Setting_ImageView;

    private SharedPref globalVariablesp;
    private Handler UIChangedHandler;
    private TimerTask task;
    private Timer timer;
    private View CarInformationPopupWindow;
    //信使升级版自定义窗口里面的内容
    private TextView LocationTime_TextView, LocationType_TextView, PopNickName_TextView;

    int pitchAngle = 45;//地图俯仰角度，0°~60°（垂直与地图时为0）

    String nickName = "";

    private MapView mapView = null;
    private AMap aMap = null;
    private Marker marker = null;
    private Marker startMarker = null;
    private Marker endMarker = null;

    /**
     * Built in showData in the same order as GetDeviceHistoryList, so index i in both lists is the
     * same point; drawLine relies on this list holding at least one point.
     */
    private List<LatLng> latLngList;
    public LatLngBounds latLngBounds;

    /**
     * Updated only when a camera move finishes, and used here only for logging.
     */
    private float level = 17f;

    /**
     * Index of the next point to replay, from 0 to the list size; a value equal to the size means
     * playback has finished. It is reset to 0 by new data or by a restart.
     */
    private int timeCount = 0;
    /**
     * Timer period in milliseconds, so with 1000 one history point is drawn per second.
     */
    private int PlaySpeedGreed = 1000;
    private HistoryRequestModel historyModel = new HistoryRequestModel();
    private List<HistoryListModel.ItemsBean> GetDeviceHistoryList = new ArrayList<>();

    /**
     * Local "yyyy-MM-dd HH:mm:ss" strings covering one whole day; getHistory converts them with
     * ToolsClass.getStringToUTC before sending.
     */
    private String startDateStr = "", endDateStr = "";

    private SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month is zero-based, as in Calendar and DatePicker. initView sets these three fields to
     * today, and they preselect the date picker.
     */
    private int Year = 1995;
    private int Month = 0;
    private int Day = 1;
    private String todayStr = "";
    /**
     * The menu item at index 2. Its checked state means "currently playing", and every play/pause
     * decision reads it.
     */
    MenuItem Play_CheckBox;

    private int PlayMode = 2;//播放模式 0=只画线 1=只画点 2=画点与线
    /**
     * Working values for the settings dialog. They are written to preferences only when the dialog
     * is confirmed, and the readers below look up the preference first.
     */
    private Boolean InfoWindowCheck = true, ShowLBSCheck = false, ShowWIFICheck = true;

    @Override
    protected void init() {
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        UIChangedHandler = new UIChangedHandler();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mapView is assigned in initView, so the view must already be set up when this runs.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public HistoryPresent newP() {
        return new HistoryPresent();
    }

    @Override
    protected String setToolbarTitle() {
        // Initial title is today's date; DatePopupWindow replaces it when another day is picked.
        return ToolsClass.simpleDateFormat.format(new Date());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {//在每次Option按鈕被叫用前會被執行的方法
        // Runs every time the menu is prepared and resets only the icon to "start"; the checked
        // state is left as it was.
        Play_CheckBox = menu.getItem(2);//菜单的id号
        Play_CheckBox.setIcon(R.mipmap.play_icon_start);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {

        // The checked state is read before it is toggled at the end. Unchecked means this click
        // starts or resumes playback; checked means it pauses.
        if (!Play_CheckBox.isChecked()) {//播放
            if (GetDeviceHistoryList.size() != 0) {

                // Resume case: timeCount still points inside the list, so a fresh Timer continues
                // from the point where playback stopped.
                if ((timeCount) < GetDeviceHistoryList.size()) {//如果还没播放完就继续播
                    timer = new Timer();
                    task = new TimerTask() {
                        public void run() {
                            Message message = new Message();
                            message.what = 100;
                            handler.sendMessage(message);
                        }
                    };
                    // A delay of 0 draws the next point at once; after that, one message with
                    // what=100 is posted every PlaySpeedGreed ms.
                    timer.schedule(task, 0, PlaySpeedGreed);
                } else {//已经播放完毕
                    // Finished case: clearing the map removes the polyline and every marker.
                    // marker is set to null so mode 0 creates a new moving marker, and the line
                    // with its start/end markers is redrawn for modes 0 and 2 before replay starts
                    // from index 0.
                    timeCount = 0;
                    aMap.clear();
                    marker = null;
                    if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 0 || globalVariablesp.getInt("PlayModeInt", PlayMode) == 2)
                        drawLine();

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
            } else {//说明一开始还没获取到历史数据  所以还没播放  点击播放时就去再取一下历史数据
                // No points are loaded yet, so the data is fetched again. The toggle below still
                // marks the item as playing, and showData sets the final state.
                getHistory();
            }

        } else {//暂停
            // A cancelled java.util.Timer cannot schedule again, so both timer and task are
            // dropped, and the next play click builds new ones.
            try {
                if (timer != null) {
                    timer.purge();
                    timer.cancel();
                    timer = null;
                    task.cancel();
                    task = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Flips the item to match the action just taken: pause leads to the "start" icon, and play
        // leads to the "stop" icon.
        if (Play_CheckBox.isChecked()) {
            Play_CheckBox.setChecked(false);
            Play_CheckBox.setIcon(R.mipmap.play_icon_start);
        } else {
            Play_CheckBox.setChecked(true);
            Play_CheckBox.setIcon(R.mipmap.play_icon_stop);
        }

        super.onRight2ItemClick();
    }


    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initView() {
        GetDeviceHistoryList = new ArrayList<>();
        latLngList = new ArrayList<>();

        PlayMode = globalVariablesp.getInt("PlayModeInt", PlayMode);
        InfoWindowCheck = globalVariablesp.getBoolean("InfoWindowCheck", true);
        ShowLBSCheck = globalVariablesp.getBoolean("ShowLBSCheck", false);
        ShowWIFICheck = globalVariablesp.getBoolean("ShowWIFICheck", true);

        CarInformationPopupWindow = LayoutInflater.from(context).inflate(R.layout.car_history_pop_view, null);//创建定位信息窗口
        LocationTime_TextView = (TextView) CarInformationPopupWindow.findViewById(R.id.LocationTime_TextView);
        LocationType_TextView = (TextView) CarInformationPopupWindow.findViewById(R.id.LocationType_TextView);
        PopNickName_TextView = (TextView) CarInformationPopupWindow.findViewById(R.id.PopNickName_TextView);

        mapView = (MapView) findViewById(R.id.mapView);
        // The guard means the map settings and listeners are registered only once per map.
        if (aMap == null) {
            aMap = mapView.getMap();
            // 高德地图初始设置
            aMap.getUiSettings().setZoomControlsEnabled(false);// 设置地图左侧放大缩小按钮
            aMap.getUiSettings().setCompassEnabled(true);//显示指南针
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {//自定义窗口
                    return CarInformationPopupWindow;
                }

                @Override
                public View getInfoContents(Marker marker) {//自定义内容
                    return null;
                }
            });
            // The first fetch waits until the map has loaded, so showData can move the camera and
            // draw on a ready map.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {

                    getHistory();
                }
            });
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition position) {
                    level = position.zoom;
                    XLog.d("history", "level=" + level);
                }
            });

            // Every marker gets its history index as its zIndex (start 0, end size-1, others
            // timeCount), so the zIndex maps back to GetDeviceHistoryList. Returning false keeps
            // the map's default click handling.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {//点击马克
                @Override
                public boolean onMarkerClick(Marker marker) {
                    setInfoWindow((int) marker.getZIndex());//显示车辆信息
                    return false;
                }
            });
        }
        // For example, todayStr + " 00:00:00" through todayStr + " 23:59:59" covers the whole
        // local day.
        todayStr = sDateFormat.format(new Date());
        startDateStr = todayStr + " 00:00:00";
        endDateStr = todayStr + " 23:59:59";

        Calendar calendar = Calendar.getInstance();
        Date mydate = new Date();
        calendar.setTime(mydate);
        Year = calendar.get(Calendar.YEAR);
        Month = calendar.get(Calendar.MONTH);
        Day = calendar.get(Calendar.DAY_OF_MONTH);

        Tima_ImageView = (ImageView) findViewById(R.id.Tima_ImageView);
        Tima_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped before the picker opens, so the timer cannot keep advancing
                // over data that is about to be replaced.
                if (Play_CheckBox.isChecked()) {
                    Play_CheckBox.setChecked(false);
                    Play_CheckBox.setIcon(R.mipmap.play_icon_start);
                    try {
                        if (timer != null) {
                            timer.purge();
                            timer.cancel();
                            timer = null;
                            task.cancel();
                            task = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DatePopupWindow();//选择哪一天
            }
        });

        Setting_ImageView = (ImageView) findViewById(R.id.Setting_ImageView);
        Setting_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stop-before-dialog step as the date button, because confirming the settings
                // refetches and replaces the data.
                if (Play_CheckBox.isChecked()) {
                    Play_CheckBox.setChecked(false);
                    Play_CheckBox.setIcon(R.mipmap.play_icon_start);
                    try {
                        if (timer != null) {
                            timer.purge();
                            timer.cancel();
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
     * Builds the request from preferences: the device Id (defaults to -1 if none is stored), the
     * day range converted to UTC, the map type and the LBS/WiFi flags sent as 1 or 0. It then
     * passes the stored access token and the request to the presenter.
     */
    public void getHistory() {
        progressView.show();
        historyModel.DeviceId = globalVariablesp.getInt("Id", -1);
        Log.i("Jacky", "startDateStr=" + startDateStr + "endDateStr=" + endDateStr);
        historyModel.StartTime = ToolsClass.getStringToUTC(startDateStr);
        historyModel.EndTime = ToolsClass.getStringToUTC(endDateStr);
        historyModel.MapType = Constant.MapType;
        // Reads the preference with the field as its fallback; the field was loaded from the same
        // key in initView, so the saved value wins.
        if (globalVariablesp.getBoolean("ShowLBSCheck", ShowLBSCheck))
            historyModel.ShowLbs = 1;
        else
            historyModel.ShowLbs = 0;
        if (globalVariablesp.getBoolean("ShowWIFICheck", ShowWIFICheck))
            historyModel.ShowWifi = 1;
        else
            historyModel.ShowWifi = 0;
        // The largest int is used as the count so the whole day is requested in one reply.
        historyModel.SelectCount = Integer.MAX_VALUE;
        getP().getHistory(globalVariablesp.getString("Access_Token", ""), historyModel);
    }


    /**
     * Requires a non-empty latLngList. It adds a start marker with zIndex 0, the whole route as a
     * 20-px semi-transparent green polyline (ARGB alpha 0xAA), and an end marker with zIndex
     * size-1. With a single point, both markers sit at the same place.
     */
    public void drawLine() {
        startMarker = aMap.addMarker(new MarkerOptions().position(latLngList.get(0)).zIndex(0)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.history_start))));
        aMap.addPolyline((new PolylineOptions())
                .addAll(latLngList).width(20).color(0xAA00FF00));
        endMarker = aMap.addMarker(new MarkerOptions().position(latLngList.get(latLngList.size() - 1)).zIndex(latLngList.size() - 1)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.history_end))));
    }


    //自定义历史轨迹设置Dialog
    public void SettingAlertDialog() {
        // Changes in this dialog only update the fields. Confirm saves all four settings and
        // refetches; Cancel leaves the preferences unchanged, so all readers keep using the saved
        // values.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.history_setting_view, null, true);
        PlayMode = globalVariablesp.getInt("PlayModeInt", PlayMode);
        InfoWindowCheck = globalVariablesp.getBoolean("InfoWindowCheck", InfoWindowCheck);
        ShowLBSCheck = globalVariablesp.getBoolean("ShowLBSCheck", ShowLBSCheck);
        ShowWIFICheck = globalVariablesp.getBoolean("ShowWIFICheck", ShowWIFICheck);

        RadioGroup MapType_RadioGroup = (RadioGroup) view.findViewById(R.id.PlayMode_RadioGroup);
        RadioButton Line_RadioButton = (RadioButton) view.findViewById(R.id.PlayMode_Line_RadioButton);
        RadioButton Dot_RadioButton = (RadioButton) view.findViewById(R.id.PlayMode_Dot_RadioButton);
        RadioButton DotAndLine_RadioButton = (RadioButton) view.findViewById(R.id.PlayMode_DotAndLine_RadioButton);
        // The buttons are preselected before the change listener is attached, so the preselection
        // does not rewrite PlayMode.
        switch (globalVariablesp.getInt("PlayModeInt", PlayMode)) {
            case 0:
                Line_RadioButton.setChecked(true);
                break;
            case 1:
                Dot_RadioButton.setChecked(true);
                break;
            case 2:
                DotAndLine_RadioButton.setChecked(true);
                break;
        }
        MapType_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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

        CheckBox InfoWindowCheckSwitchButton = (CheckBox) view.findViewById(R.id.InfoWindowCheckSwitchButton);
        InfoWindowCheckSwitchButton.setChecked(globalVariablesp.getBoolean("InfoWindowCheck", InfoWindowCheck));
        InfoWindowCheckSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InfoWindowCheck = isChecked;
            }
        });
        CheckBox ShowLBSCheckSwitchButton = (CheckBox) view.findViewById(R.id.ShowLBSCheckSwitchButton);
        ShowLBSCheckSwitchButton.setChecked(globalVariablesp.getBoolean("ShowLBSCheck", ShowLBSCheck));
        ShowLBSCheckSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ShowLBSCheck = isChecked;
            }
        });
        CheckBox ShowWIFICheckSwitchButton = (CheckBox) view.findViewById(R.id.ShowWIFICheckSwitchButton);
        ShowWIFICheckSwitchButton.setChecked(globalVariablesp.getBoolean("ShowWIFICheck", ShowWIFICheck));
        ShowWIFICheckSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ShowWIFICheck = isChecked;
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // Not cancelable, so only Confirm or Cancel closes the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.App_Confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    public void DatePopupWindow() {
        // Picking a day updates the title and the day range, then refetches. Month is zero-based,
        // so Month < 9 means a month number from 1 to 9 that needs a leading zero: Month 8 gives
        // "09" and Month 9 gives "10". Days below 10 are padded the same way.
        DatePickerDialog dialog = new DatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Year = year;
                        Month = monthOfYear;
                        Day = dayOfMonth;
                        String monthStr, dayStr;
                        if (Month < 9) {
                            monthStr = "0" + (Month + 1);
                        } else {
                            monthStr = "" + (Month + 1);
                        }
                        if (Day < 10) {
                            dayStr = "0" + Day;
                        } else {
                            dayStr = "" + Day;
                        }
                        getToolbarTitle().setText(Year + "-" + monthStr + "-" + dayStr);
                        startDateStr = Year + "-" + monthStr + "-" + dayStr + " 00:00:00";
                        endDateStr = Year + "-" + monthStr + "-" + dayStr + " 23:59:59";
                        getHistory();
                    }
                }, Year, Month, Day);//Instantiate the popupWindow with the specified date
        // Any exception from setting the limit or showing the dialog is swallowed, and the picker
        // then simply does not appear.
        try {//不能选择的日期 不可选此日以后的日期.
            dialog.getDatePicker().setMaxDate(new Date().getTime() + 24 * 60 * 60L);
            dialog.show();
        } catch (Exception e) {

        }

    }

    public void showError(NetError e) {
        // A network failure only shows a message; the list, the map and the play state are left as
        // they were.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    public void showData(HistoryListModel datas) {

        // Only State 0 or 100 is treated as success. marker is set to null before aMap.clear
        // because clearing removes that marker from the map.
        if (datas.State == 0 || datas.State == 100) {
            progressView.hide();
            GetDeviceHistoryList.clear();
            GetDeviceHistoryList.addAll(datas.Items);
            marker = null;
            aMap.clear();
            timeCount = 0;

            // An empty day shows the "no data" message and leaves the item in the stopped state,
            // so the next play click refetches.
            if (GetDeviceHistoryList.size() == 0) {
                progressView.failed(R.string.HistoryVC_Tips_NoData);//没有数据
                Play_CheckBox.setChecked(false);
                Play_CheckBox.setIcon(R.mipmap.play_icon_start);
            } else {
                // The item is marked as playing now, although the timer starts only after the
                // camera animation finishes.
                Play_CheckBox.setChecked(true);
                Play_CheckBox.setIcon(R.mipmap.play_icon_stop);

                latLngList.clear();
                // Each point goes into latLngList and into the bounds, so the camera fits all of
                // them with 100 px of padding.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < GetDeviceHistoryList.size(); i++) {
                    latLngList.add(new LatLng(GetDeviceHistoryList.get(i).Lat, GetDeviceHistoryList.get(i).Lng));
                    builder.include(new LatLng(GetDeviceHistoryList.get(i).Lat, GetDeviceHistoryList.get(i).Lng));
                }
                Log.i("Jacky", "latLngList=" + latLngList.size());
                //构造CameraUpdate对象
                latLngBounds = builder.build();
                aMap.clear();

                aMap.animateCamera(CameraUpdateFactory
                                .newLatLngBounds(latLngBounds, 100),//移动到包含所有轨迹点的区域
                        new AMap.CancelableCallback() {
                            @Override
                            public void onFinish() {//完成动画
                                // Runs after the camera has settled. It draws the route for modes
                                // 0 and 2, then starts the ticks from timeCount 0. If the
                                // animation is cancelled, onCancel does nothing, so neither step
                                // happens.
                                if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 0 || globalVariablesp.getInt("PlayModeInt", PlayMode) == 2)
                                    drawLine();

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

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        } else {
            // Any other State shows "no data" and resets only the icon; the previous list stays in
            // place.
            progressView.failed(R.string.HistoryVC_Tips_NoData);
            Play_CheckBox.setIcon(R.mipmap.play_icon_start);
        }
    }

    /**
     * times indexes GetDeviceHistoryList for the type and time text, and the nickname falls back
     * to SerialNumber when NickName is empty. Which marker shows the window depends on timeCount.
     * During playback, setInfoWindow is called before timeCount++, so both values are the same.
     */
    public void setInfoWindow(int times) {

        String nickName = "";
        if (globalVariablesp.getString("NickName", "").equals(""))
            nickName = globalVariablesp.getString("SerialNumber", "");
        else
            nickName = globalVariablesp.getString("NickName", "");
        PopNickName_TextView.setText(nickName);
        LocationType_TextView.setText(new CaseData().returnLocationType(context, GetDeviceHistoryList.get(times).DataType));
        LocationTime_TextView.setText(ToolsClass.getStringToCal(GetDeviceHistoryList.get(times).Time));
        // In modes 0 and 2, drawLine created the start and end markers, so the first and last
        // indices use those. In mode 0 the moving marker holds no endpoints, and in mode 2 no
        // marker is added for them.
        if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 0 || globalVariablesp.getInt("PlayModeInt", PlayMode) == 2) {
            if (times == 0) {
                startMarker.showInfoWindow();
            } else if (times == GetDeviceHistoryList.size() - 1) {
                endMarker.showInfoWindow();
            } else {
                marker.showInfoWindow();
            }
        } else {
            marker.showInfoWindow();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devicehistory_view;
    }

    /**
     * Built while the activity is created on the main thread. TimerTask.run executes on the
     * Timer's own thread, so its what=100 messages are relayed here and then on to
     * UIChangedHandler, which may touch the map.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {

                Message message = UIChangedHandler.obtainMessage();
                UIChangedHandler.sendMessage(message);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each message draws one point. For example, with 5 points, index 0 gets the start icon, index
     * 4 gets the end icon, and indices 1 to 3 get the online icon when DataType is 1 or 2,
     * otherwise the offline icon.
     */
    class UIChangedHandler extends Handler {
        public void handleMessage(Message msg) {

            try {
                int iconId = 0;
                if ((timeCount) < GetDeviceHistoryList.size()) {//如果还没播放完
                    HistoryListModel.ItemsBean positionObject = GetDeviceHistoryList.get(timeCount);

                    if (timeCount == 0)
                        iconId = R.mipmap.history_start;
                    else if (timeCount == GetDeviceHistoryList.size() - 1)
                        iconId = R.mipmap.history_end;
                    else if (positionObject.DataType == 1 || positionObject.DataType == 2)//在线
                        iconId = R.mipmap.location_online;
                    else //离线
                        iconId = R.mipmap.location_offline;
                    double lat = positionObject.Lat;
                    double lng = positionObject.Lng;
                    LatLng latLng = new LatLng(lat, lng);//根据经纬度构建地图中心点

                    // Mode 0: the line already shows both endpoints, so one moving marker is
                    // created at the first middle point and then moved and re-iconed on later
                    // ticks. At the last point it is destroyed, leaving the end marker.
                    if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 0) {
                        if (timeCount == 0 || timeCount == GetDeviceHistoryList.size() - 1) {//只动始终点
                            if (timeCount == GetDeviceHistoryList.size() - 1) {//历史纪录的最后一条
                                if (marker != null)
                                    marker.destroy();
                            }
                        } else // 表示非始终点
                        {//动普通点
                            if (marker == null) {

                                marker = aMap.addMarker(
                                        new MarkerOptions().position(latLng).zIndex(timeCount)
                                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                                        .decodeResource(getResources(), iconId))));
                            } else {
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                        .decodeResource(getResources(), iconId)));
                                marker.setPosition(latLng);
                            }
                        }
                    } else if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 1) {
                        // Mode 1 draws points only: every tick adds a new marker, endpoints
                        // included, so all the points stay on the map. marker always refers to the
                        // newest one.
                        marker = aMap.addMarker(	//只显示点
                                new MarkerOptions().position(latLng).zIndex(timeCount)
                                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                                .decodeResource(getResources(), iconId))));
                    } else if (globalVariablesp.getInt("PlayModeInt", PlayMode) == 2) {//画点与线

                        // Mode 2: middle points build up as separate markers, and the endpoints
                        // are skipped because drawLine already placed them.
                        if (timeCount == 0 || timeCount == GetDeviceHistoryList.size() - 1) {
                            //始终点已由drawLine画出
                        } else
                            marker = aMap.addMarker(	//只显示点
                                    new MarkerOptions().position(latLng).zIndex(timeCount)
                                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                                    .decodeResource(getResources(), iconId))));
                    }
                    // The preference defaults to true, so the info window follows playback until
                    // it is turned off in settings.
                    if (globalVariablesp.getBoolean("InfoWindowCheck", true))
                        setInfoWindow(timeCount);//显示车辆信息
                    // Incremented after drawing, so setInfoWindow above still sees the index of
                    // the point just drawn.
                    timeCount++;
                } else {//播放完毕
                    // End of playback: the timer is stopped and timeCount is left equal to the
                    // size, so the next play click goes to the restart branch in
                    // onRight2ItemClick.
                    try {
                        if (timer != null) {
                            timer.purge();
                            timer.cancel();
                            timer = null;
                            task.cancel();
                            task = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Play_CheckBox.setIcon(R.mipmap.play_icon_start);
                    Play_CheckBox.setChecked(false);
                    progressView.success(R.string.HistoryVC_Stop);
                }

            } catch (Exception e) {
                // An exception anywhere in a tick is only printed. If it happens before the
                // increment, timeCount does not advance and the next tick tries the same point
                // again.
                e.printStackTrace();
            }

        }

    }
}

/*
 * Shows where a tracked device is on an AMap map and lets the user switch between the device's
 * position and the phone's own location. Startup is split across init (request models and the
 * service intent), initData (map setup and the first tracking request) and initListener (refresh
 * events from the bus). A tracking reply goes through showData, which draws the avatar marker and
 * calls setView. setView fills the info panel and asks for an address, and showAddressData renders
 * an address reply. The modelDevice flag and the map's my-location layer carry the current mode,
 * and bus refreshes are ignored while the phone's location is shown.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.RealTimeTrackingService;
import com.zalrevex.miwitracker.event.RealTimeRefresh;
import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.PersonTrackingModel;
import com.zalrevex.miwitracker.model.PersonTrackingRequestModel;
import com.zalrevex.miwitracker.present.RealTimeTrackingPresent;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.NavigationUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.log.XLog;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import rx.Subscription;
import rx.functions.Action1;

/**
 * desc   : 实时追踪
 */

public class RealTimeTrackingActivity extends XActivity<RealTimeTrackingPresent> {
    @BindView(R.id.topConstraintLayout)
    ConstraintLayout bottomConstraintLayout;
    @BindView(R.id.map)
    MapView mapView;

    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.electricity_iv)
    ImageView electricity_iv;
    @BindView(R.id.electricity_tv)
    TextView electricity_tv;
    @BindView(R.id.status_iv)
    ImageView status_iv;
    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.refreshBtn)
    TextView refreshBtn;
    @BindView(R.id.modelImage)
    ImageView modelImage;

    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private AMap aMap;

    /**
     * Holds the last zoom the user settled on, updated by the camera listener. moveToPoint reuses
     * it, so redrawing the marker recenters the map without resetting the zoom.
     */
    private float zoomInt =17;//地图缩放级别
    private int pitchAngle = 0;//地图倾斜角度
    private View carLocationView;
    private Window window;
    private WindowManager.LayoutParams params;
    private Boolean showPopupWindow = true;

    private SharedPref sp;
    private PersonTrackingRequestModel personTrackingRequestModel;//实时追踪请求模型
    private PersonTrackingModel.ItemsBean deviceModel;//设备数据模型
    private AddressRequestModel addressRequestModel;
    private LatLng carLatLng,myLocationLatLng;

    private Marker marker;
    private MarkerOptions markerOption;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * modelDevice is true while the map centers on the device, so the next getLocation call
     * switches to the phone. mapTypeNormal is true while the normal map type (not satellite) is
     * shown.
     */
    private Boolean mapTypeNormal=true,modelDevice=true;//正常地图类型，显示当前设备位置
    /**
     * Avatar drawable placed inside the marker view; addMarkersToMap reads it. It stays null until
     * showData sets it, so a marker drawn before the avatar loads has an empty image.
     */
    private Drawable bitmap;
    private Intent service;

    private AnimatorSet addBillTranslate1;
    private AnimatorSet addBillTranslate2;
    private boolean isAdd;
    private DeviceListUtil deviceListUtil;
    private Subscription refreshSubscription;

    @Override
    public RealTimeTrackingPresent newP() {
        return new RealTimeTrackingPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_tracking;
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.LocationVC_Title);
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        // UserId and Id fall back to -1 when nothing is stored, and that -1 is sent as-is in the
        // tracking request.
        sp = SharedPref.getInstance(context);
        addressRequestModel = new AddressRequestModel();
        personTrackingRequestModel = new PersonTrackingRequestModel();
        personTrackingRequestModel.UserId = sp.getInt("UserId",-1);
        personTrackingRequestModel.DeviceId = sp.getInt("Id",-1);

        // Only built here. onResume starts the service, and onPause and onDestroy stop it, so it
        // runs only while the screen is in the foreground.
        service = new Intent(context,RealTimeTrackingService.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // MapView must receive onCreate before initMapParam calls getMap, or the map is not ready
        // for the settings and listeners applied there.
        mapView.onCreate(savedInstanceState);
        initMapParam();
        // The reply is expected to reach showData, which needs the map set up above to place the
        // marker.
        getP().personTracking(sp.getString("Access_Token", ""), personTrackingRequestModel);
    }

    @Override
    protected void initListener() {
        // The subscription is kept so onDestroy can unsubscribe it; otherwise the bus would keep
        // calling into a destroyed activity.
        refreshSubscription = BusProvider.getBus().toObservable(RealTimeRefresh.class)
                .subscribe(new Action1<RealTimeRefresh>() {
                    @Override
                    public void call(RealTimeRefresh realTimeRefresh) {
                        // The my-location layer is on only in phone mode, set by getLocation.
                        // Refresh events then skip the tracking request so the camera is not
                        // pulled back to the device.
                        if (!aMap.isMyLocationEnabled())
                            getP().personTracking(sp.getString("Access_Token", ""), personTrackingRequestModel);
                    }
                });
    }

    private void initMapParam() {
        //初始化地图
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings settings = aMap.getUiSettings();
            //隐藏缩放按钮
            settings.setZoomControlsEnabled(false);
            settings.setCompassEnabled(false);//隐藏指南针
            //关闭定位层
            aMap.setMyLocationEnabled(false);
        }
        // Creates and configures the location client without starting it; onResume starts it.
        initLocation();
        // setView reads deviceModel, so it only runs here if tracking data has arrived by the time
        // the map finishes loading.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (deviceModel != null) setView();
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so the map's default marker-click handling
                // does not run in addition to showing the info window.
                showPopupWindow = true;
                marker.showInfoWindow();
                return true;
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                showPopupWindow = false;
                if (marker != null) {
                    marker.hideInfoWindow();
                }
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Reads the zoom from the map itself when a gesture ends, so the next moveToPoint
                // keeps it.
                zoomInt = aMap.getCameraPosition().zoom;
            }
        });
    }

    /**
     * 定位
     */
    private void initLocation() {
        // If the constructor throws, the error is only printed, and locationClient is used right
        // after without a null check.
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Continuous updates every 5000 ms in high-accuracy mode, with a 30000 ms network timeout,
     * reverse-geocoded addresses, Wi-Fi scanning and cached fixes allowed.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(5000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so the HTTP protocol applies to all
        // AMapLocationClientOption users in the process, not just mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    //位置变化的监听事件
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // An error code of 0 means a valid fix. The phone position is kept in
            // myLocationLatLng, and any other code is only logged with its error text.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    myLocationLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    XLog.d("定位成功");
                } else {
                    //定位失败
                    Log.i("location", aMapLocation.getErrorCode() + "  错误信息" + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Fills the info panel from deviceModel and asks the presenter for the device's address. It
     * runs from showData and again from onMapLoaded when data came first, so one reply can lead to
     * two address requests.
     */
    private void setView() {
        Glide.with(context).load(deviceModel.Avatar).
                error(R.mipmap.head_default_icon).into(headerImg);
        if (!TextUtils.isEmpty(deviceModel.NickName)) {
            nameTv.setText(deviceModel.NickName);
        } else {
            nameTv.setText("ID:" + deviceModel.SerialNumber);
        }
        // Status values 1 and 2 are both treated as online. Any other value hides the battery
        // views and shows the red network-error text.
        if (deviceModel.Status == 1 || deviceModel.Status == 2) {
            status_iv.setImageResource(R.mipmap.online);
            electricity_iv.setVisibility(View.VISIBLE);
            electricity_tv.setVisibility(View.VISIBLE);
            status_tv.setVisibility(View.GONE);
        } else {
            status_iv.setImageResource(R.mipmap.offline);
            electricity_iv.setVisibility(View.INVISIBLE);
            electricity_tv.setVisibility(View.INVISIBLE);
            status_tv.setVisibility(View.VISIBLE);
            status_tv.setText(getString(R.string.LocationVC_Network_Error));
            status_tv.setTextColor(Color.RED);
        }
        int battry_int = deviceModel.Battery;
        // Example: Battery 85 shows "85%", and CaseData maps 85 to an icon. The battery text is
        // set even when offline, while it is hidden.
        electricity_tv.setText(String.valueOf(battry_int + "%"));
        electricity_iv.setImageResource(new CaseData().returnBattryIconID_Home(battry_int));
        // DeviceUtcTime must be non-null here. An empty string clears the time label instead of
        // being passed to the formatter.
        if (!deviceModel.DeviceUtcTime.isEmpty()) {
            timeText.setText(ToolsClass.getStringToCal(deviceModel.DeviceUtcTime));
        } else {
            timeText.setText("");
        }
        // The address lookup uses OLat/OLng, while the marker and navigation use
        // Latitude/Longitude.
        addressRequestModel.Lat = deviceModel.OLat;
        addressRequestModel.Lng = deviceModel.OLng;
        getP().address(sp.getString("Access_Token", ""), addressRequestModel);
    }

    /**
     * Rebuilds the single device marker from a freshly inflated view holding the current avatar.
     * It is called up to twice per reply: once right away and once when the avatar load ends.
     */
    private void addMarkersToMap() {
        double lat = deviceModel.Latitude;
        double lng = deviceModel.Longitude;
        carLatLng = new LatLng(lat, lng);

        carLocationView = LayoutInflater.from(context).inflate(R.layout.location_mark_view, null);
        RelativeLayout imageRL = carLocationView.findViewById(R.id.location_image_RelativeLayout);
        CircleImageView circleImageView = carLocationView.findViewById(R.id.location_image);
        circleImageView.setImageDrawable(bitmap);// 设置头像图标
        imageRL.setBackgroundResource(R.mipmap.location_bg);// 设置背景气泡图
        //将view转换为标记图标
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromView(carLocationView))
                .position(carLatLng)
                .draggable(true);
        //清除旧图标并添加图标
        try {
            // clear removes every overlay, so the old marker goes before the new one is added and
            // only one marker stays on the map. Exceptions from clear are swallowed.
            aMap.clear();
        }catch (Exception e){}
        marker = aMap.addMarker(markerOption);

        //显示信息窗口
        marker.showInfoWindow();
        moveToPoint(carLatLng);
    }

    /*移动相机并缩放到指定点*/
    private void moveToPoint(LatLng latLng) {
        // CameraPosition takes target, zoom, tilt and bearing. Bearing is fixed at 0 so the map
        // faces north, and tilt is pitchAngle, which starts at 0.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoomInt, pitchAngle, 0)));
    }

    //销毁 MapView
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops bus events from reaching a destroyed screen, whose presenter
        // and map can no longer be used.
        if (refreshSubscription != null) refreshSubscription.unsubscribe();
        //销毁地图
        mapView.onDestroy();
        stopService(service);
        //销毁定位
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    //resume 中也要调用MapView
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // The options are applied again before each start, because onResume can run many times
        // over the screen's life.
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
        startService(service);
        deviceListUtil = new DeviceListUtil(context,false);
        // The same command is sent with the second constructor argument false. The refresh button
        // sends it with true.
        deviceListUtil.sendCommand("0039","");
    }

    //pause 中也要调用MapView
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Only the service is stopped on pause. The location client started in onResume keeps
        // running until onDestroy.
        stopService(service);
    }

    //存储数据
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Clears the label first so repeated replies do not pile up. The colored position-type label
     * for deviceModel.PositionType comes first, then four spaces and the address, so deviceModel
     * must already be set.
     */
    public void showAddressData(AddressModel data) {
        addressText.setText("");
        addressText.append(changTVsize(new CaseData().returnLocationType(context, deviceModel.PositionType)));
        addressText.append("    " + data.Address);
    }

    private SpannableString changTVsize(String str) {
        SpannableString ss = new SpannableString(str);
        // The span covers the whole string (0 to its length) and only changes its color to
        // colorPrimary.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Items must hold at least one entry, and only the first is used. With an empty Avatar the
     * default icon is drawn at once. Otherwise the marker is drawn with the current bitmap, which
     * is null on the first reply, and redrawn when Glide finishes.
     */
    public void showData(PersonTrackingModel data) {
        deviceModel = data.Items.get(0);
        if (deviceModel.Avatar.isEmpty()) {
            bitmap = getResources().getDrawable(R.mipmap.head_default_icon);
            addMarkersToMap();
        } else {
            // Drawing before the async load starts puts the device on the map right away. The
            // Glide callbacks then replace the marker with the loaded or default avatar.
            addMarkersToMap();
            Glide.with(RealTimeTrackingActivity.this).load(deviceModel.Avatar).
                    error(R.mipmap.head_default_icon).
                    listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the default head icon is used for the marker.
                            bitmap = getResources().getDrawable(R.mipmap.head_default_icon);
                            addMarkersToMap();
                            // Returning false from either callback lets Glide go on with its own
                            // handling of the result instead of treating it as consumed.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            bitmap = resource;
                            addMarkersToMap();
                            return false;
                        }
                    }).
                    submit();
        }
        // setView runs after the marker code. The avatar load is async, so the panel is filled
        // before the marker's avatar is final.
        setView();
    }

    public void showError(NetError error) {

    }

    @OnClick({R.id.refreshBtn, R.id.mapSwitchText, R.id.navigateText, R.id.historyText, R.id.geoFenceText, R.id.modelLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modelLinear:
                // Both coarse and fine location must be granted. Otherwise a dialog explains the
                // need before the system request, and a denial leads to a second dialog pointing
                // to the app's settings page.
                if (getRxPermissions().isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                        && getRxPermissions().isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    getLocation();
                    break;
                }
                //未授权时先提示，再申请定位权限
                new MaterialDialog.Builder(context).title("温馨提示")
                        .content("请允许使用位置权限，以正常使用定位功能，获取当前手机位置信息")
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.colorPrimary))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The request emits true only when all the listed permissions are
                                // granted, and only then does the mode switch.
                                getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                        .subscribe(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean granted) {
                                                if (granted) {
                                                    getLocation();
                                                } else {
                                                    new MaterialDialog.Builder(context)
                                                            .title("温馨提示")
                                                            .content("在设置-应用-云米守护-权限中开启位置权限，以正常使用定位功能，获取当前手机位置信息")
                                                            .positiveText("前往设置")
                                                            .positiveColor(getResources().getColor(R.color.colorPrimary))
                                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                @Override
                                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                    ToolsClass.goToSettings(context);
                                                                }
                                                            })
                                                            .negativeText("我知道了")
                                                            .negativeColor(getResources().getColor(R.color.color_black))
                                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                                @Override
                                                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                                                }
                                                            })
                                                            .show();
                                                }
                                            }
                                        });
                            }
                        }).negativeText("取消")
                        .negativeColor(getResources().getColor(R.color.color_black))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        })
                        .show();
                break;
            case R.id.refreshBtn:
                // Unlike the call in onResume, this one passes true as the second argument to
                // DeviceListUtil.
                deviceListUtil = new DeviceListUtil(context,true);
                deviceListUtil.sendCommand("0039", "");
                break;
            case R.id.mapSwitchText:
                if (aMap == null) {
                    return;
                }
                // Flips between satellite and normal map types. mapTypeNormal tracks which one is
                // shown, because the map's current type is not read back.
                if (mapTypeNormal) {
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);//切换为卫星地图
                } else {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                }
                mapTypeNormal = !mapTypeNormal;
                break;
            case R.id.navigateText:
                // Before the first tracking reply there are no coordinates to hand to
                // NavigationUtil, so the click does nothing.
                if (deviceModel == null) {
                    return;
                }
                NavigationUtil.goToGaode(context,deviceModel.Latitude,deviceModel.Longitude);
                break;
            case R.id.historyText:
                Router.newIntent(context).to(HistoryActivity.class).launch();
                break;
            case R.id.geoFenceText:
                Router.newIntent(context).to(FenceListActivity.class).launch();
                break;
        }
    }

    /**
     * Toggles between showing the phone and the device. The icon is chosen from the state before
     * the flip, so it shows the mode being switched to.
     */
    public void getLocation() {
        if (modelDevice) {
            modelImage.setImageResource(R.mipmap.home_device);
        } else {
            modelImage.setImageResource(R.mipmap.home_phone);
        }

        if (modelDevice) {
            //显示当前手机定位
            if (aMap != null) {
                MyLocationStyle myLocationStyle;
                myLocationStyle = new MyLocationStyle();
                // This mode draws the blue dot, rotates it with the phone's heading and keeps the
                // camera on it. Enabling the layer also makes refresh events skip the tracking
                // request.
                myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
                myLocationStyle.showMyLocation(true);
                // 设置定位蓝点的Style
                aMap.setMyLocationStyle(myLocationStyle);
                //显示定位层并且可以触发定位
                aMap.setMyLocationEnabled(true);
            }

        } else {
            if (aMap != null) {
                MyLocationStyle myLocationStyle;
                myLocationStyle = new MyLocationStyle();
                // The blue dot is hidden and the location layer turned off. The camera is then moved
                // back to the device if its data has loaded.
                myLocationStyle.showMyLocation(false);
                // 设置定位蓝点的Style
                aMap.setMyLocationStyle(myLocationStyle);
                aMap.setMyLocationEnabled(false);
            }
            // Example: after a reply with Latitude 30.0 and Longitude 120.0, switching back
            // recenters there at zoomInt. Before any reply, only the layer is turned off.
            if(deviceModel!=null) {
                double lat = deviceModel.Latitude;
                double lng = deviceModel.Longitude;
                moveToPoint(new LatLng(lat, lng));
            }
        }
        // Flipped after both branches, so each call alternates the mode, including a call made
        // right after a permission grant.
        modelDevice = !modelDevice;

    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}

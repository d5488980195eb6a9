/*
 * Shows one tracked device on a map. The presenter's tracking response arrives in showData, which
 * keeps the first item as deviceModel, draws a marker from its avatar and online status, centres
 * the camera on it and refreshes the battery, signal and satellite icons. The marker's info window
 * is filled by render each time the map asks for it, and render also requests an address that
 * comes back through showAddressData into the view it captured. Bus refresh events fetch the
 * tracking data again unless the phone's own location layer is on. A separate location client
 * keeps the phone's last fix for the navigation fallback; it is started in onResume and released
 * in onDestroy, while the tracking service runs only between onResume and onPause.
 */
package com.welneren.tangyuan.ui.activity;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.RealTimeTrackingService;
import com.welneren.tangyuan.adapter.AppAdapter;
import com.welneren.tangyuan.event.RealTimeRefresh;
import com.welneren.tangyuan.model.AddressModel;
import com.welneren.tangyuan.model.AddressRequestModel;
import com.welneren.tangyuan.model.AppInfo;
import com.welneren.tangyuan.model.PersonTrackingModel;
import com.welneren.tangyuan.model.PersonTrackingRequestModel;
import com.welneren.tangyuan.present.RealTimeTrackingPresent;
import com.welneren.tangyuan.utils.AppUtils;
import com.welneren.tangyuan.utils.CaseData;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.utils.NavigationUtil;
import com.welneren.tangyuan.utils.ToolsClass;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.log.XLog;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 实时跟踪
 */
public class RealTimeTrackingActivity extends XActivity<RealTimeTrackingPresent> implements AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter  {

    MapView mapView;
    ImageView signalIv, electricityIv, locationIv, navigationIv, fab, satellite_iv, fab_fence_btn, fab_history_btn;
    RelativeLayout pop_rl;
    CheckBox maptypeSatelliteIv,locationTypeIv;

    private SharedPref sp;
    private AMap aMap;
    private MarkerOptions markerOption;
    private Marker marker;
    private View carLocationView;
    /**
     * carLatLng is set only by addMarkersToMap, so it is non-null whenever deviceModel is.
     * myLocationLatLng stays null until the location client reports its first successful fix, and
     * navigation relies on that null check.
     */
    private LatLng carLatLng, myLocationLatLng;
    /**
     * The zoom starts at 17 and is overwritten whenever a camera move finishes, so moveToPoint
     * keeps whatever zoom the user last chose.
     */
    private float zoomInt=17;//缩放大小
    private int pitchAngle=0;//倾斜角度
    private View infoWindow;
    private AppAdapter appAdapter;
    private List<AppInfo> appInfos;
    /**
     * Set to true when the marker is tapped and to false when the map itself is tapped, recording
     * whether the user last opened or dismissed the info window.
     */
    private Boolean showPopupWindow = true;
    private AddressRequestModel addressRequestModel;
    /**
     * Captured by render from the shared info window. It stays null until the first render, which
     * is why showAddressData checks it.
     */
    private TextView car_address_tv;
    /**
     * Avatar drawable placed in the marker. It is either the default head icon or the image Glide
     * loaded, and it is null before the first avatar is resolved.
     */
    private Drawable bitmap;

    private AnimatorSet addBillTranslate1, addBillTranslate2;//弹出菜单动画
    /**
     * Whether the pop-up menu is open. The fab and pop_rl clicks toggle it, and hideFABMenu forces
     * it back to false.
     */
    private boolean isAdd;
    private WindowManager.LayoutParams params;
    private Window window;
    private DeviceListUtil deviceListUtil;
    private PersonTrackingRequestModel personTrackingRequestModel;
    /**
     * Null until the first tracking response. The map-loaded and checkbox listeners test it before
     * using it.
     */
    private PersonTrackingModel.ItemsBean deviceModel;

    //定位
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private Intent service;

    private Subscription refreshSubscription;

    /**
     * Accuracy circle colours for the my-location layer: a mostly opaque blue outline (alpha 180
     * of 255) and a nearly transparent fill (alpha 10).
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    @Override
    public View getInfoWindow(Marker marker) {
        // One inflated view is reused for every marker. render refills it on each request, so any
        // field render skips keeps its old text.
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here is fine because getInfoWindow already supplies the whole window.
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_tracking;
    }

    @Override
    public void init() {
        // Builds the request models once. UserId and DeviceId are read from preferences and fall
        // back to -1 when missing.
        sp = SharedPref.getInstance(context);
        addressRequestModel = new AddressRequestModel();

        // The scanned app list backs the navigation dialog. The dialog's position index is looked
        // up in this same list, so the two must stay in the same order.
        appInfos = AppUtils.scanInstallApp(getApplicationContext().getPackageManager());
        appAdapter = new AppAdapter(context,appInfos);

        personTrackingRequestModel = new PersonTrackingRequestModel();
        personTrackingRequestModel.UserId = sp.getInt("UserId", -1);
        personTrackingRequestModel.DeviceId = sp.getInt("Id", -1);

        // One intent is kept so that onResume, onPause and onDestroy all start or stop the same
        // service.
        service = new Intent(context,RealTimeTrackingService.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView must get onCreate before initMapParam calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initMapParam();
        // Asks for the first tracking data. showData is the method here that takes a
        // PersonTrackingModel and builds the marker from it.
        getP().personTracking(sp.getString("Access_Token", ""),personTrackingRequestModel);
    }

    @Override
    public void initView() {
        // Inflated once with no parent and then handed out by getInfoWindow for every marker.
        infoWindow = View.inflate(context, R.layout.custom_info_window, null);

        showGuideView();
    }

    public void showGuideView() {//引导页
        // The guide highlights the fab with a circular cut-out. The label and Constant.AlwaysShow
        // decide whether it appears again on later visits.
        NewbieGuide.with( this).setLabel("RealTimeTrackingActivity")
                .alwaysShow(Constant.AlwaysShow)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(fab, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.guideview_tracking_more))
                .show();
    }

    @Override
    protected void initListener() {
        //监控数据回调
        refreshSubscription = BusProvider.getBus().toObservable(RealTimeRefresh.class).subscribe(new Action1<RealTimeRefresh>() {
            @Override
            public void call(RealTimeRefresh device) {
                //刷新 回传数据
                if (!aMap.isMyLocationEnabled()) {
                    // A refresh is skipped while the my-location layer is on, because showData
                    // recentres the camera on the device and would pull the view away from the
                    // phone's own position.
                    getP().personTracking(sp.getString("Access_Token", ""), personTrackingRequestModel);
                }
            }
        });
        //实时卫星地图
        maptypeSatelliteIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A checked box shows satellite imagery and an unchecked one the normal map.
                if (b){
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                }else {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                }
            }
        });
        //实时定位
        locationTypeIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    // Turns on the map's own location layer, drawn with the gps_point icon and a
                    // 5-pixel accuracy circle in the colours above.
                    aMap.setMyLocationEnabled(true);
                    MyLocationStyle myLocationStyle = new MyLocationStyle();
                    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
                    myLocationStyle.strokeColor(STROKE_COLOR);
                    myLocationStyle.strokeWidth(5);
                    myLocationStyle.radiusFillColor(FILL_COLOR);
                    aMap.setMyLocationStyle(myLocationStyle);
                }else {
                    // When the layer is turned off, the camera goes back to the device, but only
                    // if data has already arrived, since carLatLng is set together with
                    // deviceModel.
                    if (deviceModel != null){
                        moveToPoint(carLatLng);
                    }
                    aMap.setMyLocationEnabled(false);
                }
            }
        });
    }

    private void initMapParam(){

        // getMap and the UI settings run only once. The location client and the listeners below
        // are created again on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setCompassEnabled(true);
            aMap.setMyLocationEnabled(false);
        }

        // The client is configured here, but locating only begins when onResume calls
        // startLocation.
        initLocation();

        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                //设备数据可能尚未返回
                if (deviceModel != null) {
                    // The map may finish loading before or after the first tracking response.
                    // showData also calls setView, so the icons are refreshed in either order.
                    setView();
                }
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                showPopupWindow = true;
                marker.showInfoWindow();
                // Returning true consumes the tap, so the map skips its default marker handling
                // and only the info window shown above appears.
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
                // Stores the finished zoom. For example, after the user pinches to 15, the next
                // refresh or recentre uses 15 instead of 17.
                zoomInt = aMap.getCameraPosition().zoom;
            }
        });
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(context);
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy locating that repeats every 5000 ms, with a 30-second network
        // timeout, address lookup on and GPS not preferred.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(5000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so it sets the protocol for every location client in the
        // process, not only this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only an error code of 0 updates myLocationLatLng. On failure the code and message
            // are logged and the previous fix is kept.
            if (null != amapLocation) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if(amapLocation.getErrorCode() == 0){
                    myLocationLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    XLog.d("定位成功");
                }else {
                    Log.i("location",amapLocation.getErrorCode()+  "  错误信息"+amapLocation.getErrorInfo());
                }
            }
        }
    };


    /**
     * Hides all three status icons and then shows only those whose codes appear in the
     * comma-separated DeviceParams.
     */
    private void setView(){//判断刷新的控件
        electricityIv.setVisibility(View.GONE);
        signalIv.setVisibility(View.GONE);
        satellite_iv.setVisibility(View.GONE);
        if (!deviceModel.DeviceParams.equals("")) {
            String[] str = deviceModel.DeviceParams.split(",");
            // At most the first three entries are checked. For "201,203,202,205" the first three
            // are read and 205 is never reached; for "202" the loop runs once.
            int array_length = 3;
            if (str.length <= array_length) {
                array_length = str.length;
            }
            for (int i = 0; i < array_length; i++) {
                // Code 201 shows the battery icon, 202 the signal icon and 203 the satellite icon.
                // Any other code leaves all three as they are.
                switch (Integer.valueOf(str[i])) {
                    case 201:
                        electricityIv.setVisibility(View.VISIBLE);
                        break;
                    case 202:
                        signalIv.setVisibility(View.VISIBLE);
                        break;
                    case 203:
                        satellite_iv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }else {
            electricityIv.setVisibility(View.GONE);
            signalIv.setVisibility(View.GONE);
            satellite_iv.setVisibility(View.GONE);
        }

        //电池
        int dumpEnergy = deviceModel.Battery;
        // CaseData turns the raw battery value into a drawable id. The image is set even when the
        // icon is hidden, so it is ready if a later refresh shows it.
        int returnBattryIconID =new CaseData().returnBattryIconID(dumpEnergy);
        electricityIv.setImageResource(returnBattryIconID);

        //信号强度
        int signalOptions = deviceModel.Signal;
        int returnSinalIconID =new CaseData().returnSinalIconID(signalOptions);
        signalIv.setImageResource(returnSinalIconID);

        //卫星
        int gpsOptions = deviceModel.Satellite;
        int returnSatelliteIconID =new CaseData().returnSatelliteIconID(gpsOptions);
        satellite_iv.setImageResource(returnSatelliteIconID);
    }

    /**
     * Rebuilds the device marker from deviceModel and the current bitmap, then centres the camera
     * on it.
     */
    private void addMarkersToMap() {//添加marker
        double gpsLatitude = deviceModel.Latitude;
        double gpsLongitude = deviceModel.Longitude;
        carLatLng = new LatLng(gpsLatitude, gpsLongitude);
        // A new view is inflated each time. BitmapDescriptorFactory.fromView turns it into an
        // image, so later changes to the view do not reach the marker unless this method runs
        // again.
        carLocationView = LayoutInflater.from(context).inflate(R.layout.location_mark_view, null);

        RelativeLayout location_image_ll = (RelativeLayout) carLocationView.findViewById(R.id.location_image_RelativeLayout);
        CircleImageView location_image = (CircleImageView) carLocationView.findViewById(R.id.location_image);


        location_image.setImageDrawable(bitmap);
        int onLineOff = deviceModel.Status;

        int lacationBackIcon;
        // Status 1 or 2 gets the normal location background; every other status gets the offline
        // background.
        if (onLineOff == 1 || onLineOff == 2){
            lacationBackIcon = R.mipmap.elder_location_big;
        }else {
            lacationBackIcon = R.mipmap.device_location_offline_bg;
        }
        location_image_ll.setBackgroundResource(lacationBackIcon);

        markerOption = new MarkerOptions().
                icon(BitmapDescriptorFactory.fromView(carLocationView))
                .position(carLatLng)
                .draggable(true);
        try {
            // clear removes everything drawn on the map, which keeps a single device marker across
            // refreshes. Any exception it throws is ignored.
            aMap.clear();
        } catch (Exception e) {

        }
        marker = aMap.addMarker(markerOption);
        // Opening the info window right away makes the map call getInfoWindow, which runs render
        // and sends an address request.
        marker.showInfoWindow();

        //移到地图中心
        moveToPoint(carLatLng);
    }

    private void moveToPoint(LatLng gpsLatLng) {//移动地图视角
        // Keeps the current zoom and tilt with a bearing of 0, so north stays up after every
        // recentre.
        CameraPosition cp = new CameraPosition(gpsLatLng, zoomInt, pitchAngle, 0);
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(cp);
        aMap.moveCamera(update);
    }

    @Override
    public RealTimeTrackingPresent newP() {
        return new RealTimeTrackingPresent();
    }

    public void showError(NetError error) {

    }

    @Override
    public boolean useEventBus() {
        // Subscribes the activity to the event bus that delivers RealTimeRefresh.
        return true;
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.LocationVC_Title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView gets its own onDestroy, and the tracking service is stopped again in case
        // onPause has not already stopped it.
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        mapView.onDestroy();
        stopService(service);
        if (null != locationClient) {

            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.stopLocation();
            // The location client is created in this activity, so it is stopped, destroyed and its
            // fields cleared here.
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume();
        // The option is applied again before each start, and locating then resumes together with
        // the tracking service.
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        startService(service);

        // Sends the same "0039" command as the refresh button on every resume, but built with
        // false instead of true.
        deviceListUtil = new DeviceListUtil(context, false);
        deviceListUtil.sendCommand("0039", "");
    }

    @Override
    public void onPause() {
        super.onPause();

        mapView.onPause();
        stopService(service);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Fills the shared info window from deviceModel, so deviceModel must be set before a marker
     * exists. It also sends one address request for every render.
     */
    private void render(Marker marker, View view) {//infoWindow显示数据
        TextView car_name_tv = (TextView) view.findViewById(R.id.car_name_tv);
        TextView car_type_tv = (TextView) view.findViewById(R.id.car_type_tv);
        TextView car_date_tv = (TextView) view.findViewById(R.id.car_date_tv);
        car_address_tv = (TextView) view.findViewById(R.id.car_address_tv);

        String nickName = deviceModel.NickName;
        // A device with an empty nickname is shown by its serial number.
        if (nickName.isEmpty()) {
            car_name_tv.setText(deviceModel.SerialNumber);
        } else {
            car_name_tv.setText(nickName);
        }

        int type = deviceModel.PositionType;
        // CaseData maps the position type to a string resource id, which is then looked up in
        // context.
        int typeText = new CaseData().returnLocationType(type);
        String locationType = context.getString(typeText);

        car_type_tv.setText(locationType);

        String date = deviceModel.DeviceUtcTime;
        // An empty time leaves car_date_tv unchanged, so the reused view can keep the time from an
        // earlier render.
        if (!date.isEmpty()) {
            String stringToCal = ToolsClass.getStringToCal(date);
            car_date_tv.setText(stringToCal);
        }

        //根据经纬度 获取详细地址
        double gpsLatitude = deviceModel.OLat;
        double gpsLongitude = deviceModel.OLng;
        addressRequestModel.Lat = gpsLatitude;
        addressRequestModel.Lng = gpsLongitude;
        getP().address(sp.getString("Access_Token", ""),addressRequestModel);
    }

    /**
     * marker 显示照片
     */
    public void showData(PersonTrackingModel personTrackingModel){
        // Only the first item is used, so the response must contain at least one device.
        deviceModel = personTrackingModel.Items.get(0);
        String pic = deviceModel.Avatar;
        // With no avatar, the default head icon is used and the marker is drawn once.
        if (pic.isEmpty()) {
            bitmap = getResources().getDrawable(R.mipmap.head_default_icon);
            addMarkersToMap();
        } else {
            //异步加载
            addMarkersToMap();
            RequestBuilder hasListener = Glide.with(this).load(pic).error(R.mipmap.head_default_icon);
            hasListener.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    bitmap = getResources().getDrawable(R.mipmap.head_default_icon);
                    addMarkersToMap();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    bitmap = resource;
                    addMarkersToMap();
                    return false;
                }
            }).submit();
        }

        // Runs after the marker is placed so the status icons match this response.
        setView();
    }

    /**
     * 解析详细地址
     */
    public void showAddressData(AddressModel addressModelModel) {
        // If no info window has been rendered yet there is no view to fill, and the address is
        // dropped.
        if (car_address_tv != null) {
            car_address_tv.setText(addressModelModel.Address);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_iv://实时位置刷新
                // The refresh button sends the same command as onResume, but built with true.
                deviceListUtil = new DeviceListUtil(context, true);
                deviceListUtil.sendCommand("0039", "");
                break;
            case R.id.fence_ll://电子围栏
                Router.newIntent(context).to(FenceListActivity.class).launch();
                hideFABMenu();
                break;
            case R.id.navigation_iv://导航
                if (deviceModel == null) {
                    break;
                }
                //唤起已安装的地图应用进行导航
                if (NavigationUtil.isPackageInstalled(context, "com.autonavi.minimap")
                        || NavigationUtil.isPackageInstalled(context,"com.baidu.BaiduMap")
                        || NavigationUtil.isPackageInstalled(context,"com.tencent.map")) {
                    // The picker opens only when at least one of three map-app packages is
                    // installed. It lists every scanned app from appAdapter.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                            .adapter(appAdapter, new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // The selected app's name is compared with the localized names
                                    // of the three map apps. Any other choice does nothing.
                                    AppInfo info = appInfos.get(which);
                                    //根据选择地图来进行下一步操作
                                    if (info.getAppName().equals(getString(R.string.DeviceLocationVC_IosAMaps))) {
                                        NavigationUtil.goToGaode(context, deviceModel.Latitude, deviceModel.Longitude);
                                    } else if (info.getAppName().equals(getString(R.string.DeviceLocationVC_BaiduMaps))) {
                                        NavigationUtil.startBaiDu(context, deviceModel.Latitude, deviceModel.Longitude);
                                    } else if (info.getAppName().equals(getString(R.string.DeviceLocationVC_TencentMaps))){
                                        NavigationUtil.startTengXun(context, deviceModel.Latitude, deviceModel.Longitude);
                                    }
                                }
                            });
                    builder.show();

                } else if (myLocationLatLng != null){
                    // With no map app installed, opens a navigation URI as a view intent. Both the
                    // phone's fix and the device are given in longitude,latitude order.
                    XLog.d(myLocationLatLng.longitude+","+myLocationLatLng.latitude);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    StringBuilder builder = new StringBuilder();
                    builder.append("http://uri.amap.com/navigation?from=");
                    builder.append(myLocationLatLng.longitude);
                    builder.append(",").append(myLocationLatLng.latitude);
                    builder.append("&to=");
                    builder.append(deviceModel.Longitude+",");
                    builder.append(deviceModel.Latitude);
                    builder.append("&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
                    intent.setData(Uri.parse(builder.toString()));
                    startActivity(intent);
                } else {
                    // Shown when no map app is installed and the phone has no fix yet.
                    ToastUtils.showShort(R.string.LocationVC_NO);
                }
                break;
            case R.id.fab://更多地图设置
                // The fab toggles the menu. An open menu sets the window dim to 0 and a closed one
                // sets it to 0.5.
                isAdd = !isAdd;
                pop_rl.setVisibility(isAdd ? View.VISIBLE : View.GONE);
                window = getWindow();
                params = window.getAttributes();
                if (isAdd) {
                    params.dimAmount = 0f;
                } else {
                    params.dimAmount = .5f;
                }
                window.setAttributes(params);
                break;
            case R.id.history_ll://历史轨迹
                // MapType defaults to 0, which opens HistoryActivity. Any other stored value opens
                // HistoryGoogleActivity.
                int mapType = sp.getInt("MapType", 0);
                if (mapType == 0) {
                    Router.newIntent(context).to(HistoryActivity.class).launch();
                } else {
                    Router.newIntent(context).to(HistoryGoogleActivity.class).launch();
                }

                hideFABMenu();
                break;
            // Toggles the menu and dim the same way as the fab, and also starts both button
            // animations when the menu opens.
            case R.id.pop_rl:
                isAdd = !isAdd;
                pop_rl.setVisibility(isAdd ? View.VISIBLE : View.GONE);
                window = getWindow();
                params = window.getAttributes();
                if (isAdd) {
                    params.dimAmount = 0f;
                } else {
                    params.dimAmount = .5f;
                }
                window.setAttributes(params);
                if (isAdd) {
                    addBillTranslate1.setTarget(fab_fence_btn);
                    addBillTranslate1.start();
                    addBillTranslate2.setTarget(fab_history_btn);
                    addBillTranslate2.start();
                }
                break;
        }
    }

    private void hideFABMenu() {
        // Also resets isAdd so the next fab tap opens the menu rather than closing it.
        pop_rl.setVisibility(View.GONE);
        isAdd = false;
    }
}

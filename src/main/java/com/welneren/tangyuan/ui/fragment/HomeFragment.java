/*
 * Shows the selected tracked device on one of two map engines, AMap or Google Maps, chosen by the
 * stored "MapType" preference, with a bottom panel for its avatar, name, online state, battery,
 * time and address. The host calls refreshDeviceInfo with a device. That fills the panel, starts
 * an address lookup through the presenter, and loads the avatar with Glide before placing or
 * moving one device marker. mapType is read again in init, onResume and refreshDeviceInfo, and
 * lifecycle forwarding, clicks and marker code all branch on it. The shared deviceModel field
 * feeds the share, navigation and camera actions.
 */
package com.welneren.tangyuan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.AppAdapter;
import com.welneren.tangyuan.model.AddressModel;
import com.welneren.tangyuan.model.AddressRequestModel;
import com.welneren.tangyuan.model.AppInfo;
import com.welneren.tangyuan.model.DeviceListModel;
import com.welneren.tangyuan.present.HomeFragmentPresent;
import com.welneren.tangyuan.ui.activity.AddDviceActivity;
import com.welneren.tangyuan.ui.activity.DeviceInfoActivity;
import com.welneren.tangyuan.ui.activity.FenceListActivity;
import com.welneren.tangyuan.ui.activity.HistoryActivity;
import com.welneren.tangyuan.ui.activity.HistoryGoogleActivity;
import com.welneren.tangyuan.ui.activity.MainActivity;
import com.welneren.tangyuan.utils.AppUtils;
import com.welneren.tangyuan.utils.CaseData;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.utils.NavigationUtil;
import com.welneren.tangyuan.utils.ToolsClass;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.util.List;

/**
 * Implements OnMapReadyCallback so initGoogleMap can pass this fragment to getMapAsync; the map
 * arrives later in onMapReady.
 */
public class HomeFragment extends XFragment<HomeFragmentPresent> implements OnMapReadyCallback {
    /**
     * Key under which the Google map view's own state is nested inside the fragment's saved state;
     * onSaveInstanceState writes it and initGoogleMap reads it back.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    //地图
    @BindView(R.id.mapView)
    TextureMapView aMapView;
    //modelLinear
    @BindView(R.id.modelImage)
    ImageView modelImage;
    //refreshBtn
    @BindView(R.id.refreshBtn)
    TextView refreshBtn;
    /**
     * Cached copy of the "MapType" preference. In the if/else checks below any value other than
     * MAP_GaoDe takes the Google branch, while the switch in refreshDeviceInfo ignores values
     * other than 0 and 1.
     */
    private int mapType = 0;//使用什么地图，0 高德，1 谷歌
    public static final int MAP_GaoDe = 0;//高德地图
    public static final int MAP_Google = 1;//谷歌地图
    /**
     * The camera listeners keep these at the last nonzero zoom, and the recentring methods reuse
     * them, so jumping to a marker keeps the user's zoom instead of going back to 15.
     */
    private Float googleZone = 15f;//谷歌地图缩放大小
    private Float aMapZone = 15f;//高德地图缩放大小

    /**
     * Null until initGaoDeMap runs, which happens only when AMap is the engine at initData time;
     * each use is null-checked.
     */
    private AMap aMap;
    /**
     * The single device marker on AMap. The first addAMapMark creates it, later calls re-icon and
     * move it, and clearDeviceInfo sets it back to null after wiping the map.
     */
    private Marker aMapMark;
    /**
     * Latest phone fix from AMap's locator, used as the start point of the web navigation
     * fallback; it stays null until the first location callback.
     */
    private LatLng myAMapLocationLatLng;
    /**
     * Assigned only in onMapReady, which comes asynchronously after getMapAsync, so it can still
     * be null when device data first arrives.
     */
    GoogleMap googleMap;
    @BindView(R.id.googleMapView)
    MapView googleMapView;

    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;
    @BindView(R.id.status_iv)
    ImageView status_iv;
    @BindView(R.id.electricity_iv)
    ImageView electricity_iv;
    @BindView(R.id.electricity_tv)
    TextView electricity_tv;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.timeText)
    TextView timeText;

    @BindView(R.id.bottomConstraintLayout)
    ConstraintLayout bottomConstraintLayout;
    /**
     * Device most recently passed to refreshDeviceInfo; null before the first call, which the
     * share and navigate handlers check for.
     */
    private DeviceListModel.ItemsBean deviceModel;
    /**
     * While true, the next press of the map style button switches to satellite; a press that
     * reaches a map flips it.
     */
    private Boolean mapTypeNormal = true;//地图类型切换
    /**
     * Location mode flag. While true, every marker update recentres the camera on the device; the
     * mode button flips it after acting on the old value.
     */
    private Boolean modelDevice = true;//定位模式，true 设备定位，false 手机定位
    /**
     * Phone position in Google coordinates, filled by AMap's location callback or by the
     * platform's last known fix in the mode handler.
     */
    private com.google.android.gms.maps.model.LatLng myGoogleLocationLatLng;
    private SharedPref sp;
    /**
     * One request object reused for every lookup; setData overwrites its Lat and Lng before each
     * call.
     */
    private AddressRequestModel addressRequestModel;

    /**
     * One info window view shared by both engines' InfoWindowAdapter, so either engine's marker
     * shows the same call and share buttons.
     */
    private View infoWindow;//弹出框View
    //弹出框上的拨号与分享按钮
    private ImageView callImage, shareImage;
    /**
     * Scanned in init; appAdapter is built from this same list, so a row index in the navigation
     * chooser is also an index into it.
     */
    private List<AppInfo> appInfos;
    private AppAdapter appAdapter;
    private static final String TAG = "HomeFragment";
    private DeviceListUtil deviceListUtil;

    public HomeFragment() {
        // Required empty public constructor
    }


    //数据更新
    public void refreshDeviceInfo(DeviceListModel.ItemsBean deviceModel) {
        // The host may call this while the fragment is detached; returning early avoids touching
        // views that are not bound.
        if (!isAdded()) {
            return;
        }
        this.deviceModel = deviceModel;
        // Re-read so a map type changed elsewhere takes effect on the next refresh; a stored value
        // other than 0 or 1 leaves both views' visibility as it was.
        mapType = sp.getInt("MapType", 0);
        //选择地图
        switch (mapType) {
            case MAP_Google:
                if (googleMapView != null) {
                    aMapView.setVisibility(View.GONE);
                    googleMapView.setVisibility(View.VISIBLE);
                }
                break;
            case MAP_GaoDe:
                if (aMapView != null) {
                    aMapView.setVisibility(View.VISIBLE);
                    googleMapView.setVisibility(View.GONE);
                }
                break;


        }


        // With a stored device count of zero the panel and markers are cleared, even when a
        // non-null device is passed in.
        if (sp.getInt("DeviceCount", 0) > 0) {
            bottomConstraintLayout.setVisibility(View.VISIBLE);
            setData(deviceModel);
            // A marker is added only if that engine's map object already exists; otherwise the
            // panel is still filled but the marker waits for the next refresh.
            if (mapType == MAP_GaoDe) {
                if (aMap != null) {
                    addMarkersToMap(deviceModel);
                }
            } else {
                //讲位置加入地图
                if (googleMap != null) {
                    addMarkersToGoogleMap(deviceModel);
                }
            }
        } else {
            //设备为0时不需要显示
            clearDeviceInfo();
        }

    }

    //设备为0时不需要显示
    public void clearDeviceInfo() {
        if (!isAdded()) {
            return;
        }
        bottomConstraintLayout.setVisibility(View.GONE);
        // The map to clear is chosen from mapType as it is now, so after a switch of engine the
        // other map's markers are left alone.
        if (mapType == MAP_GaoDe) {
            if (aMap != null) {
                // This removes every marker, so the marker references are dropped as well and
                // later updates add new markers.
                aMap.clear();
                aMapMark = null;
            }
        } else {
            if (googleMap != null) {
                googleMap.clear();
                // Both Google markers are dropped so addGoogleMark and the mode handler create
                // fresh ones on the next update.
                googleMark = null;
                myGoogleMark = null;
            }
        }


    }


    @Override
    public int getLayoutId() {

        return R.layout.fragment_home;
    }

    @Override
    public void init() {

        // Preferences are loaded first because mapType, the click handlers and refreshDeviceInfo
        // all read from sp.
        sp = SharedPref.getInstance(context);
        mapType = sp.getInt("MapType", 0);
        addressRequestModel = new AddressRequestModel();
        //地图功能
        appInfos = AppUtils.scanInstallApp(HomeFragment.this.getActivity().getApplicationContext().getPackageManager());
        // Feeds the installed app list to the adapter the navigation chooser dialog shows.
        appAdapter = new AppAdapter(context, appInfos);
        //定位刷新
        deviceListUtil = new DeviceListUtil(context, true);

    }

    @Override
    public void initView() {
        // Inflated without a parent because the map draws it as an info window; it is never added
        // to the fragment's own view tree.
        infoWindow = View.inflate(context, R.layout.home_info_window, null);
        callImage = infoWindow.findViewById(R.id.callImage);
        callImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有sim卡
                if (sp.getString("Sim", "").trim().isEmpty()) {
                    // Shown when the stored SIM number is empty or only whitespace; confirming
                    // opens the device info screen.
                    new MaterialDialog.Builder(context).content(R.string.HealthVC_NoSIMCard)
                            .positiveText(R.string.App_Confirm)
                            .negativeText(R.string.App_Cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    //跳转到设置界面
                                    Router.newIntent(context).to(DeviceInfoActivity.class).launch();
                                }
                            }).show();

                } else {
                    // ACTION_DIAL only fills in the dialer and lets the user place the call. The
                    // number comes from the preference untrimmed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + sp.getString("Sim", "")));
                    startActivity(intent);
                }

            }
        });
        shareImage = infoWindow.findViewById(R.id.shareImage);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to share until device data has arrived.
                if (deviceModel == null) {
                    return;
                }

                // The share intent is built only in the AMap branch.
                if (mapType == MAP_GaoDe) {
                    //分享
                    Intent vIntent = new Intent();
                    vIntent.setAction(Intent.ACTION_SEND);//此模式不变
                    vIntent.setType("text/html");//设置filter
                    vIntent.putExtra(Intent.EXTRA_SUBJECT, "我在这里");//设置主题
                    vIntent.putExtra(Intent.EXTRA_TITLE, "我在这里");


                    // Coordinates go longitude first, so a device at latitude 30.1 and longitude
                    // 120.2 yields position=120.2,30.1.
                    String vUrl = "http://uri.amap.com/marker?position=" + deviceModel.Longitude + "," + deviceModel.Latitude;
                    vIntent.putExtra(Intent.EXTRA_TEXT, vUrl);//设置欲分享的网址
                    vIntent.putExtra(Intent.EXTRA_HTML_TEXT, vUrl);

                    //调用系统的 分享Dialog，并重写"分享到..."的title文字
                    Intent intent = Intent.createChooser(vIntent, "位置分享");

                    // The chooser wrapper makes the system ask for a target app on every share
                    // instead of reusing a default.
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the engine chosen at this moment gets onCreate; the other view is not initialised
        // in this pass.
        if (mapType == MAP_GaoDe) {
            initGaoDeMap(savedInstanceState);
        } else {
            initGoogleMap(savedInstanceState);
        }

    }

    @Override
    public void initListener() {

    }


    //底部信息
    private void setData(DeviceListModel.ItemsBean items) {
        // Glide shows the default head icon when the avatar fails to load.
        Glide.with(context).load(items.Avatar).error(R.mipmap.head_default_icon).into(headerImg);
        // An empty or null nickname falls back to the serial, so serial 12345 shows "ID:12345".
        if (!TextUtils.isEmpty(items.NickName)) {
            nameTv.setText(items.NickName);
        } else {
            nameTv.setText("ID:" + items.SerialNumber);
        }


        // Status 1 and 2 count as online. Any other value hides the battery views with INVISIBLE,
        // which keeps their layout space so the panel does not shift.
        if (items.Status == 1 || items.Status == 2) {
            status_iv.setImageResource(R.mipmap.online);
            electricity_iv.setVisibility(View.VISIBLE);
            electricity_tv.setVisibility(View.VISIBLE);
        } else {
            status_iv.setImageResource(R.mipmap.offline);
            electricity_iv.setVisibility(View.INVISIBLE);
            electricity_tv.setVisibility(View.INVISIBLE);
        }
        int battery = items.Battery;

        // The battery text is set even when hidden, so a battery of 80 shows "80%" as soon as the
        // device comes online.
        electricity_tv.setText(String.valueOf(battery + "%"));
        CaseData caseData = new CaseData();
        // CaseData maps the battery level to a home screen icon resource.
        electricity_iv.setImageResource(caseData.returnBattryIconID_Home(battery));

        //时间show
        if (!items.DeviceUtcTime.isEmpty()) {
            // DeviceUtcTime must not be null, because isEmpty is called on it; an empty string
            // blanks the time.
            timeText.setText(ToolsClass.getStringToCal(items.DeviceUtcTime));
        } else {
            timeText.setText("");
        }
        //位置显示
        addressRequestModel.Lat = items.OLat;
        // The lookup uses OLat and OLng while the marker uses Latitude and Longitude. setData
        // never writes addressText itself; showAddressData does that later.
        addressRequestModel.Lng = items.OLng;
        getP().address(sp.getString("Access_Token", ""), addressRequestModel);

    }

    //地图初始化
    private void initGaoDeMap(Bundle savedInstanceState) {
        // The map view must get onCreate with the saved state before getMap is used.
        aMapView.onCreate(savedInstanceState);
        // The null check means listeners and the adapter are registered once, even if this method
        // runs again.
        if (aMap == null) {
            aMap = aMapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (aMapMark != null)
                        aMapMark.hideInfoWindow();
                }
            });


            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // A zoom of 0 is never stored, so aMapZone keeps the last nonzero level.
                    if (aMap.getCameraPosition().zoom != 0)
                        aMapZone = aMap.getCameraPosition().zoom;
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {

                }
            });
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returning true marks the click as handled, so only this info window call
                    // runs for it.
                    marker.showInfoWindow();
                    return true;
                }
            });

            //回调监听
            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    if (location != null) {
                        myAMapLocationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        // Both coordinate types are filled from the same fix.
                        myGoogleLocationLatLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
                    }
                }
            });


            aMap.addOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    // Locating starts after the map has loaded, with the blue dot hidden, so the
                    // phone position is tracked for navigation without being drawn.
                    startAMapLocation(Boolean.FALSE);

                }
            });
            //自定义弹出框
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(final Marker marker) {

                    return infoWindow;
                }

                @Override
                public View getInfoContents(final Marker marker) {
                    return null;
                }
            });


        }
    }

    /**
     * showInMarker only controls whether the blue dot is drawn; locating is enabled either way, so
     * myAMapLocationLatLng keeps updating. Returns at once when AMap is not in use.
     */
    public void startAMapLocation(Boolean showInMarker) {
        if (aMap == null) {
            return;
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);

        myLocationStyle.showMyLocation(showInMarker);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.addDeviceImage, R.id.mapSwitchText, R.id.modelLinear, R.id.navigateText, R.id.historyText, R.id.geoFenceText, R.id.refreshBtn, R.id.header_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.addDeviceImage://添加设备
                Router.newIntent(context).to(AddDviceActivity.class).launch();
                break;
            case R.id.mapSwitchText://地图样式
                // With AMap not ready, or with googleMap not ready on the other branch, the early
                // return skips the flag flip, so the flag stays in step with what the map shows.
                if (mapType == MAP_GaoDe) {
                    if (aMap == null) {
                        return;
                    }
                    if (mapTypeNormal) {
                        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    } else {
                        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    }
                } else {
                    if (googleMap == null) {
                        return;
                    }

                    if (mapTypeNormal) {

                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    } else {

                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                }
                mapTypeNormal = !mapTypeNormal;
                break;
            case R.id.modelLinear://定位模式
                // The icon is picked from the mode before the flip at the end of this case, for
                // example device mode sets the home_device image while switching to phone mode.
                if (modelDevice) {
                    modelImage.setImageResource(R.mipmap.home_device);
                } else {
                    modelImage.setImageResource(R.mipmap.home_phone);
                }
                if (mapType == MAP_GaoDe) {
                    // Device to phone mode on AMap: a new style is applied with the dot visible
                    // and locating kept on.
                    if (modelDevice) {
                        //显示手机位置
                        if (aMap != null) {
                            MyLocationStyle myLocationStyle = new MyLocationStyle();
                            myLocationStyle.myLocationType(4);
                            myLocationStyle.showMyLocation(true);
                            aMap.setMyLocationStyle(myLocationStyle);
                            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
                        }

                    } else {
                        //显示设备位置
                        if (aMap != null) {
                            // Phone to device mode: the style hides the dot but locating stays
                            // enabled, then the camera jumps back to the device.
                            MyLocationStyle myLocationStyle = new MyLocationStyle();
                            myLocationStyle.showMyLocation(false);
                            aMap.setMyLocationStyle(myLocationStyle);
                        }
                        if (deviceModel != null) {
                            changeCamera(new LatLng(deviceModel.Latitude, deviceModel.Longitude));
                        }
                    }
                } else {
                    if (modelDevice) {

                        //显示手机位置
                        if (googleMap == null) {
                            // The early returns here leave modelDevice unchanged, so pressing
                            // again retries phone mode.
                            return;
                        }
                        // The Google map has no locator of its own, so the phone's position is the
                        // platform's last known fix.
                        Location fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                        // A fresh platform fix replaces the stored position; without one, any
                        // earlier position is reused.
                        if (fix != null) {
                            myGoogleLocationLatLng = new com.google.android.gms.maps.model.LatLng(fix.getLatitude(), fix.getLongitude());
                        }
                        if (myGoogleLocationLatLng == null) {
                            return;
                        }
                        // The phone marker is created once and then moved, so repeated presses
                        // never stack markers.
                        if (myGoogleMark == null) {
                            myGoogleMark = googleMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point))
                                    .position(myGoogleLocationLatLng));

                            myGoogleMark.setVisible(true);
                        } else {
                            myGoogleMark.setPosition(myGoogleLocationLatLng);
                            myGoogleMark.setVisible(true);
                        }


                        changeGoogleCamera(myGoogleLocationLatLng);
                    } else {
                        //显示设备位置
                        if (myGoogleMark != null) {
                            // Hidden rather than removed, so the next switch to phone mode only
                            // moves and shows it again.
                            myGoogleMark.setVisible(false);
                        }
                        if (deviceModel != null) {
                            changeGoogleCamera(new com.google.android.gms.maps.model.LatLng(deviceModel.Latitude, deviceModel.Longitude));
                        }

                    }
                }

                // Flipped last, so every branch above reads the old mode.
                modelDevice = !modelDevice;

                break;
            case R.id.navigateText://导航
                if (deviceModel == null) {
                    return;
                }
                if (mapType == MAP_GaoDe) {


                    // If any of three navigation apps is installed, a chooser built from
                    // appAdapter is shown; otherwise the route opens as a web page starting at the
                    // phone's AMap fix.
                    if (NavigationUtil.isPackageInstalled(context, "com.autonavi.minimap") || NavigationUtil.isPackageInstalled(context, "com.baidu.BaiduMap") || NavigationUtil.isPackageInstalled(context, "com.tencent.map")) {
                        new MaterialDialog.Builder(context).adapter(appAdapter, new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The row index picks the AppInfo, and matching is by display name
                                // against localized strings, so an app whose name matches none of
                                // them does nothing.
                                AppInfo item = appInfos.get(which);
                                if (item.getAppName().equals(getString(R.string.DeviceLocationVC_IosAMaps))) {
                                    //高德地图

                                    NavigationUtil.goToGaode(context, deviceModel.Latitude, deviceModel.Longitude);
                                } else if (item.getAppName().equals(getString(R.string.DeviceLocationVC_BaiduMaps))) {

                                    NavigationUtil.startBaiDu(context, deviceModel.Latitude, deviceModel.Longitude);
                                } else if (item.getAppName().equals(getString(R.string.DeviceLocationVC_TencentMaps))) {
                                    NavigationUtil.startTengXun(context, deviceModel.Latitude, deviceModel.Longitude);
                                }
                            }
                        }).show();

                    } else {

                        if (myAMapLocationLatLng != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Both points go longitude first, for example phone at 30,120 and
                            // device at 31,121 give from=120,30 and to=121,31.
                            intent.setData(Uri.parse("http://uri.amap.com/navigation?from=" + myAMapLocationLatLng.longitude + "," + myAMapLocationLatLng.latitude + "&to=" + deviceModel.Longitude + "," + deviceModel.Latitude + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0"));
                            startActivity(intent);
                        } else {
                            // Without a phone fix from AMap's locator there is no start point, so
                            // only a toast is shown.
                            ToastUtils.showShort(R.string.LocationVC_NO);
                        }
                    }
                } else {

                    if (googleMap == null) {
                        return;
                    }
                    // The Google engine hands the device coordinates straight to Google
                    // navigation, with no chooser.
                    NavigationUtil.startNaviGoogle(context, deviceModel.Latitude, deviceModel.Longitude);
                }


                break;
            case R.id.historyText://历史

                // The history screen is picked to match the engine in use.
                if (mapType == MAP_GaoDe) {

                    Router.newIntent(context).to(HistoryActivity.class).launch();
                } else {

                    Router.newIntent(context).to(HistoryGoogleActivity.class).launch();

                }


                break;
            case R.id.geoFenceText: //电子围栏
                Router.newIntent(context).to(FenceListActivity.class).launch();
                break;
            case R.id.refreshBtn:
                // Sends a device command through DeviceListUtil; state 0 or 1803 makes the host
                // reload its data.
                deviceListUtil
                        .sendCommand("0039", "")
                        .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                            @Override
                            public void SendState(int state) {

                                // The cast requires this fragment to be hosted by MainActivity;
                                // another host would throw ClassCastException here.
                                if (state == 0 || state == 1803) {
                                    ((MainActivity) getActivity()).getData();
                                }


                            }
                        });
                break;
            case R.id.header_img: {
                Intent intent = new Intent(context, DeviceInfoActivity.class);
                intent.putExtra("DeviceInfoFormMark", 101);
                context.startActivity(intent);
            }
            break;
        }
    }


    @Override
    public HomeFragmentPresent newP() {
        return new HomeFragmentPresent();
    }

    //位置
    public void showAddressData(AddressModel model) {
        // Text is rebuilt as the coloured location type label, four spaces, then the address.
        // deviceModel must be non-null, which holds once refreshDeviceInfo has reached setData.
        addressText.setText("");
        CaseData caseData = new CaseData();
        // CaseData maps PositionType to a string resource for the label.
        int locationType = deviceModel.PositionType;
        String string = context.getString(caseData.returnLocationType(locationType));

        addressText.append(changTVsize(string));
        addressText.append("    " + model.Address);

    }

    //改变地址前面局域
    private SpannableString changTVsize(String string) {
        // Only recolours the whole string with colorPrimary; the size is not changed.
        SpannableString spannableString = new SpannableString(string);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to the address text appended after
        // the label.
        spannableString.setSpan(colorSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    public void onDestroy() {
        // This goes only to the map that was initialised; aMap is set only when the AMap view was
        // created.
        if (aMap != null) {
            aMapView.onDestroy();
        } else {
            googleMapView.onDestroy();
        }


        super.onDestroy();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are reloaded and mapType re-read, so a map type changed on another screen is
        // applied here.
        sp = SharedPref.getInstance(context);
        mapType = sp.getInt("MapType", 0);
        // Called for either engine; it returns at once without AMap. Passing !modelDevice draws
        // the dot only in phone mode.
        startAMapLocation(!modelDevice);
        if (mapType == MAP_GaoDe) {
            // Exceptions from the map view are printed and swallowed so the rest of resume still
            // runs.
            try {
                aMapView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                googleMapView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapType == MAP_GaoDe) {

            try {
                aMapView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                googleMapView.onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (mapType == MAP_GaoDe) {

                aMapView.onSaveInstanceState(outState);
            } else {

                // An existing nested bundle is reused, otherwise one is created and attached
                // before the Google view writes into it, matching the key initGoogleMap reads.
                Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
                if (mapViewBundle == null) {
                    mapViewBundle = new Bundle();
                    outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
                }
                googleMapView.onSaveInstanceState(mapViewBundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapType == MAP_GaoDe) {
            aMapView.onLowMemory();
        } else {
            googleMapView.onLowMemory();
        }

    }


    /**
     * Glide preloads the avatar with no target view, and the listener builds the marker itself.
     * Either outcome posts to the UI thread, so a failed image still produces a marker with the
     * default icon.
     */
    private void addMarkersToMap(DeviceListModel.ItemsBean items) {
        final LatLng carLatLng = new LatLng(items.Latitude, items.Longitude);
        Glide.with(this)
                .load(items.Avatar)
                .placeholder(R.mipmap.head_default_icon)
                .error(R.mipmap.head_default_icon)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addAMapMark(getResources().getDrawable(R.mipmap.head_default_icon), carLatLng);
                            }
                        });
                        // Returning false lets Glide finish its normal handling of the request.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addAMapMark(drawable, carLatLng);
                            }
                        });
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .preload();

    }

    public void addAMapMark(Drawable drawable, LatLng carLatLng) {

        // A new marker layout is inflated on every update and turned into an icon through
        // fromView.
        View markerLayout = LayoutInflater.from(context).inflate(R.layout.location_mark_view, null);
        RelativeLayout displayLayout = markerLayout.findViewById(R.id.location_image_RelativeLayout);
        CircleImageView headImage = markerLayout.findViewById(R.id.location_image);

        headImage.setImageDrawable(drawable);
        displayLayout.setBackgroundResource(R.mipmap.location_bg);

        // The first call creates the marker and opens its info window; later calls only swap the
        // icon and move it.
        if (aMapMark == null) {
            aMapMark = aMap.addMarker(new com.amap.api.maps.model.MarkerOptions()
                    .position(carLatLng)
                    .icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromView(markerLayout)));
            aMapMark.showInfoWindow();
        } else {
            aMapMark.setIcon(com.amap.api.maps.model.BitmapDescriptorFactory.fromView(markerLayout));
            aMapMark.setPosition(carLatLng);

        }
        // The camera follows the device only in device mode; in phone mode the view stays where
        // the user put it.
        if (modelDevice) {
            changeCamera(carLatLng);
        }

    }

    private void changeCamera(LatLng target) {
        if (aMap == null) {
            return;
        }
        // Tilt and bearing are reset to 0 and the zoom comes from aMapZone; moveCamera jumps with
        // no animation.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(target, aMapZone, 0, 0));
        aMap.moveCamera(update);


    }

    private void initGoogleMap(Bundle savedInstanceState) {
        // On a fresh start there is no saved state, so the view gets a null bundle.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        googleMapView.onCreate(mapViewBundle);
        // The map loads asynchronously; onMapReady on this fragment receives it.
        googleMapView.getMapAsync(this);
    }


    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // From here on googleMap is non-null, so refreshes and clicks can reach the Google
        // branches.
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        //隐藏导航图标（点击两个地图跳转）
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                return infoWindow;
            }

            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return null;
            }
        });
        this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // As with AMap, zoom 0 is never stored, but the value is only taken when the
                // camera comes to rest.
                if (googleMap.getCameraPosition().zoom != 0) {
                    googleZone = googleMap.getCameraPosition().zoom;
                }
            }
        });
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
                if (googleMark != null)
                    googleMark.hideInfoWindow();
            }
        });
        this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                marker.showInfoWindow();
                // Returning false keeps Google's default marker click behaviour, which also
                // centres the camera on the marker.
                return false;
            }
        });
    }

    /**
     * Device marker on the Google map; null until the first addGoogleMark and reset by
     * clearDeviceInfo.
     */
    private com.google.android.gms.maps.model.Marker googleMark;

    private void addMarkersToGoogleMap(DeviceListModel.ItemsBean items) {
        final com.google.android.gms.maps.model.LatLng carLatLng = new com.google.android.gms.maps.model.LatLng(items.Latitude, items.Longitude);


        // Same flow as the AMap path: preload the avatar and build the marker on the UI thread on
        // both success and failure.
        Glide.with(this)
                .load(items.Avatar)
                .placeholder(R.mipmap.head_default_icon)
                .error(R.mipmap.head_default_icon)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addGoogleMark(getResources().getDrawable(R.mipmap.head_default_icon), carLatLng);
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addGoogleMark(drawable, carLatLng);
                            }
                        });
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .preload();


    }

    /**
     * Phone position marker, created by the mode handler and hidden when switching back to device
     * mode.
     */
    private com.google.android.gms.maps.model.Marker myGoogleMark;

    public void addGoogleMark(Drawable drawable, com.google.android.gms.maps.model.LatLng carLatLng) {
        View markerLayout = LayoutInflater.from(context).inflate(R.layout.location_mark_view, null);
        RelativeLayout displayLayout = markerLayout.findViewById(R.id.location_image_RelativeLayout);
        CircleImageView headImage = markerLayout.findViewById(R.id.location_image);
        headImage.setImageDrawable(drawable);

        displayLayout.setBackgroundResource(R.mipmap.location_bg);

        // The inflated layout is drawn into a bitmap because the Google marker icon here is built
        // with fromBitmap.
        Bitmap bitmapFromView = ToolsClass.getBitmapFromView(markerLayout);
        if (googleMark == null) {
            // Unlike the AMap path, the info window is not opened when the marker is created.
            googleMark = googleMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmapFromView))
                    .position(carLatLng));
        } else {
            googleMark.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapFromView));
            googleMark.setPosition(carLatLng);
        }

        if (modelDevice) {
            changeGoogleCamera(carLatLng);
        }


    }

    private void changeGoogleCamera(com.google.android.gms.maps.model.LatLng target) {
        // A null target is ignored; googleMap itself is used without a check.
        if (target == null) {
            return;
        }
        // Tilt and bearing keep the builder's defaults and the zoom comes from googleZone;
        // moveCamera jumps with no animation.
        com.google.android.gms.maps.model.CameraPosition cameraPosition = new com.google.android.gms.maps.model.CameraPosition.Builder().target(target).zoom(googleZone).build();
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
    }


}

/*
 * Shows one tracked device on either an AMap or a Google map, with a panel for its name, online
 * state, battery, time and address. init reads the stored "MapType" once into mapType, and from
 * then on initData, every lifecycle forward, marker drawing and button action goes only to that
 * one map. The host hands in device items through refreshDeviceInfo: setData fills the panel and
 * asks the presenter for an address, which showAddressData writes out, while Glide preloads the
 * avatar before one reused marker per map is placed. The flag modelDevice, flipped by getLocation,
 * decides whether the camera follows the device marker or the phone.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.LogUtils;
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
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.present.HomeFragmentPresent;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.ui.activity.FenceListActivity;
import com.zalrevex.miwitracker.ui.activity.HistoryActivity;
import com.zalrevex.miwitracker.ui.activity.HistoryGoogleActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.NavigationUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import rx.functions.Action1;

public class HomeFragment extends XFragment<HomeFragmentPresent> implements OnMapReadyCallback {
    private static final String TAG = "HomeFragment";
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private SharedPref sp;
    /**
     * Values stored under the "MapType" preference; anything other than MAP_GaoDe takes the Google
     * branch wherever mapType is tested.
     */
    public static final int MAP_GaoDe = 0;
    public static final int MAP_Google = 1;
    /**
     * Set once in init and never changed, so switching map type only takes effect when the
     * fragment is rebuilt.
     */
    private int mapType;

    /**
     * Last zoom the user chose on the AMap, kept by the camera listener and reused by changeCamera
     * so recentering does not reset zoom; starts at 15.
     */
    private Float aMapZone = (float) 15;
    /**
     * Last zoom the user chose on the Google map, reused by changeGoogleCamera; stays 15 until
     * onCameraIdle records a later zoom.
     */
    private Float googleZone = (float) 15;
    private AMap aMap;
    @BindView(R.id.mapView)
    TextureMapView aMapView;
    /**
     * Null until onMapReady runs after the asynchronous getMapAsync, which is why every Google
     * path checks it first.
     */
    GoogleMap googleMap;
    @BindView(R.id.googleMapView)
    com.google.android.gms.maps.MapView googleMapView;
    private AddressRequestModel addressRequestModel;
    private DeviceListUtil deviceListUtil;
    /**
     * Lets onCameraIdle skip its first call, so the zoom of the map's initial camera does not
     * overwrite googleZone.
     */
    private boolean firstGoogleZone = true;

    private LatLng myAMapLocationLatLng;
    private com.google.android.gms.maps.model.LatLng myGoogleLocationLatLng;
    /**
     * Starts as an empty item so showAddressData and the share and navigate actions have an object
     * before the first refreshDeviceInfo.
     */
    private DeviceListModel.ItemsBean deviceModel = new DeviceListModel.ItemsBean();
    private ImageView callImage, shareImage;
    private Marker aMapMark;
    private com.google.android.gms.maps.model.Marker googleMark, myGoogleMark;
    /**
     * mapTypeNormal tracks normal versus satellite tiles for mapSwitchText; modelDevice is true
     * while the camera follows the device and false while it shows the phone.
     */
    private Boolean mapTypeNormal = true, modelDevice = true;

    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.refreshBtn)
    TextView refreshBtn;
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.modelImage)
    ImageView modelImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.status_iv)
    ImageView status_iv;
    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.electricity_iv)
    ImageView electricity_iv;
    @BindView(R.id.electricity_tv)
    TextView electricity_tv;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    /**
     * Bound to the view with id topConstraintLayout; this is the device info panel that is shown
     * or hidden with the device count.
     */
    @BindView(R.id.topConstraintLayout)
    ConstraintLayout bottomConstraintLayout;
    /**
     * Inflated once in initView and returned by both maps' info window adapters, so its call and
     * share listeners serve either map.
     */
    private View infoWindow;

    /**
     * Entry point for a new device item; stores it in deviceModel before any drawing so later
     * actions (share, navigate, address) use the same item.
     */
    public void refreshDeviceInfo(DeviceListModel.ItemsBean itemsBean) {
        // getString and view access need the fragment attached; calls that arrive while detached
        // are dropped.
        if (isAdded()) {
            deviceModel = itemsBean;
            // With no bound device the error view offers a button that opens AddDviceActivity
            // instead of the map.
            if (sp.getInt("DeviceCount", 0) == 0) {
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), getString(R.string.App_NoBinding), getString(R.string.HealthVC_PlaceAdd), getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(context).to(AddDviceActivity.class).launch();
                    }
                });
            } else {
                progressActivity.showContent();
                // mapType keeps the map started in initData, so only that map view is shown; the
                // other is set to GONE.
                if (mapType == MAP_GaoDe) {
                    if (aMapView != null) {
                        aMapView.setVisibility(View.VISIBLE);
                        googleMapView.setVisibility(View.GONE);
                    }
                } else if (mapType == MAP_Google) {
                    if (googleMapView != null) {
                        aMapView.setVisibility(View.GONE);
                        googleMapView.setVisibility(View.VISIBLE);
                    }
                }
                // Negative counts also land in the else branch: for example -1 fails both this
                // test and the ==0 test, so clearDeviceInfo shows the map with the panel hidden.
                if (sp.getInt("DeviceCount", 0) > 0) {
                    bottomConstraintLayout.setVisibility(View.VISIBLE);
                    setData(itemsBean);
                    // Markers are only drawn once the chosen map object exists; for Google that
                    // means after onMapReady.
                    if (mapType == MAP_GaoDe) {
                        if (aMap != null) {
                            addMarkersToMap(itemsBean);
                        }
                    } else if (googleMap != null) {
                        addMarkersToGoogleMap(itemsBean);
                    }
                } else {
                    clearDeviceInfo();
                }
            }
        }
    }

    /**
     * Removes the device from the screen without touching deviceModel; the same zero-count error
     * view as refreshDeviceInfo is shown first.
     */
    public void clearDeviceInfo() {
        if (isAdded()) {
            if (sp.getInt("DeviceCount", 0) == 0) {
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), getString(R.string.App_NoBinding), getString(R.string.HealthVC_PlaceAdd), getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(context).to(AddDviceActivity.class).launch();
                    }
                });
            } else {
                progressActivity.showContent();
                bottomConstraintLayout.setVisibility(View.GONE);
                if (mapType == MAP_GaoDe) {
                    if (aMap != null) {
                        // clear() drops every marker, so the stored references are nulled to make
                        // addAMapMark and getLocation create new markers rather than update
                        // removed ones.
                        aMap.clear();
                        aMapMark = null;
                    }
                } else {
                    if (googleMap != null) {
                        googleMap.clear();
                        // Both the device marker and the phone marker go, so the next phone-mode
                        // switch adds a fresh phone marker.
                        googleMark = null;
                        myGoogleMark = null;
                    }
                }
            }
        }
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        // Defaults to the AMap when no preference has been stored.
        mapType = sp.getInt("MapType", MAP_GaoDe);
        addressRequestModel = new AddressRequestModel();
        deviceListUtil = new DeviceListUtil(context, true);
    }

    @Override
    public void initView() {
        infoWindow = View.inflate(context, R.layout.home_info_window, null);
        callImage = infoWindow.findViewById(R.id.callImage);
        // When no "Sim" number is stored, the dialog offers to open DeviceInfoActivity; otherwise
        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is needed.
        callImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sp.getString("Sim", "").trim().isEmpty()) {
                    new MaterialDialog.Builder(context).content(R.string.HealthVC_NoSIMCard).positiveText(R.string.App_Confirm).negativeText(R.string.App_Cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Router.newIntent(context).to(DeviceInfoActivity.class).launch();
                        }
                    }).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sp.getString("Sim", "")));
                    startActivity(intent);
                }
            }
        });
        shareImage = infoWindow.findViewById(R.id.shareImage);
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing works only on the AMap because the link it builds is an AMap marker URI;
                // on the Google map the tap does nothing.
                if (deviceModel != null && mapType == MAP_GaoDe) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/html");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "我在这里");
                    intent.putExtra(Intent.EXTRA_TITLE, "我在这里");
                    // The position parameter is written longitude first, then latitude, e.g.
                    // 116.39,39.9.
                    intent.putExtra(Intent.EXTRA_TEXT, "http://uri.amap.com/marker?position=" + deviceModel.Longitude + "," + deviceModel.Latitude);
                    Intent chooser = Intent.createChooser(intent, "位置分享");
                    startActivity(chooser);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run after init, since it branches on the mapType read there; only the chosen map
        // view receives onCreate.
        if (mapType == MAP_GaoDe) {
            initGaoDeMap(savedInstanceState);
        } else {
            initGoogleMap(savedInstanceState);
        }
    }

    /**
     * Fills the panel from one device item and starts an address lookup; called only from
     * refreshDeviceInfo when at least one device is bound.
     */
    private void setData(DeviceListModel.ItemsBean itemsBean) {
        Glide.with(context)
                .load(itemsBean.Avatar)
                .error(R.mipmap.head_default_icon)
                .into(headerImg);
        if (!TextUtils.isEmpty(itemsBean.NickName)) {
            nameTv.setText(itemsBean.NickName);
        } else {
            nameTv.setText("ID:" + itemsBean.SerialNumber);
        }
        // Status 1 and 2 both count as online; every other value shows the offline icon and a red
        // network error text.
        if (itemsBean.Status == 1 || itemsBean.Status == 2) {
            status_iv.setImageResource(R.mipmap.online);
            electricity_iv.setVisibility(View.VISIBLE);
            electricity_tv.setVisibility(View.VISIBLE);
            status_tv.setVisibility(View.GONE);
        } else {
            status_iv.setImageResource(R.mipmap.offline);
            // INVISIBLE rather than GONE keeps the battery views' space, so the layout does not
            // shift between online and offline.
            electricity_iv.setVisibility(View.INVISIBLE);
            electricity_tv.setVisibility(View.INVISIBLE);
            status_tv.setVisibility(View.VISIBLE);
            status_tv.setText(getString(R.string.LocationVC_Network_Error));
            status_tv.setTextColor(Color.RED);
        }
        int battery = itemsBean.Battery;
        // A Battery of 80 gives "80%"; the icon is picked by CaseData from the same number.
        electricity_tv.setText(String.valueOf(battery + "%"));
        electricity_iv.setImageResource(new CaseData().returnBattryIconID_Home(battery));
        if (!itemsBean.DeviceUtcTime.isEmpty()) {
            timeText.setText(ToolsClass.getStringToCal(itemsBean.DeviceUtcTime));
        } else {
            timeText.setText("");
        }
        //请求地址
        addressRequestModel.Lat = itemsBean.OLat;
        addressRequestModel.Lng = itemsBean.OLng;
        // The token is read from preferences on each call; an empty string is sent when none is
        // stored.
        getP().address(sp.getString("Access_Token", ""), addressRequestModel);
    }

    private void initGaoDeMap(Bundle savedInstanceState) {
        // The map view must get onCreate before getMap is called on it.
        aMapView.onCreate(savedInstanceState);
        // Guard so the map and its listeners are set up only once even if initData runs again with
        // the same views.
        if (aMap == null) {
            aMap = aMapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (aMapMark != null) {
                        aMapMark.hideInfoWindow();
                    }
                }
            });
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // A zoom of 0 is not stored, so aMapZone keeps the previous nonzero level.
                    if (aMap.getCameraPosition().zoom != 0) {
                        aMapZone = aMap.getCameraPosition().zoom;  //地图缩放级别
                    }
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {

                }
            });
            // Returning true consumes the click, so the map applies none of its own marker-click
            // handling and only the info window opens.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    marker.showInfoWindow();
                    return true;
                }
            });
            // Stores the phone position for both map types.
            aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    if (location != null) {
                        myAMapLocationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        myGoogleLocationLatLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
                    }
                }
            });
            aMap.addOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    // Starts location once the map is drawn, with the dot hidden, so the phone
                    // position is tracked for later use without showing it yet.
                    startAMapLocation(false);
                }
            });
            aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return infoWindow;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });
        }
    }

    /**
     * 定位
     */
    public void startAMapLocation(Boolean showIcon) {
        // Returns at once on the Google map, where aMap is never set.
        if (aMap == null) {
            return;
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.showMyLocation(showIcon);//设置是否显示定位小蓝点，用于满足只想让镜头移动，不显示定位蓝点的需求
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomeFragmentPresent newP() {
        return new HomeFragmentPresent();
    }

    @Override
    public void onDestroy() {
        // Only the map view started in initData is destroyed, and before super.onDestroy.
        if (mapType == MAP_GaoDe) {
            aMapView.onDestroy();
        } else {
            googleMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preferences handle is fetched again on each resume.
        sp = SharedPref.getInstance(context);
        // mapType keeps the choice made in init, so lifecycle calls go to the map view started in
        // initData. startAMapLocation does nothing when the AMap was never set up; in phone mode
        // it keeps the phone's dot shown.
        startAMapLocation(!modelDevice);
        if (mapType == MAP_GaoDe) {
            // Lifecycle forwards are wrapped so an exception from the map view is logged instead
            // of ending the resume.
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
                // Google map state is nested under MAPVIEW_BUNDLE_KEY, the same key initGoogleMap
                // reads back; the AMap view writes straight into outState.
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

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initListener() {
    }


    /**
     * Handles every button on the home layout; several cases branch on mapType to pick the
     * matching activity or map call.
     */
    @OnClick({R.id.addDeviceImage, R.id.refreshBtn, R.id.modelLinear, R.id.navigateText, R.id.mapSwitchText, R.id.historyText, R.id.geoFenceText, R.id.header_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addDeviceImage:
                Router.newIntent(context).to(AddDviceActivity.class).launch();
                break;
            case R.id.header_img:
                Intent intent = new Intent(context, DeviceInfoActivity.class);
                intent.putExtra("DeviceInfoFormMark", 101);
                context.startActivity(intent);
                break;
            case R.id.refreshBtn:
                // Sends device command "0039"; on result state 0 or 1803 it casts the host to
                // MainActivity and calls its getData, so this fragment must be hosted there.
                deviceListUtil.sendCommand("0039", "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int state) {
                        if (state == 0 || state == 1803) {
                            ((MainActivity) getActivity()).getData();
                        }
                    }
                });
                break;
            case R.id.modelLinear:
                // Both coarse and fine location must already be granted to switch modes at once;
                // otherwise an explaining dialog comes before the request.
                if (getRxPermissions().isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && getRxPermissions().isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    getLocation();
                } else {
                    //弹窗解释申请权限原因
                    new MaterialDialog.Builder(context)
                            .title("温馨提示")
                            .content("请允许使用位置权限，以正常使用定位功能，获取当前手机位置信息")
                            .positiveText("确定")
                            .positiveColor(getResources().getColor(R.color.colorPrimary))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The request emits true only when both permissions are
                                    // granted; on false a second dialog offers the app settings
                                    // page.
                                    getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                            .subscribe(new Action1<Boolean>() {
                                                @Override
                                                public void call(Boolean granted) {
                                                    if (granted) {//请求成功
                                                        getLocation();
                                                    } else {//请求失败
                                                        new MaterialDialog.Builder(context)
                                                                .title("温馨提示")
                                                                .content("在设置-应用-云米守护-权限中开启位置权限，以正常使用定位功能，获取当前手机位置信息")
                                                                .positiveText("前往设置")
                                                                .positiveColor(getResources().getColor(R.color.colorPrimary))
                                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                    @Override
                                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                        ToolsClass.goToSettings(context);
                                                                    }
                                                                })
                                                                .negativeText("我知道了")
                                                                .negativeColor(getResources().getColor(R.color.color_black))
                                                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                                    @Override
                                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                    }
                                                                })
                                                                .show();
                                                    }
                                                }
                                            });
                                }
                            })
                            .negativeText("取消")
                            .negativeColor(getResources().getColor(R.color.color_black))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            })
                            .show();

                }

                break;
            case R.id.historyText:
                if (mapType == MAP_GaoDe) {
                    Router.newIntent(context).to(HistoryActivity.class).launch();
                } else {
                    Router.newIntent(context).to(HistoryGoogleActivity.class).launch();
                }
                break;
            case R.id.geoFenceText:
                Router.newIntent(context).to(FenceListActivity.class).launch();
                break;
            case R.id.navigateText:
                // Navigation goes to the device's Latitude/Longitude through the app matching the
                // current map, and does nothing while that map is not ready.
                if (deviceModel == null) {
                    return;
                }
                if (mapType == MAP_GaoDe) {
                    if (aMap == null) {
                        return;
                    }
                    NavigationUtil.goToGaode(context, deviceModel.Latitude, deviceModel.Longitude);
                } else {
                    if (googleMap == null) {
                        return;
                    }
                    NavigationUtil.startNaviGoogle(context, deviceModel.Latitude, deviceModel.Longitude);
                }
                break;
            case R.id.mapSwitchText:
                // Returns before the flag flips when the map is missing, so mapTypeNormal always
                // matches the tiles actually shown.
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
        }
    }

    /**
     * 定位手机、设备位置
     */
    public void getLocation() {
        // The icon shows the mode the button will switch back to: the device icon while the phone
        // is being shown.
        if (modelDevice) {
            modelImage.setImageResource(R.mipmap.home_device);
        } else {
            modelImage.setImageResource(R.mipmap.home_phone);
        }
        if (mapType == MAP_GaoDe) {
            if (modelDevice) {
                if (aMap != null) {
                    MyLocationStyle myLocationStyle;
                    myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
                    // Unlike the NO_CENTER type in startAMapLocation, this type lets the AMap move
                    // the camera to the phone's dot, so no changeCamera call is made here.
                    myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
                    myLocationStyle.showMyLocation(true);//设置是否显示定位小蓝点，用于满足只想让镜头移动，不显示定位蓝点的需求
                    aMap.setMyLocationStyle(myLocationStyle);
                    aMap.setMyLocationEnabled(true);
                }
            } else {
                if (aMap != null) {
                    // Back to device mode: the dot is hidden and the camera is moved to the stored
                    // device position at the remembered zoom.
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
                if (googleMap == null) {
                    return;
                }
                // On the Google map the phone's position is the platform's last known fix (the
                // passive provider holds the latest of any provider). Returns without toggling
                // modelDevice until a fix is known.
                Location fix = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (fix != null) {
                    myGoogleLocationLatLng = new com.google.android.gms.maps.model.LatLng(fix.getLatitude(), fix.getLongitude());
                }
                if (myGoogleLocationLatLng == null) {
                    return;
                }
                // One phone marker is kept and reused; it is created on the first switch to phone
                // mode and only moved and shown afterwards.
                if (myGoogleMark == null) {
                    myGoogleMark = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point)).position(myGoogleLocationLatLng));
                    myGoogleMark.setVisible(true);
                } else {
                    myGoogleMark.setPosition(myGoogleLocationLatLng);
                    myGoogleMark.setVisible(true);
                }
                changeGoogleCamera(myGoogleLocationLatLng);
            } else {
                // The phone marker is hidden, not removed, so the next switch to phone mode can
                // reuse it.
                if (myGoogleMark != null) {
                    myGoogleMark.setVisible(false);
                }
                if (deviceModel != null) {
                    changeGoogleCamera(new com.google.android.gms.maps.model.LatLng(deviceModel.Latitude, deviceModel.Longitude));
                }
            }
        }
        // Reached only when no early return fired, so a missing Google map or fix leaves the mode
        // unchanged.
        modelDevice = !modelDevice;
    }

    /**
     * Writes the location type in colorPrimary followed by four spaces and the address; the type
     * comes from deviceModel.PositionType, so it matches the item set by the last
     * refreshDeviceInfo.
     */
    public void showAddressData(AddressModel addressModel) {
        addressText.setText("");
        addressText.append(changTVsize(new CaseData().returnLocationType(context, deviceModel.PositionType)));
        addressText.append("    " + addressModel.Address);
    }

    /**
     * Colors the whole string: for a three-character type the span covers 0 to 3. With
     * EXCLUSIVE_EXCLUSIVE, the address appended after it is not colored.
     */
    private SpannableString changTVsize(String content) {
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spannableString.setSpan(colorSpan, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 添加设备点
     *
     * @param itemsBean
     */
    private void addMarkersToMap(DeviceListModel.ItemsBean itemsBean) {
        double lat = itemsBean.Latitude;
        double lon = itemsBean.Longitude;
        final LatLng carLatLng = new LatLng(lat, lon);
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this).load(itemsBean.Avatar).placeholder(R.mipmap.head_default_icon).error(R.mipmap.head_default_icon).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a failed load the marker still appears, using the default head icon.
                        addAMapMark(getResources().getDrawable(R.mipmap.head_default_icon), carLatLng);
                    }
                });
                // Returning false lets Glide go on with its normal handling after this listener.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addAMapMark(drawable, carLatLng);
                    }
                });
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
    }

    /**
     * Draws the avatar into the pin layout and turns the view into the marker icon; one marker is
     * reused, so later calls only change its icon and position.
     */
    public void addAMapMark(Drawable drawable, LatLng latLng) {
        View view = LayoutInflater.from(context).inflate(R.layout.location_mark_view, null);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.location_image_RelativeLayout);
        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.location_image);
        circleImageView.setImageDrawable(drawable);
        relativeLayout.setBackgroundResource(R.mipmap.location_bg);
        if (aMapMark == null) {
            aMapMark = aMap.addMarker(new com.amap.api.maps.model.MarkerOptions().position(latLng).icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromView(view)));
            // The info window opens only when the marker is first created, not on later updates.
            aMapMark.showInfoWindow();
        } else {
            aMapMark.setIcon(com.amap.api.maps.model.BitmapDescriptorFactory.fromView(view));
            aMapMark.setPosition(latLng);
        }
        // The camera follows the device only in device mode, so a refresh does not pull the view
        // away from the phone.
        if (modelDevice) {
            changeCamera(latLng);
        }
    }

    private void changeCamera(LatLng latLng) {
        // Keeps the stored zoom aMapZone and resets tilt and bearing to 0.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, aMapZone, 0, 0)));
    }

    private void initGoogleMap(Bundle savedInstanceState) {
        Bundle mapViewBundle = null;
        // On a first start savedInstanceState is null and the map view gets a null bundle.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
        googleMapView.onCreate(mapViewBundle);
        // The map arrives later through onMapReady; until then googleMap stays null.
        googleMapView.getMapAsync(this);

    }


    /**
     * Sets up the Google map once it is ready; only from here on do refreshDeviceInfo, getLocation
     * and the buttons act on it.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.getUiSettings().setZoomControlsEnabled(false); // 去掉右下角的缩放设置
        googleMap.getUiSettings().setMapToolbarEnabled(false); // 关闭地图右下角工具栏
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                return infoWindow;
            }

            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return null;
            }
        });
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LogUtils.e("onCameraIdle:" + googleMap.getCameraPosition().zoom + "," + googleMap.getMinZoomLevel());
                if (firstGoogleZone) {
                    firstGoogleZone = !firstGoogleZone;
                } else {
                    googleZone = googleMap.getCameraPosition().zoom; //地图缩放级别
                }
            }
        });
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {  //地图点击事件
            @Override
            public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
                if (googleMark != null) {
                    googleMark.hideInfoWindow();
                }
            }
        });
        // Returning false keeps the Google map's default behavior, which also centers the camera
        // on the marker.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {  //标记点击事件
            @Override
            public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                marker.showInfoWindow();
                return false;
            }
        });
        // A Google info window is drawn as a picture, so the call button inside it cannot be
        // tapped; a tap anywhere on the window runs the same call logic as callImage.
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
                if (sp.getString("Sim", "").trim().isEmpty()) {
                    new MaterialDialog.Builder(context).content(R.string.HealthVC_NoSIMCard).positiveText(R.string.App_Confirm).negativeText(R.string.App_Cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Router.newIntent(context).to(DeviceInfoActivity.class).launch();
                        }
                    }).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sp.getString("Sim", "")));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 添加设备点
     *
     * @param itemsBean
     */
    private void addMarkersToGoogleMap(DeviceListModel.ItemsBean itemsBean) {
        double lat = itemsBean.Latitude;
        double lon = itemsBean.Longitude;
        final com.google.android.gms.maps.model.LatLng carLatLng = new com.google.android.gms.maps.model.LatLng(lat, lon);
        Glide.with(this).load(itemsBean.Avatar).placeholder(R.mipmap.head_default_icon).error(R.mipmap.head_default_icon).addListener(new RequestListener<Drawable>() {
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
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addGoogleMark(drawable, carLatLng);
                    }
                });
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
    }

    /**
     * Same pin layout as addAMapMark, but the Google map takes a bitmap, so the view is rendered
     * through ToolsClass.getBitmapFromView first.
     */
    public void addGoogleMark(Drawable drawable, com.google.android.gms.maps.model.LatLng latLng) {
        View view = LayoutInflater.from(context).inflate(R.layout.location_mark_view, null);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.location_image_RelativeLayout);
        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.location_image);
        circleImageView.setImageDrawable(drawable);
        relativeLayout.setBackgroundResource(R.mipmap.location_bg);
        //根据布局生成bitmap
        Bitmap bitmap = ToolsClass.getBitmapFromView(view);
        // Unlike the AMap path, a new marker does not open its info window; it opens on a marker
        // tap.
        if (googleMark == null) {
            googleMark = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(latLng));
        } else {
            googleMark.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            googleMark.setPosition(latLng);
        }
        if (modelDevice) {
            changeGoogleCamera(latLng);
        }
    }

    /**
     * Moves without animation to the point at the remembered googleZone; a null point, such as an
     * unknown phone fix, leaves the camera unchanged.
     */
    private void changeGoogleCamera(com.google.android.gms.maps.model.LatLng latLng) {
        if (latLng == null) {
            return;
        }
        com.google.android.gms.maps.model.CameraPosition cameraPosition = new com.google.android.gms.maps.model.CameraPosition.Builder().target(latLng) // Sets the center of the map
                .zoom(googleZone) // 设置缩放级别
                .build(); // 创建一个CameraPosition对象
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
}

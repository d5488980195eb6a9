/*
 * Shows one tracked device on a Google map, with a header panel giving its name, online state,
 * battery, time and address, and lets the user switch the camera between the device and the
 * phone's own position. Once the map fragment hands over the map, a tracking request is sent with
 * the token and ids from shared preferences. The record passed to showData then drives setView,
 * which fills the panel and asks for an address that later arrives in showAddressData, and
 * addMarkersToMap, which draws the avatar marker. RealTimeRefresh bus events repeat the tracking
 * request while the map's location layer is off. RealTimeTrackingService runs between onResume and
 * onPause, and the phone's position comes from LocationManager through MyLocationListener.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.RealTimeTrackingService;
import com.zalrevex.miwitracker.event.RealTimeRefresh;
import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.PersonTrackingModel;
import com.zalrevex.miwitracker.model.PersonTrackingRequestModel;
import com.zalrevex.miwitracker.present.RealTimeTrackingGooglePresent;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.NavigationUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Generic on its presenter type, so getP() returns the presenter that sends the tracking and
 * address requests; as an OnMapReadyCallback it receives the map in onMapReady.
 */
public class RealTimeTrackingGoogleActivity extends XActivity<RealTimeTrackingGooglePresent> implements OnMapReadyCallback {
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.topConstraintLayout)
    ConstraintLayout bottomConstraintLayout;
    @BindView(R.id.refreshBtn)
    TextView refreshBtn;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.status_iv)
    ImageView status_iv;
    @BindView(R.id.electricity_iv)
    ImageView electricity_iv;
    @BindView(R.id.electricity_tv)
    TextView electricity_tv;
    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.modelImage)
    ImageView modelImage;
    private DeviceListUtil deviceListUtil;
    /**
     * Starts at 17 and is overwritten by the camera idle listener, so every later moveToPoint
     * keeps whatever zoom the user last settled on instead of snapping back to 17.
     */
    private float zoomlevel = 17f;
    /**
     * Set from the device's Latitude/Longitude in addMarkersToMap; it stays null until the first
     * marker is drawn, and moveToPoint returns early on null.
     */
    private LatLng carLatLng;
    /**
     * Filled from the provider's last known fix in setMyLocationEnabled and from
     * MyLocationListener; null until one of them gets a non-null Location.
     */
    private LatLng myLocationLatLng;
    private View carLocationView;
    private AddressRequestModel addressRequestModel;
    /**
     * Holds a Drawable, either the loaded avatar or the default head icon; addMarkersToMap puts it
     * into the marker view, so it must be assigned before each marker build.
     */
    private Drawable bitmap;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    /**
     * Kept after the marker is built so getLocation can put the same marker back on the map when
     * switching to the device view.
     */
    private MarkerOptions markerOption;
    private Marker marker;
    private PersonTrackingRequestModel personTrackingRequestModel;
    /**
     * First item of the latest tracking result; null until showData runs, which is why onMapLoaded
     * and the navigate click test it first.
     */
    private PersonTrackingModel.ItemsBean deviceModel;
    private SharedPref sp;
    private Intent service;
    private Boolean mapTypeNormal = true;
    private LocationManager locationManager;
    /**
     * Chosen in initMapParam and possibly replaced by openGPSSettings; it can stay null when no
     * provider qualifies, and the location code then skips all updates.
     */
    private String provider;
    private MyLocationListener myLocationListenner;
    /**
     * Copies mapTypeNormal, so it starts true. While true, the next modelLinear tap shows the
     * phone's position; getLocation flips it after every tap.
     */
    private Boolean modelDevice = mapTypeNormal;
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    /**
     * Kept so onDestroy can unsubscribe from the bus.
     */
    private Subscription refreshSubscription;


    /**
     * Runs before initData. Missing ids are stored as -1 in the request. Both location permissions
     * are requested here, but later code checks the permission again itself before it turns on any
     * location feature.
     */
    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        addressRequestModel = new AddressRequestModel();
        personTrackingRequestModel = new PersonTrackingRequestModel();
        personTrackingRequestModel.UserId = sp.getInt("UserId", -1);
        personTrackingRequestModel.DeviceId = sp.getInt("Id", -1);
        service = new Intent(context, RealTimeTrackingService.class);

        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {

                } else {

                }
            }
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment is looked up in the inflated layout; getMapAsync delivers the map to
        // onMapReady on the main thread.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map must be stored before initMapParam, which returns at once on null. The first
        // tracking request is sent only from here, so the map exists when its result calls
        // addMarkersToMap and googleMap.clear.
        this.googleMap = googleMap;
        initMapParam();
        getP().personTracking(sp.getString("Access_Token", ""), personTrackingRequestModel);

    }

    @Override
    protected void initListener() {
        // Bus events may come from any thread, so the work runs on the UI thread. A new tracking
        // request goes out only while the map's location layer is off, i.e. in the device view;
        // while the phone's own location is shown, the else branch sends no request.
        refreshSubscription = BusProvider.getBus().toObservable(RealTimeRefresh.class).subscribe(new Action1<RealTimeRefresh>() {
            @Override
            public void call(RealTimeRefresh title) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!googleMap.isMyLocationEnabled()) {
                            getP().personTracking(sp.getString("Access_Token", ""), personTrackingRequestModel);
                        } else {

                            String bestProvider;
                            bestProvider = provider;
                        }

                    }
                });
            }
        });

    }

    /**
     * Resets the zoom, picks a location provider, turns off the map's built-in controls, and
     * registers the camera-idle and map-loaded callbacks. It runs once, from onMapReady.
     */
    private void initMapParam() {
        if (googleMap == null) {
            return;
        }
        myLocationListenner = new MyLocationListener();
        CameraUpdate mCameraUpdate;
        mCameraUpdate = CameraUpdateFactory.zoomTo(17f);
        googleMap.animateCamera(mCameraUpdate);
        //获取位置管理服务
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        //查找服务信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE); //低精度
        criteria.setAltitudeRequired(false);//不要求海拔
        criteria.setBearingRequired(false);//不要求方位
        criteria.setCostAllowed(true);//允许有花费
        criteria.setPowerRequirement(Criteria.POWER_LOW);//低功耗

        //从可用的位置提供器中，匹配以上标准的最佳提供器
        provider = locationManager.getBestProvider(criteria, true);
        // getBestProvider's result is only a fallback. NETWORK wins whenever it is enabled, then
        // GPS; e.g. with both enabled the provider becomes NETWORK, and with neither enabled the
        // best-provider result, possibly null, is kept.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }

        googleMap.getUiSettings().setZoomControlsEnabled(false);// 禁用默认的缩放按钮
        googleMap.getUiSettings().setCompassEnabled(false);// 禁用默认的指南针
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);// 禁用默认的定位按钮
        googleMap.getUiSettings().setMapToolbarEnabled(false); // 禁用默认显示的按钮
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Tracks every user zoom, pinch or animation, so moveToPoint reuses the current
                // level.
                zoomlevel = googleMap.getCameraPosition().zoom;
            }
        });

        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // If the tracking record arrived before the tiles finished loading, the panel and
                // marker are drawn again here; setView then also sends a second address request.
                if (deviceModel != null) {
                    setView();
                    addMarkersToMap();
                }
            }
        });
    }

    /**
     * Turns the map's own location layer on or off, and starts or removes the listener updates
     * with it.
     */
    private void setMyLocationEnabled(final boolean enabled) {
        // Both branches do the same work. The first runs when fine-location permission is already
        // held; the second asks for both permissions and repeats the work only if fine location
        // was granted, otherwise it shows a toast.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (googleMap != null) {
                googleMap.setMyLocationEnabled(enabled);
            }
            // A null provider skips the updates and the last-known lookup, so with location layer
            // on, myLocationLatLng keeps its old value.
            if (provider != null) {
                //按最小时间3s和最小位置变化1m获取一次位置信息
                if (enabled) {
                    locationManager.requestLocationUpdates(provider, 3000, 1, myLocationListenner);
                } else {
                    locationManager.removeUpdates(myLocationListenner);
                }

                //第一次需要手动取得当前位置，再次之后，需要定时更新定位，利用Location Listener。
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    myLocationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                }
            }

        } else {
            getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        if (ContextCompat.checkSelfPermission(RealTimeTrackingGoogleActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                            // Runs in the permission callback, after the grant, so the map and
                            // provider are read at that later time.
                            googleMap.setMyLocationEnabled(enabled);
                            if (provider != null) {
                                //按最小时间3s和最小位置变化1m获取一次位置信息
                                if (enabled) {
                                    locationManager.requestLocationUpdates(provider, 3000, 1, myLocationListenner);
                                } else {
                                    locationManager.removeUpdates(myLocationListenner);
                                }

                                //第一次需要手动取得当前位置，再次之后，需要定时更新定位，利用Location Listener。
                                Location location = locationManager.getLastKnownLocation(provider);
                                if (location != null) {
                                    myLocationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                                }
                            }
                        }
                    } else {
                        getvDelegate().toastShort(getString(R.string.LocationVC_NoPermission_tips));
                    }
                }
            });
        }
    }

    //打开系统定位服务设置界面
    protected void openGPSSettings() {
        // Uses the same NETWORK-then-GPS order as initMapParam. Only when neither is enabled does
        // it show the toast and open the system location settings screen, with request code 0.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            //打开设置界面
            getvDelegate().toastShort(getString(R.string.LocationVC_NoPermission_tips));
            startActivityForResult(
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
        }

    }

    /**
     * Title text for the toolbar that the base activity builds.
     */
    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.LocationVC_Title);
    }

    @Override
    public RealTimeTrackingGooglePresent newP() {
        return new RealTimeTrackingGooglePresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tracking service, then unsubscribes so later RealTimeRefresh events no longer
        // reach this destroyed activity and its map.
        stopService(service);
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service runs only while the activity is in the foreground; each resume also builds a
        // DeviceListUtil with false and sends it command "0039", unlike the refresh button, which
        // passes true.
        startService(service);
        deviceListUtil = new DeviceListUtil(context, false);
        deviceListUtil.sendCommand("0039", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        stopService(service);
        // Removing updates is tried only when at least one location permission is held.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The empty catch also absorbs the case where locationManager or the listener is still
        // null because the map never became ready.
        try {
            locationManager.removeUpdates(myLocationListenner);
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_tracking_google;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the state bundle to the map fragment as well.
        mapFragment.onSaveInstanceState(outState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void showError(NetError error) {

    }

    /**
     * Expects deviceModel to be set; setView, the only place shown that sends the address request,
     * runs only after deviceModel is assigned. The text becomes the coloured position-type label,
     * four spaces, then the address, e.g. "GPS    Some Street" if CaseData returns "GPS".
     */
    public void showAddressData(AddressModel model) {
        addressText.setText("");
        CaseData caseData = new CaseData();
        String PositionType = caseData.returnLocationType(context, deviceModel.PositionType);
        addressText.append(changTVsize(PositionType));
        addressText.append("    " + model.Address);
    }

    /**
     * Colours the whole string, from index 0 to its length, in colorPrimary; despite the name, the
     * text size is unchanged.
     */
    private SpannableString changTVsize(String str) {
        SpannableString spanStringResult = new SpannableString(str);
        spanStringResult.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.colorPrimary)), 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStringResult;
    }

    /**
     * Only the first item of Items is used, so an empty list throws. An empty Avatar draws the
     * marker at once with the default icon; otherwise the marker waits for Glide.
     */
    public void showData(PersonTrackingModel personTrackingModel) {
        deviceModel = personTrackingModel.Items.get(0);
        if (deviceModel.Avatar.isEmpty()) {
            bitmap = getResources().getDrawable(R.mipmap.head_default_icon);
            addMarkersToMap();
        } else {
            // preload only fetches into the cache; the marker is built in the listener, so it
            // appears after the image arrives. On failure the default head icon is used for the
            // marker.
            Glide.with(this)
                    .load(deviceModel.Avatar)
                    .error(R.mipmap.head_default_icon)
                    .listener(new RequestListener<Drawable>() {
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
                    })
                    .preload();
        }
        // The panel is filled right away, without waiting for the avatar load that draws the
        // marker.
        setView();
    }

    /**
     * The header avatar loads independently of the marker image, with the same error fallback.
     */
    private void setView() {
        Glide.with(context)
                .load(deviceModel.Avatar)
                .error(R.mipmap.head_default_icon)
                .into(headerImg);
        if (!TextUtils.isEmpty(deviceModel.NickName)) {
            nameTv.setText(deviceModel.NickName);
        } else {
            nameTv.setText("ID:" + deviceModel.SerialNumber);
        }
        // Status values 1 and 2 count as online and show battery; any other value hides the
        // battery views and shows the red network-error text.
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
        // The battery value is shown as a percentage and mapped to an icon; e.g. 80 becomes the
        // text "80%" and whatever icon CaseData returns for 80.
        int DeviceElectricWay = deviceModel.Battery;
        electricity_tv.setText(String.valueOf(DeviceElectricWay + "%"));
        CaseData caseData = new CaseData();
        electricity_iv.setImageResource(caseData.returnBattryIconID_Home(DeviceElectricWay));

        // An empty time string clears the field instead of being converted by ToolsClass.
        if (!deviceModel.DeviceUtcTime.isEmpty()) {
            timeText.setText(ToolsClass.getStringToCal(deviceModel.DeviceUtcTime));
        } else {
            timeText.setText("");
        }

        // The address is looked up from OLat/OLng, while the marker and navigation use
        // Latitude/Longitude.
        addressRequestModel.Lat = deviceModel.OLat;
        addressRequestModel.Lng = deviceModel.OLng;
        getP().address(sp.getString("Access_Token", ""), addressRequestModel);
    }

    private void addMarkersToMap() {
        // Clearing first removes any earlier marker, so repeated calls from showData, the Glide
        // callbacks and onMapLoaded leave a single marker.
        googleMap.clear();
        double lat = deviceModel.Latitude;
        double lng = deviceModel.Longitude;

        carLatLng = new LatLng(lat, lng);
        // The marker icon is a layout inflated with no parent, holding the avatar on a location
        // background, then rendered to a Bitmap by ToolsClass.
        carLocationView = LayoutInflater.from(context).inflate(R.layout.location_mark_view, null);
        RelativeLayout RelativeLayout = carLocationView.findViewById(R.id.location_image_RelativeLayout);
        CircleImageView circleImageView = carLocationView.findViewById(R.id.location_image);
        circleImageView.setImageDrawable(bitmap);
        RelativeLayout.setBackgroundResource(R.mipmap.location_bg);
        // This local Bitmap hides the Drawable field of the same name; the field was already used
        // on the line that sets the avatar.
        Bitmap bitmap = ToolsClass.getBitmapFromView(carLocationView);

        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(carLatLng).draggable(true);
        // addMarker returns the marker that is kept here; getLocation later replaces it by
        // re-adding markerOption.
        marker = googleMap.addMarker(markerOption);
        marker.showInfoWindow();
        // Every redraw moves the camera back to the device.
        moveToPoint(carLatLng);
    }

    /**
     * Does nothing for a null target, which covers a device or phone position not known yet.
     */
    private void moveToPoint(LatLng position) {
        if (position == null) {
            return;
        }
        // Uses the stored zoomlevel, e.g. 17 at start or 14 after the user zoomed out, and moves
        // the camera instantly without animation.
        CameraPosition targetPosition = new CameraPosition.Builder()
                .target(position)
                .zoom(zoomlevel)
                .build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(targetPosition));
    }

    @OnClick({R.id.modelLinear, R.id.navigateText, R.id.refreshBtn, R.id.historyText, R.id.geoFenceText, 2131297713})
    public void onViewClicked(View view) {
        // Both location permissions are needed before the view can be switched. Without them, a
        // dialog explains why and then requests them; if they are refused again, a second dialog
        // offers the app's settings page.
        switch (view.getId()) {
            case R.id.modelLinear:
                if (getRxPermissions().isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && getRxPermissions().isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    getLocation();
                } else {
                    new MaterialDialog.Builder(context)
                            .title("温馨提示")
                            .content("请允许使用位置权限，以正常使用定位功能，获取当前手机位置信息")
                            .positiveText("确定")
                            .positiveColor(getResources().getColor(R.color.colorPrimary))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean isGranted) {
                                            if (isGranted) {
                                                getLocation();
                                            } else {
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
            case R.id.navigateText:
                // Navigation needs a tracking record; before the first one arrives, the tap is
                // ignored.
                if (deviceModel == null) {
                    return;
                }
                NavigationUtil.startNaviGoogle(context, deviceModel.Latitude, deviceModel.Longitude);
                break;
            case R.id.refreshBtn:

                // Unlike onResume, this passes true to DeviceListUtil before sending the same
                // "0039" command.
                deviceListUtil = new DeviceListUtil(context, true);
                deviceListUtil.sendCommand("0039", "");
                break;
            case R.id.historyText:
                Router.newIntent(context)
                        .to(HistoryGoogleActivity.class)
                        .launch();

                break;
            case R.id.geoFenceText:
                Router.newIntent(context)
                        .to(FenceListActivity.class)
                        .launch();
                break;
        }

    }

    /**
     * Each call switches views. With modelDevice true it shows home_device, turns the location
     * layer and updates on, and centres on the phone. With it false it shows home_phone, centres
     * on the device, turns location off, and puts the device marker back. Then the flag is
     * flipped.
     */
    public void getLocation() {
        if (modelDevice) {
            modelImage.setImageResource(R.mipmap.home_device);
        } else {
            modelImage.setImageResource(R.mipmap.home_phone);
        }

        if (modelDevice) {
            if (googleMap != null) {
                setMyLocationEnabled(true);
                // On the first switch myLocationLatLng may still be null, or be set later by the
                // permission callback, in which case the camera stays put.
                moveToPoint(myLocationLatLng);
            }

        } else {
            if (googleMap != null) {
                moveToPoint(carLatLng);
                setMyLocationEnabled(false);
                // The old marker is removed before re-adding, so at most one device marker is on
                // the map.
                if (markerOption != null) {
                    if (marker != null) {
                        marker.remove();
                    }
                    marker = googleMap.addMarker(markerOption);
                }
            }
        }
        modelDevice = !modelDevice;
    }


    /**
     * Keeps the latest phone position for later moveToPoint calls; it never moves the camera
     * itself. It is registered with a 3 s, 1 m minimum in setMyLocationEnabled.
     */
    public class MyLocationListener implements LocationListener {

        //地图定位变化的时候调用
        public void onLocationChanged(Location location) {
            if (location != null) {
                // Only the stored position changes; the next switch to the phone view centres on
                // it.
                myLocationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                Log.i("mylocation", "location null");
            }
        }

        /**
         * The status and provider callbacks take no action, so disabling a provider leaves the
         * last stored position in place.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

}

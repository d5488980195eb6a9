/*
 * Shows one tracked device on a Google map and lets the user switch between that device and the
 * phone's own position. Once the map fragment reports ready, the map is configured and the
 * presenter is asked for tracking data. The presenter's callbacks, showData and showAddressData,
 * feed the device model back, and that model drives the status icons, the avatar marker and its
 * info window. While the screen is resumed, a tracking service runs and each RealTimeRefresh bus
 * event asks for the data again. The phone's own location comes from LocationManager through an
 * inner listener that only records the latest fix.
 */
package com.welneren.tangyuan.ui.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import com.allen.library.CircleImageView;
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
import com.welneren.tangyuan.present.RealTimeTrackingGooglePresent;
import com.welneren.tangyuan.utils.AppUtils;
import com.welneren.tangyuan.utils.CaseData;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.utils.NavigationUtil;
import com.welneren.tangyuan.utils.ToolsClass;
import com.welneren.tangyuan.view.MapWrapperLayout;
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
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.util.List;

import butterknife.OnClick;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The class serves as its own map-ready callback, info-window renderer and info-window click
 * listener, so all map hooks come back into this one object.
 */
public class RealTimeTrackingGoogleActivity extends XActivity<RealTimeTrackingGooglePresent> implements OnMapReadyCallback, GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener {

    /**
     * These are status icons toggled by setView: codes 201, 202 and 203 in DeviceParams make
     * electricityIv, signalIv and satellite_iv visible.
     */
    ImageView electricityIv;
    ImageView signalIv;
    ImageView satellite_iv;
    ImageView locationIv;
    /**
     * Checked shows the phone's own location; unchecked returns to the tracked device.
     */
    CheckBox locationTypeIv;
    ImageView fab;
    ImageView fab_history_btn;
    ImageView fab_fence_btn;
    /**
     * Checked switches the map to satellite imagery; unchecked switches back to the normal map.
     */
    CheckBox maptypeSatelliteIv;
    MapWrapperLayout map_relative_layout;
    RelativeLayout pop_rl;
    ImageView navigationIv;
    /**
     * Options of the last device marker, kept so the marker can be added again after leaving
     * my-location mode.
     */
    private MarkerOptions markerOption;
    private SharedPref sp;
    private Window window;
    private WindowManager.LayoutParams params;
    /**
     * True while the pop-up menu pop_rl is visible; flipped by taps on fab and on pop_rl.
     */
    private boolean isAdd;
    private AnimatorSet addBillTranslate1;
    private AnimatorSet addBillTranslate2;
    private GoogleMap googleMap;
    /**
     * Last known phone position. It stays null until a fix arrives from getLastKnownLocation or
     * the listener, and while it is null moveToPoint does nothing.
     */
    private LatLng myLocationLatLng;
    private MyLocationListener myLocationListenner;
    private LocationManager locationManager;
    private LatLng carLatLng;
    private View carLocationView;
    private Marker marker;
    /**
     * Location provider name chosen in initMapParam. It may stay null when no provider is
     * available, and then no updates are requested.
     */
    private String provider;
    /**
     * First item of the latest tracking response. It is null until showData runs, which is why
     * onMapLoaded checks it.
     */
    private PersonTrackingModel.ItemsBean deviceModel;
    private Intent service;
    /**
     * Avatar drawn inside the marker: either the default head icon or the drawable Glide
     * delivered.
     */
    private Drawable bitmap;
    private int pitchAngle = 0;
    /**
     * Zoom recorded when the camera last went idle. The value -1 means no idle event has happened
     * yet, so moveToPoint falls back to zoom 17.
     */
    private float zoomlevel = -1;
    /**
     * A single view reused for every info window, inflated once in initView.
     */
    private View infoWindow;
    /**
     * Address line inside infoWindow. It is looked up in render and filled in later by
     * showAddressData when the address reply arrives.
     */
    private TextView car_address_tv;
    private static final String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";
    private SupportMapFragment mapFragment;
    private AddressRequestModel addressRequestModel;
    private PersonTrackingRequestModel personTrackingRequestModel;
    private List<AppInfo> appInfos;
    private AppAdapter appAdapter;
    private DeviceListUtil deviceListUtil;
    private Subscription refreshSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_tracking_google;
    }

    @Override
    public void initView() {
        infoWindow = View.inflate(context, R.layout.custom_info_window, null);

        showGuideView();
    }

    /**
     * Shows a one-page newbie guide that circles the fab button using the tracking-more layout;
     * whether it repeats depends on Constant.AlwaysShow.
     */
    public void showGuideView() {
        NewbieGuide.with(this)
                .setLabel("RealTimeTrackingGoogleActivity")
                .alwaysShow(Constant.AlwaysShow)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(fab, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.guideview_tracking_more_en))
                .show();
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        appInfos = AppUtils.scanInstallApp(getApplicationContext().getPackageManager());
        appAdapter = new AppAdapter(context, appInfos);
        addressRequestModel = new AddressRequestModel();
        personTrackingRequestModel = new PersonTrackingRequestModel();
        // UserId and Id come from shared preferences; -1 is sent when either was never stored.
        personTrackingRequestModel.UserId = sp.getInt("UserId", -1);
        personTrackingRequestModel.DeviceId = sp.getInt("Id", -1);
        // This intent is reused by onResume, onPause and onDestroy to start and stop the tracking
        // service.
        service = new Intent(context, RealTimeTrackingService.class);
        // Asks for both location permissions as soon as the screen starts.
        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {

                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The map is obtained asynchronously, so everything that touches googleMap starts from
        // onMapReady.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // googleMap is set before the tracking request, so showData, which runs on the presenter's
        // reply, finds a map to draw on.
        googleMap = map;
        initMapParam();
        getP().personTracking(sp.getString("Access_Token", ""), personTrackingRequestModel);
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.LocationVC_Title);
    }

    @Override
    protected void initListener() {

        // Each RealTimeRefresh event is handled on the UI thread, because the GoogleMap object
        // must be used from the main thread.
        refreshSubscription = BusProvider.getBus().toObservable(RealTimeRefresh.class).subscribe(new Action1<RealTimeRefresh>() {
            @Override
            public void call(RealTimeRefresh s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // New tracking data is requested only while the phone's own location layer
                        // is off; in my-location mode the event sends no request.
                        if (!googleMap.isMyLocationEnabled()) {
                            getP().personTracking(sp.getString("Access_Token", ""), personTrackingRequestModel);
                        } else {
                            String oldProvider = provider;
                        }
                    }
                });
            }
        });
        maptypeSatelliteIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Map type changes are wrapped, so a failure, such as googleMap still being null
                // before onMapReady, is only printed.
                try {
                    if (isChecked) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    } else {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        locationTypeIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on enables the location layer first, so myLocationLatLng may be filled
                // from the last known fix, and then centers on it. Turning off centers on the
                // device, disables the layer and adds the device marker back from markerOption.
                if (isChecked) {
                    setMyLocationEnabled(true);
                    moveToPoint(myLocationLatLng);
                } else {
                    moveToPoint(carLatLng);
                    setMyLocationEnabled(false);
                    if (markerOption != null) {
                        if (marker != null) {
                            marker.remove();
                        }
                        marker = googleMap.addMarker(markerOption);
                    }
                }
            }
        });

    }

    /**
     * Configures the map once it exists: zoom 17, provider choice, hidden built-in controls,
     * info-window hooks, zoom tracking and the map-loaded callback.
     */
    private void initMapParam() {
        if (null == googleMap) {
            return;
        }

        myLocationListenner = new MyLocationListener();
        CameraUpdate cu = CameraUpdateFactory.zoomTo(17);
        googleMap.animateCamera(cu);
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);//低精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); //低功耗
        //在进门像不同的GPS环境中，自动选择最优GPS环境
        provider = locationManager.getBestProvider(criteria, true);

        // The criteria result is overridden here. Network wins whenever it is enabled, and GPS
        // comes next. Only when neither is enabled does the getBestProvider answer remain, and
        // that answer may be null. For example, with both enabled, provider becomes network.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        // The built-in zoom, compass, my-location button and map toolbar are hidden; the screen's
        // own checkboxes and buttons take their place.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setInfoWindowAdapter(this);
        googleMap.setOnInfoWindowClickListener(this);
        // Records the zoom after every pan or pinch, so later moveToPoint calls keep the user's
        // zoom.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                zoomlevel = googleMap.getCameraPosition().zoom;
            }
        });

      /* 在地图加载后，把箭头和车在手机地图的视图中显示出来 */
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                // The map may finish loading before or after the tracking reply. If the data is
                // already there, the icons and marker are drawn here; otherwise showData draws
                // them when it runs.
                if (deviceModel != null) {
                    setView();
                    addMarkersToMap();
                }
            }
        });
    }

    /**
     * Toggles the map's my-location layer. When a provider is known, enabling also subscribes
     * myLocationListenner for updates every 3000 ms or 1 m of movement, disabling removes those
     * updates, and myLocationLatLng is seeded from the last known fix. Without fine location
     * permission it asks first and repeats the same
     * steps once permission is granted, or shows a toast if it is denied.
     */
    private void setMyLocationEnabled(boolean isEnabled) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (null != googleMap) {
                googleMap.setMyLocationEnabled(isEnabled);
            }
            if (provider != null) {
                if (isEnabled) {
                    locationManager.requestLocationUpdates(provider, 3000, 1, myLocationListenner);
                } else {
                    locationManager.removeUpdates(myLocationListenner);
                }
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    myLocationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                }
            }
        } else {
            getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                if (ContextCompat.checkSelfPermission(RealTimeTrackingGoogleActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    googleMap.setMyLocationEnabled(isEnabled);
                                    if (provider != null) {
                                        if (isEnabled) {
                                            locationManager.requestLocationUpdates(provider, 3000, 1, myLocationListenner);
                                        } else {
                                            locationManager.removeUpdates(myLocationListenner);
                                        }
                                        Location location = locationManager.getLastKnownLocation(provider);
                                        if (location != null) {
                                            myLocationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                                        }
                                    }
                                }
                            } else { // Oups permission denied
                                getvDelegate().toastShort(getString(R.string.LocationVC_NoPermission_tips));
                            }
                        }
                    });
        }
    }

    /**
     * Chooses network or GPS, checking in that order and taking the first one enabled. With
     * neither enabled, it shows the no-permission toast and opens the system location settings
     * screen with request code 0.
     */
    protected void openGPSSettings() {

        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            getvDelegate().toastShort(getString(R.string.LocationVC_NoPermission_tips));
            Intent intent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
            return;
        }
    }

    /**
     * Shows the battery, signal and satellite icons named in DeviceParams and sets each icon's
     * image from the device's level values. All three icons are hidden first, so icons from an
     * earlier reply don't linger.
     */
    private void setView() {
        electricityIv.setVisibility(View.GONE);
        signalIv.setVisibility(View.GONE);
        satellite_iv.setVisibility(View.GONE);
        if ("".equals(deviceModel.DeviceParams)) {
            electricityIv.setVisibility(View.GONE);
            signalIv.setVisibility(View.GONE);
            satellite_iv.setVisibility(View.GONE);
        } else {
            // At most the first three comma-separated codes are read. For example,
            // "202,201,203,201" gives four tokens; length is capped at 3, so signal, battery and
            // satellite become visible and the last token is ignored. Unknown codes change
            // nothing, and a token that is not an integer makes Integer.valueOf throw
            // NumberFormatException.
            String[] deviceParamStr = deviceModel.DeviceParams.split(",");
            int length;
            if (deviceParamStr.length > 3) {
                length = 3;
            } else {
                length = deviceParamStr.length;
            }
            for (int i = 0; i < length; i++) {

                switch (Integer.valueOf(deviceParamStr[i])) {
                    case 201:
                        electricityIv.setVisibility(View.VISIBLE);

                        break;
                    case 202:
                        signalIv.setVisibility(View.VISIBLE);

                        break;
                    case 203://卫星
                        satellite_iv.setVisibility(View.VISIBLE);

                        break;
                }
            }
        }
        // Images are set even for icons that stay hidden, mapping Battery, Signal and Satellite
        // through CaseData.
        int battery = deviceModel.Battery;
        electricityIv.setImageResource(new CaseData().returnBattryIconID(battery));
        int signal = deviceModel.Signal;
        signalIv.setImageResource(new CaseData().returnSinalIconID(signal));
        int satellite = deviceModel.Satellite;
        satellite_iv.setImageResource(new CaseData().returnSatelliteIconID(satellite));
    }

    /**
     * Rebuilds the device marker. It renders the avatar inside location_mark_view into a bitmap,
     * uses that bitmap as the marker icon at the device's Latitude and Longitude, opens the info
     * window and centers the camera there. Status 1 or 2 selects the elder_location_big
     * background; any other value selects the offline background.
     */
    private void addMarkersToMap() {
        // clear removes every marker, so repeated calls leave a single device marker rather than
        // stacking markers.
        googleMap.clear();
        double Latitude = deviceModel.Latitude;
        double Longitude = deviceModel.Longitude;
        carLatLng = new LatLng(Latitude, Longitude);
        carLocationView = LayoutInflater.from(context).inflate(R.layout.location_mark_view, null);
        RelativeLayout rl = (RelativeLayout) carLocationView.findViewById(R.id.location_image_RelativeLayout);
        CircleImageView image = (CircleImageView) carLocationView.findViewById(R.id.location_image);
        image.setImageDrawable(bitmap);
        if (deviceModel.Status == 1 || deviceModel.Status == 2) {
            rl.setBackgroundResource(R.mipmap.elder_location_big);
        } else {
            rl.setBackgroundResource(R.mipmap.device_location_offline_bg);
        }
        Bitmap iconBitmap = ToolsClass.getBitmapFromView(carLocationView);
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                .position(carLatLng)
                .draggable(true);
        marker = googleMap.addMarker(markerOption);
        // Opening the info window makes the map call getInfoWindow, which in turn starts the
        // address request.
        marker.showInfoWindow();
        moveToPoint(carLatLng);

    }

    /**
     * Centers the camera on ll without animation. It keeps the zoom recorded by the idle listener,
     * or uses 17 before any idle event. For example, after the user zooms to 14.5, moving to the
     * device stays at 14.5. A null ll, such as when the phone has no fix yet, leaves the camera
     * alone.
     */
    private void moveToPoint(LatLng ll) {
        if (ll == null) {
            return;
        }
        CameraPosition position;
        if (zoomlevel == -1) {
            position = new CameraPosition.Builder()
                    .target(ll) //Sets the center of the map to location user
                    .zoom(17f) //Sets the zoom
                    .build(); //Creates a CameraPosition from the builder
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        } else {
            position = new CameraPosition.Builder()
                    .target(ll) //Sets the center of the map to location user
                    .zoom(zoomlevel) //Sets the zoom
                    .build(); //Creates a CameraPosition from the builder
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    @Override
    public RealTimeTrackingGooglePresent newP() {
        return new RealTimeTrackingGooglePresent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        // The tracking service runs only while this screen is in the foreground: it is started in
        // onResume and stopped in onPause and again here.
        stopService(service);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void showError(NetError error) {

    }

    /**
     * Returning a full view here replaces the default frame; the map consults getInfoContents only
     * when this method returns null.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Fills the shared infoWindow from deviceModel. The name falls back to SerialNumber when
     * NickName is empty, and the position type and device time are formatted through CaseData and
     * ToolsClass. An address lookup is then sent and its reply arrives through showAddressData, so
     * every time the window is shown a new address request goes out.
     */
    private void render(Marker marker, View view) {
        TextView mTitleUi = (TextView) view.findViewById(R.id.car_name_tv);
        TextView mTypeUi = (TextView) view.findViewById(R.id.car_type_tv);
        TextView mTime = (TextView) view.findViewById(R.id.car_date_tv);
        car_address_tv = (TextView) view.findViewById(R.id.car_address_tv);
        String title;
        if (deviceModel.NickName.isEmpty()) {
            title = deviceModel.SerialNumber;
        } else {
            title = deviceModel.NickName;
        }
        CaseData caseData = new CaseData();
        mTitleUi.setText(title);
        mTypeUi.setText(context.getString(caseData.returnLocationType(deviceModel.PositionType)));
        mTime.setText(ToolsClass.getStringToCal(deviceModel.DeviceUtcTime));
        // The lookup uses OLat and OLng, not the Latitude and Longitude used for the marker
        // position.
        addressRequestModel.Lat = deviceModel.OLat;
        addressRequestModel.Lng = deviceModel.OLng;
        getP().address(sp.getString("Access_Token", ""), addressRequestModel);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Presenter callback for the address lookup; it writes into the TextView captured by the most
     * recent render.
     */
    public void showAddressData(AddressModel addressModel) {
        boolean changed = !TextUtils.equals(car_address_tv.getText(), addressModel.Address);
        car_address_tv.setText(addressModel.Address);
        if (changed && marker != null && marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts the service and sends command "0039" through a DeviceListUtil built
        // with false. The location button sends the same command with true.
        startService(service);

        deviceListUtil = new DeviceListUtil(context, false);
        deviceListUtil.sendCommand("0039", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        stopService(service);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Any exception from removeUpdates is dropped, including the case where locationManager is
        // still null because the map never became ready.
        try {
            locationManager.removeUpdates(myLocationListenner);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapFragment.onSaveInstanceState(outState);
    }

    /**
     * Presenter callback with tracking data. Only the first item is shown, and an empty Items list
     * throws IndexOutOfBoundsException. With no avatar URL, the default icon is used and the
     * marker is drawn at once. Otherwise Glide preloads the avatar and the marker is drawn when
     * the image is ready; if loading fails, the marker is drawn with the default icon.
     */
    public void showData(PersonTrackingModel personTrackingModel) {
        deviceModel = personTrackingModel.Items.get(0);

        if (deviceModel.Avatar.isEmpty()) {
            bitmap = getResources().getDrawable(R.mipmap.head_default_icon);
            addMarkersToMap();
        } else {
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
                            // Returning false lets Glide continue its normal handling of the
                            // resource.
                            return false;
                        }
                    }).preload();
        }
        // Icons are updated immediately, whether or not the avatar has finished loading.
        setView();
    }

    /**
     * Hides the pop-up menu and resets its flag; the window's dim level is left as it was.
     */
    private void hideFABMenu() {
        pop_rl.setVisibility(View.GONE);
        isAdd = false;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.fab, R.id.history_ll, R.id.fence_ll, R.id.pop_rl, R.id.navigation_iv, R.id.location_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_iv:
                deviceListUtil = new DeviceListUtil(context, true);
                deviceListUtil.sendCommand("0039", "");
                break;
            case R.id.navigation_iv:
                // Starts Google navigation to the device's coordinates. deviceModel must already
                // have arrived; otherwise this throws NullPointerException.
                NavigationUtil.startNaviGoogle(context, deviceModel.Latitude, deviceModel.Longitude);
                break;
            case R.id.fab:
                // Toggles the menu: dim is 0 when the menu opens and 0.5 when it closes. For
                // example, the first tap sets isAdd to true, shows pop_rl and sets dimAmount to
                // 0.0.
                isAdd = !isAdd;
                pop_rl.setVisibility(isAdd ? View.VISIBLE : View.GONE);
                window = getWindow();
                params = window.getAttributes();
                if (isAdd) {
                    params.dimAmount = 0.0f;
                } else {
                    params.dimAmount = 0.5f;
                }
                window.setAttributes(params);
                break;
            case R.id.pop_rl:
                // Same toggle as fab. In addition, when this tap opens the menu, the two animator
                // sets are pointed at the fence and history buttons and started.
                isAdd = !isAdd;
                pop_rl.setVisibility(isAdd ? View.VISIBLE : View.GONE);
                window = getWindow();
                params = window.getAttributes();
                if (isAdd) {
                    params.dimAmount = 0.0f;
                } else {
                    params.dimAmount = 0.5f;
                }
                window.setAttributes(params);
                if (isAdd) {
                    addBillTranslate1.setTarget(fab_fence_btn);
                    addBillTranslate1.start();
                    addBillTranslate2.setTarget(fab_history_btn);
                    addBillTranslate2.start();
                }
                break;
            case R.id.history_ll:
                // Opening the history screen or the fence list also closes the menu.
                Router.newIntent(context).to(HistoryGoogleActivity.class).launch();
                hideFABMenu();
                break;

            case R.id.fence_ll:
                Router.newIntent(context).to(FenceListActivity.class).launch();
                hideFABMenu();
                break;
        }
    }

    /**
     * Only records the newest phone fix in myLocationLatLng. It never moves the camera; that
     * happens only when the location checkbox is switched.
     */
    public class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                myLocationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                Log.i("mylocation", "location null");
            }
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }
}

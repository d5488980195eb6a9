/*
 * Lets the user place, resize, name, save or delete a circular geofence for the selected device on
 * a Google map. Once the map is ready, the listeners are installed. After that, initM seeds
 * geoFenceModel from the intent and SharedPref and centres the camera on the device in Add mode or
 * on the saved fence in Edit mode. Camera moves, map taps and the seek bar write the centre and
 * radius into geoFenceModel. Every redraw clears the map and repaints the device marker, the fence
 * marker and the circle. Address lookups and create, edit and delete requests go through
 * FenceGooglePresent, and the public show methods put address and save results back on screen.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.AddressModel;
import com.welneren.tangyuan.model.AddressRequestModel;
import com.welneren.tangyuan.model.GeoFenceModel;
import com.welneren.tangyuan.model.GeofenceRequestModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.present.FenceGooglePresent;
import com.welneren.tangyuan.utils.ToolsClass;
import com.welneren.tangyuan.view.ProgressView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * 描述: 谷歌地图新增、修改、删除电子围栏
 */
public class AddFenceGoogleActivity extends XActivity<FenceGooglePresent> implements OnMapReadyCallback {
    @BindView(R.id.AddFence_FenceName_RelativeLayout)
    RelativeLayout AddFenceFenceNameRelativeLayout;//电子围栏名称
    @BindView(R.id.AddFence_Lest)
    TextView AddFenceLest;//显示当前半径
    @BindView(R.id.AddFence_Big)
    TextView AddFenceBig;
    @BindView(R.id.AddFence_FenceAddress)
    TextView AddFenceFenceAddress;//电子围栏地址
    @BindView(R.id.CircleGrey_ImageView)
    ImageView CircleGreyImageView;
    @BindView(R.id.location_image)
    ImageView locationImage;
    @BindView(R.id.AddFence_SeekBar)
    SeekBar AddFenceSeekBar;//SeekBar控制半径
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;

    private Marker carMarker, geoMarker;
    private Marker marker;
    private Circle circle;

    private PopupWindow DialogPopupWindow;//弹出窗口
    private ProgressView progressView;
    private SharedPref globalVariablesp;

    /**
     * The starting value is replaced in initM from the stored Latitude/Longitude, and drawCircle
     * uses this as the device marker position.
     */
    private LatLng carLatLng = new LatLng(22.11, 113.33);//初始当前车辆位置,小车在这对应的坐标
    /**
     * Holds the centre last parsed by Circle(); drawCircle places the fence marker here.
     */
    private LatLng geoFenceLatLng;
    /**
     * Set from the intent to "Add" or "Edit"; any other value skips both the initial camera move
     * and the create/edit request.
     */
    private String FromMark = "";//从哪个页面进入该界面的标记
    /**
     * In metres; once the seek bar changes, this is progress × 10 with a floor of 300.
     */
    private int currentRadius = 0;//当前电子围栏半径
    private int windownWidth;
    /**
     * -1 means the camera has not moved yet, so moveToPoint uses levelRatio; after the first move
     * it keeps the user's own zoom.
     */
    private float level = -1f;
    private Geocoder geocoder;
    private GeofenceRequestModel geofenceRequestModel;
    private GeoFenceModel geoFenceModel;
    private AddressRequestModel addressRequestModel;

    private float levelRatio = 15.5f;//默认地图缩放级别

    /**
     * Runs from onMapReady after the listeners are set, so googleMap is already assigned when
     * moveToPoint is called.
     */
    private void initM() {
        globalVariablesp = SharedPref.getInstance(context);

        progressView = new ProgressView(context);

        windownWidth = getWindowManager().getDefaultDisplay().getWidth();
        geocoder = new Geocoder(context, Locale.getDefault());

        FromMark = getIntent().getStringExtra("FromMark");

        //小车的位置或者新增电子围栏的中心都是以选择设备的坐标为标准
        carLatLng = new LatLng(Double.parseDouble(globalVariablesp.getString("Latitude", "0.0")),
                Double.parseDouble(globalVariablesp.getString("Longitude", "0.0")));

        //电子围栏请求和创建
        geofenceRequestModel = new GeofenceRequestModel();

        addressRequestModel = new AddressRequestModel();

        // geoFenceModel comes from the intent in both modes, and DeviceId is filled from
        // SharedPref (-1 if absent). Add mode then overwrites its centre with the device's stored
        // coordinates, kept as strings with a "0.0" default, so a new fence starts on the device.
        geoFenceModel = (GeoFenceModel) getIntent().getSerializableExtra("GeoFenceModel");
        geoFenceModel.DeviceId = globalVariablesp.getInt("Id", -1);

        //是新增电子围栏还是修改电子围栏
        if (FromMark.equals("Add")) {//定位到小车当前位置
            geoFenceModel.Latitude = globalVariablesp.getString("Latitude", "0.0");
            geoFenceModel.Longitude = globalVariablesp.getString("Longitude", "0.0");

            moveToPoint(carLatLng);
        } else if (FromMark.equals("Edit")) {
            AddFenceFenceAddress.setText(geoFenceModel.Address);
            LatLng latLng = new LatLng(Double.parseDouble(geoFenceModel.Latitude), Double.parseDouble(geoFenceModel.Longitude));
            moveToPoint(latLng);
        }

        // The one-second background sleep delays the first seek bar sync and the first Circle()
        // until onPostExecute runs on the UI thread. Each call builds a new cached thread pool.
        AsyncTaskCircle asyncTaskCircle = new AsyncTaskCircle();
        asyncTaskCircle.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected String setToolbarTitle() {
        return gettitle();
    }

    /**
     * Reads the intent itself instead of relying on initM, so in Edit mode the title can show the
     * fence name from the passed model.
     */
    private String gettitle() {
        FromMark = getIntent().getStringExtra("FromMark");
        if (FromMark.equals("Add")) {
            return context.getResources().getString(R.string.SafetyAreaVC_addTitle);
        } else {
            geoFenceModel = (GeoFenceModel) getIntent().getSerializableExtra("GeoFenceModel");
            return geoFenceModel.FenceName;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.getItem(2).setIcon(R.mipmap.complete);
        menu.getItem(1).setIcon(R.mipmap.delete_black);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        DialogMenu();//弹出电子围栏名称和报警方式选择
        super.onRight2ItemClick();
    }

    @Override
    protected void onRight1ItemClick() {
        deleteDialog();
        super.onRight1ItemClick();
    }

    private void initListenerM() {
        AddFenceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress below 30 snaps back to 30, so the radius stays at 300 m or more;
                // setProgress calls this listener again with 30, which gives 300 again. Example:
                // progress 45 gives a radius of 450 and the label "450m".
                if (i < 30) {
                    AddFenceSeekBar.setProgress(30);
                    geoFenceModel.Radius = 300;
                    currentRadius = 300;
                } else {
                    geoFenceModel.Radius = i * 10;
                    currentRadius = i * 10;
                }
                AddFenceLest.setText(currentRadius + "m");
                Circle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //地图当前视图参数
        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                // The centre is stored as text because GeoFenceModel keeps Latitude/Longitude as
                // strings, which Circle() parses back. The zoom is kept so that later moveToPoint
                // calls preserve it.
                geoFenceModel.Latitude = googleMap.getCameraPosition().target.latitude + "";
                geoFenceModel.Longitude = googleMap.getCameraPosition().target.longitude + "";
                level = googleMap.getCameraPosition().zoom;
            }
        });

        //地图视图渲染完成
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Runs once the movement settles, so the address lookup and the redraw happen per
                // stop rather than per frame.
                getAddress(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude);
                Circle();
            }
        });

        //单击地图
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The model centre is set before Circle() so the fence is drawn at the tapped
                // point, and the camera is recentred there.
                geoFenceModel.Latitude = latLng.latitude + "";
                geoFenceModel.Longitude = latLng.longitude + "";
                getAddress(latLng.latitude, latLng.longitude);
                moveToPoint(latLng);
                Circle();
            }
        });
    }

    //根据经纬度获取到具体地址
    public void getAddress(Double lat, Double lng) {
        double zuobiao[] = ToolsClass.G2Gps(lat, lng);
        addressRequestModel.Lat = zuobiao[0];
        addressRequestModel.Lng = zuobiao[1];
        getP().address(globalVariablesp.getString("Access_Token", ""), addressRequestModel);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initMapParam();
        mapFragment.onCreate(savedInstanceState);
    }

    private void initMapParam() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(true);

        initListenerM();
        initM();
    }

    //地图移动至某个坐标中心
    private void moveToPoint(LatLng cameral) {
        if (level == -1) {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(cameral).zoom(levelRatio).build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            CameraPosition cameraPosition = new CameraPosition.Builder().target(cameral).zoom(level).build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    //删除电子围栏弹出框
    public void deleteDialog() {
        new MaterialDialog.Builder(context)
                .content(R.string.SafetyAreaVC_Alert_DeleteSafetyAreatips)
                .positiveText(R.string.App_Confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteGeofence();
                    }
                })
                .negativeText(R.string.App_Cancel)
                .show();
    }

    /**
     * Builds the name and alarm-type dialog from a custom view. Each radio change writes AlarmType
     * into geoFenceModel right away, even if the dialog is then cancelled.
     */
    private void DialogMenu() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View AddView = layoutInflater.inflate(R.layout.dialog_fence_view, null, true);

        //选择报警方式内的、进、出、进出
        RadioGroup AlarmType_RadioGroup = AddView.findViewById(R.id.AlarmType_RadioGroup);
        RadioButton AlarmTypeIn_RadioButton = AddView.findViewById(R.id.AlarmTypeIn_RadioButton);
        RadioButton AlarmTypeOut_RadioButton = AddView.findViewById(R.id.AlarmTypeOut_RadioButton);
        RadioButton AlarmTypeInOut_RadioButton = AddView.findViewById(R.id.AlarmTypeInOut_RadioButton);

        // Pre-checks the radio button that matches the current alarm type; 0 or any other value
        // leaves none checked.
        switch (geoFenceModel.AlarmType) {
            case 1:
                geoFenceModel.AlarmType = 1;
                AlarmTypeIn_RadioButton.setChecked(true);//进
                break;
            case 2:
                geoFenceModel.AlarmType = 2;
                AlarmTypeOut_RadioButton.setChecked(true);//出
                break;
            case 3:
                geoFenceModel.AlarmType = 3;
                AlarmTypeInOut_RadioButton.setChecked(true);//进出
                break;
            case 0:
                break;
        }

        AlarmType_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.AlarmTypeIn_RadioButton:
                        geoFenceModel.AlarmType = 1;//进
                        break;
                    case R.id.AlarmTypeOut_RadioButton:
                        geoFenceModel.AlarmType = 2;//出
                        break;
                    case R.id.AlarmTypeInOut_RadioButton:
                        geoFenceModel.AlarmType = 3;//进出
                        break;
                }
            }
        });

        EditText title = (EditText) new MaterialDialog.Builder(context)
                .customView(AddView, true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.dialog_edt);
                        // An empty name shows a toast and sends no request.
                        if (editText.getText().toString().equals("")) {
                            Toast.makeText(context, context.getResources().getString(R.string.SafetyAreaVC_Alert_AddSafetyArea_textFieldEmptytips), Toast.LENGTH_SHORT).show();
                        } else {
                            geoFenceModel.FenceName = editText.getText().toString();
                            // The address comes from the label, which holds the saved address in
                            // Edit mode and is then updated by each showAddressData call.
                            geoFenceModel.Address = AddFenceFenceAddress.getText().toString();

                            if (FromMark.equals("Add")) {
                                CreateGeofence();//新增电子围栏
                                // The spinner starts after the request is sent; showResult or
                                // showError hides it.
                                progressView.show();
                            } else if (FromMark.equals("Edit")) {
                                EditGeofence();//修改电子围栏
                                progressView.show();
                            }
                        }
                    }
                })
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .show()
                .getCustomView().findViewById(R.id.dialog_edt);
        // Pre-fills the name field after show() with the current FenceName, which in Edit mode is
        // the name from the intent.
        title.setText(geoFenceModel.FenceName);//新增,修改电子围栏名称
    }

    //绘制电子围栏
    public void Circle() {
        Log.i("metersToRadius", "Circle");
        geoFenceLatLng = new LatLng(Double.parseDouble(geoFenceModel.Latitude), Double.parseDouble(geoFenceModel.Longitude));
        drawCircle(geoFenceLatLng, geoFenceModel.Radius);
    }

    //清空地图后重新绘制车辆标记、围栏标记和围栏圆圈
    public void drawCircle(LatLng latLng1, double radius) {
        try {
            googleMap.clear();
            int state = globalVariablesp.getInt("Status", -1);
            //根据设备状态选择图标
            int drawble = state == 1 || state == 2 ? R.mipmap.location_online : R.mipmap.location_offline;
            BitmapDescriptor icon_star = BitmapDescriptorFactory.fromResource(drawble);
            BitmapDescriptor icon_star2 = BitmapDescriptorFactory.fromResource(drawble);

            try {
                carMarker = googleMap.addMarker(new MarkerOptions().position(carLatLng).icon(icon_star));//添加车辆标记
                geoMarker = googleMap.addMarker(new MarkerOptions().position(geoFenceLatLng).icon(icon_star2));//添加电子围栏标记
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {//画圆
                // Fill and stroke use the same translucent grey, and the stroke width is zero.
                googleMap.addCircle(new CircleOptions()
                        .center(latLng1).radius(radius)
                        .fillColor(Color.argb(50, 53, 53, 53))
                        .strokeColor(Color.argb(50, 53, 53, 53))
                        .strokeWidth(0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新增电子围栏
    private void CreateGeofence() {
        // Both create and edit send the whole geoFenceModel, including the DeviceId set in initM,
        // wrapped in the shared request model.
        geofenceRequestModel.Item = geoFenceModel;
        getP().createGeofence(globalVariablesp.getString("Access_Token", ""), geofenceRequestModel);
    }

    //修改电子围栏
    private void EditGeofence() {
        geofenceRequestModel.Item = geoFenceModel;
        getP().editGeofence(globalVariablesp.getString("Access_Token", ""), geofenceRequestModel);
    }

    //删除电子围栏
    private void deleteGeofence() {
        // The spinner is hidden again by showResult or showError.
        progressView.show();
        getP().deleteGeofence(globalVariablesp.getString("Access_Token", ""), geoFenceModel);
    }

    /**
     * Waits one second off the UI thread, then syncs the seek bar to the model radius and draws.
     * Example: a radius of 800 gives progress 80; a radius of 0 gives progress 30, which the seek
     * bar listener turns into 300 m.
     */
    class AsyncTaskCircle extends AsyncTask<Integer, String, String> {
        @Override
        protected String doInBackground(Integer... integers) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "";
        }

        @Override
        protected void onPostExecute(String o) {
            try {
                AddFenceSeekBar.setProgress(Math.max(geoFenceModel.Radius / 10, 30));
                Circle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates both the model and the label, so a later save sends this address.
     */
    public void showAddressData(AddressModel addressModel) {
        geoFenceModel.Address = addressModel.Address;
        AddFenceFenceAddress.setText(geoFenceModel.Address);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_fence_google;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public FenceGooglePresent newP() {
        return new FenceGooglePresent();
    }

    /**
     * Any network failure hides the spinner and shows one generic message.
     */
    public void showError(NetError error) {
        progressView.hide();
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    public void showResult(StateModel stateModel) {
        // State 0 counts as success and closes the screen; any other state shows the returned
        // Message and keeps the screen open.
        if (stateModel.State == 0.0) {
            finish();
        } else {
            Toast.makeText(context, stateModel.Message, Toast.LENGTH_SHORT).show();
        }
        progressView.hide();
    }
}

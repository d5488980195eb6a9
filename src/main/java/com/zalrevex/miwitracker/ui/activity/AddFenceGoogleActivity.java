/*
 * Creates or edits a circular geofence on a Google map, using a GeoFenceModel received in the
 * intent. initData looks up the map fragment and requests the map. onMapReady then installs the
 * listeners and runs initM, which centres the camera and schedules the first circle. After that,
 * the camera target is the fence centre: camera moves write it into geoFenceModel, and idle or tap
 * events request its address and redraw the markers and circle. The seek bar sets the radius. The
 * toolbar's menu items open a save dialog or a delete confirmation, and both send geoFenceModel
 * through getP(). showAddressData, showResult and showError update the screen when called.
 */
package com.zalrevex.miwitracker.ui.activity;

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

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.GeoFenceModel;
import com.zalrevex.miwitracker.model.GeofenceRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.present.FenceGooglePresent;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.util.Locale;
import java.util.concurrent.Executors;

public class AddFenceGoogleActivity extends XActivity<FenceGooglePresent> implements OnMapReadyCallback {

    @BindView(R.id.AddFence_FenceAddress)
    TextView AddFenceFenceAddress;
    @BindView(R.id.AddFence_FenceName_RelativeLayout)
    RelativeLayout AddFenceFenceNameRelativeLayout;
    @BindView(R.id.AddFence_Lest)
    TextView AddFenceLest;
    @BindView(R.id.AddFence_Big)
    TextView AddFenceBig;
    @BindView(R.id.CircleGrey_ImageView)
    ImageView CircleGreyImageView;
    @BindView(R.id.location_image)
    ImageView locationImage;
    @BindView(R.id.AddFence_SeekBar)
    SeekBar AddFenceSeekBar;

    /**
     * Read with the keys "Latitude", "Longitude", "Id", "Status" and "Access_Token".
     */
    private SharedPref globalVariablesp;// 全局变量

    /**
     * Shared by every listener and dialog: centre as numeric strings, Radius in metres, AlarmType,
     * FenceName and Address. This same object is the one sent to create, edit or delete.
     */
    private GeoFenceModel geoFenceModel;// 围栏信息的Model

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;

    /**
     * Replaced in initM by the stored device position, which is drawn as the car marker.
     */
    private LatLng carLatLng = new LatLng(22.11, 113.33);//车的位置


    /**
     * Compared against "Add" and "Edit"; any other value sends nothing on save.
     */
    private String FromMark = "";// 判断是从哪个页面请求的创建页面
    private int windownWidth; // 屏幕宽度

    private Marker marker;
    private Marker carMarker;// 车的地址标示
    private Marker geoMarker;// 围栏的地址标示
    private Circle circle;
    private LatLng geoFenceLatLng; // 围栏的中心点

    /**
     * Kept equal to geoFenceModel.Radius by the seek bar listener, and used for the metre label.
     */
    private int currentRadius = 0; // 当前的围栏范围

    private PopupWindow DialogPopupWindow;

    private GeofenceRequestModel geofenceRequestModel;// 围栏相关的请求
    private AddressRequestModel addressRequestModel; // Address相关的请求

    private ProgressView progressView; // 自定义的loading层

    /**
     * -1 means no camera move has been seen yet. onCameraMove overwrites it with the current zoom,
     * so moveToPoint keeps the user's zoom.
     */
    private float level = -1;//地图的缩放级别
    private float levelRatio = 15.5f;

    private Geocoder geocoder;


    @Override
    protected String setToolbarTitle() {
        return gettitle();
    }

    //获取标题
    private String gettitle() {
        // For any value other than "Add", this also loads geoFenceModel from the intent so the
        // title can show the fence's name.
        FromMark = getIntent().getStringExtra("FromMark");
        if (FromMark.equals("Add")) {
            return context.getResources().getString(R.string.SafetyAreaVC_addTitle);
        } else {
            geoFenceModel = ((GeoFenceModel) getIntent().getSerializableExtra("GeoFenceModel"));
            return geoFenceModel.FenceName;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icons are set by index, so the menu must hold at least three items.
        menu.getItem(2).setIcon(R.mipmap.complete);
        menu.getItem(1).setIcon(R.mipmap.delete_black);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // The right-2 action opens the name and alarm-type dialog that saves the fence; right-1
        // asks before deleting.
        DialogMenu();
        super.onRight2ItemClick();
    }

    @Override
    protected void onRight1ItemClick() {
        deleteDialog();
        super.onRight1ItemClick();
    }

    //初画变量
    private void initM() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);

        windownWidth = getWindowManager().getDefaultDisplay().getWidth();//窗口宽度赋值
        geocoder = new Geocoder(context, Locale.getDefault());

        FromMark = getIntent().getStringExtra("FromMark");//接收创建围栏的标识
        // Coordinates are stored as strings. A missing key gives "0.0", which puts the car at 0,0;
        // non-numeric text makes parseDouble throw.
        carLatLng = new LatLng(Double.parseDouble(globalVariablesp.getString("Latitude", "0.0")), Double.parseDouble(globalVariablesp.getString("Longitude", "0.0")));// 车辆位置

        geofenceRequestModel = new GeofenceRequestModel();
        addressRequestModel = new AddressRequestModel();

        geoFenceModel = ((GeoFenceModel) getIntent().getSerializableExtra("GeoFenceModel"));// 接收围栏的对象

        // Stamps the fence with the current device id, or -1 when none is stored.
        geoFenceModel.DeviceId = globalVariablesp.getInt("Id", -1);

        // A new fence starts at the car's position. An edited fence shows its saved address and
        // centres the camera on its stored coordinates.
        if (FromMark.equals("Add")) {
            geoFenceModel.Latitude = globalVariablesp.getString("Latitude", "0.0");
            geoFenceModel.Longitude = globalVariablesp.getString("Longitude", "0.0");

            moveToPoint(carLatLng);


        } else if (FromMark.equals("Edit")) {
            AddFenceFenceAddress.setText(geoFenceModel.Address);
            moveToPoint(new LatLng(Double.parseDouble(geoFenceModel.Latitude) , Double.parseDouble(geoFenceModel.Longitude)));
        }

        // 更新地图上围栏的显示
        AsyncTaskCircle asyncTaskCircle = new AsyncTaskCircle();
        // Each call creates a new cached thread pool. The task waits about a second in the
        // background, then sets the seek bar from the radius and draws the circle on the UI
        // thread.
        asyncTaskCircle.executeOnExecutor(Executors.newCachedThreadPool());
    }

    // 界面的事件监听
    private void initListenerM() {
        //SeekBar拖动事件监听
        AddFenceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress is in tens of metres with a floor of 10. Progress 25 gives 250 m.
                // Progress 4 is reset to 10, which calls this listener again with 10 and yields
                // 100 m.
                if (progress < 10) {
                    AddFenceSeekBar.setProgress(10);
                    geoFenceModel.Radius = 100;
                    currentRadius = 100;
                } else {
                    currentRadius = geoFenceModel.Radius =progress*10;
                }
                AddFenceLest.setText(currentRadius+"m");
                // Redraws on every progress step, so the circle follows the drag.
                Circle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //google map移動監聽
        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {

                // While the map pans, its centre becomes the fence centre, stored as strings. The
                // zoom is recorded for later moveToPoint calls.
                geoFenceModel.Latitude = googleMap.getCameraPosition().target.latitude + "";
                geoFenceModel.Longitude = googleMap.getCameraPosition().target.longitude + "";
                level = googleMap.getCameraPosition().zoom;

            }
        });

        //google map停止移動監聽
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // The address lookup and redraw happen once per stop, not on every move frame.
                getAddress(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude);
                Circle();//画圆
            }
        });

        //google map点击事件
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap sets the centre directly, then recentres the camera on it, keeping the
                // recorded zoom.
                geoFenceModel.Latitude = latLng.latitude + "";
                geoFenceModel.Longitude = latLng.longitude + "";
                getAddress(latLng.latitude, latLng.longitude);
                moveToPoint(latLng);
                Circle();//画圆
            }
        });

    }


    //请求坐标对应的地址
    public void getAddress(Double lat, Double lng) {

        // The coordinates pass through ToolsClass.G2Gps first; values[0] is sent as Lat and
        // values[1] as Lng. The token defaults to an empty string.
        double[] values = ToolsClass.G2Gps(lat, lng);
        addressRequestModel.Lat = values[0];
        addressRequestModel.Lng = values[1];
        getP().address(globalVariablesp.getString("Access_Token", ""), addressRequestModel);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mapFragment is assigned only inside initMapParam, so it must run before onCreate is
        // forwarded to the fragment.
        initMapParam();
        mapFragment.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_fence_google;
    }

    /**
     * 初始化google Map参数
     */
    private void initMapParam() {
        mapFragment = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.googleMap));
        // Nothing that touches googleMap may run before onMapReady delivers it.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏
        this.googleMap.getUiSettings().setCompassEnabled(true);// 指南针

        // Both steps use this.googleMap, which is set just above, so neither can run earlier.
        initListenerM();//事件添加
        initM();//数据初始化
    }

    /**
     * 更加地址移动地图
     *
     * @param latLng
     */
    private void moveToPoint(LatLng latLng) {
        // Before any camera move, the zoom is levelRatio, 15.5. After the user zooms to, say, 12,
        // later jumps keep zoom 12.
        if (level == -1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(levelRatio)
                    .build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(level)
                    .build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    //删除围栏对话写
    public void deleteDialog() {
        // Only the confirm button deletes; the cancel button sends nothing.
        new MaterialDialog.Builder(context)
                .content(R.string.SafetyAreaVC_Alert_DeleteSafetyAreatips)
                .positiveText(R.string.App_Confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deleteGeofence();
                    }
                })
                .negativeText(R.string.App_Cancel)
                .show();
    }

    // 编辑时的弹框
    private void DialogMenu() {//Dialog的OnclickButton
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.dialog_fence_view, null, true);

        RadioGroup AlarmType_RadioGroup = (RadioGroup) view.findViewById(R.id.AlarmType_RadioGroup);
        final RadioButton AlarmTypeIn_RadioButton = (RadioButton) view.findViewById(R.id.AlarmTypeIn_RadioButton);
        final RadioButton AlarmTypeOut_RadioButton = (RadioButton) view.findViewById(R.id.AlarmTypeOut_RadioButton);
        final RadioButton AlarmTypeInOut_RadioButton = (RadioButton) view.findViewById(R.id.AlarmTypeInOut_RadioButton);
        // Pre-checks the button that matches the current alarm type (1, 2 or 3). Any other value
        // leaves none checked, and the model keeps it until the user picks one.
        switch (geoFenceModel.AlarmType) {
            case 1:
                geoFenceModel.AlarmType = 1;
                AlarmTypeIn_RadioButton.setChecked(true);
                break;
            case 2:
                geoFenceModel.AlarmType = 2;
                AlarmTypeOut_RadioButton.setChecked(true);
                break;
            case 3:
                geoFenceModel.AlarmType = 3;
                AlarmTypeInOut_RadioButton.setChecked(true);
                break;
        }

        // Maps the checked button id back to the alarm-type code as the user changes it.
        AlarmType_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.AlarmTypeIn_RadioButton:
                        geoFenceModel.AlarmType = 1;
                        break;
                    case R.id.AlarmTypeOut_RadioButton:
                        geoFenceModel.AlarmType = 2;
                        break;
                    case R.id.AlarmTypeInOut_RadioButton:
                        geoFenceModel.AlarmType = 3;
                        break;

                }
            }
        });

        // The name field is filled with the current fence name after the dialog is shown.
        EditText editText = (EditText) (new MaterialDialog.Builder(context)
                .customView(view, true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.dialog_edt);
                                    // An empty name only shows a toast, and nothing is sent.
                                    if (editText.getText().toString().equals("")) {
                                        Toast.makeText(context, context.getResources().getString(R.string.SafetyAreaVC_Alert_AddSafetyArea_textFieldEmptytips), Toast.LENGTH_SHORT).show();
                                    } else {
                                        geoFenceModel.FenceName = editText.getText().toString();
                                        // The address saved is whatever the label shows, as last
                                        // set by showAddressData or by initM when editing.
                                        geoFenceModel.Address = AddFenceFenceAddress.getText().toString();

                                        // 围栏参数
                                        if (FromMark.equals("Add")) {
                                            CreateGeofence();
                                            progressView.show();
                                        } else if (FromMark.equals("Edit")) {
                                            EditGeofence();
                                            progressView.show();
                                        }

                                    }

                                }
                            }
                )
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .show()
                .getCustomView()
                .findViewById(R.id.dialog_edt));
        editText.setText(geoFenceModel.FenceName);

    }


    /**
     * The centre is parsed from the model's strings, and geoFenceLatLng also positions the fence
     * marker in drawCircle.
     */
    public void Circle() {
        Log.i("metersToRadius", "Circle");
        geoFenceLatLng = new LatLng(Double.parseDouble(geoFenceModel.Latitude), Double.parseDouble(geoFenceModel.Longitude));
        drawCircle(geoFenceLatLng, geoFenceModel.Radius);
    }

    /*画圆方法*/
    public void drawCircle(LatLng center, double radius) {
        try {
            // Clearing removes all earlier markers and circles, so each redraw replaces the old
            // shapes instead of stacking them.
            googleMap.clear();
            int markerResourceId = R.mipmap.location_offline;
            // Status 1 or 2 selects the online icon; anything else, including a missing key (-1),
            // keeps the offline icon. The car and fence markers share the same icon.
            if (globalVariablesp.getInt("Status", -1) == 1 || globalVariablesp.getInt("Status", -1) == 2) {
                markerResourceId = R.mipmap.location_online;
            }

            BitmapDescriptor iconCar = BitmapDescriptorFactory.fromResource(markerResourceId);
            BitmapDescriptor iconFence = BitmapDescriptorFactory.fromResource(markerResourceId);
            try {
                carMarker = googleMap.addMarker(new MarkerOptions().position(carLatLng)
                        .icon(iconCar));
                geoMarker = googleMap.addMarker(new MarkerOptions().position(geoFenceLatLng).icon(iconFence));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The radius is in metres. Fill and stroke use the same grey at alpha 50 of 255,
                // and the stroke width is 0.
                googleMap.addCircle(new CircleOptions().center(center).radius(radius)
                        .fillColor(Color.argb(50, 53, 53, 53))
                        .strokeColor(Color.argb(50, 53, 53, 53))
                        .strokeWidth(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //异步绘制
    class AsyncTaskCircle extends AsyncTask<Integer, String, String> {

        @Override
        protected String doInBackground(Integer... integers) {
            try {
                // An interruption only ends the wait early; the returned empty string is ignored.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Radius 350 gives progress 35, and radius 50 is raised to 10. When this changes
                // the progress, the seek bar listener rewrites Radius from it, so 50 becomes 100
                // m.
                AddFenceSeekBar.setProgress(Math.max(geoFenceModel.Radius/10, 10));
                Circle();// 画圆
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /*创建围栏*/
    private void CreateGeofence() {
        // The shared model is wrapped as the request's Item, so later edits to geoFenceModel also
        // change this request object.
        geofenceRequestModel.Item = geoFenceModel;//entity中Geofencemodel
        getP().createGeofence(globalVariablesp.getString("Access_Token", ""), geofenceRequestModel);

    }

    //编辑围栏
    private void EditGeofence() {
        geofenceRequestModel.Item = geoFenceModel;
        getP().editGeofence(globalVariablesp.getString("Access_Token", ""), geofenceRequestModel);
    }

    //删除围栏
    private void deleteGeofence() {
        // The loading layer stays visible until showResult or showError hides it.
        progressView.show();
        getP().deleteGeofence(globalVariablesp.getString("Access_Token", ""), geoFenceModel);
    }

    // /展示返回的地址数据
    public void showAddressData(AddressModel addressModel) {
        // Overwrites the model's address as well as the label, so a later save sends this address.
        geoFenceModel.Address = addressModel.Address;
        AddFenceFenceAddress.setText(geoFenceModel.Address);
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

    public void showError(NetError e) {
        // Any network error hides the loading layer and shows the error message to the user.
        progressView.hide();
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    public void showResult(StateModel result) {
        // State 0 closes the screen. Any other state shows the server's message and leaves the
        // screen open so the user can retry; the loading layer is hidden either way.
        if (result.State == 0) {
            finish();
        } else {
            Toast.makeText(context, result.Message, Toast.LENGTH_SHORT).show();
        }
        progressView.hide();
    }
}

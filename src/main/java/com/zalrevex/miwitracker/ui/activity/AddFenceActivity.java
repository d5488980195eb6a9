/*
 * Lets the user place or edit a circular geofence for a tracked device on an AMap map, then save
 * or delete it through FencePresent. initData starts the MapView; initM reads the device position
 * from SharedPref and the fence and "FromMark" (Add or Edit) from the intent, then places the
 * camera; initListenerM wires the callbacks. The camera target sets the fence centre, the seek bar
 * sets its radius, and a grey image is resized to match in pixels. Each camera stop requests an
 * address, and the save dialog sends a create or edit request whose reply reaches showResult or
 * showError.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.GeoFenceModel;
import com.zalrevex.miwitracker.model.GeofenceRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.present.FencePresent;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public class AddFenceActivity extends XActivity<FencePresent> implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.AddFence_SeekBar)
    SeekBar AddFenceSeekBar;
    @BindView(R.id.AddFence_Big)
    TextView AddFenceBig;
    @BindView(R.id.AddFence_Lest)
    TextView AddFenceLest;
    @BindView(R.id.AddFence_FenceAddress)
    TextView AddFenceFenceAddress;
    @BindView(R.id.AddFence_FenceName_RelativeLayout)
    RelativeLayout AddFenceFenceNameRelativeLayout;

    @BindView(R.id.CircleGrey_ImageView)
    ImageView CircleGreyImageView;
    @BindView(R.id.location_image)
    ImageView locationImage;

    private ProgressView progressView;
    private SharedPref globalVariablesp;


    private GeofenceRequestModel geofenceRequestModel;
    private AddressRequestModel addressRequestModel;
    private AMap aMap;

    /**
     * Holds a fixed point until initM replaces it with the device position stored in SharedPref.
     */
    private LatLng carLatLng = new LatLng(22.11, 113.33);//设备的经纬度

    private PopupWindow DialogPopupWindow;

    private String FromMark = "";//从进入栅栏添加页面的方式

    /**
     * The fence being edited. Listeners write Latitude, Longitude, Radius, Address, FenceName and
     * AlarmType into it, and it is sent as is on save or delete.
     */
    private GeoFenceModel geoFenceModel;


    private RegeocodeQuery query;
    private Circle circle;

    private int windownWidth;


    /**
     * Radius in metres, copied from the seek bar for the label text.
     */
    private int currentRadius = 0;
    /**
     * Zoom used for every camera move. It starts at 15.5, may be derived from the fence radius in
     * edit mode, and follows the user's zoom through onCameraChange.
     */
    private float level = 15.5f;

    private Marker marker;

    private static final String TAG = "AddFenceActivity";


    //根据围栏半径确定的地图显示等级
    private void initMapLevel(int geoFenelevel) {
        // Picks a base zoom for each 1000 m band and adds radius/2/10000, where the halving is
        // integer division: 500 m gives 250/10000 = 0.025, so 15.225; 1500 m gives 14.075. A
        // radius below 0 or of at least 5000 leaves level unchanged.
        if (geoFenelevel >= 0 && geoFenelevel < 1000) {
            float num = geoFenelevel / 2 / 10000f;
            level = (float) (15.2f + num);
        } else if (geoFenelevel >= 1000 && geoFenelevel < 2000) {
            float num1 = geoFenelevel / 2 / 10000f;
            level = (float) (14 + num1);
        } else if (geoFenelevel >= 2000 && geoFenelevel < 3000) {
            float num2 = geoFenelevel / 2 / 10000f;
            level = (float) (13.7f + num2);
        } else if (geoFenelevel >= 3000 && geoFenelevel < 4000) {
            float num3 = geoFenelevel / 2 / 10000f;
            level = (float) (13 + num3);
        } else if (geoFenelevel >= 4000 && geoFenelevel < 5000) {
            float num4 = geoFenelevel / 2 / 10000f;
            level = (float) (12.9f + num4);
        }
    }


    private void initM() {

        globalVariablesp = SharedPref.getInstance(context);

        progressView = new ProgressView(context);

        WindowManager wm = this.getWindowManager();
        windownWidth = wm.getDefaultDisplay().getWidth();

        FromMark = getIntent().getStringExtra("FromMark");

        // The device position is stored as strings; with no stored value, "0.0" parses to 0,0.
        carLatLng = new LatLng(Double.parseDouble(globalVariablesp.getString("Latitude", "0.0")), Double.parseDouble(globalVariablesp.getString("Longitude", "0.0")));

        geofenceRequestModel = new GeofenceRequestModel();
        addressRequestModel = new AddressRequestModel();

        // The intent must carry both "FromMark" and a "GeoFenceModel". The device id from
        // SharedPref (default -1) is stamped onto the fence in both modes.
        geoFenceModel = (GeoFenceModel) getIntent().getSerializableExtra("GeoFenceModel");
        geoFenceModel.DeviceId = globalVariablesp.getInt("Id", -1);
        // Add mode centres a new fence on the device at the default zoom. Edit mode shows the
        // saved address, derives the zoom from the saved radius and centres on the saved fence.
        // Any other mark moves no camera.
        if (FromMark.equals("Add")) {
            geoFenceModel.Latitude = globalVariablesp.getString("Latitude", "0.0");
            geoFenceModel.Longitude = globalVariablesp.getString("Longitude", "0.0");
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(carLatLng, level, 0, 0)));

        } else if (FromMark.equals("Edit")) {
            AddFenceFenceAddress.setText(geoFenceModel.Address);
            initMapLevel(geoFenceModel.Radius);
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(geoFenceModel.Latitude), Double.parseDouble(geoFenceModel.Longitude)), level, 0, 0)));
        }
    }

    @Override
    protected String setToolbarTitle() {
        return gettitle();

    }

    private String gettitle() {
        // Reads the extras here as well as in initM. In edit mode the title is the fence's saved
        // name.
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
        // Needs at least three menu items: item 2 gets the complete icon and item 1 the delete
        // icon.
        menu.getItem(2).setIcon(R.mipmap.complete);
        menu.getItem(1).setIcon(R.mipmap.delete_black);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // Right item 2 opens the save dialog and right item 1 the delete confirmation.
        DialogMenu();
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Each step of progress is 10 m, with a 100 m floor: progress 25 gives 250 m,
                // while progress 4 snaps the bar to 10 and uses 100 m. The snap calls this
                // listener again with 10, which gives the same result.
                if (progress < 10) {

                    AddFenceSeekBar.setProgress(10);
                    geoFenceModel.Radius = 100;
                    currentRadius = 100;
                } else {
                    geoFenceModel.Radius = progress * 10;
                    currentRadius = progress * 10;
                }
                AddFenceLest.setText(currentRadius + "m");

                // Resizes the overlay image for the new radius at the current centre and zoom.
                Circle();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

                try {
                    // Clears any existing overlays before the device marker is added; a failure
                    // here is only logged.
                    aMap.clear();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Shows Radius/10 as progress with the same floor of 10, so a stored 350 m sets
                // progress 35.
                AddFenceSeekBar.setProgress(Math.max(geoFenceModel.Radius / 10, 10));
                // Address must be non-null here. An empty address is filled by looking up the
                // device position.
                if (geoFenceModel.Address.equals("")) {
                    getAddress(carLatLng.latitude, carLatLng.longitude);
                } else {
                    AddFenceFenceAddress.setText(geoFenceModel.Address);
                }

                int markId = R.mipmap.location_offline;
                // Status 1 or 2 selects the online icon; any other value, or a missing key (-1),
                // selects the offline one.
                if (globalVariablesp.getInt("Status", -1) == 1 || globalVariablesp.getInt("Status", -1) == 2) {

                    markId = R.mipmap.location_online;
                }

                aMap.addMarker(new MarkerOptions().position(carLatLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markId))));
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {


            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                // Runs repeatedly while the camera moves, so the centre, zoom and circle size
                // track the map live. Only onCameraChangeFinish sends the address request, once
                // per stop.
                geoFenceModel.Latitude = cameraPosition.target.latitude + "";
                geoFenceModel.Longitude = cameraPosition.target.longitude + "";
                level = cameraPosition.zoom;

                Circle();

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                getAddress(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }


        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap makes the tapped point the centre and moves the camera there at the
                // current zoom.
                geoFenceModel.Latitude = latLng.latitude + "";
                geoFenceModel.Longitude = latLng.longitude + "";
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, level, 0, 0)));


            }
        });
    }

    /**
     * 根据经纬度获取地址
     *
     * @param geoLat 纬度
     * @param geoLng 经度
     */
    public void getAddress(Double geoLat, Double geoLng) {


        // The coordinates are converted by ToolsClass.G2Gps before the request; index 0 is
        // latitude and index 1 is longitude. The presenter call carries the stored access token.
        double[] latlng = ToolsClass.G2Gps(geoLat, geoLng);
        addressRequestModel.Lat = latlng[0];
        addressRequestModel.Lng = latlng[1];
        getP().address(globalVariablesp.getString("Access_Token", ""), addressRequestModel);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // MapView needs its onCreate before initMapParam calls getMap.
        mapView.onCreate(savedInstanceState);
        initMapParam();
    }

    private void initMapParam() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setCompassEnabled(true);
        }
        // initM must run before initListenerM, because the listeners read geoFenceModel and
        // carLatLng.
        initM();
        initListenerM();
        //隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * 改变地图状态
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    public void deleteDialog() {

        // Only the confirm button deletes; cancel just closes the dialog.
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

    private void DialogMenu() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dialog_fence_view, null, true);
        RadioGroup AlarmTypeRadioGroup = (RadioGroup) popupView.findViewById(R.id.AlarmType_RadioGroup);


        RadioButton AlarmTypeInRadioButton = (RadioButton) popupView.findViewById(R.id.AlarmTypeIn_RadioButton);
        RadioButton AlarmTypeOutRadioButton = (RadioButton) popupView.findViewById(R.id.AlarmTypeOut_RadioButton);
        RadioButton AlarmTypeInOutRadioButton = (RadioButton) popupView.findViewById(R.id.AlarmTypeInOut_RadioButton);
        // Preselects the radio button for the stored alarm type (1 enter, 2 leave, 3 both). Any
        // other value leaves none checked until the user picks one.
        switch (geoFenceModel.AlarmType) {
            case 1:
                geoFenceModel.AlarmType = 1;
                AlarmTypeInRadioButton.setChecked(true);
                break;
            case 2:
                geoFenceModel.AlarmType = 2;
                AlarmTypeOutRadioButton.setChecked(true);
                break;
            case 3:
                geoFenceModel.AlarmType = 3;
                AlarmTypeInOutRadioButton.setChecked(true);
                break;
        }


        AlarmTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.AlarmTypeIn_RadioButton: //进入区域告警
                        geoFenceModel.AlarmType = 1;
                        break;
                    case R.id.AlarmTypeOut_RadioButton: //离开区域告警
                        geoFenceModel.AlarmType = 2;
                        break;
                    case R.id.AlarmTypeInOut_RadioButton: //进入和离开区域告警
                        geoFenceModel.AlarmType = 3;
                        break;
                }
            }
        });

        // The dialog is shown first and its name field fetched afterwards, so the field can be
        // prefilled below.
        EditText editText = (EditText) new MaterialDialog.Builder(context)
                .customView(popupView, true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.dialog_edt);
                        // An empty name only shows a toast and sends nothing. Otherwise the typed
                        // name and the address now on screen are copied into the fence before the
                        // request.
                        if (editText.getText().toString().equals("")) {
                            Toast.makeText(
                                    context,
                                    context.getResources().getString(R.string.SafetyAreaVC_Alert_AddSafetyArea_textFieldEmptytips),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            geoFenceModel.FenceName = editText.getText().toString();
                            geoFenceModel.Address = AddFenceFenceAddress.getText().toString();
                            // The progress view is shown after the call and hidden again in
                            // showResult or showError.
                            if (FromMark.equals("Add")) {
                                CreateGeofence();
                                progressView.show();
                            } else if (FromMark.equals("Edit")) {
                                EditGeofence();

                                progressView.show();
                            }
                        }
                    }
                })
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .show()
                .getCustomView()
                .findViewById(R.id.dialog_edt);


        editText.setText(geoFenceModel.FenceName);

        // Places the cursor after the prefilled name.
        editText.setSelection(editText.length());


    }

    public void Circle() {

        Log.i("metersToRadius", "Circle");
        // The centre comes from the fence's string coordinates, so both must parse as doubles.
        LatLng latLng = new LatLng(Double.parseDouble(geoFenceModel.Latitude), Double.parseDouble(geoFenceModel.Longitude));
        int spanDistance = metersToRadius(Float.valueOf(geoFenceModel.Radius), aMap, latLng);

        Log.i("metersToRadius", "size=" + spanDistance);

        // Makes the grey image a square of the computed pixel size, so it matches the fence
        // diameter at the current zoom.
        ViewGroup.LayoutParams lp = CircleGreyImageView.getLayoutParams();
        lp.height = spanDistance;
        lp.width = spanDistance;
        CircleGreyImageView.setLayoutParams(lp);
    }


    /**
     * @param range           米
     * @param centerLatLng    圆心坐标
     */
    public int metersToRadius(float range, AMap aMap, LatLng centerLatLng) {
        Log.i("metersToRadius", "range=" + range + ",centerLatLng=" + centerLatLng);
        // getScalePerPixel is metres per pixel, so range divided by it is the radius in pixels.
        // right.x - left.x is twice that, so the result is the diameter: 200 m at 2 m/px gives a
        // span of 100 and returns 200. The centre point cancels out.
        int spanOfRange = Math.round(range / aMap.getScalePerPixel());
        Point point = aMap.getProjection().toScreenLocation(centerLatLng);
        Point pointRight = new Point(point.x + spanOfRange, point.y);
        Point pointLeft = new Point(point.x - spanOfRange, point.y);
        return pointRight.x - pointLeft.x;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // A null result is ignored. Otherwise province, city, district and formatted address are
        // joined into the fence address and shown.
        if (result == null) {
            return;
        }
        // 解析result获取地址描述信息
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        geoFenceModel.Address = regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict() + regeocodeAddress.getFormatAddress();
        AddFenceFenceAddress.setText(geoFenceModel.Address);
        Log.i("fence", "regeocodeAddress=" + regeocodeAddress);
    }

    private void CreateGeofence() {

        // Create and edit both wrap the same fence object in geofenceRequestModel.Item.
        geofenceRequestModel.Item = geoFenceModel;
        getP().createGeofence(globalVariablesp.getString("Access_Token", ""), geofenceRequestModel);
    }

    private void EditGeofence() {

        geofenceRequestModel.Item = geoFenceModel;
        getP().editGeofence(globalVariablesp.getString("Access_Token", ""), geofenceRequestModel);
    }

    private void deleteGeofence() {
        // Delete sends the fence model itself rather than the request wrapper.
        progressView.show();
        getP().deleteGeofence(globalVariablesp.getString("Access_Token", ""), geoFenceModel);
    }

    //======================================M V P
    public void showAddressData(AddressModel addressModel) {
        // Takes the presenter's address reply and writes it to both the fence and the label.
        geoFenceModel.Address = addressModel.Address;
        AddFenceFenceAddress.setText(geoFenceModel.Address);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MapView must receive each lifecycle call forwarded from the activity.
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
    public FencePresent newP() {
        return new FencePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_fence;
    }

    public void showError(NetError error) {
        // Whatever the error, hides the progress view and shows a general network failure toast.
        progressView.hide();
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    public void showResult(StateModel state) {

        // State 0 means success and closes the screen. Any other state shows the server message
        // and keeps the screen open. The progress view is hidden in both cases.
        if (state.State == 0) {
            finish();
        } else {
            Toast.makeText(context, state.Message, Toast.LENGTH_SHORT).show();

        }
        progressView.hide();
    }
}

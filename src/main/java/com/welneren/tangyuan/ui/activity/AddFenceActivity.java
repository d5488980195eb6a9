/*
 * Screen for creating or editing a circular geofence for a device on an AMap map. The fence centre
 * follows the map camera, the seek bar sets the radius in 10 m steps, and a grey image over the
 * map is resized to show that radius in pixels. Camera moves ask the presenter for an address. The
 * toolbar's right items open either a name and alarm-type dialog that creates or edits the fence,
 * or a confirmation that deletes it. The mode comes from the FromMark extra and the fence from the
 * GeoFenceModel extra.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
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
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.AddressModel;
import com.welneren.tangyuan.model.AddressRequestModel;
import com.welneren.tangyuan.model.GeoFenceModel;
import com.welneren.tangyuan.model.GeofenceRequestModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.present.FencePresent;
import com.welneren.tangyuan.utils.ToolsClass;
import com.welneren.tangyuan.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public class AddFenceActivity extends XActivity<FencePresent> implements GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "AddFenceActivity";
    @BindView(R.id.AddFence_FenceAddress)
    TextView AddFenceFenceAddress;
    @BindView(R.id.AddFence_FenceName_RelativeLayout)
    RelativeLayout AddFenceFenceNameRelativeLayout;
    @BindView(R.id.mapView)
    MapView mapView;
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
    private Circle circle;
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    private AMap aMap;
    private int windownWidth;
    /**
     * Device position; this default is replaced in initM by the Latitude and Longitude stored in
     * SharedPref, each falling back to 0.0.
     */
    private LatLng carLatLng = new LatLng(22.11, 113.33);
    /**
     * Expected to be "Add" or "Edit" as read from the intent; any other value skips the initial
     * camera move and makes the save button send nothing.
     */
    private String FromMark = "";
    private RegeocodeQuery query;
    private PopupWindow DialogPopupWindow;
    private GeoFenceModel geoFenceModel;
    private Marker marker;
    private GeofenceRequestModel geofenceRequestModel;
    private AddressRequestModel addressRequestModel;
    /**
     * Last radius in metres picked on the seek bar, shown in the AddFenceLest label.
     */
    private int currentRadius = 0;
    /**
     * Map zoom used whenever the camera is moved; Add mode keeps 15.5, Edit mode derives it from
     * the radius, and every camera change overwrites it with the current zoom.
     */
    private float level = 15.5f;

    /**
     * Picks a starting zoom for a radius in metres: each 1000 m band has its own base plus
     * radius/2 (integer division) over 10000, so 500 gives 15.2 + 250/10000 = 15.225 and 1500
     * gives 14 + 0.075 = 14.075. A negative radius, or one of 5000 or more, leaves level
     * unchanged.
     */
    private void initMapLevel(int radius) {
        if (radius >= 0 && radius < 1000) {
            level = (float) 15.2 + radius / 2 / (float) 10000;
        } else if (radius >= 1000 && radius < 2000) {
            level = (float) 14 + radius / 2 / (float) 10000;
        } else if (radius >= 2000 && radius < 3000) {
            level = (float) 13.7 + radius / 2 / (float) 10000;

        } else if (radius >= 3000 && radius < 4000) {
            level = (float) 13 + radius / 2 / (float) 10000;
        } else if (radius >= 4000 && radius < 5000) {
            level = (float) 12.9 + radius / 2 / (float) 10000;
        }
    }

    /**
     * Reads the stored device state and the intent extras, then places the camera. FromMark and
     * the GeoFenceModel extra must both be present, because both are dereferenced without a check;
     * the fence's DeviceId is overwritten with the stored Id, or -1 if none is stored.
     */
    private void initM() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        windownWidth = getWindowManager().getDefaultDisplay().getWidth();
          /*标记模式*/
        FromMark = getIntent().getStringExtra("FromMark");

          /*初始化经纬度*/

        carLatLng = new LatLng(Double.parseDouble(globalVariablesp.getString("Latitude", "0.0")), Double.parseDouble(globalVariablesp.getString("Longitude", "0.0")));
        geofenceRequestModel = new GeofenceRequestModel();
        addressRequestModel = new AddressRequestModel();
        /*获取某个安全区域*/
        geoFenceModel = (GeoFenceModel) getIntent().getSerializableExtra("GeoFenceModel");
        geoFenceModel.DeviceId = globalVariablesp.getInt("Id", -1);
        // Add mode centres a new fence on the device position at the default zoom; Edit mode shows
        // the saved address and centres on the fence's own coordinates with a zoom fitted to its
        // radius.
        if (FromMark.equals("Add")) {
            geoFenceModel.Latitude = globalVariablesp.getString("Latitude", "0.0");
            geoFenceModel.Longitude = globalVariablesp.getString("Longitude", "0.0");
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(carLatLng, level, 0, 0)));
        } else if (FromMark.equals("Edit")) {
            AddFenceFenceAddress.setText(geoFenceModel.Address);
            initMapLevel(geoFenceModel.Radius);
            changeCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(Double.parseDouble(geoFenceModel.Latitude), Double.parseDouble(geoFenceModel.Longitude)), level, 0, 0)));

        }


    }

    @Override
    protected String setToolbarTitle() {
        return gettitle();
    }

    /**
     * Reads the intent itself instead of relying on fields set in initM; in any mode other than
     * Add the toolbar shows the fence's saved name.
     */
    private String gettitle() {
        FromMark = getIntent().getStringExtra("FromMark");
        if (FromMark.equals("Add")) {
            return context.getResources().getString(R.string.SafetyAreaVC_addTitle);
        } else {
            /*获取某个安全区域*/
            geoFenceModel = (GeoFenceModel) getIntent().getSerializableExtra("GeoFenceModel");
            return geoFenceModel.FenceName;
        }
    }

    /**
     * The menu must hold at least three items: index 2 gets the save icon and index 1 the delete
     * icon, matching the two right-item handlers below.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.getItem(2).setIcon(R.mipmap.complete);
        menu.getItem(1).setIcon(R.mipmap.delete_black);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        DialogMenu();
        super.onRight2ItemClick();
    }

    @Override
    protected void onRight1ItemClick() {
        deleteDialog();
        super.onRight1ItemClick();
    }

    private void initListenerM() {

        // Radius is progress times 10 metres with a floor of 300 m: progress 45 gives 450 m, while
        // anything under 30 is pushed back to 30, and that setProgress call fires this listener
        // again with 30.
        AddFenceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 30) {
                    AddFenceSeekBar.setProgress(30);
                    geoFenceModel.Radius = 300;
                    currentRadius = 300;
                } else {
                    geoFenceModel.Radius = progress * 10;
                    currentRadius = progress * 10;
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
        // Once the map has loaded, overlays are cleared and the seek bar is set from the saved
        // radius (1200 m gives progress 120, 0 gives the floor of 30). The address is fetched only
        // when none is stored. A device marker is then added whose icon is online for Status 1 or
        // 2 and offline otherwise.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                try {
                    aMap.clear();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                AddFenceSeekBar.setProgress(Math.max(geoFenceModel.Radius / 10, 30));
                if (geoFenceModel.Address.equals("")) {
                    getAddress(carLatLng.latitude, carLatLng.longitude);
                } else {
                    AddFenceFenceAddress.setText(geoFenceModel.Address);
                }
                int drawableRsourceId = globalVariablesp.getInt("Status", -1) == 1 || globalVariablesp.getInt("Status", -1) == 2 ? R.mipmap.location_online : R.mipmap.location_offline;
                aMap.addMarker(new MarkerOptions().position(carLatLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), drawableRsourceId))));
            }
        });
        // The fence centre is the camera target. While the camera moves, the centre and zoom are
        // copied into the model and the circle image is resized; the address is requested only
        // when the movement finishes, not on every update.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            // 当地图状态开始改变时调用
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                geoFenceModel.Latitude = cameraPosition.target.latitude + "";
                geoFenceModel.Longitude = cameraPosition.target.longitude + "";
                level = cameraPosition.zoom;
                Circle();

            }

            // 当地图状态改变完成后调用
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                getAddress(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
        // A tap stores the tapped point and recentres the camera there at the current zoom; the
        // camera listener then updates the circle and the address.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                geoFenceModel.Latitude = latLng.latitude + "";
                geoFenceModel.Longitude = latLng.longitude + "";
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, level, 0, 0)));
            }
        });

    }

    /**
     * @describe 获取服务器地址
     */
    public void getAddress(Double latitude, Double longitude) {

        // The point is passed through ToolsClass.G2Gps before it is sent, with pt[0] used as
        // latitude and pt[1] as longitude; the request carries the stored access token, or "" if
        // none is stored.
        double[] pt = ToolsClass.G2Gps(latitude, longitude);
        addressRequestModel.Lat = pt[0];
        addressRequestModel.Lng = pt[1];
        getP().address(globalVariablesp.getString("Access_Token", ""), addressRequestModel);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        initMapParam();
    }

    /**
     * The map is fetched only once, after mapView.onCreate has run in initData. initM must run
     * before initListenerM because the listeners read the geoFenceModel and carLatLng that initM
     * sets.
     */
    private void initMapParam() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setCompassEnabled(true);

        }
        initM();
        initListenerM();
        aMap.getUiSettings().setZoomControlsEnabled(false);


    }

    private void changeCamera(CameraUpdate data) {
        aMap.moveCamera(data);
    }


    /**
     * Asks for confirmation; only the positive button triggers the server delete.
     */
    public void deleteDialog() {
        new MaterialDialog.Builder(context)
                .content(R.string.SafetyAreaVC_Alert_DeleteSafetyAreatips)
                .positiveText(R.string.App_Confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        /*删除安全区域*/
                        deleteGeofence();
                    }
                })
                .negativeText(R.string.App_Cancel)
                .show();
    }

    /**
     * Builds the save dialog. The radio group reflects and edits AlarmType (1, 2 or 3; any other
     * value leaves no button checked), and the name field is prefilled with the current name.
     */
    private void DialogMenu() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow_view = inflater.inflate(R.layout.dialog_fence_view, null,
                true);
        RadioGroup AlarmType_RadioGroup = (RadioGroup) popupWindow_view.findViewById(R.id.AlarmType_RadioGroup);
        RadioButton AlarmTypeIn_RadioButton = (RadioButton) popupWindow_view.findViewById(R.id.AlarmTypeIn_RadioButton);
        RadioButton AlarmTypeOut_RadioButton = (RadioButton) popupWindow_view.findViewById(R.id.AlarmTypeOut_RadioButton);
        RadioButton AlarmTypeInOut_RadioButton = (RadioButton) popupWindow_view.findViewById(R.id.AlarmTypeInOut_RadioButton);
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
        // The name field is looked up on the custom view of the dialog once it is shown, so it can
        // be filled with the current name and the cursor placed at its end.
        final EditText EditText = new MaterialDialog.Builder(context)
                .customView(popupWindow_view, true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        EditText dialog_edt = (EditText) dialog.getCustomView().findViewById(R.id.dialog_edt);
                        // An empty name only shows a tip and saves nothing. Otherwise the name and
                        // the address currently on screen go into the model, and FromMark decides
                        // between a create and an edit request.
                        if (dialog_edt.getText().toString().equals("")) {
                            Toast.makeText(context, context.getResources().getString(R.string.SafetyAreaVC_Alert_AddSafetyArea_textFieldEmptytips), Toast.LENGTH_SHORT).show();
                        } else {
                            geoFenceModel.FenceName = dialog_edt.getText().toString();
                            geoFenceModel.Address = AddFenceFenceAddress.getText().toString();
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
                .show().getCustomView().findViewById(R.id.dialog_edt);
        EditText.setText(geoFenceModel.FenceName);
        EditText.setSelection(EditText.length());

    }

    /*圆*/
    public void Circle() {
        // Sizes the grey circle image to the fence diameter in pixels at the current zoom; the
        // model's Latitude and Longitude must hold parseable numbers by the time this runs.
        Log.i("metersToRadius", "Circle");
        LatLng point = new LatLng(Double.parseDouble(geoFenceModel.Latitude), Double.parseDouble(geoFenceModel.Longitude));
        int size = metersToRadius(Float.valueOf(geoFenceModel.Radius), aMap, point);
        Log.i("metersToRadius", "size=" + size);
        ViewGroup.LayoutParams lp = CircleGreyImageView.getLayoutParams();
        lp.height = size;
        lp.width = size;
        CircleGreyImageView.setLayoutParams(lp);

    }


    /**
     * 计算米转换为屏幕像素
     *
     * @param meters         米
     * @param aMap           aMap对象
     * @param centerLatLng   中心点经纬度
     */
    public int metersToRadius(float meters, AMap aMap, LatLng centerLatLng){
        Log.i("metersToRadius", "range=" + meters + ",centerLatLng=" + centerLatLng);
        // Metres become pixels by dividing by the map's metres-per-pixel scale, so 300 m at 2 m/px
        // gives 150 px. The two points lie that many pixels either side of the centre, so the
        // result is twice that, 300 px, a diameter, and the centre's projected x cancels out.
        int radius = Math.round(meters / aMap.getScalePerPixel());
        Point centerpoint = aMap.getProjection().toScreenLocation(centerLatLng);
        Point leftpoint = new Point(centerpoint.x+radius,centerpoint.y);
        Point rightpoint = new Point(centerpoint.x-radius,centerpoint.y);
        return leftpoint.x - rightpoint.x;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // A null result is ignored; otherwise the address is province, city, district and
        // formatted address joined with no separators.
        if (result == null) {
            return;
        }

        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        geoFenceModel.Address = regeocodeAddress.getProvince() + regeocodeAddress.getCity() + regeocodeAddress.getDistrict() + regeocodeAddress.getFormatAddress();
        AddFenceFenceAddress.setText(geoFenceModel.Address);
        Log.i("fence", "regeocodeAddress=" + regeocodeAddress);
    }


    /**
     * @describe 创建安全区域
     */
    private void CreateGeofence() {
        // Create and edit send the same request object wrapping the whole fence model, together
        // with the stored access token.
        geofenceRequestModel.Item = geoFenceModel;
        getP().createGeofence(globalVariablesp.getString("Access_Token", ""), geofenceRequestModel);
    }

    /**
     * @describe 编辑安全区域
     */
    private void EditGeofence() {
        geofenceRequestModel.Item = geoFenceModel;
        getP().editGeofence(globalVariablesp.getString("Access_Token", ""), geofenceRequestModel);
    }

    /**
     * @describe 删除安全区域
     */
    private void deleteGeofence() {
        // Delete sends the fence model itself rather than a wrapping request, and shows progress
        // before the call.
        progressView.show();
        getP().deleteGeofence(globalVariablesp.getString("Access_Token", ""), geoFenceModel);
    }

    /**
     * Replaces the fence's address and its on-screen label with the address in the given model.
     */
    public void showAddressData(AddressModel data) {
        geoFenceModel.Address = data.Address;
        AddFenceFenceAddress.setText(geoFenceModel.Address);
    }

    /*生命周期结束*/
    @Override
    public void onDestroy() {
        // The MapView is handed each lifecycle call of the activity, here and in the methods
        // below, so the map is created, paused, resumed, saved and released along with the screen.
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
    public FencePresent newP() {
        return new FencePresent();
    }

    /**
     * Any network error hides the progress view and shows one generic failure message.
     */
    public void showError(NetError error) {
        progressView.hide();
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    public void showResult(StateModel item) {

        // State 0 counts as success and closes the screen; any other state shows the server's
        // message and keeps the screen open. Progress is hidden in both cases.
        if (item.State == 0) {
            finish();
        } else {
            Toast.makeText(context, item.Message, Toast.LENGTH_SHORT).show();
        }
        progressView.hide();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_fence;
    }

}

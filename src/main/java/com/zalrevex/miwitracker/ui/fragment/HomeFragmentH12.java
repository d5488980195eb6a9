/*
 * Shows the home screen for the selected tracker: avatar, name, online state, battery, last fix
 * time and street address, plus health tiles, step/calorie/distance rings, and the latest sport
 * and sleep summaries. Data flows from refreshDeviceInfo, which stores the device and calls
 * setData, to getHealthData, whose successful reply is drawn by showHealInfoData. That method then
 * calls checkModeling, whose reply reaches the grid adapter through updateModelingProgress. The
 * device's HealthConfig flags decide which tiles and sections appear. healthIDModelList,
 * healthInfoModle and modelingProgressReturnModel are shared between these steps and the click
 * handlers that open detail screens. Shared preferences supply the device count, the selected
 * device Id and the map type, so init or refreshDeviceInfo must set sp before the other methods
 * read it.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.HealthGridViewAdapter;
import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.CommandModel;
import com.zalrevex.miwitracker.model.DataBean;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.HealthIDModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthInfoRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressReturnModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.Command_H18_Activity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.ui.activity.HealthH18Activity;
import com.zalrevex.miwitracker.ui.activity.HealthSleepActivity;
import com.zalrevex.miwitracker.ui.activity.HealthStepActivity;
import com.zalrevex.miwitracker.ui.activity.HealthStepH18Activity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.QuestionnaireActivity;
import com.zalrevex.miwitracker.ui.activity.RealTimeTrackingActivity;
import com.zalrevex.miwitracker.ui.activity.RealTimeTrackingGoogleActivity;
import com.zalrevex.miwitracker.ui.activity.SportListActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.CircleProgress;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragmentH12 extends XFragment {

    @BindView(R.id.header_img)
    public CircleImageView headerImg;
    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;
    @BindView(R.id.status_iv)
    ImageView status_iv;
    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.electricity_iv)
    ImageView electricity_iv;
    @BindView(R.id.electricity_tv)
    TextView electricity_tv;
    @BindView(R.id.locationTime)
    TextView locationTime;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.topConstraintLayout)
     public ConstraintLayout topConstraintLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.healthActivateRelativeLayout)
    RelativeLayout healthActivateRelativeLayout;
    @BindView(R.id.stepCircleProgress)
    CircleProgress stepCircleProgress;
    @BindView(R.id.calorieCircleProgress)
    CircleProgress calorieCircleProgress;
    @BindView(R.id.distanceCircleProgress)
    CircleProgress distanceCircleProgress;
    @BindView(R.id.stepText)
    TextView stepText;
    @BindView(R.id.calorieText)
    TextView calorieText;
    @BindView(R.id.distanceText)
    TextView distanceText;
    @BindView(R.id.sleepText)
    TextView sleepText;
    @BindView(R.id.sleepTimeText)
    TextView sleepTimeText;
    @BindView(R.id.sportDateText)
    TextView sportDateText;
    @BindView(R.id.sportTypeText)
    TextView sportTypeText;
    @BindView(R.id.sportDistanceText)
    TextView sportDistanceText;
    @BindView(R.id.sportCalorieText)
    TextView sportCalorieText;
    @BindView(R.id.sportTimeText)
    TextView sportTimeText;
    @BindView(R.id.healthGridView)
    GridView healthGridView;
    @BindView(R.id.stepConstraint)
    ConstraintLayout stepConstraint;
    @BindView(R.id.sleepConstraint)
    ConstraintLayout sleepConstraint;
    @BindView(R.id.sportConstraint)
    ConstraintLayout sportConstraint;
    @BindView(R.id.sportTypeImage)
    ImageView sportTypeImage;
    @BindView(R.id.healthConstraintLayout)
    ConstraintLayout healthConstraintLayout;
    /**
     * Created in initView and later given the tile list, the latest health reply and the modelling
     * state; its calibration and modelling answers decide where a grid tap leads.
     */
    public HealthGridViewAdapter healthGridViewAdapter;
    /**
     * Ordered tiles now in the grid, rebuilt by showHealInfoData from the HealthConfig flags; the
     * click listener looks up healthID by grid position here, so the adapter must show the same
     * list in the same order.
     */
    private List<HealthIDModel> healthIDModelList = new ArrayList<>();
    private static final String TAG = "HomeFragment";
    private SharedPref sp;
    /**
     * Reused for every health request; only DeviceId is set, from the "Id" preference.
     */
    private HealthInfoRequestModel healthInfoRequestModel = new HealthInfoRequestModel();
    /**
     * Latest accepted health reply; it starts as an empty object, so detail screens opened before
     * any reply still receive a non-null model.
     */
    private HealthInfoModle healthInfoModle = new HealthInfoModle();
    /**
     * Last modelling reply, stored whatever its State, and handed to the questionnaire screen
     * while modelling is unfinished.
     */
    private ModelingProgressReturnModel modelingProgressReturnModel = new ModelingProgressReturnModel();
    /**
     * Device last passed to refreshDeviceInfo; showHealInfoData reads its HealthConfig, the banner
     * reads its Healthways link and the weather tap reads its coordinates.
     */
    private DeviceListModel.ItemsBean deviceModel = new DeviceListModel.ItemsBean();

    private int guideViewStep = 0;
    private DeviceListUtil deviceListUtil;
    /**
     * Stays null until the Healthways banner is first shown, so the banner's adapter, lifecycle
     * observer and click listener are set up only once.
     */
    private BannerImageAdapter bannerImageAdapter = null;
    /**
     * Created in init and reused for every address lookup, with only Lat and Lng overwritten.
     */
    private AddressRequestModel addressRequestModel;


    /**
     * Entry point when the selected device changes. The device is stored before any count check,
     * so later health drawing uses its HealthConfig. Nothing happens while the fragment is not
     * attached. A stored DeviceCount of 0 swaps the content for an error page whose button opens
     * the add-device screen. A positive count shows the header and fills it through setData.
     */
    public void refreshDeviceInfo(DeviceListModel.ItemsBean device) {
        // Fetched again here so the method also works if it is called before init has set sp.
        sp = SharedPref.getInstance(context);
        if (isAdded()) {
            deviceModel = device;
            if (sp.getInt("DeviceCount", 0) == 0) {
                progressActivity.showError(
                        context.getResources().getDrawable(R.mipmap.loading_failed),
                        getString(R.string.App_NoBinding),
                        getString(R.string.HealthVC_PlaceAdd),
                        getString(R.string.DeviceListVC_AddDevice),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.newIntent(context).to(AddDviceActivity.class).launch();
                            }
                        });
            } else {
                progressActivity.showContent();
                // Only a negative count reaches the else branch, since zero was handled above.
                if (sp.getInt("DeviceCount", 0) > 0) {
                    topConstraintLayout.setVisibility(View.VISIBLE);
                    setData(device);
                } else {
                    clearDeviceInfo();
                }
            }
        }
    }

    /**
     * Shows the same no-device error page as refreshDeviceInfo when DeviceCount is 0. Otherwise it
     * keeps the content page and hides the device header. It relies on sp already being set by
     * init or refreshDeviceInfo.
     */
    public void clearDeviceInfo() {
        if (isAdded()) {
            if (sp.getInt("DeviceCount", 0) == 0) {
                progressActivity.showError(
                        context.getResources().getDrawable(R.mipmap.loading_failed),
                        getString(R.string.App_NoBinding),
                        getString(R.string.HealthVC_PlaceAdd),
                        getString(R.string.DeviceListVC_AddDevice),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.newIntent(context).to(AddDviceActivity.class).launch();
                            }
                        });
            } else {
                progressActivity.showContent();
                topConstraintLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets up the preferences handle, the reusable address request and a DeviceListUtil for this
     * context before the views are used.
     */
    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        addressRequestModel = new AddressRequestModel();
        deviceListUtil = new DeviceListUtil(context, true);
    }

    /**
     * Builds the grid over the shared, initially empty tile list and model. Taps are routed by the
     * tile's healthID, not its position, because the set of tiles differs per device.
     */
    @Override
    public void initView() {
        healthGridViewAdapter = new HealthGridViewAdapter(context, healthIDModelList, healthInfoModle, healthConstraintLayout.getHeight());
        healthGridView.setAdapter(healthGridViewAdapter);
        healthGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ID 1 opens the detail screen only if the adapter reports calibration done.
                // Otherwise it opens the command screen with command code 9014, an empty value and
                // an empty CommandModel.
                if (healthIDModelList.get(position).healthID == 1) {
                    if (healthGridViewAdapter.getCalibration()) {
                        Router.newIntent(context).to(HealthH18Activity.class)
                                .putSerializable("HealthModel", healthInfoModle).putInt("Mark", HealthH18Activity.BLOOD_PRESSURE).launch();
                    } else {
                        // 校准
                        Intent intent = new Intent();
                        intent.putExtra("CmdValue", "");
                        intent.putExtra("CmdName", "血压校准");
                        intent.putExtra("CmdCode", "9014");
                        intent.putExtra("CommandModel", new CommandModel());
                        intent.setClass(context, Command_H18_Activity.class);
                        startActivity(intent);
                    }
                } else if (healthIDModelList.get(position).healthID == 2) {
                    Router.newIntent(context).to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle).putInt("Mark", HealthH18Activity.HEART_RATE).launch();
                } else if (healthIDModelList.get(position).healthID == 3) {
                    Router.newIntent(context).to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle).putInt("Mark", HealthH18Activity.TEMPERATURE).launch();
                } else if (healthIDModelList.get(position).healthID == 4) {
                    Router.newIntent(context).to(HealthStepActivity.class).launch();
                } else if (healthIDModelList.get(position).healthID == 5) {
                    Router.newIntent(context).to(HealthSleepActivity.class).launch();
                } else if (healthIDModelList.get(position).healthID == 6) {
                    Router.newIntent(context).to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle).putInt("Mark", HealthH18Activity.BLOOD_OXYGEN).launch();
                } else if (healthIDModelList.get(position).healthID == 7 ||
                        healthIDModelList.get(position).healthID == 8 ||
                        healthIDModelList.get(position).healthID == 9 ||
                        healthIDModelList.get(position).healthID == 11) {
                    // IDs 7, 8, 9 and 11 share a modelling gate. Progress -1 sends the user to
                    // device info, any value other than 2 opens the questionnaire with the last
                    // modelling reply, and only 2 opens the detail screen.
                    if (healthGridViewAdapter.getModelingProgress() == -1) {
                        Router.newIntent(context).to(DeviceInfoActivity.class).launch();
                    } else if (healthGridViewAdapter.getModelingProgress() != 2) {
                        Router.newIntent(context).putSerializable("ModelingProgressReturnModel", modelingProgressReturnModel).to(QuestionnaireActivity.class).launch();
                    } else {
                        // Starts at PRESSURE and is replaced by the mark for the tapped ID; for
                        // example, ID 8 becomes TRIED and ID 11 becomes ENERGY.
                        int aaaMark = HealthH18Activity.PRESSURE;
                        if (healthIDModelList.get(position).healthID == 7) {
                            aaaMark = HealthH18Activity.PRESSURE;
                        } else if (healthIDModelList.get(position).healthID == 8) {
                            aaaMark = HealthH18Activity.TRIED;
                        } else if (healthIDModelList.get(position).healthID == 9) {
                            aaaMark = HealthH18Activity.DEPRESSED;
                        } else if (healthIDModelList.get(position).healthID == 11) {
                            aaaMark = HealthH18Activity.ENERGY;
                        }
                        Router.newIntent(context).to(HealthH18Activity.class)
                                .putSerializable("HealthModel", healthInfoModle).putInt("Mark", aaaMark).launch();
                    }
                } else if (healthIDModelList.get(position).healthID == 10) {
                    Router.newIntent(context).to(HealthH18Activity.class)
                            .putSerializable("HealthModel", healthInfoModle).putInt("Mark", HealthH18Activity.RESPIRATORYRATE).launch();
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param device
     */
    private void setData(DeviceListModel.ItemsBean device) {
        // The context is cast to Activity for Glide, so the host must be an Activity; a failed
        // avatar load shows the default head icon.
        Glide.with((Activity) context).load(device.Avatar).error(R.mipmap.head_default_icon).into(headerImg);
        // The name falls back to "ID:" plus the serial number when the nickname is null or empty.
        if (!TextUtils.isEmpty(device.NickName)) {
            nameTv.setText(device.NickName);
        } else {
            nameTv.setText("ID:" + device.SerialNumber);
        }
        // Status 1 and 2 both count as online. Only the online branch makes the battery views
        // visible; the offline branch leaves their visibility as it was.
        if (device.Status == 1 || device.Status == 2) {
            status_iv.setImageResource(R.mipmap.online);
            electricity_iv.setVisibility(View.VISIBLE);
            electricity_tv.setVisibility(View.VISIBLE);
            status_tv.setText(getString(R.string.LocationVC_OnLine));
            status_tv.setTextColor(getResources().getColor(R.color.color_black));
        } else {
            status_iv.setImageResource(R.mipmap.offline);
            status_tv.setText(getString(R.string.LocationVC_Network_Error));
            status_tv.setTextColor(Color.RED);
        }
        int Battery = device.Battery;
        // Battery is shown as a plain percentage, so 76 becomes "76%", and the icon is picked from
        // the same value.
        electricity_tv.setText(String.valueOf(Battery + "%"));
        //电池图标
        electricity_iv.setImageResource(new CaseData().returnBattryIconID_Home(Battery));

        // DeviceUtcTime must be non-null; an empty string blanks the time, otherwise it is parsed
        // to a calendar and reformatted.
        if (!device.DeviceUtcTime.isEmpty()) {
            locationTime.setText(ToolsClass.getDateTime(ToolsClass.getStringToCal(device.DeviceUtcTime)));
        } else {
            locationTime.setText("");
        }

        // Health data is requested before the address, and the two replies may arrive in either
        // order.
        getHealthData();

        /*定位位置*/
        addressRequestModel.Lat = device.OLat;
        // The reverse lookup uses OLat and OLng; a failed lookup leaves the previous address text
        // in place.
        addressRequestModel.Lng = device.OLng;
        NetApi.Address(addressRequestModel, new JsonCallback<AddressModel>() {
            @Override
            public void onResponse(AddressModel addressModel, int id) {
                addressText.setText(addressModel.Address);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 获取测量数据
     */
    public void getHealthData() {
        // Requests measurements for the device Id in preferences, or -1 if none is stored. The
        // reply is applied only when State is 0 and the fragment still has a view, so a reply that
        // arrives after the view is gone is dropped. Failures are ignored and the previous data
        // stays on screen.
        LogUtils.e("getHealthData");
        healthInfoRequestModel.DeviceId = sp.getInt("Id", -1);
        NetApi.HealthInfo(healthInfoRequestModel, new JsonCallback<HealthInfoModle>() {
            @Override
            public void onResponse(HealthInfoModle healthInfoModle, int id) {
                if (healthInfoModle.State == 0 && isAdded() && getView() != null) {
                    // The callback parameter shadows the field, so the outer reference is needed
                    // to keep the reply for the click handlers.
                    HomeFragmentH12.this.healthInfoModle = healthInfoModle;
                    showHealInfoData(healthInfoModle);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 展示健康数据
     *
     * @param healthInfoModle
     */
    public void showHealInfoData(HealthInfoModle healthInfoModle) {

        // Rebuilds the whole health section from deviceModel.HealthConfig and the given reply:
        // banner, tile list, rings, sport card and sleep card. It then resizes the grid and
        // refreshes the adapter. The list is cleared first so repeated calls do not duplicate
        // tiles.
        HealthIDModel healthIDModel = new HealthIDModel();
        healthIDModelList.clear();

        if (deviceModel.HealthConfig.Healthways) {
            healthActivateRelativeLayout.setVisibility(View.VISIBLE);
            int screenWith = Resources.getSystem().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            // The banner spans the screen width less 20dp and keeps a fixed height-to-width ratio.
            // For example, a 1080px screen at density 3 gives width 1080 - 60 = 1020 and height
            // (int)(1020 × 0.21645446) = 220.
            params.height = (int) ((screenWith - dip2px(context, 20)) * 0.21645446f);
            params.width = screenWith - dip2px(context, 20);
            banner.setLayoutParams(params);

            if (bannerImageAdapter == null) {
                bannerImageAdapter = new BannerImageAdapter<DataBean>(DataBean.getTestData()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                        //图片加载自己实现
                        holder.imageView.setImageResource(data.imageRes);
                    }
                };
                // Ties the banner to this fragment's lifecycle through the observer.
                banner.setAdapter(bannerImageAdapter).addBannerLifecycleObserver(HomeFragmentH12.this);

                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Position 0 opens the device's own Healthways link and position 1 a fixed
                        // introduction page; other positions do nothing.
                        if (position == 0) {
                            Router.newIntent(context).to(WebViewActivity.class).putString("URL", deviceModel.HealthConfig.HealthwaysUrl).putString("TitleStr", "激活卡").launch();
                        } else if (position == 1) {
                            Router.newIntent(context).to(WebViewActivity.class).putString("URL", "https://www.vendor-site.example/OtherViews/CardDesc/").putString("TitleStr", "预约卡介绍").launch();
                        }
                    }
                });
            }
        } else {
            healthActivateRelativeLayout.setVisibility(View.GONE);
        }

        // Tiles are added in this fixed order, which is their grid order: heart rate, BloodSugar
        // flag, blood oxygen, blood pressure, depressed, tired, pressure, energy, breath. Each
        // tile gets a new HealthIDModel, so list entries are distinct objects.
        if (deviceModel.HealthConfig.HeartRate) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 2;
            healthIDModel.name = getString(R.string.HealthVC_HeartRate);
            healthIDModelList.add(healthIDModel);
        }
        // The BloodSugar flag adds ID 3, which is labelled with the temperature string and opened
        // with the TEMPERATURE mark.
        if (deviceModel.HealthConfig.BloodSugar) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 3;
            healthIDModel.name = getString(R.string.HealthVC_Temperature);
            healthIDModelList.add(healthIDModel);
        }
        if (deviceModel.HealthConfig.BloodOxygen) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 6;
            healthIDModel.name = getString(R.string.HealthVC_BloodOxygen);
            healthIDModelList.add(healthIDModel);
        }
        if (deviceModel.HealthConfig.BloodPressure) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 1;
            healthIDModel.name = getString(R.string.HealthVC_BloodPressure);
            healthIDModelList.add(healthIDModel);
        }

        if (deviceModel.HealthConfig.Depressed) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 9;
            healthIDModel.name = getString(R.string.HealthVC_Depressed);
            healthIDModelList.add(healthIDModel);
        }
        if (deviceModel.HealthConfig.Tired) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 8;
            healthIDModel.name = getString(R.string.HealthVC_Tired);
            healthIDModelList.add(healthIDModel);
        }
        if (deviceModel.HealthConfig.Pressure) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 7;
            healthIDModel.name = getString(R.string.HealthVC_Pressure);
            healthIDModelList.add(healthIDModel);
        }
        if (deviceModel.HealthConfig.Energy) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 11;
            healthIDModel.name = getString(R.string.HealthVC_Energy);
            healthIDModelList.add(healthIDModel);
        }
        if (deviceModel.HealthConfig.Breath) {
            healthIDModel = new HealthIDModel();
            healthIDModel.healthID = 10;
            healthIDModel.name = getString(R.string.HealthVC_RespiratoryRate);
            healthIDModelList.add(healthIDModel);
        }

        if (deviceModel.HealthConfig.Step) {
            stepConstraint.setVisibility(View.VISIBLE);
            stepCircleProgress.setProgressBackgroundColor(R.color.color_progress_background_step);
            stepCircleProgress.setFrontColor(R.color.color_progress_front_step);
            // Each ring uses the target as its maximum and the value as its current. The label
            // shows the value, then "/target unit" in gray text.
            stepCircleProgress.SetMax(healthInfoModle.TargetStep);
            stepCircleProgress.SetCurrent(healthInfoModle.Step);
            stepText.setText("");
            stepText.append("" + healthInfoModle.Step);
            stepText.append(ToolsClass.changTVColorSize("/" + healthInfoModle.TargetStep + getString(R.string.App_StepUnit), R.color.color_text_gray, 1.0f));

            calorieCircleProgress.setProgressBackgroundColor(R.color.color_progress_background_kcal);
            calorieCircleProgress.setFrontColor(R.color.color_progress_front_kcal);
            calorieCircleProgress.SetMax(healthInfoModle.TargetCalorie);
            // Energy is truncated to int for both the ring and the label, so 123.8 shows as 123.
            calorieCircleProgress.SetCurrent((int) healthInfoModle.Energy);
            calorieText.setText("");
            calorieText.append("" + (int) healthInfoModle.Energy);
            calorieText.append(ToolsClass.changTVColorSize("/" + healthInfoModle.TargetCalorie + getString(R.string.App_KCalUnit), R.color.color_text_gray, 1.0f));

            distanceCircleProgress.setProgressBackgroundColor(R.color.color_progress_background_distance);
            distanceCircleProgress.setFrontColor(R.color.color_progress_front_distance);
            // A target under 1000 is replaced by 5000 in the model itself, so later screens given
            // this model also see 5000.
            if (healthInfoModle.TargetDistance < 1000) {
                healthInfoModle.TargetDistance = 5000;
            }
            distanceCircleProgress.SetMax(healthInfoModle.TargetDistance);
            // Distance is scaled by 1000 to match the target's unit. For example, Distance 2.35
            // against target 5000 fills the ring to 2350 of 5000, and the label reads 2.35
            // followed by the target divided by 1000 and the unit.
            distanceCircleProgress.SetCurrent((int) (healthInfoModle.Distance * 1000));
            distanceText.setText("");
            distanceText.append(String.format("%.2f", healthInfoModle.Distance));
            distanceText.append(ToolsClass.changTVColorSize("/" + healthInfoModle.TargetDistance / 1000 + getString(R.string.App_DistanceUnit), R.color.color_text_gray, 1.0f));
        } else {
            stepConstraint.setVisibility(View.GONE);
        }

        if (deviceModel.HealthConfig.Sports) {
            sportConstraint.setVisibility(View.VISIBLE);
            // SportTypeTime must be non-null; an empty value means no sport yet, so the card shows
            // gray zero placeholders and hides the type icon.
            if (healthInfoModle.SportTypeTime.isEmpty()) {
                sportDateText.setText("");
                sportTypeText.setText(getString(R.string.App_NoData));

                sportTypeText.setTextColor(this.getResources().getColor(R.color.color_text_gray));
                sportDistanceText.setTextColor(this.getResources().getColor(R.color.color_text_gray));
                sportCalorieText.setTextColor(this.getResources().getColor(R.color.color_text_gray));
                sportTimeText.setTextColor(this.getResources().getColor(R.color.color_text_gray));

                sportDistanceText.setText("0");
                sportCalorieText.setText("0");
                sportTimeText.setText("00:00:00");
                sportTypeImage.setVisibility(View.GONE);
            } else {
                // Keeps characters 5 to 15 of the sport time and swaps dashes for slashes; the
                // string must be at least 16 characters long or substring throws.
                sportDateText.setText(healthInfoModle.SportTypeTime.substring(5, 16).replace("-", "/"));
                // SportType 0 is shown as indoor; any other value is shown as outdoor.
                if (healthInfoModle.SportType == 0) {
                    sportTypeText.setText(getString(R.string.Sport_Last) + getString(R.string.Sport_TypeIndoor));
                    sportTypeImage.setImageResource(R.mipmap.sport_indoor_home);
                } else {
                    sportTypeText.setText(getString(R.string.Sport_Last) + getString(R.string.Sport_TypeOutdoor));
                    sportTypeImage.setImageResource(R.mipmap.sport_outdoor_home);
                }

                sportTypeText.setTextColor(this.getResources().getColor(R.color.color_black));
                sportDistanceText.setTextColor(this.getResources().getColor(R.color.color_black));
                sportCalorieText.setTextColor(this.getResources().getColor(R.color.color_black));
                sportTimeText.setTextColor(this.getResources().getColor(R.color.color_black));

                // SportTypeDistance is divided by 1000 for display, so 3250 shows as "3.25".
                // Calories are truncated, and the duration is formatted as hours, minutes and
                // seconds.
                sportDistanceText.setText(String.format("%.2f", healthInfoModle.SportTypeDistance / 1000f));
                sportCalorieText.setText("" + (int) healthInfoModle.SportTypeCalorie);
                sportTimeText.setText(ToolsClass.getHMS(healthInfoModle.SportTypeDuration));
                sportTypeImage.setVisibility(View.VISIBLE);

            }
        } else {
            sportConstraint.setVisibility(View.GONE);
        }

        if (deviceModel.HealthConfig.Sleep) {
            sleepConstraint.setVisibility(View.VISIBLE);
            // A SleepAll of 0 or less shows the no-data text; the sleep time text is set in either
            // case.
            if (healthInfoModle.SleepAll > 0) {
                // Hours are the whole part of SleepAll and minutes are the fraction times 60,
                // truncated. For example, 7.5 gives 7 hours and (int)(450 - 420) = 30 minutes.
                int sleepHour = (int) (healthInfoModle.SleepAll * 60 / 60);
                int sleepMin = (int) (healthInfoModle.SleepAll * 60 - sleepHour * 60);
                sleepText.setText("");
                sleepText.append("" + sleepHour);
                sleepText.append(ToolsClass.changTVColorSize(getString(R.string.App_Hour), R.color.color_text_gray, 0.8f));
                sleepText.append("" + sleepMin);
                sleepText.append(ToolsClass.changTVColorSize(getString(R.string.App_Mintue), R.color.color_text_gray, 0.8f));
            } else {
                sleepText.setText(getString(R.string.App_NoData));
            }
            sleepTimeText.setText(healthInfoModle.HealthSleepTime);
        } else {
            sleepConstraint.setVisibility(View.GONE);
        }

        // The grid height comes from the screen width: each row is (width - 28dp) / 2 tall, with
        // 8dp between rows. At 1080px and density 3, rows are (1080 - 84) / 2 = 498. Four tiles
        // make 2 rows, 2 × 498 + 24 = 1020; five tiles make 3 rows, 3 × 498 + 48 = 1542.
        int screenWith = Resources.getSystem().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) healthConstraintLayout.getLayoutParams();
        int height = (screenWith - dip2px(context, 28)) / 2;

        if (healthIDModelList.size() % 2 == 0) {
            params.height = (healthIDModelList.size() / 2) * height + dip2px(context, (healthIDModelList.size() / 2 - 1) * 8);
        } else {
            params.height = ((healthIDModelList.size() / 2) + 1) * height + dip2px(context, ((healthIDModelList.size() / 2 - 1) + 1) * 8);
        }
        healthConstraintLayout.setLayoutParams(params);

        // The adapter gets the new list and reply before modelling is checked, so the modelling
        // state applies to the current tiles. Afterwards the host, which the cast requires to be a
        // MainActivity, shows its guide view.
        healthGridViewAdapter.updateListView(healthIDModelList, healthInfoModle);
        // 检测建模情况
        checkModeling();
        ((MainActivity) getActivity()).showGuideView();
    }

    /**
     * 检测建模情况
     */

    public void checkModeling() {
        // Asks for the modelling progress of the stored device Id, falling back to 0 here rather
        // than the -1 used in getHealthData. The reply is always stored for the questionnaire, but
        // only State 200 pushes Item.state to the grid. Failures are ignored.
        ModelingProgressRequestModel modelingProgressRequestModel = new ModelingProgressRequestModel();
        modelingProgressRequestModel.did = sp.getInt("Id", 0);
        NetApi.GetModelingProgress(modelingProgressRequestModel, new JsonCallback<ModelingProgressReturnModel>() {
            @Override
            public void onResponse(ModelingProgressReturnModel ModelingProgressReturnModel, int id) {
                modelingProgressReturnModel = ModelingProgressReturnModel;
                if (ModelingProgressReturnModel.State == 200) {
                    updateModelingProgress(modelingProgressReturnModel.Item.state);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 更新建模状态
     */
    public void updateModelingProgress(int state) {
        // Skipped when the grid has no tiles. Otherwise the adapter stores the state and redraws,
        // which changes where modelling tiles lead when tapped.
        if (healthIDModelList.size() > 0) {
            healthGridViewAdapter.setModelingProgress(state);
            healthGridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies dp by the screen density and adds 0.5 so the int cast rounds to nearest for
        // positive values. For example, 10dp at density 2.75 is 27.5 + 0.5, which gives 28, and
        // 8dp at 1.5 is 12.5, which gives 12.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_h12;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Handles taps on the address, header, cards and icons. The step and sleep cards pass the
     * latest health reply, so their detail screens show the same data as the home screen.
     */
    @OnClick({R.id.addressText, R.id.addDeviceImage, R.id.header_img, R.id.stepConstraint, R.id.sleepConstraint, R.id.sportConstraint, R.id.weatherImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addressText:
                // MapType 0 opens the default tracking screen; any other value opens the Google
                // Maps one.
                if (sp.getInt("MapType", 0) == 0) {
                    Router.newIntent(context).to(RealTimeTrackingActivity.class).launch();
                } else {
                    Router.newIntent(context).to(RealTimeTrackingGoogleActivity.class).launch();
                }
                break;
            case R.id.addDeviceImage:
                Router.newIntent(context).to(AddDviceActivity.class).launch();
                break;
            case R.id.header_img:
                Intent intentA1 = new Intent(context, DeviceInfoActivity.class);
                intentA1.putExtra("DeviceInfoFormMark", 101);
                context.startActivity(intentA1);
                break;
            case R.id.stepConstraint:
                Router.newIntent(context).putSerializable("Model", healthInfoModle).to(HealthStepH18Activity.class).launch();
                break;
            case R.id.sleepConstraint:
                Router.newIntent(context).to(HealthH18Activity.class)
                        .putSerializable("HealthModel", healthInfoModle).putInt("Mark", HealthH18Activity.SLEEP).launch();
                break;
            case R.id.sportConstraint:
                Router.newIntent(context).to(SportListActivity.class).launch();
                break;
            case R.id.weatherImage:
                // Builds the weather page address from the device's longitude, then latitude, and
                // opens it in the web view with request code 200. deviceModel is null only if
                // refreshDeviceInfo was given null.
                if (deviceModel != null) {
                    String weatherUrl = "https://widget-page.qweather.net/h5/index.html?md=0123456&bg=1"
                            + "&lc=" + deviceModel.Longitude + "," + deviceModel.Latitude + "&key=YOUR_QWEATHER_KEY&v=_1639625654498";
                    Router.newIntent(context).to(WebViewActivity.class).putString("URL", weatherUrl).putString("TitleStr", getString(R.string.Home_Weather)).requestCode(200).launch();
                }
                break;
            default:
                break;
        }
    }
}

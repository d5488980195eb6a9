/*
 * Shows the latest health readings for the selected tracker device and opens a detail screen when
 * a reading row is tapped. A caller hands in the device through getData, which stores it and, when
 * the fragment is attached, either shows a no-device error or moves on to updateHealthView. That
 * method shows or hides each reading row from the device's health flags and, if any flag is set,
 * requests the readings over the network; the response fills the rows through showHealInfoData and
 * is kept for the detail screens. Pull-to-refresh repeats getData with the stored device.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthInfoRequestModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.HealthActivity;
import com.zalrevex.miwitracker.ui.activity.HealthSleepActivity;
import com.zalrevex.miwitracker.ui.activity.HealthSleepNewActivity;
import com.zalrevex.miwitracker.ui.activity.HealthStepActivity;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import okhttp3.Call;

/**
 * Registered as its own refresh listener in initListener; each path that ends a load calls
 * onFinishFreshAndLoad so the refresh header stops.
 */
public class HealthFragment extends XFragment implements SpringView.OnFreshListener {

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.Fence_SpringView)
    SpringView FenceSpringView;
    @BindView(R.id.step_stv)
    SuperTextView stepStv;
    @BindView(R.id.heartrate_stv)
    SuperTextView heartrateStv;
    @BindView(R.id.bloodpressure_stv)
    SuperTextView bloodpressureStv;
    @BindView(R.id.sleep_stv)
    SuperTextView sleepStv;
    @BindView(R.id.sleepNew_stv)
    SuperTextView sleepNew_stv;
    @BindView(R.id.temperature_stv)
    SuperTextView temperatureStv;
    @BindView(R.id.bloodoO2_stv)
    SuperTextView bloodO2;
    private SharedPref sp;
    /**
     * One request object is reused across loads; only its DeviceId is rewritten before each call.
     */
    private HealthInfoRequestModel healthInfoRequestModel;

    /**
     * Replaced by every getData call and reused by onRefresh and the retry button, so a refresh
     * reloads the last device handed in.
     */
    private DeviceListModel.ItemsBean deviceModel = new DeviceListModel.ItemsBean(); //缓存的设备model
    /**
     * Starts as an empty instance, so tapping a row before any successful response passes that
     * empty model to HealthActivity; only responses with State 0 replace it.
     */
    private HealthInfoModle healthInfoModle= new HealthInfoModle(); //缓存网络获取的设备数据

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public Object newP() {
        // No presenter is created; the fragment makes its own network calls.
        return null;
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        healthInfoRequestModel = new HealthInfoRequestModel();
    }

    @Override
    public void initListener() {
        FenceSpringView.setType(SpringView.Type.FOLLOW);
        FenceSpringView.setHeader(new DefaultHeader(context));
        FenceSpringView.setListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.e("initData");
    }

    @Override
    public void onRefresh() {
        getData(deviceModel);
    }

    @Override
    public void onLoadmore() {

    }

    /**
     * Stores model even when the fragment is not attached, so a later refresh or retry uses it;
     * the view work runs only while isAdded() is true, because it needs the context, string
     * resources and bound views.
     */
    public void getData(DeviceListModel.ItemsBean model) {
        LogUtils.e("getData:isAdded()="+isAdded()+",isVisible()="+isVisible()+",isHidden()="+isHidden()+",isStateSaved()="+isStateSaved());
        deviceModel = model;
        if (isAdded()) {
            LogUtils.e(new Gson().toJson(model));
            // DeviceCount defaults to 0 when never saved, which is treated the same as having no
            // devices: the refresh stops and an error page offers a button that opens
            // AddDviceActivity.
            int addCount = sp.getInt("DeviceCount", 0);
            if (addCount == 0) {
                FenceSpringView.onFinishFreshAndLoad();
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), getString(R.string.App_NoBinding),
                        getString(R.string.HealthVC_PlaceAdd), getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.newIntent(context).to(AddDviceActivity.class).launch();
                            }
                        });
            } else {
                // With at least one device, content is shown first and updateHealthView decides
                // whether to replace it with an empty page or load readings.
                progressActivity.showContent();
                updateHealthView();
            }
        }
    }

    /**
     * 更新健康界面
     */
    public void updateHealthView() {
        // Without a health configuration nothing can be shown, so the empty page replaces the
        // content and the refresh stops without any request.
        if (deviceModel.HealthConfig == null) {
            FenceSpringView.onFinishFreshAndLoad();
            progressActivity.showEmpty(context.getResources().getDrawable(R.mipmap.nodata), getString(R.string.App_NoData),
                    "");
        } else {
            progressActivity.showContent();
            LogUtils.e("updateHealthView="+new Gson().toJson(deviceModel));
            // Each row's visibility follows one flag; for example Step false hides stepStv even if
            // a later response carries a step count.
            if(deviceModel.HealthConfig.Step){
                stepStv.setVisibility(View.VISIBLE);
            }else{
                stepStv.setVisibility(View.GONE);
            }
            if(deviceModel.HealthConfig.HeartRate){
                heartrateStv.setVisibility(View.VISIBLE);
            }else{
                heartrateStv.setVisibility(View.GONE);
            }
            if(deviceModel.HealthConfig.BloodPressure){
                bloodpressureStv.setVisibility(View.VISIBLE);
            }else{
                bloodpressureStv.setVisibility(View.GONE);
            }
            // The temperature row is driven by the BloodSugar flag, not by a flag of its own.
            if(deviceModel.HealthConfig.BloodSugar){
                temperatureStv.setVisibility(View.VISIBLE);
            }else{
                temperatureStv.setVisibility(View.GONE);
            }
            if(deviceModel.HealthConfig.BloodOxygen){
                bloodO2.setVisibility(View.VISIBLE);
            }else{
                bloodO2.setVisibility(View.GONE);
            }
            // Sleep counts here although the sleep rows are shown or hidden later in
            // showHealInfoData; with all six flags false no request is sent.
            if (deviceModel.HealthConfig.BloodOxygen == false &&
                    deviceModel.HealthConfig.BloodPressure == false &&
                    deviceModel.HealthConfig.BloodSugar == false &&
                    deviceModel.HealthConfig.HeartRate == false &&
                    deviceModel.HealthConfig.Sleep == false &&
                    deviceModel.HealthConfig.Step == false) {
                //不显示
                FenceSpringView.onFinishFreshAndLoad();
                progressActivity.showEmpty(context.getResources().getDrawable(R.mipmap.nodata), getString(R.string.App_NoData),
                        "");
            } else {
                // The device id comes from preferences, not from deviceModel; when no Id was saved
                // the request carries -1.
                healthInfoRequestModel.DeviceId = sp.getInt("Id", -1);
                NetApi.HealthInfo(healthInfoRequestModel, new JsonCallback<HealthInfoModle>() {
                    @Override
                    public void onFail(Call call, Exception e, int erroId) {
                        // The callback can arrive after the fragment is detached; returning early
                        // keeps it from touching views or calling getString, which needs an
                        // attached context.
                        if (!isAdded()) return;
                        FenceSpringView.onFinishFreshAndLoad();
                        // The retry button reruns the whole getData path with the stored device,
                        // including the device-count check.
                        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error)
                                , getString(R.string.App_Tips_NetWorkFailed),
                                getString(R.string.App_Tips_CheckNetWork), getString(R.string.App_ReRefres), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(deviceModel);
                                    }
                                });
                    }

                    @Override
                    public void onResponse(HealthInfoModle response, int id) {
                        if (!isAdded()) return;
                        FenceSpringView.onFinishFreshAndLoad();
                        // Only State 0 updates the cached model and the rows; any other state just
                        // stops the refresh and leaves the rows as they were.
                        if (response.State == 0) {
                            healthInfoModle = response;
                            showHealInfoData(response);
                        }
                    }
                });
            }
        }
    }

    /**
     * Joins first and second and styles only the first part, black and 1.2 times the size. For
     * example, first "Step" and second ": 120 steps" give "Step: 120 steps" with both spans
     * covering indices 0 to 4, end excluded, and the exclusive flags keep them from spreading to
     * text inserted at either edge.
     */
    private SpannableString changTVsize(String first, String second) {
        String word = first + second;
        SpannableString string = new SpannableString(word);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_black));
        string.setSpan(span, 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
        string.setSpan(sizeSpan, 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * 更新布局数据
     */
    public void showHealInfoData(HealthInfoModle healthInfoModle) {
        // A null or empty time becomes "", so the bottom line always gets a string and is blank
        // when the server sent no time.
        String bloodOTime = TextUtils.isEmpty(healthInfoModle.BloodOxygenTime) ? "" : healthInfoModle.BloodOxygenTime;
        // The reading is appended as is; with a value of 97 the row shows the label followed by ":
        // 97%".
        bloodO2.setLeftString(changTVsize(getString(R.string.HealthVC_BloodOxygen), ": " + healthInfoModle.BloodOxygen + "%"));
        bloodO2.setLeftBottomString(bloodOTime);
        String heartStv = TextUtils.isEmpty(healthInfoModle.HealthHeartTime) ? "" : healthInfoModle.HealthHeartTime;
        heartrateStv.setLeftString(changTVsize(getString(R.string.HealthVC_HeartRate), ": " + healthInfoModle.HeartRate + " " + getString(R.string.App_HeartrateUnit)));
        heartrateStv.setLeftBottomString(heartStv);
        String booldStv = TextUtils.isEmpty(healthInfoModle.HealthBloodTime) ? "" : healthInfoModle.HealthBloodTime;
        // Shown as min/max; with BloodMin 80 and BloodMax 120 the text after the label is ":
        // 80/120" and then the unit.
        bloodpressureStv.setLeftString(changTVsize(getString(R.string.HealthVC_BloodPressure), ": " + healthInfoModle.BloodMin + "/" + healthInfoModle.BloodMax + " " + getString(R.string.App_BPUnit)));
        bloodpressureStv.setLeftBottomString(booldStv);
        String tempStv = (TextUtils.isEmpty(healthInfoModle.HealthTempTime)) ? "" : healthInfoModle.HealthTempTime;
        temperatureStv.setLeftString(changTVsize(getString(R.string.HealthVC_Temperature), ": " + healthInfoModle.Temperature + " " + getString(R.string.App_TemperatureUnit)));
        temperatureStv.setLeftBottomString(tempStv);

        stepStv.setLeftString(changTVsize(getString(R.string.HealthVC_Step), ": " + healthInfoModle.Step + " " + context.getString(R.string.App_StepUnit)));

        // deviceModel.HealthConfig may have been replaced by a later getData while the request was
        // pending, so it is checked for null here.
        if (deviceModel.HealthConfig != null && deviceModel.HealthConfig.Sleep){
            // A positive SleepAll shows the detailed row with total, deep and light hours; zero or
            // less switches to the other row, which shows the Roll and Quality values instead, so
            // at most one of the two sleep rows is visible.
            if (healthInfoModle.SleepAll > 0) {
                sleepStv.setVisibility(View.VISIBLE);
                sleepNew_stv.setVisibility(View.GONE);
                sleepStv.setLeftString(changTVsize(getString(R.string.HealthVC_Sleep), ": " + healthInfoModle.SleepAll + getString(R.string.App_Hour) + "       "
                        + context.getString(R.string.HealthVC_DeepSleep) + ": " + healthInfoModle.DeepSleep + getString(R.string.App_Hour) + "       "
                        + context.getString(R.string.HealthVC_LightSleep) + ": " + healthInfoModle.LightSleep + getString(R.string.App_Hour)));
            }else{
                sleepStv.setVisibility(View.GONE);
                sleepNew_stv.setVisibility(View.VISIBLE);
                sleepNew_stv.setLeftString(changTVsize(getString(R.string.HealthVC_Sleep), ": " + context.getString(R.string.HealthVC_Roll) + ": " + healthInfoModle.Roll + "       "
                        + context.getString(R.string.HealthVC_Qualti) + ": " + healthInfoModle.Quality));
            }
        } else {
            sleepStv.setVisibility(View.GONE);
            sleepNew_stv.setVisibility(View.GONE);
        }


    }

    /**
     * One handler serves all seven rows and branches on the clicked view's id.
     */
    @OnClick({R.id.step_stv, R.id.heartrate_stv, R.id.bloodpressure_stv, R.id.sleep_stv, R.id.sleepNew_stv,R.id.temperature_stv, R.id.bloodoO2_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.step_stv:
                // Step and both sleep rows open screens without extras; the other four pass the
                // cached readings and a Mark constant that selects what HealthActivity shows.
                Router.newIntent(context).to(HealthStepActivity.class).launch();
                break;
            case R.id.heartrate_stv:
                Router.newIntent(context).to(HealthActivity.class).putSerializable("HealthModel", healthInfoModle).putInt("Mark", HealthActivity.HEART_RATE).launch();
                break;
            case R.id.bloodpressure_stv:
                Router.newIntent(context).to(HealthActivity.class).putSerializable("HealthModel", healthInfoModle).putInt("Mark", HealthActivity.BLOOD_PRESSURE).launch();
                break;
            case R.id.sleep_stv:
                Router.newIntent(context).to(HealthSleepActivity.class).launch();
                break;
            case R.id.sleepNew_stv:
                Router.newIntent(context).to(HealthSleepNewActivity.class).launch();
                break;
            case R.id.temperature_stv:
                Router.newIntent(context).to(HealthActivity.class).putSerializable("HealthModel", healthInfoModle).putInt("Mark", HealthActivity.TEMPERATURE).launch();
                break;
            case R.id.bloodoO2_stv:
                Router.newIntent(context).to(HealthActivity.class).putSerializable("HealthModel", healthInfoModle).putInt("Mark", HealthActivity.BLOOD_OXYGEN).launch();
                break;
        }
    }
}

/*
 * Shows the health tiles for one device. getData checks the stored device count, shows or hides
 * each tile from the device's HealthConfig, then fetches the latest readings with
 * NetApi.HealthInfo. A successful response is kept in healthInfoModle and written into the tiles
 * by showHealInfoData, which uses changTVsize to style each label. A pull on the SpringView calls
 * onRefresh, which repeats getData with the last device model. Tapping a tile opens its detail
 * screen, and four of the tiles pass the kept response along.
 */
package com.welneren.tangyuan.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.DeviceListModel;
import com.welneren.tangyuan.model.HealthInfoModle;
import com.welneren.tangyuan.model.HealthInfoRequestModel;
import com.welneren.tangyuan.net.JsonCallback;
import com.welneren.tangyuan.net.NetApi;
import com.welneren.tangyuan.ui.activity.AddDviceActivity;
import com.welneren.tangyuan.ui.activity.HealthActivity;
import com.welneren.tangyuan.ui.activity.HealthSleepActivity;
import com.welneren.tangyuan.ui.activity.HealthStepActivity;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import okhttp3.Call;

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
    @BindView(R.id.temperature_stv)
    SuperTextView temperatureStv;
    @BindView(R.id.bloodoO2_stv)
    SuperTextView bloodO2;
    /**
     * Set in init; getData reads "DeviceCount" to decide between the add-device page and the
     * tiles, and reads "Id" for the request.
     */
    private SharedPref sp;
    /**
     * Last device model passed to getData. onRefresh and the network-error retry button both reuse
     * it. It starts as an empty bean until a caller supplies one.
     */
    private DeviceListModel.ItemsBean deviceModel=new DeviceListModel.ItemsBean();
    private HealthInfoRequestModel healthInfoRequestModel;
    /**
     * Holds the last response whose State was 0. It starts as an empty model, so tapping a tile
     * before any successful load passes that empty instance to HealthActivity.
     */
    private HealthInfoModle healthInfoModle=new HealthInfoModle();
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public void init() {
        // getData uses both sp and the request model, so it relies on init having run first.
        sp=SharedPref.getInstance(context);
        healthInfoRequestModel=new HealthInfoRequestModel();

    }

    @Override
    public void initListener() {
        FenceSpringView.setType(SpringView.Type.FOLLOW);
        FenceSpringView.setHeader(new DefaultHeader(context));
        // Registering this fragment as the listener is what routes a pull gesture to onRefresh.
        FenceSpringView.setListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.e("initData");
    }
    /**
     * Entry point for loading the screen for a device, called by the host and by refresh and
     * retry. The model must carry a HealthConfig, because updateHealthView and the flag check
     * below read it directly.
     */
    public void getData(DeviceListModel.ItemsBean model){
        LogUtils.e("getData:isAdded()="+isAdded());
        // When the fragment is not attached, the method returns at once: nothing is shown and any
        // running refresh indicator is not ended here.
        if(!isAdded()){
            return;
        }
        LogUtils.e(new Gson().toJson(model));
        // A missing count reads as 0. With no device, the refresh is ended and the error page is
        // shown; its button opens AddDviceActivity so the user can add one.
        if (sp.getInt("DeviceCount",0)==0){
            FenceSpringView.onFinishFreshAndLoad();
            progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), Constant.ERROR_TITLE_ADD,Constant.ERROR_CONTEXT_ADD, Constant.ERROR_BUTTON_ADD, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.newIntent(context).to(AddDviceActivity.class).launch();
                }
            });
        }else{
            progressActivity.showContent();
            deviceModel=model;
            updateHealthView();
            // The request is made only when at least one metric is enabled. If none is enabled,
            // every tile is hidden, no request is sent and the pull-to-refresh is ended here
            // instead.
            if(deviceModel.HealthConfig.BloodOxygen||
                    deviceModel.HealthConfig.BloodPressure||
                    deviceModel.HealthConfig.BloodSugar||
                    deviceModel.HealthConfig.HeartRate||
                    deviceModel.HealthConfig.Sleep||
                    deviceModel.HealthConfig.Step){
                // The device id comes from shared preferences, not from the passed model. It falls
                // back to -1 when "Id" was never stored.
                healthInfoRequestModel.DeviceId=sp.getInt("Id",-1);
                NetApi.HealthInfo(healthInfoRequestModel, new JsonCallback<HealthInfoModle>() {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // On failure the refresh is ended and the content is replaced by the
                        // network-error page. Its button calls getData again with the stored
                        // deviceModel.
                        FenceSpringView.onFinishFreshAndLoad();
                        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE,Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData(deviceModel);
                            }
                        });

                    }

                    @Override
                    public void onResponse(HealthInfoModle response, int id) {
                        // The response can arrive after the fragment has been detached, so
                        // attachment is checked again before any view is touched.
                        if(!isAdded()){
                            return;
                        }
                        FenceSpringView.onFinishFreshAndLoad();
                        // Only State 0 updates the kept model and the tiles. Any other state just
                        // stops the indicator, so the tiles keep whatever text they showed before.
                        if(response.State==0){
                            healthInfoModle=response;

                            showHealInfoData(response);
                        }
                    }
                });
            }else{
                FenceSpringView.onFinishFreshAndLoad();
            }
        }

    }

    /**
     * Each of the six tiles is set VISIBLE when its flag is true and GONE otherwise, so a hidden
     * tile takes no space. getData runs this before the request, so the layout matches the config
     * even when the request fails.
     */
    public void updateHealthView(){
        LogUtils.e("updateHealthView="+new Gson().toJson(deviceModel));
        if (deviceModel.HealthConfig.Step){
            stepStv.setVisibility(View.VISIBLE);
        }else {
            stepStv.setVisibility(View.GONE);
        }
        if (deviceModel.HealthConfig.Sleep){
            sleepStv.setVisibility(View.VISIBLE);
        }else {
            sleepStv.setVisibility(View.GONE);
        }
        if (deviceModel.HealthConfig.HeartRate){
            heartrateStv.setVisibility(View.VISIBLE);
        }else {
            heartrateStv.setVisibility(View.GONE);
        }
        if (deviceModel.HealthConfig.BloodPressure){
            bloodpressureStv.setVisibility(View.VISIBLE);
        }else {
            bloodpressureStv.setVisibility(View.GONE);
        }
        if (deviceModel.HealthConfig.BloodSugar){
            temperatureStv.setVisibility(View.VISIBLE);
        }else {
            temperatureStv.setVisibility(View.GONE);
        }
        if (deviceModel.HealthConfig.BloodOxygen){
            bloodO2.setVisibility(View.VISIBLE);
        }else {
            bloodO2.setVisibility(View.GONE);
        }
    }
    /**
     * Joins the two strings and styles only the left part, black and 1.2 times the size. For
     * example, "Step" plus ": 1200 steps" gets both spans over characters 0 to 4, and the right
     * part keeps the view's default style. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either
     * edge out of the spans.
     */
    private SpannableString changTVsize(String LeftString,String rightString){
        SpannableString spannableString=new SpannableString(LeftString+rightString);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)),0,LeftString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f),0,LeftString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Writes one response into the tiles. Four tiles get a value line and a time line, and a null
     * or empty time becomes "" so the bottom line is blank. The step and sleep tiles get only a
     * value line. The sleep tile puts total, deep and light sleep on that one line, each followed
     * by the hour unit.
     */
    public void showHealInfoData(HealthInfoModle model){
        String bloodOxygenString=TextUtils.isEmpty(model.BloodOxygenTime) ? "" : model.BloodOxygenTime;
        bloodO2.setLeftString(changTVsize(getString(R.string.HealthVC_Bloodoxygen),": "+model.BloodOxygen +"%"));
        bloodO2.setLeftBottomString(bloodOxygenString);
        String heartstring=TextUtils.isEmpty(model.HealthHeartTime) ? "" : model.HealthHeartTime;
        heartrateStv.setLeftString(changTVsize(getString(R.string.HealthVC_Heatrate),": "+model.HeartRate +" "+getString(R.string.App_HeartrateUnit)));
        heartrateStv.setLeftBottomString(heartstring);
        String bloodPressureString=TextUtils.isEmpty(model.HealthBloodTime) ? "" : model.HealthBloodTime;

        bloodpressureStv.setLeftString(changTVsize(getString(R.string.HealthVC_BloodPressure),": "+model.BloodMin+"/"+model.BloodMax+" "+getString(R.string.App_BPUnit)));
        bloodpressureStv.setLeftBottomString(bloodPressureString);

        String temperatureString=TextUtils.isEmpty(model.HealthTempTime) ? "" : model.HealthTempTime;
        temperatureStv.setLeftString(changTVsize(getString(R.string.HealthVC_Temperature),": "+model.Temperature +" "+getString(R.string.App_TemperatureUnit)));
        temperatureStv.setLeftBottomString(temperatureString);

        stepStv.setLeftString(changTVsize(getString(R.string.HealthVC_Step),": "+model.Step+ " "+ context.getString(R.string.App_StepUnit)));
        sleepStv.setLeftString(changTVsize(getString(R.string.HealthVC_Sleep),": "+model.SleepAll
                +getString(R.string.App_Hour)+"       "
                +context.getString(R.string.HealthVC_DeepSleep)+": "+model.DeepSleep
                +getString(R.string.App_Hour)+"       "
                +context.getString(R.string.HealthVC_LightSleep)+": "+model.LightSleep
                +getString(R.string.App_Hour)));
    }
    /**
     * The step and sleep tiles open their own activities with no extras. The other four open
     * HealthActivity with the kept response and a Mark set to the matching HealthActivity
     * constant.
     */
    @OnClick({R.id.step_stv, R.id.heartrate_stv,R.id.bloodpressure_stv,R.id.sleep_stv, R.id.temperature_stv, R.id.bloodoO2_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.step_stv:
                Router.newIntent(context).to(HealthStepActivity.class).launch();

                break;
            case R.id.heartrate_stv:
                Router.newIntent(context).to(HealthActivity.class).putSerializable("HealthModel",healthInfoModle).putInt("Mark",HealthActivity.HEART_RATE).launch();

                break;
            case R.id.bloodpressure_stv:
                Router.newIntent(context).to(HealthActivity.class).putSerializable("HealthModel",healthInfoModle).putInt("Mark",HealthActivity.BLOOD_PRESSURE).launch();
                break;
            case R.id.sleep_stv:
                Router.newIntent(context).to(HealthSleepActivity.class).launch();
                break;
            case R.id.temperature_stv:
                Router.newIntent(context).to(HealthActivity.class).putSerializable("HealthModel",healthInfoModle).putInt("Mark",HealthActivity.TEMPERATURE).launch();
                break;
            case R.id.bloodoO2_stv:
                Router.newIntent(context).to(HealthActivity.class).putSerializable("HealthModel",healthInfoModle).putInt("Mark",HealthActivity.BLOOD_OXYGEN).launch();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads with the last device model, so a pull shows fresh readings for the same device.
        getData(deviceModel);
    }

    @Override
    public void onLoadmore() {

    }
}

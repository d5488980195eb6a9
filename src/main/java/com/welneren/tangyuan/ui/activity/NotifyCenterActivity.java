/*
 * Shows and saves the user's push-notification settings through NotifyCenterPresent. init builds
 * two request models from the login stored in SharedPref. initData and pull-to-refresh fetch the
 * settings, and showGetData applies the answer to the three switches and the two time rows. Each
 * switch toggle or picked time writes one field into savePushSettingModel and sends the whole
 * model through savePushSetting, so every save carries all current values. The IsCheck flag is
 * shared by showGetData and the switch listeners, and it must be false while a switch is set in
 * code.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.GetPushSettingModel;
import com.welneren.tangyuan.model.ReturnSavePushSettingModel;
import com.welneren.tangyuan.model.SavePushSettingModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.present.NotifyCenterPresent;
import com.welneren.tangyuan.utils.DateTimePickDialogUtil;
import com.welneren.tangyuan.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class NotifyCenterActivity extends XActivity<NotifyCenterPresent> implements SpringView.OnFreshListener{
    @BindView(R.id.new_message_stv)
    SuperTextView newMessageStv;
    @BindView(R.id.sound_stv)
    SuperTextView soundStv;
    @BindView(R.id.sound_disturb_stv)
    SuperTextView soundDisturbStv;
    @BindView(R.id.start_time_stv)
    SuperTextView startTimeStv;
    @BindView(R.id.end_time_stv)
    SuperTextView endTimeStv;
    @BindView(R.id.sound_disturb_ll)
    LinearLayout soundDisturbLl;

    /**
     * Request body for every save. showGetData replaces it with the server's Item, so after a load
     * each save sends that object with its times overwritten.
     */
    private SavePushSettingModel savePushSettingModel;
    private GetPushSettingModel getPushSettingModel;
    private DateTimePickDialogUtil dateTimePickDialogUtil1;
    /**
     * Times shown in the quiet-hours rows and copied into each save. They keep these defaults
     * until the server returns non-null times or the user picks new ones.
     */
    private String startTime = "22:00",endTime = "08:00";
    // false while switches are set from loaded settings, so no save is triggered
    private Boolean IsCheck =true;
    @BindView(R.id.springView)
    SpringView springView;
    private SharedPref sp;
    private ProgressView progressView;
    private String Token;
    private int Id;
    private int LoginType;

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.MyInfoVC_NotificationCenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify__center;
    }

    @Override
    public void initView() {
        springView.setListener(this);
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        dateTimePickDialogUtil1 = new DateTimePickDialogUtil(context);
        savePushSettingModel = new SavePushSettingModel();
        getPushSettingModel = new GetPushSettingModel();
        // A user login takes its id from "UserId" and a device login takes it from "Id". Any other
        // stored LoginType leaves Id and LoginType at their default of 0.
        if (sp.getInt("LoginType", -1) == Constant.LoginType_User){
            LoginType = 0;
            Id = sp.getInt("UserId", -1);
        }else if (sp.getInt("LoginType", -1) == Constant.LoginType_Device){
            LoginType = 1;
            Id = sp.getInt("Id", -1);
        }
        // The fetch model also carries LoginType, which is 0 for a user and 1 for a device.
        savePushSettingModel.Id = Id;
        getPushSettingModel.Id = Id;
        getPushSettingModel.LoginType = LoginType;
    }

    @Override
    public void initListener() {
        newMessageStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When IsCheck is false the change came from showGetData, so nothing is saved.
                // Otherwise the new state goes into IsPush and the full model is sent.
                if (IsCheck){
                    if (isChecked){
                        savePushSettingModel.IsPush = true;
                    }else {
                        savePushSettingModel.IsPush = false;
                    }
                    savePushSetting();
                }
            }
        });
        soundStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (IsCheck) {
                    if (isChecked) {
                        savePushSettingModel.Sound = true;
                    } else {
                        savePushSettingModel.Sound = false;
                    }
                    savePushSetting();
                }
            }
        });
        soundDisturbStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (IsCheck){

                // AllDayPush true shows the start and end time rows and false hides them, so the
                // rows appear only while this switch is on.
                if (isChecked){
                    savePushSettingModel.AllDayPush = true;
                    soundDisturbLl.setVisibility(View.VISIBLE);
                } else {
                    savePushSettingModel.AllDayPush = false;
                    soundDisturbLl.setVisibility(View.GONE);
                }
                savePushSetting();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first fetch runs here, and onRefresh repeats it when the user pulls the SpringView.
        getPushSetting();
    }

    @Override
    public NotifyCenterPresent newP() {
        return new NotifyCenterPresent();
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public void onRefresh() {
        getPushSetting();
    }

    public void showSaveData(StateModel stateModel) {
        // Shows the server's Message in the progress view's success state after a save.
        progressView.success(stateModel.Message);
    }

    /**
     * Applies loaded settings. Any State other than 0 leaves the switches as they are; the refresh
     * animation ends either way.
     */
    public void showGetData(ReturnSavePushSettingModel returnSavePushSettingModel) {
        progressView.hide();
        if (returnSavePushSettingModel.State == 0){
            ReturnSavePushSettingModel savePushSetting = new ReturnSavePushSettingModel();
            savePushSettingModel = returnSavePushSettingModel.Item;
            if (savePushSettingModel.IsPush){
                // Each switch is set while IsCheck is false, so its listener skips saving. IsCheck
                // then goes back to true so that user taps save again. The same pattern repeats
                // for the other two switches.
                IsCheck = false;
                    newMessageStv.setSwitchIsChecked(true);
                IsCheck = true;
            }else {
                IsCheck = false;
                newMessageStv.setSwitchIsChecked(false);
                IsCheck = true;
            }
            if (savePushSettingModel.Sound){
                IsCheck = false;
                soundStv.setSwitchIsChecked(true);
                IsCheck = true;
            }else {
                IsCheck = false;
                soundStv.setSwitchIsChecked(false);
                IsCheck = true;
            }
            Log.i("AllDayPush","AllDayPush="+savePushSettingModel.AllDayPush);
            // Example: AllDayPush true with StartTime "23:00" and EndTime null sets startTime to
            // "23:00", keeps endTime at "08:00" and shows the time rows.
            if (savePushSettingModel.AllDayPush){
                if (savePushSettingModel.StartTime != null) {
                    startTime = savePushSettingModel.StartTime;
                }
                if (savePushSettingModel.EndTime != null) {
                    endTime = savePushSettingModel.EndTime;
                }
                // These rows show the same times that later saves send. A null time from the server
                // leaves the earlier startTime/endTime shown.
                startTimeStv.setRightString(startTime);
                endTimeStv.setRightString(endTime);
                    soundDisturbLl.setVisibility(View.VISIBLE);
                IsCheck = false;
                soundDisturbStv.setSwitchIsChecked(true);
                IsCheck = true;
            }else {
                IsCheck = false;
                soundDisturbStv.setSwitchIsChecked(false);
                IsCheck = true;
                soundDisturbLl.setVisibility(View.GONE);
                // With AllDayPush off the rows are hidden but still get the current times, so they
                // read right if the switch is turned on later.
                startTimeStv.setRightString(startTime);
                endTimeStv.setRightString(endTime);
            }
        }
        // Runs whatever State came back, so a refresh stops spinning after any answer.
        springView.onFinishFreshAndLoad();
    }

    @OnClick({R.id.end_time_stv, R.id.start_time_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.end_time_stv:
                // The picker opens at the current end time. A chosen value updates the field and
                // the row and is saved at once. The type argument passed back is not used.
                dateTimePickDialogUtil1.showDateTimeDialog(endTime, 1).setonDateTimeSelectListener(new DateTimePickDialogUtil.DateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelectListener(String dateTime, int type) {
                        endTime = dateTime;
                        endTimeStv.setRightString(dateTime);
                        savePushSetting();
                    }
                });
                break;
            case R.id.start_time_stv:
                dateTimePickDialogUtil1.showDateTimeDialog(startTime, 1).setonDateTimeSelectListener(new DateTimePickDialogUtil.DateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelectListener(String dateTime, int type) {
                        startTime = dateTime;
                        startTimeStv.setRightString(dateTime);
                        savePushSetting();
                    }
                });
                break;
        }
    }

    public void savePushSetting() {
        // Copying the times in here means a switch toggle also resends the current quiet-hours
        // window, for example "22:00" to "08:00" before any load or pick.
        savePushSettingModel.StartTime = startTime;
        savePushSettingModel.EndTime = endTime;
        progressView.show();
        // The token comes from SharedPref and falls back to an empty string when none is stored.
        getP().savePushSetting(sp.getString("Access_Token",""),savePushSettingModel);
    }

    public void getPushSetting(){
        progressView.show();
        getP().getPushSetting(sp.getString("Access_Token",""),getPushSettingModel);
    }

    public void showError(NetError error) {
        // Also ends the refresh animation, as showGetData does on a reply, so a failed fetch does
        // not leave the SpringView spinning.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        springView.onFinishFreshAndLoad();
    }

}

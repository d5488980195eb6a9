/*
 * Shows and edits the push-notification settings of the logged-in user or device. init reads the
 * login type and id from SharedPref into a get model and a save model. initData and
 * pull-to-refresh both call getPushSetting, and showGetData applies a fetched result by copying
 * its Item into savePushSettingModel and setting the three switches and the time labels. Switch
 * flips and time picks change that same model and call savePushSetting. The IsCheck flag is shared
 * by the switch listeners and showGetData, so switches set from code do not send a save.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.GetPushSettingModel;
import com.zalrevex.miwitracker.model.ReturnSavePushSettingModel;
import com.zalrevex.miwitracker.model.SavePushSettingModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.present.NotifyCenterPresent;
import com.zalrevex.miwitracker.utils.DateTimePickDialogUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class NotifyCenterActivity extends XActivity<NotifyCenterPresent> implements SpringView.OnFreshListener {


    @BindView(R.id.springView)
    SpringView springView;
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
     * Request body for every save; showGetData replaces it with the fetched Item, so later saves
     * send the fetched fields, Id included, together with the user's edits.
     */
    private SavePushSettingModel savePushSettingModel;
    private GetPushSettingModel getPushSettingModel;
    private ProgressView progressView;
    private SharedPref sp;
    /**
     * Id of the user or device read in init; it keeps the int default 0 if the stored login type
     * matches neither constant.
     */
    private int Id;
    private String Token;
    private int LoginType;
    private DateTimePickDialogUtil dateTimePickDialogUtil1;
    /**
     * Local quiet-period bounds; showGetData shows them when AllDayPush is off, and the time
     * pickers overwrite them.
     */
    private String startTime="22:00";
    private String endTime="08:00";
    /**
     * Set to false only while showGetData sets a switch from code; the listeners check it so that
     * this does not start a save.
     */
    private  Boolean IsCheck=true;
    @Override
    public void init() {

        // Every other method uses the models and helpers created here, so they must exist before
        // any listener or fetch runs.
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        dateTimePickDialogUtil1 = new DateTimePickDialogUtil(context);
        savePushSettingModel=new SavePushSettingModel();
        getPushSettingModel=new GetPushSettingModel();
        // A user login sends the stored UserId with LoginType 0, and a device login sends the
        // stored Id with LoginType 1. If the stored value matches neither constant, Id and
        // LoginType both stay 0.
        if (sp.getInt("LoginType", -1) == Constant.LoginType_User) {// 0表示绑定登录，1表示新增设备登录.
            LoginType = 0;
            Id = sp.getInt("UserId", -1);
        } else if (sp.getInt("LoginType", -1) == Constant.LoginType_Device) {
            LoginType = 1;
            Id = sp.getInt("Id", -1);
        }
        // Only the get model carries LoginType; the save model gets just the Id.
        savePushSettingModel.Id = Id;
        getPushSettingModel.Id =Id;
        getPushSettingModel.LoginType= LoginType;
    }

    @Override
    public void initView() {
        // Pull-to-refresh then calls onRefresh, which fetches the settings again.
        springView.setListener(this);
    }

    @Override
    public void initListener() {
        newMessageStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When showGetData is setting the switch from code, no save is sent.
                if (IsCheck==true){
                    if (isChecked) {
                        savePushSettingModel.IsPush=true;
                    } else {
                        savePushSettingModel.IsPush=false;
                    }
                    savePushSetting();

                }
            }
        });
        // Records the sound switch in the model, which savePushSetting sends.
        soundStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (IsCheck==true) {
                    if (isChecked) {
                        savePushSettingModel.Sound=true;
                    } else {
                        savePushSettingModel.Sound=false;
                    }
                    savePushSetting();
                }

            }
        });
        // Turning this switch on shows the start and end time row, and turning it off hides it,
        // before the new AllDayPush value is saved.
        soundDisturbStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (IsCheck==true) {
                    if (isChecked) {
                        savePushSettingModel.AllDayPush=true;
                        soundDisturbLl.setVisibility(View.VISIBLE);

                    } else {
                        savePushSettingModel.AllDayPush=false;
                        soundDisturbLl.setVisibility(View.GONE);
                    }
                   savePushSetting();
                }

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getPushSetting();
    }

    @Override
    public NotifyCenterPresent newP() {
        return new NotifyCenterPresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.MyInfoVC_NotificationCenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify__center;
    }

    @Override
    public void onRefresh() {
        getPushSetting();
    }

    @Override
    public void onLoadmore() {

    }

    @OnClick({R.id.end_time_stv, R.id.start_time_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.end_time_stv:
                // Opens the picker on the current endTime. The chosen time updates the field and
                // the row label, and is saved straight away.
                dateTimePickDialogUtil1.showDateTimeDialog(endTime,1).setonDateTimeSelectListener(new DateTimePickDialogUtil.DateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelectListener(String time, int type) {
                        endTime = time;
                        endTimeStv.setRightString(time);
                        savePushSetting();
                    }
                });
                break;
            case R.id.start_time_stv:
                // Same flow as the end row, but for startTime.
                dateTimePickDialogUtil1.showDateTimeDialog(startTime,1).setonDateTimeSelectListener(new DateTimePickDialogUtil.DateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelectListener(String time, int type) {
                        startTime = time;
                        startTimeStv.setRightString(time);
                        savePushSetting();
                    }
                });
                break;
        }
    }

    /**
     * 保存设备和用户的推送设置
     */

    public void savePushSetting(){
        // Each save copies the current start and end fields into the model, so a time pick is sent
        // along with the switch values already in it.
        savePushSettingModel.StartTime=startTime;
        savePushSettingModel.EndTime=endTime;
        progressView.show();
        getP().savePushSetting(sp.getString("Access_Token",""),savePushSettingModel);
    }

    /**
     * 根据设备id 或者用户设置获取 推送设置
     *
     */

    public void getPushSetting(){
        progressView.show();
        // Sends the stored access token, or an empty string if none is stored.
        getP().getPushSetting(sp.getString("Access_Token",""),getPushSettingModel);
    }

    /**
     * 失败消息
     * @param error
     */

    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        springView.onFinishFreshAndLoad();
    }

    /**
     * 成功消息
     *
     */

    public void showSaveData(StateModel model){
        progressView.success(model.Message);
    }

    /**
     *  获取获取推送设置
     * @param res
     */

    public void showGetData(ReturnSavePushSettingModel res){
        // The progress view is hidden whatever the State. Any State other than 0 leaves the
        // switches, labels and model unchanged.
        progressView.hide();
        if (res.State==0){
            // The object created here is replaced at once; the model used for saves becomes
            // res.Item.
            ReturnSavePushSettingModel returnSavePushSettingModel=new ReturnSavePushSettingModel();
            returnSavePushSettingModel=res;
            savePushSettingModel=returnSavePushSettingModel.Item;
            if(savePushSettingModel.IsPush){
                // Each setSwitchIsChecked call is wrapped in IsCheck false/true. If the listener
                // fires, it then skips saving back the value that was just fetched.
                IsCheck=false;
                newMessageStv.setSwitchIsChecked(true);
                IsCheck=true;
            }else {
                IsCheck=false;
                newMessageStv.setSwitchIsChecked(false);
                IsCheck=true;
            }
            if(savePushSettingModel.Sound){
                IsCheck=false;
                soundStv.setSwitchIsChecked(true);
                IsCheck=true;
            }else {
                IsCheck=false;
               soundStv.setSwitchIsChecked(false);
                IsCheck=true;
            }
            Log.i("AllDayPush","AllDayPush="+savePushSettingModel.AllDayPush);
            // With AllDayPush on, the labels show the fetched StartTime and EndTime and the row is
            // visible. With it off, the row is hidden and the labels show the local fields, which
            // are "22:00" and "08:00" unless a picker changed them.
            if(savePushSettingModel.AllDayPush){
            startTime=savePushSettingModel.StartTime;
            endTime=savePushSettingModel.EndTime;
            startTimeStv.setRightString(savePushSettingModel.StartTime);
            endTimeStv.setRightString(savePushSettingModel.EndTime);

            soundDisturbLl.setVisibility(View.VISIBLE);
            IsCheck=false;
            soundDisturbStv.setSwitchIsChecked(true);
                IsCheck=true;
        }else {
                IsCheck=false;
                soundDisturbStv.setSwitchIsChecked(false);
                IsCheck=true;
                soundDisturbLl.setVisibility(View.GONE);
                startTimeStv.setRightString(startTime);
                endTimeStv.setRightString(endTime);

            }
        }
        // Ends the pull-to-refresh animation whatever the State.
        springView.onFinishFreshAndLoad();

    }
}

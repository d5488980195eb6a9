/*
 * Shows the schedule settings screen from R.xml.page_setting and routes clicks by each
 * preference's title text. The time-setting title opens ScheduleTimeActivity. The second title
 * check asks for confirmation, then uses DeviceListUtil to send command "4004" with the default
 * schedule data from ScheduleActivity to the device. When the device reports an accepted state,
 * the default data is stored locally and a CourseDataChangeEvent is posted on the default
 * EventBus. The host activity is then closed.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.ui.activity.ScheduleActivity;
import com.zalrevex.miwitracker.ui.activity.ScheduleTimeActivity;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.mnnyang.gzuclassschedule.utils.DialogHelper;
import com.mnnyang.gzuclassschedule.utils.DialogListener;
import com.mnnyang.gzuclassschedule.utils.event.CourseDataChangeEvent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import org.greenrobot.eventbus.EventBus;

public class ScheduleSettingFragment extends PreferenceFragment {

    private DeviceListUtil deviceListUtil;
    private SharedPref sp;
    int theme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.page_setting);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, final Preference preference) {
        // getTitle returns a CharSequence, so the cast needs plain string titles. A preference
        // with no title makes title.equals throw NullPointerException.
        String title = (String) preference.getTitle();
        if(title.equals("时间设置")) {
            ScheduleTimeActivity.start(getActivity());
            // Returning true marks the click as handled. The false at the end lets
            // PreferenceFragment apply its default handling.
            return true;
        } else if(title.equals("")) {
            clearSchedule();
            return true;
        }
        return false;
    }

    private void clearSchedule(){
        // sp and deviceListUtil are created on each call, so they are set only after this method
        // has run.
        sp = SharedPref.getInstance(getActivity());
        deviceListUtil = new DeviceListUtil(getActivity());
        new DialogHelper().showNormalDialog(getActivity(), getString(R.string.RecordVC_SureToClean), "", new DialogListener() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                super.onPositive(dialog, which);
                deviceListUtil.sendCommand("4004", ScheduleActivity.SCHEDULE_DATA_DEFAULT).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int state) {
                        // State 0 or 1803 is taken as accepted. Any other state leaves the stored
                        // schedule unchanged and the activity open.
                        if (state == 0 || state == 1803) {
                            // The local copy is written only after the device replies, and it gets
                            // the same default value that was sent.
                            sp.putString(ScheduleActivity.SCHEDULE_DATA, ScheduleActivity.SCHEDULE_DATA_DEFAULT);
                            EventBus.getDefault().post(new CourseDataChangeEvent());
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }
}

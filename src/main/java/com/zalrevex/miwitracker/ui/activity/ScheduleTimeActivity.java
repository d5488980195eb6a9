/*
 * Screen for the schedule's time settings. init reads the saved schedule JSON from SharedPref and
 * builds the picker labels "1" to "10". initView wires the number row to a cyclic picker that
 * remembers the chosen position. initData decodes the JSON into ScheduleDataModel entries and
 * fills listData with one Timetable per comma-separated time of the first entry. No presenter is
 * used.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ScheduleDataModel;
import com.zalrevex.miwitracker.model.Timetable;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.MyPickerView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTimeActivity extends XActivity {
    private static final String TAG = "ScheduleTimeActivity";
    public static void start(Context context) {
        Intent starter = new Intent(context, ScheduleTimeActivity.class);
        context.startActivity(starter);
    }

    private MyPickerView singlePicker;
    private DeviceListUtil deviceListUtil;
    private LinearLayout llTimeNumber;
    private SharedPref sp;
    /**
     * Zero-based picker position that is reused as the starting selection each time the picker
     * opens. With the labels "1".."10", the default 7 selects "8".
     */
    private int Index = 7;
    private String CmdValue = "" ;
    /**
     * Picker labels "1" through "10". They are filled once in init, so init must run before the
     * picker is shown.
     */
    private ArrayList<String> fflowerItems=new ArrayList<>();

    private ArrayList<Timetable> listData = new ArrayList<Timetable>();

    private List<ScheduleDataModel> scheduleDataModel;
    /**
     * Count of time slots. It keeps 16 unless a decoded subject string passes the length check in
     * initData.
     */
    private int timeSize = 16;


    @Override
    protected void init() {
        super.init();
        sp = SharedPref.getInstance(context);
        deviceListUtil=new DeviceListUtil(this);

        // Falls back to ScheduleActivity.SCHEDULE_DATA_DEFAULT when nothing has been saved under
        // SCHEDULE_DATA.
        CmdValue =  sp.getString(ScheduleActivity.SCHEDULE_DATA,ScheduleActivity.SCHEDULE_DATA_DEFAULT);
        for (int i=1;  i<11;i++) {
            fflowerItems.add(String.valueOf(i));
        }
    }

    @Override
    protected void initView() {
        super.initView();

        llTimeNumber = (LinearLayout) findViewById(R.id.ll_number);
        llTimeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap, so it always starts from the current Index
                // and the label list.
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle("");
                singlePicker.setPicker(fflowerItems);
                singlePicker.setCyclic(true);
                singlePicker.setSelectOptions(Index);
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int option3) {
                        //记录下当前选择项
                        Index = options1;
                    }
                });
                singlePicker.show();
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cleared first so repeated initData calls do not stack entries.
        listData.clear();
        if (!TextUtils.isEmpty(CmdValue)){
            Gson gson = new Gson();
            // Expects a JSON array of ScheduleDataModel objects. An empty string skips parsing
            // entirely.
            scheduleDataModel = gson.fromJson(CmdValue, new TypeToken<List<ScheduleDataModel>>(){}.getType());
            for (int i = 0;i<scheduleDataModel.size(); i++){
                String[] items = scheduleDataModel.get(i).getSubject().split(",");
                // Entry i is only used when its subject has more than i parts. Example: a first
                // subject "08:00,09:00" passes for i=0, giving timeSize 2 and two Timetable rows
                // with those times. A later entry only updates timeSize.
                if (items != null && items.length > i){

                    timeSize = items.length;
                    for (int j = 0; j<items.length; j++){
                        //只在第0 项循环的时候添加数据到列表
                        if (i == 0){
                            Timetable item = new Timetable();
                            item.setmTime(items[j]);
                            listData.add(item);
                        }
                    }
                }
            }
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_time;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return "时间设置";
    }
}

/*
 * Shows the alarm entries for one device command, lets the user add, edit and adjust them, and
 * sends the whole list to the device as JSON. The list and the command extras arrive by Intent in
 * initView. Full adds and edits go to Command_AlarmWatchEditH18_Activity, which hands the complete
 * list back as a JSON string. Week, name and time changes made through editAlarm patch a single
 * entry in place. currentSelectPosition and currentAlarmWatchesModel carry that entry from
 * editAlarm to onActivityResult or the time picker, so editAlarm must run before those results
 * arrive.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.AlarmWatchListH18Adapter;
import com.zalrevex.miwitracker.model.AlarmWatchesModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Command_AlarmWatchListH18_Activity extends XActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.sendSbt)
    SuperButton sendSbt;

    /**
     * Request code for the add/edit screen. onActivityResult compares against the literal 999, so
     * the two values must change together.
     */
    private static final int REQUESTEDIT = 999;
    private SharedPref sp;
    private DeviceListUtil deviceListUtil;
    private ProgressView progressView;

    /**
     * Working copy of the entries. initView replaces it with the Intent list, and every add/edit
     * result replaces it with a freshly parsed list, so an older reference to it goes stale.
     */
    private List<AlarmWatchesModel> alarmWatchesModelList = new ArrayList<>();
    /**
     * The entry and index chosen by the last editAlarm call. Week, name and time results write
     * into this pair, so they only refer to the entry picked most recently.
     */
    private AlarmWatchesModel currentAlarmWatchesModel = new AlarmWatchesModel();
    private int currentSelectPosition;
    private AlarmWatchListH18Adapter alarmWatchListAdapter;

    /**
     * JSON of the full list as last returned by the editor. It is forwarded unchanged to every
     * editor launch.
     */
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";

    /**
     * Starting point for the time picker. Set to the current clock time in init, it then holds the
     * last parsed or picked time, so the picker reopens there.
     */
    private int Hour, Minute;


    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        //设备列表共用
        deviceListUtil = new DeviceListUtil(context);
        progressView = new ProgressView(context);

        //获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // HOUR_OF_DAY gives 0–23, which matches the 24-hour picker opened in DatePopupWindow.
        Hour = calendar.get(Calendar.HOUR_OF_DAY);
        Minute = calendar.get(Calendar.MINUTE);
    }

    @Override
    protected void initView() {

        //获取传值
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // The caller must supply the list under this exact key, "AlarmWatchsList", which is
        // spelled differently from the "AlarmWatchList" key sent to the editor. The rest of the
        // screen assumes the list is not null.
        alarmWatchesModelList = (List<AlarmWatchesModel>) (getIntent().getSerializableExtra("AlarmWatchsList"));

        //初始化绑定数据
        alarmWatchListAdapter = new AlarmWatchListH18Adapter(context, alarmWatchesModelList, CmdCode);
        listView.setAdapter(alarmWatchListAdapter);
        // A row tap opens the full editor in Edit mode for that row, passing the whole list and
        // the command extras. The edited list comes back in onActivityResult under REQUESTEDIT.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //页面跳转，新增或者编辑当前设备的数据
                Intent intent = new Intent();
                intent.setClass(context, Command_AlarmWatchEditH18_Activity.class);
                intent.putExtra("EditType", "Edit");
                intent.putExtra("SelectPosition", position);
                intent.putExtra("AlarmWatchList", (Serializable) alarmWatchesModelList);
                intent.putExtra("CmdValue", CmdValue);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", CmdCode);
                startActivityForResult(intent, REQUESTEDIT);
            }
        });

    }

    @Override
    protected void initListener() {

        sendSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list is refused with a failure message instead of sending an empty JSON
                // array.
                if (alarmWatchesModelList.size() == 0) {
                    progressView.failed("请先添加用药提醒");
                } else {
                    // The entire list goes out as one JSON array, e.g. two entries become
                    // "[{...},{...}]", addressed by CmdCode.
                    deviceListUtil.sendCommand(CmdCode,
                            new Gson().toJson(alarmWatchesModelList));
                }
            }
        });

    }


    @Override
    protected String setToolbarTitle() {
        // Reads the CmdName extra directly, which gives the same value as the CmdName field once
        // initView has run.
        return getIntent().getStringExtra("CmdName");
    }


    /**
     * 修改菜单图标
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Replaces the icon of the third menu item (index 2) with the add icon, so the menu must
        // hold at least three items.
        menu.getItem(2).setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // After the base handling, an add is allowed only while fewer than three entries exist:
        // sizes 0–2 open the editor, and size 3 shows the overflow toast.
        super.onRight2ItemClick();

        //添加提醒
        if (alarmWatchesModelList.size() < 3) {
            Intent intent = new Intent();
            intent.setClass(context, Command_AlarmWatchEditH18_Activity.class);
            // Add mode always sends SelectPosition 0, and its result returns through the same
            // REQUESTEDIT branch as edits.
            intent.putExtra("EditType", "Add");
            intent.putExtra("SelectPosition", 0);
            intent.putExtra("AlarmWatchList", (Serializable) alarmWatchesModelList);
            intent.putExtra("CmdValue", CmdValue);
            intent.putExtra("CmdName", CmdName);
            intent.putExtra("CmdCode", CmdCode);
            startActivityForResult(intent, REQUESTEDIT);
        } else {
            Toast.makeText(context, getString(R.string.App_Tips_Overflow), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 回调调用
     *
     * @param position
     * @param alarmWatchesModel
     * @param loadType
     */
    public void editAlarm(int position, AlarmWatchesModel alarmWatchesModel, int loadType) {
        // Remembers the target entry and its index first, because each picker's result arrives
        // later and is written back through these fields. Code 100 opens the week picker with the
        // current Weeks, 102 opens the text editor with the current Name, and 103 opens the time
        // dialog; any other value does nothing.
        currentSelectPosition = position;
        currentAlarmWatchesModel = alarmWatchesModel;
        // 100:星期 102:名称 103:时间
        switch (loadType) {
            case 100:
                Router.newIntent(context)
                        .putString("WeekStr", currentAlarmWatchesModel.Weeks)
                        .to(WeekSelectActivity.class)
                        .requestCode(100)
                        .launch();
                break;
            case 102:
                Router.newIntent(context)
                        .putInt("title", R.string.Command4260_Item4)
                        .putString("content", currentAlarmWatchesModel.Name)
                        .to(EditActivity.class)
                        .requestCode(102)
                        .launch();
                break;
            case 103:
                // Time is expected as "HH:mm": "07:30" splits into "07" and "30", giving Hour 7
                // and Minute 30. An empty Time keeps the previous Hour/Minute, and a Time without
                // a colon makes index [1] throw.
                if (!currentAlarmWatchesModel.Time.isEmpty()) {
                    Hour = Integer.parseInt(currentAlarmWatchesModel.Time.split(":")[0]);
                    Minute = Integer.parseInt(currentAlarmWatchesModel.Time.split(":")[1]);
                }
                DatePopupWindow(Hour, Minute);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the presence of returned data is checked, so a screen that closes without an Intent
        // leaves the list untouched.
        if (null == data) return;
        if (requestCode == 100) {   //星期对话框
            // Puts the new week string into the remembered entry, stores it back at the remembered
            // index, and redraws the rows.
            currentAlarmWatchesModel.Weeks = data.getStringExtra("WeekStr");
            alarmWatchesModelList.set(currentSelectPosition, currentAlarmWatchesModel);
            alarmWatchListAdapter.notifyDataSetChanged();
        } else if (requestCode == 999) { //新增或者编辑当前设备的数据保存后返回
            // The editor returns the complete list as JSON. It is parsed into a new list that
            // replaces the old one and is pushed to the adapter, and CmdValue is kept for the next
            // editor launch.
            CmdValue = data.getStringExtra("CmdValue");
            alarmWatchesModelList = new Gson().fromJson(CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
            }.getType());
            alarmWatchListAdapter.updateListView(alarmWatchesModelList);
        } else if (requestCode == 102) {    //名称
            // The name result is read under "Content", while the value was sent out under
            // "content".
            currentAlarmWatchesModel.Name = data.getStringExtra("Content");
            alarmWatchesModelList.set(currentSelectPosition, currentAlarmWatchesModel);
            alarmWatchListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 弹出式时间选择
     *
     * @param Hour
     * @param Minute
     */
    public void DatePopupWindow(int Hour, int Minute) {
        // 弹出式时间
        TimePickerDialog dialog = new TimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Pads each part to two digits, so hour 7 and minute 5 become "07:05", the
                        // same "HH:mm" form that editAlarm splits on the colon.
                        String _hourOfDay = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
                        String _minute = minute < 10 ? "0" + minute : minute + "";

                        // The outer instance is named because the method parameters shadow the
                        // fields. Saving the pick makes the next dialog open at it when an entry
                        // has no Time yet.
                        Command_AlarmWatchListH18_Activity.this.Hour = hourOfDay;
                        Command_AlarmWatchListH18_Activity.this.Minute = minute;
                        currentAlarmWatchesModel.Time = _hourOfDay + ":" + _minute;
                        // Writes the edited entry back at the remembered index before redrawing.
                        alarmWatchesModelList.set(currentSelectPosition, currentAlarmWatchesModel);
                        alarmWatchListAdapter.notifyDataSetChanged();
                    }
                }, Hour, Minute, true);

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_command_alarmwatch_h18_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}

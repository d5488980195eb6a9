/*
 * Shows and edits a weekly timetable that is stored as JSON under a SharedPref key, and sends it
 * to a device as command "9513". The JSON is a list of ScheduleDataModel rows. Row 0's Subject
 * holds the comma-separated time range of each period, and rows 1 to 7 hold one cell per period,
 * where "0" means empty. updateData reads the stored JSON, rebuilds the CourseV2 table from the
 * non-empty cells, and redraws the period column and the CourseView through the presenter. Every
 * edit (period time, deletion, reset, upload) writes new JSON back to the same key and posts a
 * CourseDataChangeEvent; its subscriber calls updateData again, so the stored string is what the
 * screen is always rebuilt from.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.MyOptionsPickerView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ScheduleDataModel;
import com.zalrevex.miwitracker.model.Timetable;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.TimeOptionsPickerView;
import com.mnnyang.gzuclassschedule.SplashFragment;
import com.mnnyang.gzuclassschedule.app.AppUtils;
import com.mnnyang.gzuclassschedule.app.Cache;
import com.mnnyang.gzuclassschedule.custom.course.CourseAncestor;
import com.mnnyang.gzuclassschedule.custom.course.CourseView;
import com.mnnyang.gzuclassschedule.custom.util.Utils;
import com.mnnyang.gzuclassschedule.data.beanv2.CourseGroup;
import com.mnnyang.gzuclassschedule.data.beanv2.CourseV2;
import com.mnnyang.gzuclassschedule.data.db.CourseDbDao;
import com.mnnyang.gzuclassschedule.data.greendao.CourseGroupDao;
import com.mnnyang.gzuclassschedule.data.greendao.CourseV2Dao;
import com.mnnyang.gzuclassschedule.mvp.course.CourseContract;
import com.mnnyang.gzuclassschedule.mvp.course.CoursePresenter;
import com.mnnyang.gzuclassschedule.mvp.mg.MgActivity;
import com.mnnyang.gzuclassschedule.utils.DialogHelper;
import com.mnnyang.gzuclassschedule.utils.DialogListener;
import com.mnnyang.gzuclassschedule.utils.LogUtil;
import com.mnnyang.gzuclassschedule.utils.Preferences;
import com.mnnyang.gzuclassschedule.utils.ScreenUtils;
import com.mnnyang.gzuclassschedule.utils.TimeUtils;
import com.mnnyang.gzuclassschedule.utils.event.CourseDataChangeEvent;
import com.mnnyang.gzuclassschedule.utils.spec.ShowDetailDialog;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the CourseContract.View: the CoursePresenter calls back into setCourseData with the
 * courses of the current group.
 */
public class ScheduleActivity extends XActivity implements CourseContract.View {
    private static final String TAG = "ScheduleActivity";
    /**
     * The two text sizes are in sp, passed to setTextSize. NODE_WIDTH is in dp and is turned into
     * pixels by dip2px for the width of the month cell.
     */
    private int WEEK_TEXT_SIZE = 12;
    private int NODE_TEXT_SIZE = 11;
    private int NODE_WIDTH = 48;
    @BindView(R.id.commit_Sbt)
    SuperButton commit_Sbt;
    private LinearLayout mLayoutWeekGroup;
    private LinearLayout mLayoutNodeGroup;
    private LinearLayout mLayoutCourse;
    private ShowDetailDialog mDialog;
    private CourseView mCourseViewV2;
    private TextView mMMonthTextView;
    /**
     * Read by initWeekNodeGroup when it builds the month cell. On the first build it still holds
     * 0, and updateCoursePreference rewrites the cell text right after.
     */
    private int mCurrentMonth;
    CourseContract.Presenter mPresenter;
    private SharedPref sp;
    public static String SCHEDULE_DATA = "schedule_data";
    /**
     * Default content: eight rows with Week 0 to 7. Row 0 lists eight period time ranges, and
     * every other cell is "0", so parsing it creates no courses.
     */
    public static String SCHEDULE_DATA_DEFAULT = "[{\"Week\":0,\"Subject\":\"08:00-08:40,09:00-09:55,10:00-10:45,11:00-11:45,12:00-12:45,24:00-19:20,14:00-14:45,15:00-17:05\"},{\"Week\":1,\"Subject\":\"0,0,0,0,0,0,0,0\"},{\"Week\":2,\"Subject\":\"0,0,0,0,0,0,0,0\"},{\"Week\":3,\"Subject\":\"0,0,0,0,0,0,0,0\"},{\"Week\":4,\"Subject\":\"0,0,0,0,0,0,0,0\"},{\"Week\":5,\"Subject\":\"0,0,0,0,0,0,0,0\"},{\"Week\":6,\"Subject\":\"0,0,0,0,0,0,0,0\"},{\"Week\":7,\"Subject\":\"0,0,0,0,0,0,0,0\"}]";

    /**
     * One Timetable per period, taken from row 0, at index period minus one. updateData fills it,
     * and the time picker edits entries in place.
     */
    private ArrayList<Timetable> listData = new ArrayList<>();
    /**
     * Number of periods. It stays 16 until updateData sets it to a row's field count. It sets both
     * the number of period cells and the CourseView column count.
     */
    private int timeSize = 16;
    /**
     * Rows from the latest parse or edit. setScheduleData serializes this list, so an upload sends
     * whatever the last parse or edit left here.
     */
    private List<ScheduleDataModel> scheduleDataModelList;
    private DeviceListUtil deviceListUtil;

    /**
     * The schedule JSON as text. It comes from the intent in init and is replaced by the stored
     * value on every updateData. The edit handlers parse this string again instead of reusing
     * scheduleDataModelList.
     */
    private String CmdValue = "";
    private String CmdCode = "";
    private TimeOptionsPickerView timePicker;

    @Override
    protected void init() {
        super.init();
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(this);
        Intent intent = getIntent();
        CmdValue = intent.getStringExtra("CmdValue");
        CmdCode = intent.getStringExtra("CmdCode");
        Log.e(TAG, "init: " + CmdValue);
        // A missing or empty extra falls back to the default, so the stored value is always
        // list-shaped JSON that the later parses accept.
        if (TextUtils.isEmpty(CmdValue)) {
            CmdValue = SCHEDULE_DATA_DEFAULT;
        }
        // The intent value overwrites whatever was stored before, so each launch starts from the
        // JSON the caller passed in.
        sp.putString(SCHEDULE_DATA, CmdValue);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered before any edit can post a change event; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mLayoutWeekGroup = findViewById(R.id.layout_week_group);
        mLayoutNodeGroup = findViewById(R.id.layout_node_group);
        mLayoutCourse = findViewById(R.id.layout_course);
        initFirstStart();
        initCourseView();
        initWeekNodeGroup();
        // The presenter must exist before updateView, which calls mPresenter.updateCourseViewData.
        // updateView also needs mMMonthTextView, which initWeekNodeGroup creates on the line
        // above.
        mPresenter = new CoursePresenter(this);
        updateView();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the stored JSON and rebuilds the course table and all views from it.
        updateData();
    }

    @Override
    protected void initListener() {
        // 上传课程表
        commit_Sbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setScheduleData();
            }
        });

    }


    /**
     * init week idea node layout
     */
    private void initWeekNodeGroup() {
        // updateData calls this again after every change. Without clearing first, each rebuild
        // would append a second set of headers and period cells.
        mLayoutNodeGroup.removeAllViews();
        mLayoutWeekGroup.removeAllViews();
        // Step -1 builds the fixed-width month cell. Steps 0 to 6 build seven equally weighted day
        // headers, so Constant.WEEK_SINGLE_TWO needs at least seven entries.
        for (int i = -1; i < 7; i++) {
            TextView tv = new TextView(getApplicationContext());
            tv.setGravity(Gravity.CENTER);
            tv.setWidth(0);
            tv.setTextColor(getResources().getColor(R.color.primary_text));
            LinearLayout.LayoutParams lp = null;
            if (i == -1) {
                lp = new LinearLayout.LayoutParams(Utils.dip2px(getApplicationContext(), NODE_WIDTH), ViewGroup.LayoutParams.MATCH_PARENT);
                tv.setTextSize(NODE_TEXT_SIZE);
                tv.setText(mCurrentMonth + "\n" + getString(R.string.App_Month));
                mMMonthTextView = tv;
            } else {
                lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                tv.setTextSize(WEEK_TEXT_SIZE);
                tv.setText(Constant.WEEK_SINGLE_TWO[i]);
            }
            mLayoutWeekGroup.addView(tv, lp);
        }
        // Each period cell is 55 dp tall.
        int height = Utils.dip2px(getApplicationContext(), 55);
        for (int i = 1; i <= timeSize; i++) {
            TextView tv = new TextView(getApplicationContext());
            tv.setTextSize(NODE_TEXT_SIZE);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            // When listData is filled, the label is the time range split over two lines, e.g.
            // "08:00-08:40" shows as "08:00" above "08:40". This indexes listData.get(i - 1), so
            // listData needs at least timeSize entries.
            if (listData != null && listData.size() > 0) {
                tv.setText(String.valueOf(listData.get(i - 1).getmTime()).replace("-", "\n"));
            } else {
                tv.setText(i + "");
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            final int nodeIndex = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parses the period's "HH:MM-HH:MM" range into minutes of the day. For
                    // example, "09:00-09:55" gives passStart 540 and passEnd 595.
                    String s = listData.get(nodeIndex - 1).getmTime();
                    String split[] = s.split("-");
                    String start[] = split[0].split(":");
                    String end[] = split[1].split(":");
                    int startHour = Integer.parseInt(start[0]);
                    int startMinute = Integer.parseInt(start[1]);
                    int endHour = Integer.parseInt(end[0]);
                    int endMinute = Integer.parseInt(end[1]);
                    int passStart = startHour * 60 + startMinute;
                    int passEnd = endHour * 60 + endMinute;
                    {
                        timePicker = new TimeOptionsPickerView(ScheduleActivity.this);
                        timePicker.setTitle(getString(R.string.App_TimeSelect));
                        // times of day in 5-minute steps, from 00:05 to 23:55
                        final ArrayList<String> timeOptions = new ArrayList<>();
                        // i1 runs from 1 to 287, and each step adds 5 minutes. The while loop
                        // moves whole hours out of the minute count. For example, i1 = 97 gives
                        // 485 minutes, which becomes hour 8, minute 5, and the text "08:05" after
                        // zero padding.
                        for (int i1 = 1; i1 < 24 * 12; i1++) {
                            int hour = 0;
                            int minute = i1 * 5;
                            while (minute >= 60) {
                                minute = minute - 60;
                                hour += 1;
                            }
                            String nhour = hour < 10 ? "0" : "";
                            String nminute = minute < 10 ? "0" : "";
                            String time = nhour + hour + ":" + nminute + minute;
                            timeOptions.add(time);
                        }
                        // The same list feeds both the start wheel and the end wheel.
                        timePicker.setPicker(timeOptions, timeOptions, false);
                        timePicker.setTitle("");
                        timePicker.setCyclic(false, false, false);
                        // The list begins at 00:05, so a time's index is minutes / 5 - 1. For
                        // example, 540 / 5 - 1 = 107, and entry 107 is (107 + 1) * 5 = 540
                        // minutes, "09:00".
                        int lastOption = timeOptions.size() - 1;
                        timePicker.setSelectOptions(Math.max(0, Math.min(lastOption, passStart / 5 - 1)),
                                Math.max(0, Math.min(lastOption, passEnd / 5 - 1)));
                        timePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // Updates the in-memory label data at once, before the JSON is
                                // rewritten.
                                listData.get(nodeIndex - 1).setmTime(timeOptions.get(options1) + "-" + timeOptions.get(option2));
                                if (!TextUtils.isEmpty(CmdValue)) {
                                    // Starts from CmdValue, the JSON last loaded by updateData, so
                                    // edits made to scheduleDataModelList since then are not
                                    // carried over.
                                    scheduleDataModelList = new Gson().fromJson(CmdValue, new TypeToken<List<ScheduleDataModel>>() {
                                    }.getType());
                                    String result = "";
                                    // Only row 0 is rewritten. Field nodeIndex - 1 takes the new
                                    // range, the other fields are kept, and all fields are joined
                                    // again with commas.
                                    for (int i = 0; i < 1; i++) {
                                        String subject = scheduleDataModelList.get(i).getSubject();
                                        String wTemp[] = subject.split(",");
                                        ScheduleDataModel scheduleDataModel = new ScheduleDataModel();
                                        // With i fixed at 0, row 0 is replaced whenever it has at
                                        // least one field.
                                        if (wTemp != null && wTemp.length > i) {
                                            for (int j = 0; j < wTemp.length; j++) {
                                                if (j == nodeIndex - 1) {
                                                    wTemp[j] = timeOptions.get(options1) + "-" + timeOptions.get(option2);
                                                    Log.e(TAG, "修改的时间行: " + (nodeIndex - 1));
                                                }
                                            }
                                            for (int k = 0; k < wTemp.length; k++) {
                                                if (k == 0) {
                                                    result = wTemp[k];
                                                } else {
                                                    result = result + "," + wTemp[k];
                                                }
                                            }
                                            // The replacement row keeps Week 0, so it stays the
                                            // time-range row.
                                            scheduleDataModel.setWeek(0);
                                            scheduleDataModel.setSubject(result);
                                            scheduleDataModelList.set(0, scheduleDataModel);
                                        }
                                    }
                                    Type listType = new TypeToken<List<ScheduleDataModel>>() {
                                    }.getType();
                                    String jsonTest = new Gson().toJson(scheduleDataModelList, listType);
                                    // Saving and posting the event makes courseChangeEvent run
                                    // updateData, which rebuilds every view from the new string.
                                    sp.putString(SCHEDULE_DATA, jsonTest);
                                    EventBus.getDefault().post(new CourseDataChangeEvent());
                                }
                            }
                        });
                        timePicker.show();
                    }
                }
            });
            mLayoutNodeGroup.addView(tv, lp);
        }
    }

    /**
     * Serializes the current rows and sends them with command "9513". Only states 0 and 1803 save
     * the sent JSON and refresh the screen; any other state leaves the stored JSON as it was.
     */
    public void setScheduleData() {
        Type listType = new TypeToken<List<ScheduleDataModel>>() {
        }.getType();
        String jsonTest = new Gson().toJson(scheduleDataModelList, listType);
        deviceListUtil.sendCommand("9513", jsonTest).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int state) {
                if (state == 0 || state == 1803) {
                    sp.putString(SCHEDULE_DATA, jsonTest);
                    EventBus.getDefault().post(new CourseDataChangeEvent());
                }
            }
        });
    }


    /**
     * init course view
     */
    private void initCourseView() {
        // setColCount uses timeSize as it is at call time, which is why updateData calls this
        // again after parsing.
        mCourseViewV2 = findViewById(R.id.course_view_v2);
        mCourseViewV2
                .setCourseItemRadius(3)
                .setTextTBMargin(ScreenUtils.dp2px(1f),
                        ScreenUtils.dp2px(1f));
        mCourseViewV2.setColCount(timeSize);
        mCourseViewV2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch continue to the view's own handling, so item
                // clicks still fire.
                System.out.println("touch");
                return false;
            }
        });
        initCourseViewEvent();
    }

    private void initCourseViewEvent() {
        mCourseViewV2.setOnItemClickListener(new CourseView.OnItemClickListener() {
            @Override
            public void onClick(List<CourseAncestor> src, View v) {
                Intent intent = new Intent(ScheduleActivity.this, AddScheduleActivity.class);
                if (TextUtils.isEmpty(src.get(0).getText())) {
                    intent.putExtra("intent_add_course_ancestor", src.get(0));
                    intent.putExtra("intent_course_add", true);
                    startActivity(intent);
                } else {
                    intent.putExtra("intent_course", src.get(0));
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(List<CourseAncestor> src, View v) {
                // The cast relies on setCourseData adding only CourseV2 objects.
                CourseV2 course = (CourseV2) src.get(0);
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showNormalDialog(ScheduleActivity.this, getString(R.string.App_DeleteTips), "", new DialogListener() {
                    @Override
                    public void onPositive(DialogInterface dialog, int which) {
                        super.onPositive(dialog, which);
                        // After confirmation, CmdValue is parsed again. In each row i of 1 and
                        // above, the cell where j + 1 equals getCol() and i equals getRow() is set
                        // to "0". For example, row 3 with column 2 clears field index 1 of row 3.
                        if (!TextUtils.isEmpty(CmdValue)) {
                            scheduleDataModelList = new Gson().fromJson(CmdValue, new TypeToken<List<ScheduleDataModel>>() {
                            }.getType());
                            String result = "";
                            List<ScheduleDataModel> temp = scheduleDataModelList;

                            for (int i = 0; i < temp.size(); i++) {
                                String subject = temp.get(i).getSubject();
                                String wTemp[] = subject.split(",");
                                ScheduleDataModel scheduleDataModel = new ScheduleDataModel();
                                // A row is rebuilt only when it has more than i fields, the same
                                // check updateData uses, so both passes skip the same rows.
                                if (wTemp != null && wTemp.length > i) {
                                    for (int j = 0; j < wTemp.length; j++) {
                                        // Row 0, which holds the time ranges, is never changed by
                                        // a deletion.
                                        if (i > 0) {
                                            if (j + 1 == course.getCol()
                                                    && i == course.getRow()) {
                                                wTemp[j] = "0";
                                                Log.e(TAG, "删除的行: " + course.getCol() + "删除的列" + course.getRow());
                                            }
                                        }
                                    }
                                    for (int k = 0; k < wTemp.length; k++) {
                                        if (k == 0) {
                                            result = wTemp[k];
                                        } else {
                                            result = result + "," + wTemp[k];
                                        }
                                    }
                                    // Each rebuilt row keeps its position as its Week value.
                                    scheduleDataModel.setWeek(i);
                                    scheduleDataModel.setSubject(result);
                                    scheduleDataModelList.set(i, scheduleDataModel);
                                }
                            }
                            Type listType = new TypeToken<List<ScheduleDataModel>>() {
                            }.getType();
                            String jsonTest = new Gson().toJson(scheduleDataModelList, listType);
                            sp.putString(SCHEDULE_DATA, jsonTest);
                            EventBus.getDefault().post(new CourseDataChangeEvent());
                        }
                    }
                });
            }

            @Override
            public void onAdd(CourseAncestor src, View v) {
                Intent intent = new Intent(ScheduleActivity.this, AddScheduleActivity.class);
                intent.putExtra("intent_add_course_ancestor", src);
                intent.putExtra("intent_course_add", true);
                startActivity(intent);
            }

        });
    }

    /**
     * Hides the course and redraws the view at once, then offers an undo on a snackbar anchored to
     * the month label. Dismissal by the action shows the course again. Any other dismissal deletes
     * it through the presenter.
     */
    private void deleteCancelSnackBar(CourseV2 course) {
        course.setDisplayable(false);
        mCourseViewV2.resetView();
        Snackbar snackbar = Snackbar.make(mMMonthTextView, "删除成功！", Snackbar.LENGTH_LONG)
                .setAction("撤销", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        switch (event) {
                            case Snackbar.Callback.DISMISS_EVENT_ACTION:
                                course.setDisplayable(true);
                                mCourseViewV2.resetView();
                                break;
                            case Snackbar.Callback.DISMISS_EVENT_TIMEOUT:
                            case Snackbar.Callback.DISMISS_EVENT_SWIPE:
                            case Snackbar.Callback.DISMISS_EVENT_MANUAL:
                            case Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE:
                                mPresenter.deleteCourse(course.getCouId()); // update from database
                        }
                    }

                });
        snackbar.show();
    }


    /**
     * update data from the database
     */
    private void updateView() {
        // All refresh work is in updateCoursePreference.
        updateCoursePreference();
    }

    @Override
    public void updateCoursePreference() {
        // Refreshes the month label, then asks the presenter to load the current course group. The
        // group id defaults to 0 when it is unset, and the presenter answers through
        // setCourseData.
        mCurrentMonth = TimeUtils.getNowMonth();
        mMMonthTextView.setText(mCurrentMonth + "\n" + getString(R.string.App_Month));
        long csNameId = Preferences.getLong(getString(R.string.app_preference_current_cs_name_id), 0);
        LogUtil.i(this, "当前课表-->" + csNameId);
        mPresenter.updateCourseViewData(csNameId);
    }


    @Override
    public void initFirstStart() {
        // Runs its body once. The flag defaults to true and is set to false before the group is
        // created, so every later call, including the ones from updateData, returns early.
        boolean isFirstStart = Preferences.getBoolean(
                getString(R.string.app_preference_app_is_first_start), true);
        if (!isFirstStart)
            return;
        // 关闭第一次初始化
        Preferences.putBoolean(getString(R.string.app_preference_app_is_first_start), false);
        CourseGroupDao courseGroupDao = Cache.instance().getCourseGroupDao();
        // set preference
        CourseGroup cg = courseGroupDao.queryBuilder().where(CourseGroupDao.Properties.CgName.eq("默认课表")).unique();
        long csNameId;
        if (cg == null) {
            csNameId = courseGroupDao.insert(new CourseGroup(0L, "默认", ""));
        } else {
            csNameId = cg.getCgId();
        }
        Preferences.putLong(getString(R.string.app_preference_current_cs_name_id), csNameId);

    }

    /**
     * show a splash style
     */
    private void showOnceSplash() {
        // 宣传界面
        final SplashFragment splashFragment = new SplashFragment();
        // The splash is dismissed after 3000 ms. If CourseDbDao then has any saved names,
        // MgActivity is opened through isV1Update.
        splashFragment.show(getSupportFragmentManager(), "splash");
        // delay 3s
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashFragment.dismiss();
                if (CourseDbDao.instance().loadCsNameList().size() > 0) {
                    isV1Update();
                }
            }
        }, 3000);
    }

    private void isV1Update() {
        LogUtil.e(this, "属于从1.x升级上来");
        startActivity(new Intent(this, MgActivity.class));
    }

    @Override
    public void setCourseData(List<CourseV2> list) {
        // Clearing first stops repeated rebuilds from stacking courses.
        mCourseViewV2.clear();
        CourseV2Dao courseV1Dao = Cache.instance().getCourseV2Dao();

        LogUtil.d(this, "当前课程数：" + list.size());
        for (CourseV2 courseV2 : list) {
            // A course with a null or -1 color gets a random color, which is saved back so the
            // color stays the same on the next load.
            if (courseV2.getCouColor() == null || courseV2.getCouColor() == -1) {
                courseV2.setCouColor(Utils.getRandomColor());
                courseV1Dao.update(courseV2);
            }
            courseV2.init();
            LogUtil.e(this, "即将显示：" + courseV2.toString());
            mCourseViewV2.addCourse(courseV2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity dismisses the detail dialog if one is showing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        return super.onTouchEvent(event);
    }

    /**
     * course data change , update data
     *
     * @param event 课程更改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseChangeEvent(CourseDataChangeEvent event) {
        updateData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released first. Unregistering is guarded by isRegistered so it does not
        // fail if registration never happened.
        mPresenter.onDestroy();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setPresenter(CourseContract.Presenter presenter) {
        // Replaces the CoursePresenter set in initView.
        this.mPresenter = presenter;
    }


    @Override
    protected String setToolbarTitle() {
        Intent intent = getIntent();
        // The toolbar title is the caller's "CmdName" extra.
        return intent.getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public Object newP() {
        // No XActivity presenter is supplied; this screen uses the CoursePresenter built in
        // initView.
        return null;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Renames the third menu item to the reset title, so the menu needs at least three items.
        menu.getItem(2).setTitle(getString(R.string.App_Reset));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // The second right toolbar item asks for confirmation before resetting.
        clearSchedule();
    }

    private void clearSchedule() {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showNormalDialog(context, getString(R.string.App_ResetTips), "", new DialogListener() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                super.onPositive(dialog, which);
                // Sends the default JSON to the device. On state 0 or 1803, the stored JSON is
                // reset to the default and the screen is rebuilt from it.
                deviceListUtil.sendCommand("9513", SCHEDULE_DATA_DEFAULT)
                        .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                            @Override
                            public void SendState(int state) {
                                if (state == 0 || state == 1803) {
                                    sp.putString(SCHEDULE_DATA, SCHEDULE_DATA_DEFAULT);
                                    EventBus.getDefault().post(new CourseDataChangeEvent());
                                }
                            }
                        });
            }
        });
    }

    private void updateData() {
        // Falls back to the default when nothing is stored under the key.
        CmdValue = sp.getString(SCHEDULE_DATA, SCHEDULE_DATA_DEFAULT);
        Log.e(TAG, "准备解析课程表数据: " + CmdValue);
        CourseV2Dao courseV2Dao = Cache.instance().getCourseV2Dao();
        // Removes every CourseV2 row before parsing, so the table holds only what the current JSON
        // describes.
        courseV2Dao.deleteAll();
        listData.clear();
        if (!TextUtils.isEmpty(CmdValue)) {
            scheduleDataModelList = new Gson().fromJson(CmdValue, new TypeToken<List<ScheduleDataModel>>() {
            }.getType());
            for (int i = 0; i < scheduleDataModelList.size(); i++) {
                String subject = scheduleDataModelList.get(i).getSubject();
                String wTemp[] = subject.split(",");
                // Row i is used only when it has more than i fields. The default rows have eight
                // fields, so all eight pass. timeSize ends up as the field count of the last row
                // used.
                if (wTemp != null && wTemp.length > i) {
                    timeSize = wTemp.length;
                    for (int j = 0; j < wTemp.length; j++) {
                        if (i == 0) {
                            // row 0 holds the node time ranges
                            Timetable timetable = new Timetable();
                            timetable.setmTime(wTemp[j]);
                            listData.add(timetable);
                        } else {
                            Log.e(TAG, "i: " + i + "------value" + wTemp[j] + "----------" + j);
                            long csNameId = Preferences.getLong(getString(R.string.app_preference_current_cs_name_id), 0);
                            // Cells equal to "0" are empty and create no course.
                            if (!wTemp[j].equals("0")) {
                                // Each non-empty cell becomes a one-period course in week i,
                                // starting at period j + 1, spanning weeks 1 to 25.
                                CourseV2 course = (CourseV2) new CourseV2()
                                        .setCouOnlyId(AppUtils.createUUID())
                                        .setCouAllWeek("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25")
                                        .setCouWeek(i)
                                        .setCouStartNode(j + 1)
                                        .setCouNodeCount(1)
                                        .init();
                                // The name keeps everything after the cell's first character, so a
                                // one-character cell gives an empty name.
                                course.setCouName("" + wTemp[j].substring(1, wTemp[j].length()));
                                course.setCouTeacher("teacher");
                                course.setCouCgId(csNameId);
                                // Called again so the course picks up the name and group set after
                                // the first init.
                                course.init();
                                courseV2Dao.insert(course);
                            }
                        }
                    }
                }
            }
            // The views are rebuilt only when the JSON is not empty. initFirstStart does nothing
            // after the first run, and updateView reloads the new courses through the presenter.
            initFirstStart();
            initCourseView();
            initWeekNodeGroup();
            updateView();
        }
    }
}

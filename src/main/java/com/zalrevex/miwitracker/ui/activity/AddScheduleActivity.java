package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mnnyang.gzuclassschedule.custom.course.CourseAncestor;
import com.mnnyang.gzuclassschedule.data.beanv2.CourseV2;
import com.mnnyang.gzuclassschedule.utils.event.CourseDataChangeEvent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.model.ScheduleDataModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Adds, renames or clears one course of ScheduleActivity's timetable: the cell of a week day (row
 * of the stored JSON, 1 to 7) and a period (field of that row). The course comes as
 * "intent_course" (an existing CourseV2) or "intent_add_course_ancestor" (an empty cell, with
 * "intent_course_add" true). Saving writes the cell into SharedPref ScheduleActivity.SCHEDULE_DATA
 * (a one-character marker "1" plus the name, since ScheduleActivity drops the first character; an
 * empty name stores "0" = no course) and posts CourseDataChangeEvent, so ScheduleActivity redraws;
 * its upload button then sends the table to the watch.
 */
public class AddScheduleActivity extends AppCompatActivity {

    private int week;
    private int node;
    private EditText nameEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CourseAncestor course = (CourseAncestor) getIntent().getSerializableExtra(
                getIntent().getBooleanExtra("intent_course_add", false) ? "intent_add_course_ancestor" : "intent_course");
        if (course == null) {
            finish();
            return;
        }
        // row = week day, col = period (CourseV2.init copies them from couWeek / couStartNode)
        week = course.getRow();
        node = course.getCol();
        String name = course instanceof CourseV2 ? ((CourseV2) course).getCouName() : "";
        List<ScheduleDataModel> rows = load();
        String[] times = rows.isEmpty() ? new String[0] : rows.get(0).getSubject().split(",");
        String day = week >= 1 && week <= Constant.WEEK_SINGLE_TWO.length ? Constant.WEEK_SINGLE_TWO[week - 1] : "" + week;
        setTitle(day + "  " + (node >= 1 && node <= times.length ? times[node - 1] : "" + node));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        nameEdt = new EditText(this);
        nameEdt.setSingleLine();
        nameEdt.setText(name);
        root.addView(nameEdt);
        Button saveBtn = new Button(this);
        saveBtn.setText(android.R.string.ok);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        root.addView(saveBtn);
        setContentView(root);
    }

    private List<ScheduleDataModel> load() {
        String json = SharedPref.getInstance(this).getString(ScheduleActivity.SCHEDULE_DATA, ScheduleActivity.SCHEDULE_DATA_DEFAULT);
        return new Gson().fromJson(json, new TypeToken<List<ScheduleDataModel>>() {
        }.getType());
    }

    private void save() {
        List<ScheduleDataModel> rows = load();
        if (week >= 1 && week < rows.size()) {
            String[] cells = rows.get(week).getSubject().split(",");
            if (node >= 1 && node <= cells.length) {
                String name = nameEdt.getText().toString().replace(",", " ").trim();
                cells[node - 1] = name.isEmpty() ? "0" : "1" + name;
                rows.get(week).setSubject(TextUtils.join(",", cells));
                SharedPref.getInstance(this).putString(ScheduleActivity.SCHEDULE_DATA, new Gson().toJson(rows));
                EventBus.getDefault().post(new CourseDataChangeEvent());
            }
        }
        finish();
    }
}

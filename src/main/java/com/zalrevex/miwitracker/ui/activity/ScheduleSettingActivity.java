/*
 * Hosts ScheduleSettingFragment inside the activity_setting layout under a back-arrow toolbar. It
 * also passes runtime permission results on to the RequestPermission helper, so requests made from
 * the settings screen get their answers.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.ui.fragment.ScheduleSettingFragment;
import com.mnnyang.gzuclassschedule.BaseActivity;
import com.mnnyang.gzuclassschedule.utils.RequestPermission;

public class ScheduleSettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Adds the fragment on first creation only; after a configuration change the restored
        // fragment is kept.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.content, new ScheduleSettingFragment()).commit();
        }

        //设置标题
        initBackToolbar("设置");
    }

    /**
     * The home arrow finishes the activity, and the item is still passed to the superclass, so its
     * result is what gets returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //点击左上角返回
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 转发权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // RequestPermission receives the results after the framework's own handling. Without this
        // call its pending requests would never get a reply.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RequestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

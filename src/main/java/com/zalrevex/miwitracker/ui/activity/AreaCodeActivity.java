/*
 * Shows the phone country codes that SMSSDK supports as a sorted list, saves the tapped code in
 * SharedPref under "AreaCode", and closes. initView registers an SMSSDK event handler and requests
 * the supported countries. The callback passes the returned list to a background task, which
 * extracts and sorts the zone numbers and then swaps them into the adapter's list on the UI
 * thread. The handler is unregistered in onDestroy.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.AreaCodeAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public class AreaCodeActivity extends XActivity {
    private Context context;

    private AreaCodeAdapter areaCodeAdapter;
    private AsyncTaskAreaCode asyncTaskAreaCode;

    private EventHandler eventHandler;
    private SharedPref globalVariablesp;

    private ListView AreaCode_ListView;
    /**
     * Raw SMSSDK result; it is replaced on each event-1 callback and read by AsyncTaskAreaCode.
     */
    ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<Integer> areaCodeList = new ArrayList<>();

    @Override
    public void initView() {
        context = this;
        globalVariablesp = SharedPref.getInstance(context);

        // 创建短信事件回调
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // An error arrives as a Throwable in data, and its message is shown as a toast
                // posted through runOnUiThread.
                if (data instanceof Throwable) {
                    Throwable throwable = (Throwable) data;

                    final String msg = throwable.getMessage();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Only event 1 is handled, with data cast to a list of maps; other events are
                    // ignored.
                    if (event == 1) {
                        //获取支持国家的请求
                        list = (ArrayList<HashMap<String, Object>>) data;
                        asyncTaskAreaCode = new AsyncTaskAreaCode();
                        asyncTaskAreaCode.executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }
            }
        };

        SMSSDK.registerEventHandler(eventHandler);

        AreaCode_ListView = findViewById(R.id.listView);
        areaCodeAdapter = new AreaCodeAdapter(context, areaCodeList);
        AreaCode_ListView.setAdapter(areaCodeAdapter);

        AreaCode_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the sorted code list that the adapter shows.
                globalVariablesp.putInt("AreaCode", areaCodeList.get(i));
                finish();
            }
        });

        // Starts the request; the results reach eventHandler.afterEvent.
        SMSSDK.getSupportedCountries();
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.RegisterVC_CountryZone_Title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * codes is filled off the UI thread and copied into areaCodeList only in onPostExecute, so the
     * adapter's list changes only on the UI thread.
     */
    class AsyncTaskAreaCode extends AsyncTask<Integer, Integer, String> {
        private final List<Integer> codes = new ArrayList<>();

        @Override
        protected String doInBackground(Integer... integers) {
            for (int i = 0; i < list.size(); i++) {
                // Each "zone" value is turned into text, then parsed as an int. Example: zones
                // "86", "1", "44" sort to 1, 44, 86, and duplicates are kept.
                codes.add(Integer.parseInt(list.get(i).get("zone") + ""));
            }
            Collections.sort(codes);
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            areaCodeList.clear();
            areaCodeList.addAll(codes);
            areaCodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_code_list;
    }
}

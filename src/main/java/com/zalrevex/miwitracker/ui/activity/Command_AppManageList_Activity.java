/*
 * Lists apps with an enable flag for one command and saves the flags, choosing its data source by
 * CmdCode. For "9514" the list arrives as an Intent extra and is saved by sending it as JSON
 * through deviceListUtil. For "9515" it is loaded from NetApi.GetAppList for the stored
 * SerialNumber and saved back with NetApi.SaveAppList. initView must run before initData, because
 * getData uses CmdCode and the adapter that initView sets up. The all-select switch rewrites every
 * IsEnable flag, and the toolbar save text sends whatever the list holds at that moment.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.AppManageListAdapter;
import com.zalrevex.miwitracker.model.AppListModel;
import com.zalrevex.miwitracker.model.AppManageModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Command_AppManageList_Activity extends XActivity {
    /**
     * Supplies the "SerialNumber" used as the IMEI for both loading and saving in the "9515" path.
     */
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;
    private ProgressView progressView;

    /**
     * Under "9514" this is replaced by the Intent list, and under "9515" it is filled in place.
     * Save and the switch always act on its current reference.
     */
    private List<AppManageModel> appManageModelList = new ArrayList<>();
    private ListView listView;
    private Switch allSelectSwitch;
    private AppManageListAdapter appManageListAdapter;
    private static final int REQUESTEDIT = 100;

    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        //设备列表共用
        deviceListUtil = new DeviceListUtil(context);
        progressView = new ProgressView(context);
    }

    @Override
    protected void initView() {

        //获取传值
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        //初始化绑定数据
        appManageListAdapter = new AppManageListAdapter(context, appManageModelList, CmdCode);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(appManageListAdapter);
        allSelectSwitch = (Switch) findViewById(R.id.allSelectSwitch);

    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    protected void initListener() {
        allSelectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed restricts the reaction to a direct touch, so setting the switch's
                // state in code does not rewrite every flag.
                if (buttonView.isPressed()) {

                    // Checked sets every IsEnable to 1 and unchecked sets every one to 0, then the
                    // rows redraw.
                    if (isChecked) {
                        for (AppManageModel temp : appManageModelList) {
                            temp.IsEnable = 1;
                        }
                        appManageListAdapter.updateListView(appManageModelList);
                    } else {
                        for (AppManageModel temp : appManageModelList) {
                            temp.IsEnable = 0;
                        }
                        appManageListAdapter.updateListView(appManageModelList);
                    }

                }
            }
        });
        getToolbarRightText().setText(getString(R.string.App_Save));
        getToolbarRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any CmdCode other than "9514" or "9515" makes save do nothing.
                if (CmdCode.equals("9514")) {

                    // Sends the whole list as one JSON array addressed by the command code.
                    deviceListUtil.sendCommand(CmdCode,new Gson().toJson(appManageModelList));

                } else if (CmdCode.equals("9515")) {

                    // The progress view stays up until the callback reports success or failure.
                    progressView.show();
                    AppListModel appListModel = new AppListModel();
                    // An empty string is used as the IMEI when no SerialNumber is stored.
                    appListModel.Imei = globalVariablesp.getString("SerialNumber", "");
                    for (AppManageModel temp : appManageModelList) {
                        AppListModel.ItemsBean item = new AppListModel.ItemsBean();
                        // Maps each row back to the server item: IsEnable becomes Status, and Id,
                        // PackageName and ClassName are copied unchanged.
                        item.Id = temp.Id;
                        item.Status = temp.IsEnable;
                        item.PackageName = temp.PackageName;
                        item.ClassName = temp.ClassName;
                        appListModel.Item.add(item);
                    }
                    NetApi.SaveAppList(appListModel, new JsonCallback<StateModel>() {
                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            progressView.failedNetError();
                        }

                        @Override
                        public void onResponse(StateModel response, int id) {
                            // State 0 counts as success; any other state shows the server's
                            // Message.
                            if (response.State == 0) {
                                progressView.success();
                            } else {
                                progressView.failed(response.Message);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Loads the rows once, when the screen starts.
        getData();
    }

    public void getData() {

        // Cleared first so a repeated load cannot duplicate rows in the "9515" path.
        appManageModelList.clear();
        if (CmdCode.equals("9514")) {
            // "9514" takes the list from the "AppManageList" extra, which swaps the working
            // reference for the caller's list.
            List<AppManageModel> temp = (List<AppManageModel>) (getIntent().getSerializableExtra("AppManageList"));
            appManageModelList = temp;
            appManageListAdapter.updateListView(appManageModelList);
        } else if (CmdCode.equals("9515")) {
            // Fetches the app list for the stored SerialNumber, or an empty string when none is
            // stored.
            String IMEI = globalVariablesp.getString("SerialNumber", "");
            NetApi.GetAppList(IMEI, new JsonCallback<AppListModel>() {
                @Override
                public void onResponse(AppListModel response, int id) {
                    // Only a State of 0 fills the list, mapping Status to IsEnable and AppName to
                    // Name. Any other state leaves the list empty.
                    if (response.State == 0) {
                        getToolbarRightText().setEnabled(true);
                        for (AppListModel.ItemsBean temp : response.Item) {
                            AppManageModel item = new AppManageModel();
                            item.IsEnable = temp.Status;
                            item.Name = temp.AppName;
                            item.PackageName = temp.PackageName;
                            item.ClassName = temp.ClassName;
                            item.Id = temp.Id;
                            appManageModelList.add(item);
                        }
                        appManageListAdapter.updateListView(appManageModelList);
                    }
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    progressView.show();
                    progressView.failedNetError();
                    getToolbarRightText().setEnabled(false);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_appmanage_list;
    }

    @Override
    public Object newP() {
        return null;
    }
}

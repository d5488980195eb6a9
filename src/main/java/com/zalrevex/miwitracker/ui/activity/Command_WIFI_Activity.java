/*
 * Chooses a Wi-Fi network for the device and sends it. The search icon sends the command code with
 * an empty value and, when the listener reports a list, replaces the shared list and refreshes the
 * adapter. Tapping a row copies its name, password and Ssid into the form. The eye icon toggles
 * password masking. The connect item checks the form, sends a one-entry JSON array under "4019",
 * and closes the screen on state 0 or 1803.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.WifiListAdapter;
import com.zalrevex.miwitracker.model.WifiConnectedModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_WIFI_Activity extends XActivity {

    @BindView(R.id.wifi_name_et)
    EditText wifi_name_et;
    @BindView(R.id.wifi_password_et)
    EditText wifi_password_et;
    @BindView(R.id.wifi_search_Iv)
    ImageView wifi_search_Iv;
    @BindView(R.id.wifi_hide_Iv)
    ImageView wifi_hide_Iv;
    @BindView(R.id.wifi_list_lv)
    ListView wifiListLv;

    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;
    private WifiListAdapter wifiListAdapter;

    // 命令值
    private String CmdValue = "";
    // 命令名称
    private String CmdName = "";
    // 命令代码
    private String CmdCode = "";

    /**
     * isHide starts true, so the password begins masked and the first tap on the eye shows it.
     */
    private boolean isHide = true, isFirst;
    /**
     * The adapter holds this same list instance, so results must be copied into it in place
     * (clear, addAll) rather than by assigning a new list.
     */
    private List<WifiConnectedModel.WIFIItemBean> wifiConnectedList = new ArrayList<>();
    /**
     * Stays -1 until a row is tapped, then holds that row's index.
     */
    private int clickPosition = -1;
    /**
     * Set only by tapping a row; typing a name by hand leaves it null, so connecting needs a row
     * chosen first.
     */
    private String ssid;
    @Override
    protected void init() {
        globalVariablesp =  SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        // 获取命令的参数
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // The adapter is created after the extras are read and is tied to the list that the search
        // callback fills.
        wifiListAdapter = new WifiListAdapter(this, wifiConnectedList);
        wifiListLv.setAdapter(wifiListAdapter);

        wifi_search_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendCommand returns an object on which the list listener is registered; each tap
                // registers a fresh listener.
                deviceListUtil.sendCommand(CmdCode, "")
                        .setOnWifiListListener(new DeviceListUtil.OnWifiListListener() {
                            @Override
                            public void WifiList(List<WifiConnectedModel.WIFIItemBean> list) {
                                // Clearing first means each search shows only the latest results,
                                // not results added to older ones.
                                wifiConnectedList.clear();
                                wifiConnectedList.addAll(list);
                                wifiListAdapter.notifyDataSetChanged();
                            }
                        });
            }
        });

        wifi_hide_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the transformation method changes only how the text is drawn, not the
                // stored password.
                if(isHide){
                    wifi_hide_Iv.setImageResource(R.mipmap.password_show);
                    wifi_password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else{
                    wifi_hide_Iv.setImageResource(R.mipmap.password_hide);
                    wifi_password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHide = !isHide;
                // Moves the caret to the end of the text after the mode changes.
                wifi_password_et.setSelection(wifi_password_et.getText().length());
            }
        });

        wifiListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ssid is kept apart from the editable name so the value sent comes from the
                // chosen row even if the name is edited.
                ssid = wifiConnectedList.get(position).Ssid;
                wifi_name_et.setText(wifiConnectedList.get(position).WifiName);
                wifi_password_et.setText(wifiConnectedList.get(position).Password);
                clickPosition = position;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_wifi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 设置主标题
     */
    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // 设置标题右边文字为：连接
        menu.getItem(2).setTitle(R.string.TRCMD_Command_Connect);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * 连接WiFi
     */
    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();

        // Checks run in order: name, then password, then the chosen Ssid. The first one that fails
        // shows its toast and nothing is sent.
        if ("".equals(wifi_name_et.getText().toString())) {
            Toast.makeText(context, context.getResources().getString(R.string.TRCMD_Command_ChooseWiFi), Toast.LENGTH_SHORT).show();
        } else if(wifi_password_et.getText().toString().isEmpty()){
            Toast.makeText(context, context.getResources().getString(R.string.TRCMD_Command_PasswordInvalid), Toast.LENGTH_SHORT).show();
        }else if(ssid == null || ssid.isEmpty()){
            Toast.makeText(context, context.getResources().getString(R.string.TRCMD_Command_WiFiInvalid), Toast.LENGTH_SHORT).show();
        }else {
            // Wraps a single entry in a list so Gson writes a JSON array with one object. Its Mac
            // field carries the Ssid from the chosen row.
            List<WifiConnectedModel.WIFIItemBean> itemBeans = new ArrayList<>();
            WifiConnectedModel.WIFIItemBean itemBean = new WifiConnectedModel.WIFIItemBean();
            itemBean.WifiName = wifi_name_et.getText().toString();
            itemBean.Password = wifi_password_et.getText().toString();
            itemBean.Mac =ssid;
            itemBeans.add(itemBean);

            // Uses the fixed code "4019" here, while search uses CmdCode from the intent.
            deviceListUtil.sendCommand("4019", new Gson().toJson(itemBeans))
                    .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendState(int State) {
                            // Only state 0 or 1803 closes the screen; any other state leaves the
                            // form open so the user can retry.
                            if(State == 0 || State == 1803){
                                finish();
                            }
                        }
                    });
        }

    }
}

/*
 * Lets the user pick a Wi-Fi network reported by the device, fill in or edit its password, and
 * send that choice back to the device as a command. Tapping the search icon sends the command code
 * from the intent and refills the list through the Wi-Fi list callback. Tapping a row copies its
 * name, password and Ssid into the form and fields. The Connect menu action checks the form, then
 * sends code "4019" with a one-element JSON array and closes the screen on an accepted send state.
 * The Ssid chosen from the list is kept in a field and must be set before anything is sent.
 */
package com.welneren.tangyuan.ui.activity;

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

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.WifiListAdapter;
import com.welneren.tangyuan.model.WifiConnectedModel;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.google.gson.Gson;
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

    private SharedPref globalVariablesp;
    private String CmdValue = "", CmdName = "", CmdCode = "";
    private DeviceListUtil deviceListUtil;
    /**
     * True when the next tap on the eye icon should reveal the password. Each tap flips it after
     * swapping the icon and the transformation method.
     */
    private boolean isHide = true;
    /**
     * Backing list for wifiListAdapter. It is changed in place and followed by
     * notifyDataSetChanged so the list view redraws.
     */
    private List<WifiConnectedModel.WIFIItemBean> wifiConnectedList = new ArrayList<>();
    private WifiListAdapter wifiListAdapter;
    private int clickPosition = -1;
    private String ssid;
    private boolean isFirst;


    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_wifi;
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        wifiListAdapter = new WifiListAdapter(Command_WIFI_Activity.this, wifiConnectedList);
        wifiListLv.setAdapter(wifiListAdapter);
        wifi_search_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command is sent with an empty value. The scan result arrives later in
                // WifiList on the listener attached to the returned object.
                deviceListUtil.sendCommand(CmdCode, "").setOnWifiListListener(new DeviceListUtil.OnWifiListListener() {
                    @Override
                    public void WifiList(List<WifiConnectedModel.WIFIItemBean> list) {
                        // Clearing and refilling keeps the same list object the adapter was built
                        // with, rather than assigning a new one.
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
                if (isHide) {
                    wifi_hide_Iv.setImageResource(R.mipmap.password_show);
                    wifi_password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    wifi_hide_Iv.setImageResource(R.mipmap.password_hide);
                    wifi_password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHide = !isHide;
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the current text.
                wifi_password_et.setSelection(wifi_password_et.getText().length());
            }
        });

        wifiListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into wifiConnectedList, which matches
                // the rows only while the list view has no header views.
                ssid = wifiConnectedList.get(position).Ssid;
                wifi_name_et.setText(wifiConnectedList.get(position).WifiName);
                wifi_password_et.setText(wifiConnectedList.get(position).Password);
                clickPosition = position;

            }
        });

    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relabels the third menu item as Connect. getItem(2) needs the menu to hold at least
        // three items.
        menu.getItem(2).setTitle(R.string.TRCMD_Command_Connect);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // The checks run in order: name, then password, then Ssid. The first failure shows its
        // message and nothing is sent. A name typed by hand without tapping a row leaves ssid null
        // and ends at the Wi-Fi invalid message.
        if ("".equals(wifi_name_et.getText().toString())) {
            Toast.makeText(context, context.getResources().getString(R.string.TRCMD_Command_ChooseWiFi), Toast.LENGTH_SHORT).show();
        } else if (wifi_password_et.getText().toString().isEmpty()) {
            Toast.makeText(context, context.getResources().getString(R.string.TRCMD_Command_PasswordInvalid), Toast.LENGTH_SHORT).show();
        } else if (ssid == null || ssid.isEmpty()) {
            Toast.makeText(context, context.getResources().getString(R.string.TRCMD_Command_WiFiInvalid), Toast.LENGTH_SHORT).show();

        } else {
            // Gson turns the list into a JSON array with one object. The Ssid is sent in the Mac
            // field, and by Gson's default any bean field left null, such as Ssid, is left out of
            // the output.
            List<WifiConnectedModel.WIFIItemBean> temp = new ArrayList<>();
            WifiConnectedModel.WIFIItemBean w = new WifiConnectedModel.WIFIItemBean();
            w.WifiName = wifi_name_et.getText().toString();
            w.Password = wifi_password_et.getText().toString();
            w.Mac=ssid;
            temp.add(w);
            deviceListUtil.sendCommand("4019", new Gson().toJson(temp))
                    .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendState(int State) {
                            // Only states 0 and 1803 close the screen. Any other state leaves the
                            // form open so the user can try again.
                            if (State == 0 || State == 1803) {
                                finish();
                            }
                        }
                    });
        }

    }

}

/*
 * Lets the user pick one of three panels, keep a phone-and-content pair per panel for two kinds of
 * request, and send that pair as a device command. init reads the command extras from the
 * launching Intent and the last selected panel from SharedPref. initView then highlights that
 * panel and refills both pairs of edit fields from the keys stored for it. A panel tap stores the
 * new "Type" and reruns initView, so the choice is restored the next time the screen opens. Each
 * send button stores "phone,content" under the current panel's key, then passes the same string
 * with CmdCode to DeviceListUtil.sendCommand.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class CommandSendSMSActivity extends XActivity {

    /**
     * The three LinearLayouts act as panel selectors, each paired with two TextViews whose colour
     * initView switches between colorPrimary and Color_Gray_Shallow.
     */
    @BindView(R.id.linear10086)
    LinearLayout linear10086;
    @BindView(R.id.ydText)
    TextView ydText;
    @BindView(R.id.ydTextView)
    TextView ydTextView;
    @BindView(R.id.dxText)
    TextView dxText;
    @BindView(R.id.dxTextView)
    TextView dxTextView;
    @BindView(R.id.ltText)
    TextView ltText;
    @BindView(R.id.ltTextView)
    TextView ltTextView;
    @BindView(R.id.linear10001)
    LinearLayout linear10001;
    @BindView(R.id.linear10010)
    LinearLayout linear10010;
    /**
     * billContentEdit and billPhoneEdit feed phoneBillBtn and the *PhoneBill keys; flowContentEdit
     * and flowPhoneEdit feed flowBtn and the *Balance keys.
     */
    @BindView(R.id.billContentEdit)
    EditText billContentEdit;
    @BindView(R.id.billPhoneEdit)
    EditText billPhoneEdit;
    @BindView(R.id.phoneBillBtn)
    SuperButton phoneBillBtn;
    @BindView(R.id.flowContentEdit)
    EditText flowContentEdit;
    @BindView(R.id.flowPhoneEdit)
    EditText flowPhoneEdit;
    @BindView(R.id.flowBtn)
    SuperButton flowBtn;
    @BindView(R.id.recordBtn)
    SuperButton recordBtn;

    /**
     * init overwrites these with Intent extras, so an absent extra makes them null rather than
     * empty; CmdCode is the value both send buttons pass to sendCommand.
     */
    private String CmdValue = "",CmdName = "",CmdCode = "";
    /**
     * initView and every click listener use sp, and the send buttons use deviceListUtil, so init
     * must run before any of them.
     */
    private SharedPref sp;
    private DeviceListUtil deviceListUtil;
    /**
     * Holds 1, 2 or 3 for the selected panel; after init it is whatever was stored under "Type",
     * or 1 when nothing was stored.
     */
    private Integer searchType = 1;

    @Override
    protected void init() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        sp = SharedPref.getInstance(context);

        deviceListUtil = new DeviceListUtil(context);

        // With no stored "Type" this yields 1, so the first panel is selected until the user
        // taps another.
        searchType = sp.getInt("Type",1);
    }

    @Override
    public void initView() {
        // Each branch highlights one panel, greys the other two, then loads both field pairs from
        // that panel's keys; a searchType outside 1 to 3 matches no branch and leaves the views
        // unchanged.
        if (searchType == 1) {
            linear10086.setBackground(getResources().getDrawable(R.drawable.rectangle_primary_line));
            ydText.setTextColor(getResources().getColor(R.color.colorPrimary));
            ydTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            linear10001.setBackground(getResources().getDrawable(R.drawable.rectangle_gray));
            dxText.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));
            dxTextView.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));
            linear10010.setBackground(getResources().getDrawable(R.drawable.rectangle_gray));
            ltText.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));
            ltTextView.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));

            // Stored values have the form "phone,content", so index 0 fills the phone field and
            // index 1 the content field. A value with no comma leaves split with a single
            // element and ss[1] throws.
            if (!sp.getString("Value10086PhoneBill","").isEmpty()) {
                // The limit of 2 keeps later commas in the content: "123,a,b" gives phone "123"
                // and content "a,b".
                String[] ss = sp.getString("Value10086PhoneBill","").split(",", 2);
                billContentEdit.setText(ss[1]);
                billPhoneEdit.setText(ss[0]);
            } else {
                billContentEdit.setText("");
                billPhoneEdit.setText("");
            }
            if (!sp.getString("Value10086Balance","").isEmpty()) {
                String[] ss = sp.getString("Value10086Balance","").split(",", 2);
                flowContentEdit.setText(ss[1]);
                flowPhoneEdit.setText(ss[0]);
            } else {
                flowContentEdit.setText("");
                flowPhoneEdit.setText("");
            }
        } else if (searchType == 2) {
            linear10086.setBackground(getResources().getDrawable(R.drawable.rectangle_gray));
            ydText.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));
            ydTextView.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));
            linear10001.setBackground(getResources().getDrawable(R.drawable.rectangle_primary_line));
            dxText.setTextColor(getResources().getColor(R.color.colorPrimary));
            dxTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            linear10010.setBackground(getResources().getDrawable(R.drawable.rectangle_gray));
            ltText.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));
            ltTextView.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));

            if (!sp.getString("Value10001PhoneBill","").isEmpty()) {
                String[] ss = sp.getString("Value10001PhoneBill", "").split(",", 2);
                billContentEdit.setText(ss[1]);
                billPhoneEdit.setText(ss[0]);
            } else {
                billContentEdit.setText("");
                billPhoneEdit.setText("");
            }
            if (!sp.getString("Value10001Balance","").isEmpty()) {
                String[] ss = sp.getString("Value10001Balance", "").split(",", 2);
                flowContentEdit.setText(ss[1]);
                flowPhoneEdit.setText(ss[0]);
            } else {
                flowContentEdit.setText("");
                flowPhoneEdit.setText("");
            }
        } else if (searchType == 3) {
            linear10086.setBackground(getResources().getDrawable(R.drawable.rectangle_gray));
            ydText.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));
            ydTextView.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));
            linear10001.setBackground(getResources().getDrawable(R.drawable.rectangle_gray));
            dxText.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));
            dxTextView.setTextColor(getResources().getColor(R.color.Color_Gray_Shallow));
            linear10010.setBackground(getResources().getDrawable(R.drawable.rectangle_primary_line));
            ltText.setTextColor(getResources().getColor(R.color.colorPrimary));
            ltTextView.setTextColor(getResources().getColor(R.color.colorPrimary));

            if (!sp.getString("Value10010PhoneBill","").isEmpty()) {
                String[] ss = sp.getString("Value10010PhoneBill", "").split(",", 2);
                billContentEdit.setText(ss[1]);
                billPhoneEdit.setText(ss[0]);
            } else {
                billContentEdit.setText("");
                billPhoneEdit.setText("");
            }
            if (!sp.getString("Value10010Balance","").isEmpty()) {
                String[] ss = sp.getString("Value10010Balance", "").split(",", 2);
                flowContentEdit.setText(ss[1]);
                flowPhoneEdit.setText(ss[0]);
            } else {
                flowContentEdit.setText("");
                flowPhoneEdit.setText("");
            }
        }
    }

    @Override
    protected void initListener() {
        // Storing the number before redrawing makes the next init restore this panel; because
        // initView reloads the fields, any edits that were not sent are replaced.
        linear10086.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchType = 1;
                sp.putInt("Type",searchType);
                initView();
            }
        });
        linear10001.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchType = 2;
                sp.putInt("Type",searchType);
                initView();
            }
        });
        linear10010.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchType = 3;
                sp.putInt("Type",searchType);
                initView();
            }
        });
        
        phoneBillBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If either field is empty, only the toast appears and nothing is stored or sent.
                if (!billContentEdit.getText().toString().isEmpty() && !billPhoneEdit.getText().toString().isEmpty()) {
                    // These checks are separate ifs, not else-ifs, but searchType holds only one
                    // value, so at most one key is written. When searchType holds none of these,
                    // nothing is saved, yet the command is still sent.
                    if (searchType == 1) {
                        sp.putString("Value10086PhoneBill", billPhoneEdit.getText().toString() + "," + billContentEdit.getText().toString());
                    } if (searchType == 2) {
                        sp.putString("Value10001PhoneBill", billPhoneEdit.getText().toString() + "," + billContentEdit.getText().toString());
                    } if (searchType == 3) {
                        sp.putString("Value10010PhoneBill", billPhoneEdit.getText().toString() + "," + billContentEdit.getText().toString());
                    }
                    // The payload is the same string that was just stored, e.g. phone "123" and
                    // content "abc" give "123,abc".
                    deviceListUtil.sendCommand(CmdCode, billPhoneEdit.getText().toString() + "," + billContentEdit.getText().toString());
                } else {
                    Toast.makeText(context, getString(R.string.App_InputFullInfo), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Works like phoneBillBtn, but reads the flow fields and writes the *Balance keys that
        // initView loads back into them.
        flowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!flowContentEdit.getText().toString().isEmpty() && !flowPhoneEdit.getText().toString().isEmpty()) {
                    if (searchType == 1) {
                        sp.putString("Value10086Balance", flowPhoneEdit.getText().toString() + "," + flowContentEdit.getText().toString());
                    } if (searchType == 2) {
                        sp.putString("Value10001Balance", flowPhoneEdit.getText().toString() + "," + flowContentEdit.getText().toString());
                    } if (searchType == 3) {
                        sp.putString("Value10010Balance", flowPhoneEdit.getText().toString() + "," + flowContentEdit.getText().toString());
                    }
                    deviceListUtil.sendCommand(CmdCode, flowPhoneEdit.getText().toString() + "," + flowContentEdit.getText().toString());
                } else {
                    Toast.makeText(context, getString(R.string.App_InputFullInfo), Toast.LENGTH_SHORT).show();
                }
            }
        });

        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MessageListActivity with no extras; this screen stays on the back stack
                // beneath it.
                Intent intent = new Intent(context, MessageListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        // Reads the extra directly rather than the CmdName field, so the title does not depend on
        // init having run.
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_send_sms;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        // With no presenter, all loading and sending is done by this activity itself.
        return null;
    }
}

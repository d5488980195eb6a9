/*
 * Edits the measuring interval and on/off flag of a heart-rate command and sends them to the
 * device. The command code and a serializable list of HeartRateIntervalModel arrive as intent
 * extras, and only the list's first element is read or changed. getData fills the text field and
 * switch from that element. The switch listener writes the flag back into it. The button checks
 * the typed interval, stores it and sends the whole list as JSON through DeviceListUtil under the
 * same command code.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HeartRateIntervalModel;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_HeartRateInterval_Activity extends XActivity {

    private EditText Interval_EditText;
    private ImageView Interval_Clear;
    private Switch Switch_Switch;
    private Button Setting_Button;
    private TextView Tips_TextView;
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";

    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    /**
     * Replaced by the intent extra in initView. The switch listener, the button and getData all
     * use element 0, so the list must hold at least one item.
     */
    private List<HeartRateIntervalModel> heartRateIntervalModelList = new ArrayList<>();

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {

        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        heartRateIntervalModelList =(List<HeartRateIntervalModel>) getIntent().getSerializableExtra("HeartRateIntervalList");

        Interval_EditText = findViewById(R.id.Interval_EditText);
        Tips_TextView = findViewById(R.id.Tips_TextView);

        // Codes 9725 and 9726 each get their own hint. Any other code leaves the tip text as the
        // layout sets it.
        if (CmdCode.equals("9725"))
        {
            Tips_TextView.setText(getString(R.string.TRCMD_Command_9725Tips));
        }else if (CmdCode.equals("9726"))
        {
            Tips_TextView.setText(getString(R.string.TRCMD_Command_9726Tips));
        }



        Interval_Clear = findViewById(R.id.Interval_Clear);

        Interval_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Interval_EditText.setText("");
            }
        });

        Switch_Switch = findViewById(R.id.Switch_Switch);

        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                {
                    // Written straight into the shared element, so the next send carries the flag
                    // even if the interval is unchanged. The setChecked call in getData also lands
                    // here and writes back the value it just read.
                    heartRateIntervalModelList.get(0).Switch=1;
                }else {
                    heartRateIntervalModelList.get(0).Switch=0;
                }
            }
        });

        Setting_Button = findViewById(R.id.Setting_Button);

        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The accepted range is 300 to 65535 inclusive. Empty text, 299 or 65536 get a
                // toast and nothing is sent, while 300 passes. Text that is not an int, such as
                // too many digits, gets the same toast.
                boolean invalid;
                try {
                    invalid = Interval_EditText.getText().toString().equals("")|| Integer.valueOf(Interval_EditText.getText().toString())<300||Integer.valueOf(Interval_EditText.getText().toString())>65535;
                } catch (NumberFormatException e) {
                    invalid = true;
                }
                if (invalid)
                {
                    if (CmdCode.equals("9725"))
                    {
                        getvDelegate().toastShort(getString(R.string.TRCMD_Command_9725Tips));
                    }else if (CmdCode.equals("9726"))
                    {
                        getvDelegate().toastShort(getString(R.string.TRCMD_Command_9726Tips));
                    }else {
                        // Codes other than 9725 and 9726 fall back to the 2815 hint.
                        getvDelegate().toastShort(getString(R.string.TRCMD_Command_2815Tips));
                    }
                    return;
                }
                // Only the interval is set here; the Switch value already in element 0 goes out as
                // it is.
                heartRateIntervalModelList.get(0).TimeInterval = Integer.valueOf(Interval_EditText.getText().toString());
                deviceListUtil.sendCommand(CmdCode, GsonProvider.getInstance().getGson().toJson(heartRateIntervalModelList));
            }
        });

        getData();
    }

    /**
     * Needs the views found and the list loaded, which initView ensures by calling it last. Any
     * exception here, such as from an empty list, is printed and leaves the views as they were.
     */
    public void getData()
    {
        try {
            Interval_EditText.setText(heartRateIntervalModelList.get(0).TimeInterval+"");

            if (heartRateIntervalModelList.get(0).Switch==1)
            {
                Switch_Switch.setChecked(true);
            }else {
                Switch_Switch.setChecked(false);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected String setToolbarTitle() {
        String title = getIntent().getStringExtra("CmdName");
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_heartrate_interval;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}

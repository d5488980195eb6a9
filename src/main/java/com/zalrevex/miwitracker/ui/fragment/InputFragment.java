/*
 * A device-binding screen with a code field and a bind button. A click shows a hint toast when the
 * trimmed code is empty and otherwise passes the trimmed code to DeviceListUtil.checkDevice. The
 * screen has no presenter and loads no data.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;

public class InputFragment extends XFragment {
    @BindView(R.id.cord_edt)
    EditText cordEdt;
    @BindView(R.id.bind_btn)
    SuperButton bindBtn;
    private DeviceListUtil deviceListUtil;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input;
    }

    @Override
    public void init() {
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    public void initListener() {
        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of whitespace counts as empty, and the same
                // trimmed text is what gets checked.
                if (cordEdt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, R.string.AddDeviceVC_Placeholder, Toast.LENGTH_SHORT).show();
                } else {
                    deviceListUtil.checkDevice(cordEdt.getText().toString().trim());
                }
            }
        });

    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        // No presenter is used, so null is returned.
        return null;
    }
}

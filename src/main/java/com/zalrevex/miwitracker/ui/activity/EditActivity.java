/*
 * Edits one text value for the calling screen and sends it back. The launching intent supplies a
 * string-resource id as the title and the starting content. Save returns the text with result code
 * 1 under the Content extra. The title id also picks the input rules: two titles get a
 * 10-character limit, and the relation title gets number-only input whose value must be at least
 * 6.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.widget.EditText;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.present.DeviceInfoEditPresent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class EditActivity extends XActivity<DeviceInfoEditPresent> {
    @BindView(R.id.edt)
    EditText edt;
    private SharedPref sp;
    private int title;
    private String hint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info_edit;
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        Intent intent = getIntent();
        // title is a string resource id; the hint and the toolbar title are both built from it
        // with getString.
        title = intent.getIntExtra("title", -1);
        String content = intent.getStringExtra("content");
        edt.setText(content);
        // The hint is App_InputTips followed by the title's text. The same string is the toast for
        // empty or unparsable input.
        hint = getString(R.string.App_InputTips) + getString(title);
        edt.setHint(hint);
        // Places the cursor after the preset text.
        edt.setSelection(content.length());
        if (title == R.string.TRCMDClockVC_ClockName || title == R.string.Command4260_Item4)
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        else if (title == R.string.AddDevice_Relation_Default)
            edt.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public DeviceInfoEditPresent newP() {
        return new DeviceInfoEditPresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(getIntent().getIntExtra("title", 0));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relabels the menu item at index 2 as Save.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // Whitespace-only input counts as empty.
        if (edt.getText().toString().trim().isEmpty()) {
            getvDelegate().toastShort(hint);
            return;
        } else {
            if (title == R.string.AddDevice_Relation_Default) {
                // Numeric input keeps non-digits out, but a very long number can still overflow
                // Integer.valueOf; that case shows the input tip and the screen stays open.
                int numberType;
                try {
                    numberType = Integer.valueOf(edt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    getvDelegate().toastShort(hint);
                    return;
                }
                // For example, 5 shows the lower-limit tip and keeps the screen open, while 12
                // returns "12". The returned Content is the untrimmed text, so " 12 " comes back
                // with its spaces.
                if (numberType < 6)
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_CustomLowerTips));
                else {
                    Intent intent = new Intent();
                    intent.putExtra("Content", edt.getText().toString());
                    setResult(1, intent);
                    finish();
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("Content", edt.getText().toString());
                setResult(1, intent);
                finish();
            }
        }
        // Reached after a save or after the below-6 tip, but not after the early returns for empty
        // or unparsable input.
        super.onRight2ItemClick();
    }
}

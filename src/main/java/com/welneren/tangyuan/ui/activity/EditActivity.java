/*
 * Single-field text editor that is opened for a result. The caller passes a string resource ID as
 * "title" and the starting text as "content". Saving returns the edited text under "Content" with
 * result code 1. The title ID also picks the input rules: a clock name allows up to 10 lines, and
 * a relation value takes digits only, which must be from 6 up to Integer.MAX_VALUE.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.widget.EditText;

import butterknife.BindView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.present.DeviceInfoEditPresent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class EditActivity extends XActivity<DeviceInfoEditPresent> {
    @BindView(R.id.edt)
    EditText edt;

    private String hint;
    private int title;
    private SharedPref sp;

    @Override
    protected String setToolbarTitle() {
        return getString(getIntent().getIntExtra("title", 0));
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        Intent intent = getIntent();
        // The default -1 is not a resource ID, so the getString call below fails when the extra is
        // missing; callers must supply a title.
        title = intent.getIntExtra("title", -1);
        String content = intent.getStringExtra("content");
        edt.setText(content);
        hint = getString(R.string.App_InputTips) + getString(title);
        edt.setHint(hint);
        // Puts the cursor after the starting text, which means "content" must not be null.
        edt.setSelection(content.length());
        if (title == R.string.TRCMDClockVC_ClockName)
            edt.setMaxLines(10);
        else if (title == R.string.AddDevice_Relation_Default)
            edt.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relabels the third menu item as Save for this screen.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        if (edt.getText().toString().trim().isEmpty()) {
            getvDelegate().toastShort(hint);
            return;
        } else if (title == R.string.AddDevice_Relation_Default && Double.parseDouble(edt.getText().toString().trim()) > Integer.MAX_VALUE) {
            getvDelegate().toastShort(hint);
            return;
        } else if (title == R.string.AddDevice_Relation_Default && Double.parseDouble(edt.getText().toString().trim()) < 6) {
            getvDelegate().toastShort(getString(R.string.TRCMD_Command_CustomLowerTips));
        } else {
            Intent intent = new Intent();
            intent.putExtra("Content", edt.getText().toString());
            setResult(1, intent);
            finish();
        }
        super.onRight2ItemClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info_edit;
    }

    @Override
    public DeviceInfoEditPresent newP() {
        return new DeviceInfoEditPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}

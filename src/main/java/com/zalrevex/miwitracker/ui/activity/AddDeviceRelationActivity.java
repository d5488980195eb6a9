/*
 * Lets the user pick their relation to a device and returns it to the caller as the "relation"
 * extra with result code 1. The stored DeviceType selects one of two sets of eight icons and
 * labels: type 2 gives the set marked elderly (son, daughter and younger relatives), and any other
 * value gives the set marked child (parents, siblings, grandparents). Each of eight click views
 * returns the label of its slot in the active set, and a ninth opens a dialog for a custom name.
 * The result reuses the Intent that started the activity, which initData stores.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * CreatasFuncOn：关系选择
 */


public class AddDeviceRelationActivity extends XActivity {

    /**
     * Each relationivN and relationtvN pair is the icon and label of slot N. The slots must match
     * the click ids in onViewClicked: 1 dad, 2 mom, 3 sister, 4 grandpa, 5 grandma, 6 brother, 7
     * grandfather, 8 grandmother.
     */
    @BindView(R.id.relationiv1)
    ImageView relationiv1;
    @BindView(R.id.relationtv1)
    TextView relationtv1;
    @BindView(R.id.relationiv2)
    ImageView relationiv2;
    @BindView(R.id.relationtv2)
    TextView relationtv2;
    @BindView(R.id.relationiv3)
    ImageView relationiv3;
    @BindView(R.id.relationtv3)
    TextView relationtv3;
    @BindView(R.id.relationiv4)
    ImageView relationiv4;
    @BindView(R.id.relationtv4)
    TextView relationtv4;
    @BindView(R.id.relationiv5)
    ImageView relationiv5;
    @BindView(R.id.relationtv5)
    TextView relationtv5;
    @BindView(R.id.relationiv6)
    ImageView relationiv6;
    @BindView(R.id.relationtv6)
    TextView relationtv6;
    @BindView(R.id.relationiv7)
    ImageView relationiv7;
    @BindView(R.id.relationtv7)
    TextView relationtv7;
    @BindView(R.id.relationiv8)
    ImageView relationiv8;
    @BindView(R.id.relationtv8)
    TextView relationtv8;
    private LinearLayout relation_dad_la;
    /**
     * The launching Intent, reused as the result Intent so the relation extra travels back on it.
     */
    private Intent intent;

    private SharedPref sp;
    /**
     * 2 selects the elderly set; every other value selects the child set, in both initView and
     * onViewClicked.
     */
    int whatType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_relation;
    }

    @Override
    protected void init() {
        super.init();
        // initView reads DeviceType from sp, so sp must be set before initView runs.
        this.sp = SharedPref.getInstance(context);
    }


    @Override
    protected void initView() {
        relation_dad_la = (LinearLayout) findViewById(R.id.relation_dad_la);
        // The default 15 applies when DeviceType was never stored. Like any value other than 2, it
        // shows the child set.
        whatType = sp.getInt("DeviceType", 15);
        LogUtils.e("whatType=" + whatType);
        if (whatType == 2) {
            //老人
            relationiv1.setImageResource(R.mipmap.icon_son);
            relationiv2.setImageResource(R.mipmap.icon_daughter);
            relationiv3.setImageResource(R.mipmap.icon_erxi);
            relationiv4.setImageResource(R.mipmap.icon_nvxu);
            relationiv5.setImageResource(R.mipmap.icon_sunzi);
            relationiv6.setImageResource(R.mipmap.icon_sunnv);
            relationiv7.setImageResource(R.mipmap.icon_waisun);
            relationiv8.setImageResource(R.mipmap.icon_waisunnv);
            relationtv1.setText(getString(R.string.AddDevice_Relation_Son));
            relationtv2.setText(getString(R.string.AddDevice_Relation_Daughter));
            relationtv3.setText(getString(R.string.AddDevice_Relation_Daughterinlaw));
            relationtv4.setText(getString(R.string.AddDevice_Relation_Soninlaw));
            relationtv5.setText(getString(R.string.AddDevice_Relation_Grandson));
            relationtv6.setText(getString(R.string.AddDevice_Relation_Granddaughter));
            relationtv7.setText(getString(R.string.AddDevice_Relation_Grandsonwai));
            relationtv8.setText(getString(R.string.AddDevice_Relation_Granddaughterwai));
        } else {
            //儿童
            relationiv1.setImageResource(R.mipmap.icon_dad);
            relationiv2.setImageResource(R.mipmap.icon_mom);
            relationiv3.setImageResource(R.mipmap.icon_sister);
            relationiv4.setImageResource(R.mipmap.icon_grandpa);
            relationiv5.setImageResource(R.mipmap.icon_grandma);
            relationiv6.setImageResource(R.mipmap.icon_brother);
            relationiv7.setImageResource(R.mipmap.icon_grandfather);
            relationiv8.setImageResource(R.mipmap.icon_grandmother);
            relationtv1.setText(getString(R.string.AddDevice_Relation_Dad));
            relationtv2.setText(getString(R.string.AddDevice_Relation_Mom));
            relationtv3.setText(getString(R.string.AddDevice_Relation_Sister));
            relationtv4.setText(getString(R.string.AddDevice_Relation_Grandpa));
            relationtv5.setText(getString(R.string.AddDevice_Relation_Grandma));
            relationtv6.setText(getString(R.string.AddDevice_Relation_Brother));
            relationtv7.setText(getString(R.string.AddDevice_Relation_Grandfather));
            relationtv8.setText(getString(R.string.AddDevice_Relation_Grandmother));
        }
    }

    @Override
    public void initData(Bundle inState) {
        // onViewClicked adds the relation to this Intent and passes it to setResult, so it must be
        // stored before the first click.
        intent = getIntent();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.AddDevice_Relation);
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.relation_dad_tv, R.id.relation_mom_tv, R.id.relation_sister_tv, R.id.relation_grandpa_tv,
            R.id.relation_grandma_tv, R.id.relation_brother_tv, R.id.relation_grandfather_tv, R.id.relation_grandmother_tv,
            R.id.relation_default_tv})
    public void onViewClicked(View view) {
        // Each case stores the label shown in the matching slot for the current whatType. For
        // relation_grandpa_tv, whatType 2 gives Soninlaw, the slot 4 label set in initView, while
        // any other type gives Grandpa.
        switch (view.getId()) {
            case R.id.relation_dad_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Son));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Dad));
                }
                break;
            case R.id.relation_mom_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Daughter));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Mom));
                }
                break;
            case R.id.relation_sister_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Daughterinlaw));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Sister));
                }
                break;
            case R.id.relation_grandpa_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Soninlaw));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandpa));
                }
                break;
            case R.id.relation_grandma_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandson));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandma));
                }
                break;
            case R.id.relation_brother_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Granddaughter));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Brother));
                }
                break;
            case R.id.relation_grandfather_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandsonwai));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandfather));
                }
                break;
            case R.id.relation_grandmother_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Granddaughterwai));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandmother));
                }
                break;
            case R.id.relation_default_tv:
                // This case does not finish here; a button in the dialog returns the result later.
                new MaterialDialog.Builder(context)
                        .title(R.string.AddDevice_Relation_Default)
                        .input("", "", true,
                                new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {

                                        // Stores the trimmed text in the extra. The confirm
                                        // handler below reads the edit text again and overwrites
                                        // this value, so its read is what gets returned.
                                        intent.putExtra("relation", input.toString().trim());

                                    }
                                }).negativeText(R.string.App_Confirm)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            // The negative action carries the App_Confirm label and is the only
                            // path that returns a custom relation. Trimming means an all-space
                            // entry returns an empty string. The positive action, labeled
                            // App_Cancel, has no handler here and sets no result.
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                intent.putExtra("relation", dialog.getInputEditText().getText().toString().trim());
                                setResult(1, intent);
                                finish();
                            }
                        }).positiveText(R.string.App_Cancel)
                        .show();
                break;
        }
        // Skips the custom case, whose result the dialog sets. Every other case returns at once
        // with result code 1; AddDeviceNextActivity reads the extra by request code alone.
        if (view.getId() != R.id.relation_default_tv) {
            setResult(1, intent);
            finish();
        }
    }

}

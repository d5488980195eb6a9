/*
 * Lets the user pick a relation name, either one of eight presets or a custom entry, and returns
 * it to the caller. initView reads "DeviceType" from SharedPref and fills the eight icon and label
 * slots with one of two sets. onViewClicked maps the clicked option to the matching string and
 * stores it in the "relation" extra of the intent captured in initData. It then returns that
 * intent with result code 1. The custom option instead opens an input dialog and returns from that
 * dialog's button.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.tangyuan.R;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class AddDeviceRelationActivity extends XActivity {
    /**
     * Holds the device type read in initView. A value of 2 selects the second label set; every
     * other value, including the default 15 when the key is missing, selects the first.
     * onViewClicked checks the same value, so the string returned always matches the label shown
     * in the clicked slot.
     */
    int whatType;

    /**
     * The eight ImageView and TextView pairs are numbered by slot and only display icons and
     * labels. Clicks arrive on the separate relation_*_tv ids listed on onViewClicked.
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
     * initView reads DeviceType through this field, so it depends on the assignment made in init
     * having happened first.
     */
    private SharedPref sp;

    @Override
    protected void init() {
        super.init();
        sp = SharedPref.getInstance(context);

    }

    @Override
    protected void initView() {
        relation_dad_la = findViewById(R.id.relation_dad_la);
        // For example, DeviceType 1 and a missing key (read as 15) both show dad, mom, sister and
        // so on. DeviceType 2 shows son, daughter, daughter-in-law and so on in the same slots.
        whatType = sp.getInt("DeviceType",15);
        if (whatType == 1) {
            // 端口 1爸爸2妈妈3姐妹4爷爷5奶奶6兄弟7外爷8外婆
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
        } else if (whatType == 2) {
            // 端口 1儿子2女儿3儿媳4女婿5孙子6孙女7外孙8外孙女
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
            //默认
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
    public void initData(Bundle savedInstanceState) {
        // The launching intent is reused as the result, so any extras the caller put on it are
        // returned together with "relation".
        intent = getIntent();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.AddDevice_Relation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_relation;
    }

    /**
     * Assigned in initData and written by every option, so it must be non-null before any click
     * arrives.
     */
    private Intent intent;

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Only these nine ids are routed here, and each preset id is tied to one fixed slot. For
     * example, relation_grandpa_tv sits in slot 4, so it returns Soninlaw when whatType is 2 and
     * Grandpa otherwise, matching the label that slot 4 displays.
     */
    @OnClick({R.id.relation_brother_tv, R.id.relation_dad_tv, R.id.relation_default_tv, R.id.relation_grandfather_tv, R.id.relation_grandma_tv, R.id.relation_grandmother_tv, R.id.relation_grandpa_tv, R.id.relation_mom_tv, R.id.relation_sister_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relation_brother_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Granddaughter));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Brother));
                }

                break;
            case R.id.relation_dad_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Son));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Dad));
                }


                break;
            case R.id.relation_default_tv:
                // The custom option opens a titled dialog with a single input field that starts
                // empty. Nothing is returned until one of the dialog's buttons is pressed.
                new MaterialDialog.Builder(context)
                        .title(R.string.AddDevice_Relation_Default)
                        .input("", "", true, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                                // Writes the trimmed input into the extra but neither sets a
                                // result nor finishes. Returning happens only in the button
                                // callback below.
                                intent.putExtra("relation", input.toString().trim());
                            }
                        })
                        .negativeText(R.string.App_Confirm)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Reads the trimmed text straight from the input field, so an
                                // empty string is returned if the user typed nothing. The result
                                // code is 1, as for the presets.
                                intent.putExtra("relation", dialog.getInputEditText().getText().toString().trim());
                                setResult(1, intent);
                                finish();
                            }
                        })
                        .positiveText(R.string.App_Cancel)
                        .show();


                break;
            case R.id.relation_grandfather_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandsonwai));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandfather));
                }

                break;
            case R.id.relation_grandma_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandson));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandma));
                }



                break;
            case R.id.relation_grandmother_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Granddaughterwai));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandmother));
                }


                break;
            case R.id.relation_grandpa_tv:
                if (whatType == 2) {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Soninlaw));
                } else {
                    intent.putExtra("relation", getString(R.string.AddDevice_Relation_Grandpa));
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
        }
        // Presets return at once, but the custom option must stay open so its dialog can return
        // the typed value from its own button.
        if (view.getId() != R.id.relation_default_tv) {
            setResult(1, intent);
            finish();
        }

    }
}

/*
 * Displays and edits the wearer profile of one device, keeping a single working copy in
 * deviceInformationReturnModel that every row handler writes into. init reads the stored user and
 * device ids and builds the picker option lists, and initView shows or hides rows by the stored
 * device type. loadData asks DeviceInfoPresent for the profile; showData takes a loaded profile,
 * stores it and calls setView to fill the rows. For device types other than 6, each picker, date
 * or photo change is saved at once through savePersonProfile; for type 6, changes collect in the
 * model until the save button passes its required-field check. init must run before initView and
 * loadData, since it assigns sp and the models they read.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceInformationRequestModel;
import com.zalrevex.miwitracker.model.DeviceInformationReturnModel;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.ProfessionReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.DeviceInfoPresent;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.DateTimePickDialogUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.MyPickerView;
import com.zalrevex.miwitracker.view.ProgressView;
import com.zalrevex.miwitracker.view.PullScrollView;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.zr.library.StatusBarManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import rx.functions.Action1;


public class DeviceInfoActivity extends XActivity<DeviceInfoPresent> {
    /**
     * ButterKnife fills each view field from the layout id in its annotation. The SuperTextView
     * rows hold the displayed value as their right string, and several click handlers read that
     * text back to preselect a picker, so row text and model must stay in step.
     */
    @BindView(R.id.back_iv)
    AppCompatImageButton backIv;
    @BindView(R.id.code_iv)
    AppCompatImageButton codeIv;
    @BindView(R.id.height_stv)
    SuperTextView heightStv;
    @BindView(R.id.weight_stv)
    SuperTextView weightStv;
    @BindView(R.id.blood_stv)
    SuperTextView bloodStv;
    @BindView(R.id.grade_stv)
    SuperTextView gradeStv;
    @BindView(R.id.school_stv)
    SuperTextView schoolStv;
    @BindView(R.id.address_stv)
    SuperTextView addressStv;
    /**
     * Handed to pullScrollview as its header in initData.
     */
    @BindView(R.id.header_rl)
    RelativeLayout headerRl;
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;
    @BindView(R.id.sex_iv)
    AppCompatImageView sexIv;
    @BindView(R.id.nickName_stv)
    SuperTextView nickName_stv;
    @BindView(R.id.birth_day_stv)
    SuperTextView birthDayStv;
    @BindView(R.id.phone_number_stv)
    SuperTextView phoneNumberStv;
    @BindView(R.id.sex_stv)
    SuperTextView sex_stv;
    @BindView(R.id.cellPhone_stv)
    SuperTextView cellPhone_stv;
    @BindView(R.id.profession_stv)
    SuperTextView profession_stv;
    @BindView(R.id.regularity_stv)
    SuperTextView regularity_stv;
    @BindView(R.id.chronicDisease_stv)
    SuperTextView chronicDisease_stv;
    @BindView(R.id.changeShifts_stv)
    SuperTextView changeShifts_stv;
    @BindView(R.id.pregnancy_stv)
    SuperTextView pregnancy_stv;

    @BindView(R.id.pull_scrollview)
    PullScrollView pullScrollview;
    /**
     * Shown only for device type 6 in initView; its click runs the required-field check before a
     * single save of the whole model.
     */
    @BindView(R.id.saveSbt)
    SuperButton saveSbt;

    /**
     * Built in init with the stored UserId and the chosen device id; loadData sends it unchanged
     * on every reload.
     */
    private DeviceInformationRequestModel deviceInformationRequestModel;
    /**
     * Working copy of the profile that all handlers edit and every save sends. init creates an
     * empty one carrying UserId and DeviceID, showData replaces it with a loaded profile, and for
     * device type 6 onActivityResult replaces it with the copy returned by DeviceInfoEditActivity.
     */
    private DeviceInformationReturnModel deviceInformationReturnModel;

    /**
     * Compared with the DeviceInfoFormMark intent extra: ADD_DEVICE makes init read the
     * AddDeviceID preference as device id and makes leaving the screen start MainActivity in a
     * cleared task.
     */
    public static final int ADD_DEVICE = 100;
    public static final int NORMAL_DEVICE = 101;

    /**
     * Request codes for the DeviceInfoEditActivity launches; onActivityResult handles them
     * together, so they must stay distinct from each other and from 9, the picture selector's
     * request code.
     */
    public static final int CODE_NICK_NAME = 102;
    public static final int CODE_PHONE_NUMBER = 103;
    public static final int CODE_GRADE = 104;
    public static final int CODE_SCHOOL = 105;
    public static final int CODE_ADDRESS = 106;
    public static final int CODE_CELLPHONE = 107;

    /**
     * sexList position plus one is the stored Gender (position 0 gives 1, position 1 gives 2);
     * bloodList text is stored as BloodType directly.
     */
    private final ArrayList<String> sexList = new ArrayList<>();
    private final ArrayList<String> bloodList = new ArrayList<>();
    /**
     * Position of the current gender in sexList, set by setView and by the gender picker and used
     * to preselect that picker.
     */
    private int sexIndex;
    /**
     * A fresh picker is built on each picker row click and assigned here before it is shown.
     */
    private MyPickerView singlePicker;

    /**
     * Base64 text of the last chosen photo from AppKit.bitMaptoString; it is copied into
     * Item.Avatar for saving.
     */
    private String imageBase64String = "";

    private DateTimePickDialogUtil dateTimePickDialogUtil;

    private ProgressView progressView;

    private SharedPref sp;

    /**
     * Three wheel columns for height: heightItems0 holds one empty string, heightItems1 the values
     * "30" to "199", heightItems2 the unit "cm". Only the middle column's choice is stored.
     */
    private ArrayList<String> heightItems0 = new ArrayList<>();
    private ArrayList<String> heightItems1 = new ArrayList<>();
    private ArrayList<String> heightItems2 = new ArrayList<>();

    /**
     * Weight is picked as whole part plus decimal: weightItems1 holds "10" to "169", weightItems2
     * ".0" to ".9", weightItems3 "kg". Choosing "65" and ".3" stores "65.3".
     */
    private ArrayList<String> weightItems1 = new ArrayList<>();
    private ArrayList<String> weightItems2 = new ArrayList<>();
    private ArrayList<String> weightItems3 = new ArrayList<>();

    /**
     * professionList holds the server items and professionItemList their Text in the same order,
     * so a position in the names maps to professionList.get(position).No, the code that is stored.
     */
    private List<ProfessionReturnModel.ItemBean> professionList = new ArrayList<>();
    private ArrayList<String> professionItemList = new ArrayList<>();
    /**
     * Position 0 is the NO text and position 1 the YES text; Regularity, ChronicDisease,
     * ChangeShifts and Pregnancy store that position, and setView treats -1 as unset.
     */
    private ArrayList<String> yesNoList = new ArrayList<>();

    /**
     * Seed date for the birthday dialog, with Month counted from 0. init overwrites these with
     * today, setView with a stored birthday, and each date choice with the picked date.
     */
    private int Year = 1995, Month = 0, Day = 1;

    /**
     * Read from the IsShared preference in initView. When true, birthday, gender, height, weight,
     * blood type, grade, school, address, profession and the four yes/no rows refuse edits;
     * nickname, SIM and cell phone stay editable.
     */
    private boolean isShared;
    
    /**
     * Read from the DeviceType preference, -1 if absent. Type 6 shows extra rows, loads once and
     * saves only through the save button; other types save after each change and reload on every
     * resume.
     */
    private int deviceType;
    /**
     * From the DeviceInfoFormMark intent extra, -1 if the intent lacks it.
     */
    private int deviceInfoFormMark;
    /**
     * Set in init from the AddDeviceID or Id preference; stays -1 when that preference is missing.
     */
    int deviceId = -1;

    @Override
    public void initData(Bundle savedInstanceState) {
        pullScrollview.setHeader(headerRl);
        // Device type 6 gets its one profile request here; every other type is loaded from
        // onResume instead.
        if (deviceType == 6) {
            loadData();
        }
    }

    /**
     * Sends the request model with the token stored under Access_Token; an empty string is sent
     * when none is stored.
     */
    public void loadData() {
        String accessToken = sp.getString("Access_Token", "");
        getP().getPersonProfile(accessToken, deviceInformationRequestModel);
    }

    /**
     * Fetches the profession choices for deviceId, rebuilds both profession lists and shows the
     * name whose No equals the model's Profession. setView calls it for device type 6, so it runs
     * after each profile fill, and the profession picker takes its entries from the lists it
     * builds.
     */
    public void getProfession() {
        ModelingProgressRequestModel modelingProgressRequestModel = new ModelingProgressRequestModel();
        modelingProgressRequestModel.did = deviceId;
        NetApi.GetProfession(modelingProgressRequestModel, new JsonCallback<ProfessionReturnModel>() {
            @Override
            public void onResponse(ProfessionReturnModel professionReturnModel, int id) {
                // Only State 200 counts as success here, while showData and showSaveData test for
                // 0; any other state, and onFail, leave the lists and the row as they were.
                if (professionReturnModel.State == 200) {
                    // Both lists are cleared together so repeated calls do not pile up duplicates
                    // and their positions stay aligned.
                    professionList.clear();
                    professionItemList.clear();
                    professionList.addAll(professionReturnModel.Item);

                    int index = -1;
                    // If several items share the model's No, the last one wins. Example:
                    // Profession 3 and items with No 1, 3, 5 give index 1, and the row shows the
                    // second item's Text.
                    for (int i = 0; i < professionList.size(); i++) {
                        professionItemList.add(professionList.get(i).Text);
                        if (deviceInformationReturnModel.Item.Profession == professionList.get(i).No) {
                            index = i;
                        }
                    }
                    // No match, such as Profession 0 or -1, leaves the row blank; the save check
                    // also treats 0 and -1 as missing.
                    if (index == -1) {
                        profession_stv.setRightString("");
                    } else {
                        profession_stv.setRightString(professionList.get(index).Text);
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void onResume() {
        // device type 6 loads its profile once in initData
        if (deviceType != 6) {
            // Values set in DeviceInfoEditActivity reach this screen for these types only through
            // this reload, since onActivityResult ignores their results; type 6 takes the edited
            // model back in onActivityResult instead.
            loadData();
        }
        super.onResume();
    }

    @OnClick({R.id.back_iv, R.id.code_iv, R.id.header_img, R.id.nickName_stv,
            R.id.birth_day_stv, R.id.sex_stv, R.id.phone_number_stv,
            R.id.height_stv, R.id.weight_stv, R.id.blood_stv, R.id.grade_stv,
            R.id.school_stv, R.id.address_stv, R.id.profession_stv,
            R.id.regularity_stv, R.id.chronicDisease_stv, R.id.changeShifts_stv,
            R.id.pregnancy_stv, R.id.cellPhone_stv, R.id.saveSbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // When opened from the add-device flow, going back starts MainActivity in a new
                // cleared task; in every case this screen then finishes.
                if (deviceInfoFormMark == ADD_DEVICE) {
                    Intent back_iv = new Intent(context, MainActivity.class);
                    back_iv.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(back_iv);
                }
                finish();
                break;
            case R.id.code_iv:
                // Opens the QR code screen; no result is expected back.
                Router.newIntent(context).to(QrCodeActivity.class).launch();
                break;
            case R.id.header_img:
                // Camera, write-storage and read-storage permission must all be granted already to
                // open the picture selector at once; its result comes back under request code 9.
                // Otherwise an explanation dialog comes first.
                if (getRxPermissions().isGranted(Manifest.permission.CAMERA) && getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PictureSelector.create(DeviceInfoActivity.this, 9)
                            .selectPicture(false);
                } else {
                    // Only the positive button goes on to request the permissions; the cancel
                    // button does nothing.
                    new MaterialDialog.Builder(context).title(getString(R.string.App_WarmTips)).content(getString(R.string.Photo_Tips1)).positiveText(getString(R.string.App_Confirm)).positiveColor(getResources().getColor(R.color.colorPrimary)).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Requests the three permissions together; a true outcome opens the
                            // picture selector, a false one shows a dialog whose positive button
                            // opens the app settings through ToolsClass.goToSettings.
                            getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        PictureSelector.create(DeviceInfoActivity.this, 9)
                                                .selectPicture(false);
                                    } else {
                                        // Denial text is Photo_Tips2 with the application name
                                        // filled in.
                                        String tips = getString(R.string.Photo_Tips2, getString(R.string.Application_Name1));
                                        new MaterialDialog.Builder(context).title(getString(R.string.App_WarmTips)).content(tips).positiveText(getString(R.string.App_GoToSetting)).positiveColor(getResources().getColor(R.color.colorPrimary)).onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                ToolsClass.goToSettings(context);
                                            }
                                        }).negativeText(getString(R.string.App_IGotIt)).negativeColor(getResources().getColor(R.color.color_black)).onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            }
                                        }).show();

                                    }
                                }
                            });
                        }
                    }).negativeText(getString(R.string.App_Cancel)).negativeColor(getResources().getColor(R.color.color_black)).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    }).show();
                }
                break;
            case R.id.nickName_stv:
                // Nickname is edited in DeviceInfoEditActivity, which gets a title, the current
                // row text and the whole model; this row is open on shared devices too.
                Router.newIntent(context)
                        .to(DeviceInfoEditActivity.class)
                        .requestCode(CODE_NICK_NAME)
                        .putInt("title", R.string.UserInfoVC_UserName)
                        .putString("content", nickName_stv.getRightString())
                        .putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.birth_day_stv:
                // Shared devices get a failure message and no date dialog; the same guard starts
                // each restricted row below.
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                DatePopupWindow();
                break;
            case R.id.phone_number_stv:
                // SIM number edit, also open on shared devices.
                Router.newIntent(context)
                        .to(DeviceInfoEditActivity.class)
                        .requestCode(CODE_PHONE_NUMBER)
                        .putInt("title", R.string.WearerVC_SIM)
                        .putString("content", phoneNumberStv.getRightString())
                        .putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.grade_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                Router.newIntent(context)
                        .to(DeviceInfoEditActivity.class)
                        .requestCode(CODE_GRADE)
                        .putInt("title", R.string.WearerVC_Grade)
                        .putString("content", gradeStv.getRightString())
                        .putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.school_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                Router.newIntent(context)
                        .to(DeviceInfoEditActivity.class)
                        .requestCode(CODE_SCHOOL)
                        .putInt("title", R.string.WearerVC_School)
                        .putString("content", deviceInformationReturnModel.Item.School)
                        .putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.address_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                Router.newIntent(context)
                        .to(DeviceInfoEditActivity.class)
                        .requestCode(CODE_ADDRESS)
                        .putInt("title", R.string.WearerVC_Area)
                        .putString("content", deviceInformationReturnModel.Item.Address)
                        .putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.sex_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                // Preselects the current gender. A choice updates the row, the gender icon and the
                // pregnancy row, which is shown for female only on device type 6 and hidden for
                // male on every type.
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Gender));
                singlePicker.setPicker(sexList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(sexIndex);

                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        sex_stv.setRightString(sexList.get(options1));
                        sexIndex = options1;
                        if (sexIndex == 0) {
                            sexIv.setImageResource(R.mipmap.gender_male);
                            pregnancy_stv.setVisibility(View.GONE);
                        } else if (sexIndex == 1) {
                            sexIv.setImageResource(R.mipmap.gender_female);
                            if (deviceType == 6) {
                                pregnancy_stv.setVisibility(View.VISIBLE);
                            }
                        }
                        // Stored as position plus one: choosing the female entry (position 1) sets
                        // Gender 2.
                        deviceInformationReturnModel.Item.Gender = sexIndex + 1;
                        // Same pattern in every picker: types other than 6 save the whole model
                        // right away with the stored token; type 6 waits for the save button.
                        if (deviceType != 6) {
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                        }
                    }
                });
                singlePicker.show();
                break;
            case R.id.height_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Height));
                // heightItems0 has one item, so size()/2 is 0 and the first column stays on its
                // empty entry. An empty row starts the middle column at "100", otherwise at the
                // row's current text.
                singlePicker.setPicker(heightItems0, heightItems1, heightItems2, false);
                singlePicker.setCyclic(false);
                if (heightStv.getRightString().isEmpty()) {
                    singlePicker.setSelectOptions(heightItems0.size() / 2, (heightItems1.indexOf("100")));
                } else {
                    singlePicker.setSelectOptions(heightItems0.size() / 2, (heightItems1.indexOf(heightStv.getRightString())));
                }

                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Only option2, the middle column, is read; picking "172" stores Height as
                        // the text "172".
                        heightStv.setRightString(heightItems1.get(option2));
                        deviceInformationReturnModel.Item.Height = heightItems1.get(option2);
                        if (deviceType != 6) {
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                        }
                    }
                });
                singlePicker.show();
                break;
            case R.id.weight_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setPicker(weightItems1, weightItems2, weightItems3, false);
                singlePicker.setTitle(getString(R.string.WearerVC_Weight));
                singlePicker.setCyclic(false);
                // An empty row or "0.0" starts the picker at 60.0.
                if (weightStv.getRightString().equals("0.0") || weightStv.getRightString().equals("")) {
                    singlePicker.setSelectOptions(weightItems1.indexOf("60"), weightItems2.indexOf(".0"));
                } else {
                    // split takes a regular expression, so the dot is escaped. Example: "65.3"
                    // splits into "65" and "3", and the decimal column is looked up as ".3". A row
                    // value here is expected in whole.decimal form, since the second part is read.
                    String[] weightDataSource = weightStv.getRightString().split("\\.");
                    singlePicker.setSelectOptions(weightItems1.indexOf(weightDataSource[0]), weightItems2.indexOf("." + weightDataSource[1]));
                }
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Whole part and decimal are joined as text, e.g. "60" and ".0" give
                        // "60.0", for both the row and the model.
                        weightStv.setRightString(weightItems1.get(options1) + weightItems2.get(option2));
                        deviceInformationReturnModel.Item.Weight = weightItems1.get(options1) + weightItems2.get(option2);
                        if (deviceType != 6) {
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                        }
                    }
                });
                singlePicker.show();
                break;
            case R.id.blood_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Bloodtype));
                singlePicker.setPicker(bloodList);
                singlePicker.setCyclic(false);
                // Preselects by matching the row's current text against the bloodList entries.
                singlePicker.setSelectOptions(bloodList.indexOf(bloodStv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        bloodStv.setRightString(bloodList.get(options1));
                        deviceInformationReturnModel.Item.BloodType = bloodList.get(options1);
                        if (deviceType != 6) {
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                        }
                    }
                });
                singlePicker.show();
                break;
            case R.id.cellPhone_stv:
                Router.newIntent(context)
                        .to(DeviceInfoEditActivity.class)
                        .requestCode(CODE_CELLPHONE)
                        .putInt("title", R.string.WearerVC_CellPhone)
                        .putString("content", cellPhone_stv.getRightString())
                        .putSerializable("model", deviceInformationReturnModel)
                        .launch();
                break;
            case R.id.profession_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Profession));
                // Entries come from getProfession, so the list holds whatever its last successful
                // reply gave.
                singlePicker.setPicker(professionItemList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(professionItemList.indexOf(profession_stv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        profession_stv.setRightString(professionItemList.get(options1));
                        // Stores the chosen item's No, not its shown text; this relies on
                        // professionItemList and professionList having the same order.
                        deviceInformationReturnModel.Item.Profession = professionList.get(options1).No;
                        if (deviceType != 6) {
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                        }
                    }
                });
                singlePicker.show();
                break;
            case R.id.regularity_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Regularity));
                singlePicker.setPicker(yesNoList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions((yesNoList.indexOf(regularity_stv.getRightString())));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        regularity_stv.setRightString(yesNoList.get(options1));
                        // Stores the yes/no position directly: NO gives 0 and YES gives 1, the
                        // only values the save check accepts for this field.
                        deviceInformationReturnModel.Item.Regularity = options1;
                        if (deviceType != 6) {
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                        }
                    }
                });
                singlePicker.show();
                break;
            case R.id.chronicDisease_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_ChronicDisease));
                singlePicker.setPicker(yesNoList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions((yesNoList.indexOf(chronicDisease_stv.getRightString())));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        chronicDisease_stv.setRightString(yesNoList.get(options1));
                        // Stored as 0 for NO or 1 for YES; the save check requires one of these
                        // for chronic disease.
                        deviceInformationReturnModel.Item.ChronicDisease = options1;
                        if (deviceType != 6) {
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                        }
                    }
                });
                singlePicker.show();
                break;
            case R.id.changeShifts_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_ChangeShifts));
                singlePicker.setPicker(yesNoList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions((yesNoList.indexOf(changeShifts_stv.getRightString())));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        changeShifts_stv.setRightString(yesNoList.get(options1));
                        // Stored as 0 or 1; the save check does not look at this field.
                        deviceInformationReturnModel.Item.ChangeShifts = options1;
                        if (deviceType != 6) {
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                        }
                    }
                });
                singlePicker.show();
                break;
            case R.id.pregnancy_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Pregnancy));
                singlePicker.setPicker(yesNoList);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions((yesNoList.indexOf(pregnancy_stv.getRightString())));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        pregnancy_stv.setRightString(yesNoList.get(options1));
                        // Stored as 0 or 1; like ChangeShifts, the save check does not look at
                        // this field.
                        deviceInformationReturnModel.Item.Pregnancy = options1;
                        if (deviceType != 6) {
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                        }
                    }
                });
                singlePicker.show();
                break;
            case R.id.saveSbt:
                // Blocks saving when: device type is 6 and Gender is neither 1 nor 2; Nickname is
                // empty; Height or Weight is empty or parses to 0; Birthday or CellPhone is empty;
                // Profession is 0 or -1; Regularity or ChronicDisease is outside 0 and 1. Each
                // empty check comes before its parseFloat, so an empty value never reaches
                // parsing. Example: Weight "0.0" parses to 0 and blocks the save.
                if ((deviceType == 6 && deviceInformationReturnModel.Item.Gender != 1 && deviceInformationReturnModel.Item.Gender != 2) ||
                        deviceInformationReturnModel.Item.Nickname.isEmpty() ||
                        TextUtils.isEmpty(deviceInformationReturnModel.Item.Height) || Float.parseFloat(deviceInformationReturnModel.Item.Height) == 0 ||
                        TextUtils.isEmpty(deviceInformationReturnModel.Item.Weight) || Float.parseFloat(deviceInformationReturnModel.Item.Weight) == 0 ||
                        deviceInformationReturnModel.Item.Birthday.equals("") ||
                        deviceInformationReturnModel.Item.CellPhone.equals("") ||
                        deviceInformationReturnModel.Item.Profession == 0 || deviceInformationReturnModel.Item.Profession == -1 ||
                        (deviceInformationReturnModel.Item.Regularity != 0 && deviceInformationReturnModel.Item.Regularity != 1) ||
                        (deviceInformationReturnModel.Item.ChronicDisease != 0 && deviceInformationReturnModel.Item.ChronicDisease != 1)) {

                    progressView.failed(getString(R.string.WearerVC_NotNullTips));
                } else {
                    // On passing, progress is shown and the whole model is saved in one call with
                    // the stored token.
                    progressView.show();
                    String accessToken = sp.getString("Access_Token", "");
                    getP().savePersonProfile(accessToken, deviceInformationReturnModel);
                }
                break;
        }
    }

    private static final int IMAGE_PICKER = 1;
    /**
     * Last decoded photo from the picture selector.
     */
    Bitmap photo;
    private String path;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 9:
                // The selector's result arrives as a PictureBean under the picture_result extra;
                // only one whose isCut() is false is used.
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                if (!pictureBean.isCut()) {
                    // The file is decoded, shown in the header and stored as Base64 in Avatar;
                    // types other than 6 save at once with progress shown, type 6 keeps it for the
                    // save button.
                    photo = BitmapFactory.decodeFile(pictureBean.getPath());
                    headerImg.setImageBitmap(photo);
                    imageBase64String = AppKit.bitMaptoString(photo);
                    path = pictureBean.getPath();
                    deviceInformationReturnModel.Item.Avatar = imageBase64String;
                    if (deviceType != 6) {
                        String accessToken = sp.getString("Access_Token", "");
                        progressView.show();
                        getP().savePersonProfile(accessToken, deviceInformationReturnModel);
                    }
                }
                break;
            case CODE_NICK_NAME:
            case CODE_PHONE_NUMBER:
            case CODE_GRADE:
            case CODE_SCHOOL:
            case CODE_ADDRESS:
            case CODE_CELLPHONE:
                // Only device type 6 uses the returned model, read from the Model extra; it
                // replaces the working copy and setView refreshes every row from it.
                if (deviceType == 6) {
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            deviceInformationReturnModel = (DeviceInformationReturnModel) data.getSerializableExtra("Model");
                            // Logs the whole returned model as JSON at error level.
                            LogUtils.e("DeviceInformationReturnModel:" + new Gson().toJson(deviceInformationReturnModel));
                            setView();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // Both flags are read from sp, so init must have assigned sp before this runs.
        isShared = sp.getBoolean("IsShared", false);
        deviceType = sp.getInt("DeviceType", -1);
        // Types not listed here, including the default -1, keep the layout's own visibility. Type
        // 4 hides gender, SIM, height, weight, blood type, birthday, grade, school and address;
        // type 6 shows the extra health rows and the save button.
        switch (deviceType){
            case 1:
                gradeStv.setVisibility(View.VISIBLE);
                schoolStv.setVisibility(View.VISIBLE);
                break;
            case 2:
                gradeStv.setVisibility(View.GONE);
                schoolStv.setVisibility(View.GONE);
                break;
            case 4:
                sex_stv.setVisibility(View.GONE);
                phoneNumberStv.setVisibility(View.GONE);
                heightStv.setVisibility(View.GONE);
                weightStv.setVisibility(View.GONE);
                bloodStv.setVisibility(View.GONE);
                birthDayStv.setVisibility(View.GONE);
                gradeStv.setVisibility(View.GONE);
                schoolStv.setVisibility(View.GONE);
                addressStv.setVisibility(View.GONE);
                break;
            case 6:
                gradeStv.setVisibility(View.GONE);
                schoolStv.setVisibility(View.GONE);
                cellPhone_stv.setVisibility(View.VISIBLE);
                profession_stv.setVisibility(View.VISIBLE);
                regularity_stv.setVisibility(View.VISIBLE);
                chronicDisease_stv.setVisibility(View.VISIBLE);
                changeShifts_stv.setVisibility(View.VISIBLE);
                pregnancy_stv.setVisibility(View.VISIBLE);
                saveSbt.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void init() {
        // The transparent status bar is only set above KitKat.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            StatusBarManager.getsInstance().setColor(context, Color.TRANSPARENT);
        }

        // Order fixes the stored codes: male first so Gender 1 is male, NO first so a stored 0
        // means NO.
        sexList.add(getString(R.string.App_Sex_Male));
        sexList.add(getString(R.string.App_Sex_Female));
        yesNoList.add(getString(R.string.WearerVC_NO));
        yesNoList.add(getString(R.string.WearerVC_YES));
        bloodList.add("A");
        bloodList.add("B");
        bloodList.add("AB");
        bloodList.add("O");
        bloodList.add("RH+");
        bloodList.add("RH-");
        // sp is first assigned here; every later preference read, including those in initView and
        // loadData, depends on this.
        sp = SharedPref.getInstance(context);

        Intent intent=getIntent();

        // 170 height values, "30" through "199".
        for (int i = 30; i < 200; i++) {
            heightItems1.add(String.valueOf(i));
        }
        heightItems0.add("");
        // Values 0 to 9 become the decimal column ".0" to ".9" and 10 to 169 the whole-number
        // column, so weights range from 10.0 to 169.9.
        for (int i = 0; i < 170; i++) {
            if (i < 10) {
                weightItems2.add("." + String.valueOf(i));
            } else {
                weightItems1.add(String.valueOf(i));
            }
        }
        weightItems3.add("kg");
        heightItems2.add("cm");

        dateTimePickDialogUtil = new DateTimePickDialogUtil(context);
        progressView = new ProgressView(context);

        deviceInformationRequestModel = new DeviceInformationRequestModel();
        deviceInformationRequestModel.UserId = sp.getInt("UserId", -1);
        deviceInfoFormMark=intent.getIntExtra("DeviceInfoFormMark", -1);
        // The add-device flow reads AddDeviceID; any other mark, including a missing extra, reads
        // Id.
        if (deviceInfoFormMark == ADD_DEVICE){
            deviceId = sp.getInt("AddDeviceID", -1);
        } else {
            deviceId = sp.getInt("Id", -1);
        }
        deviceInformationRequestModel.DeviceId = deviceId;

        // Item is used right after construction, so the model's constructor must create it;
        // setting the ids here lets edits made before any load still name the user and device.
        deviceInformationReturnModel = new DeviceInformationReturnModel();
        deviceInformationReturnModel.Item.UserId = sp.getInt("UserId", -1);
        deviceInformationReturnModel.Item.DeviceID = deviceId;

        // Today's date is the default for the birthday dialog until setView finds a stored
        // birthday.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        Year = c.get(Calendar.YEAR);
        Month = c.get(Calendar.MONTH);
        Day = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public DeviceInfoPresent newP() {
        // Supplies the presenter whose getPersonProfile and savePersonProfile calls this screen
        // makes through getP().
        return new DeviceInfoPresent();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; from the add-device flow MainActivity is then started
        // in a new cleared task, much as the back icon does.
        super.onBackPressed();
        if (deviceInfoFormMark == ADD_DEVICE) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public void showError(NetError error) {
        // Any network error shows the same failure text.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    public void showData(DeviceInformationReturnModel deviceInformationReturnModel) {
        // State 0 means success. UserId is refilled from preferences, the header loads from the
        // returned Avatar value with a default icon on error, and Avatar is then cleared, so later
        // saves send an empty Avatar unless a new photo is chosen.
        if (deviceInformationReturnModel.State == 0) {
            this.deviceInformationReturnModel = deviceInformationReturnModel;
            this.deviceInformationReturnModel.Item.UserId = sp.getInt("UserId", -1);
            Glide.with(context).load(deviceInformationReturnModel.Item.Avatar).error(R.mipmap.head_default_icon).into(headerImg);
            this.deviceInformationReturnModel.Item.Avatar = "";
            setView();
        } else {
            progressView.failed(R.string.WearerVC_Tips_GetPersonProfileFailed);
        }
    }

    /**
     * Copies the model into every row. Gender 1 and 2 set sexIndex, the row text and the icon; any
     * other value only hides the pregnancy row and leaves the gender row unchanged.
     */
    public void setView() {
        nickName_stv.setRightString(deviceInformationReturnModel.Item.Nickname);
        nameTv.setText(deviceInformationReturnModel.Item.Nickname);
        if (deviceInformationReturnModel.Item.Gender == 1) {
            sexIndex = 0;
            sex_stv.setRightString(sexList.get(0));
            sexIv.setImageResource(R.mipmap.gender_male);
            pregnancy_stv.setVisibility(View.GONE);
        } else if (deviceInformationReturnModel.Item.Gender == 2) {
            sexIndex = 1;
            sex_stv.setRightString(sexList.get(1));
            sexIv.setImageResource(R.mipmap.gender_female);
            if (deviceType == 6) {
                pregnancy_stv.setVisibility(View.VISIBLE);
            }
        } else {
            pregnancy_stv.setVisibility(View.GONE);
        }

        if ("A".equals(deviceInformationReturnModel.Item.BloodType)) {
            bloodTypeIndex = 0;
        } else if ("B".equals(deviceInformationReturnModel.Item.BloodType)) {
            bloodTypeIndex = 1;
        } else if ("O".equals(deviceInformationReturnModel.Item.BloodType)) {
            bloodTypeIndex = 2;
        }

        phoneNumberStv.setRightString(deviceInformationReturnModel.Item.Sim);
        cellPhone_stv.setRightString(deviceInformationReturnModel.Item.CellPhone);
        // A birthday that is empty or contains "1900" is left off the row, and the dialog keeps
        // its current seed date.
        if (deviceInformationReturnModel.Item.Birthday.contains("1900") || TextUtils.isEmpty(deviceInformationReturnModel.Item.Birthday)) {
        } else {
            // Expects text starting with yyyy-MM-dd. Example: "2010-07-15 00:00:00" shows
            // "2010-07-15" and sets Year 2010, Month 6, Day 15; "2010-07-15" with no time part
            // splits the same way.
            birthDayStv.setRightString(deviceInformationReturnModel.Item.Birthday.substring(0, 10));
            Year = Integer.valueOf(deviceInformationReturnModel.Item.Birthday.split(" ")[0].split("-")[0]);
            // the date picker counts months from 0
            Month = Integer.valueOf(deviceInformationReturnModel.Item.Birthday.split(" ")[0].split("-")[1]) - 1;
            Day = Integer.valueOf(deviceInformationReturnModel.Item.Birthday.split(" ")[0].split("-")[2]);
        }

        heightStv.setRightString(deviceInformationReturnModel.Item.Height);
        weightStv.setRightString(deviceInformationReturnModel.Item.Weight);
        bloodStv.setRightString(deviceInformationReturnModel.Item.BloodType);
        gradeStv.setRightString(deviceInformationReturnModel.Item.Grade);
        schoolStv.setRightString(deviceInformationReturnModel.Item.School);
        addressStv.setRightString(deviceInformationReturnModel.Item.Address);

        // -1 means unset and leaves the row as it was; any other value is used as a yesNoList
        // position, so only 0 or 1 fit.
        if (deviceInformationReturnModel.Item.Regularity != -1) {
            regularity_stv.setRightString(yesNoList.get(deviceInformationReturnModel.Item.Regularity));
        }
        if (deviceInformationReturnModel.Item.ChronicDisease != -1) {
            chronicDisease_stv.setRightString(yesNoList.get(deviceInformationReturnModel.Item.ChronicDisease));
        }
        if (deviceInformationReturnModel.Item.ChangeShifts != -1) {
            changeShifts_stv.setRightString(yesNoList.get(deviceInformationReturnModel.Item.ChangeShifts));
        }
        if (deviceInformationReturnModel.Item.Pregnancy != -1) {
            pregnancy_stv.setRightString(yesNoList.get(deviceInformationReturnModel.Item.Pregnancy));
        }
        // Type 6 labels the required rows with a red hint, then refreshes the profession list so
        // its row can show the matching name.
        if (deviceType  == 6) {
            nickName_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_NickName), getString(R.string.WearerVC_NotNull)));
            sex_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Gender), getString(R.string.WearerVC_NotNull)));
            birthDayStv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Birthday), getString(R.string.WearerVC_NotNull)));
            heightStv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Height), getString(R.string.WearerVC_NotNull)));
            weightStv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Weight), getString(R.string.WearerVC_NotNull)));
            profession_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Profession), getString(R.string.WearerVC_NotNull)));
            regularity_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_Regularity), getString(R.string.WearerVC_NotNull)));
            chronicDisease_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_ChronicDisease), getString(R.string.WearerVC_NotNull)));
            cellPhone_stv.setLeftString(getTextBuilder(getString(R.string.WearerVC_CellPhone), getString(R.string.WearerVC_NotNull)));
            getProfession();
        }
    }

    /**
     * Joins label and hint and colours the hint with x_red. start is the first occurrence of
     * hitString in the joined text; for a 6-character label and 1-character hint the span covers
     * positions 6 to 7.
     */
    public SpannableStringBuilder getTextBuilder(String mainString, String hitString) {
        String string = mainString + hitString;
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getColor(R.color.x_red));
        int start = string.indexOf(hitString);
        int end = start + hitString.length();
        builder.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private int bloodTypeIndex;

    public void DatePopupWindow() {
        // Opens a holo-themed date dialog seeded with Year, Month and Day.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Year = year;
                        Month = monthOfYear;
                        Day = dayOfMonth;
                        String MonthString = "";
                        String dayString = "";
                        // Month is counted from 0, so below 9 means a shown month of 1 to 9, which
                        // gets a leading zero: Month 8 gives "09", Month 9 gives "10". Days below
                        // 10 are padded too, so 5 gives "05".
                        if (Month < 9) {
                            MonthString = "0" + (Month + 1);
                        } else {
                            MonthString = "" + (Month + 1);
                        }
                        if (Day < 10) {
                            dayString = "0" + Day;
                        } else {
                            dayString = "" + Day;
                        }
                        birthDayStv.setRightString(Year + "-" + MonthString + "-" + dayString);
                        // Stored as yyyy-MM-dd with no time part, e.g. "2010-09-05", the form
                        // setView parses back.
                        deviceInformationReturnModel.Item.Birthday = Year + "-" + MonthString + "-" + dayString;
                        if (deviceType != 6) {
                            getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                        }
                    }
                }, Year, Month, Day);

        try {
            // The latest selectable date is 86400 milliseconds after now. Any exception here is
            // swallowed, so the dialog may simply not appear.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() + (86400));
            datePickerDialog.show();
        } catch (Exception ex) {

        }
    }

    public void showSaveData(StateModel stateModel) {
        // State 0 shows the success message, reloads the header from the returned AvatarUrl with
        // the default icon on error and stores that URL under the Avatar preference; any other
        // state shows a failure message.
        if (stateModel.State == 0) {
            progressView.success(R.string.WearerVC_Tips_SavePersonProfileSuccess);
            Glide
                    .with(context)
                    .load(stateModel.AvatarUrl)
                    .error(R.mipmap.head_default_icon)
                    .into(headerImg);
            sp.putString("Avatar",stateModel.AvatarUrl);
        } else {
            progressView.failed(R.string.SafetyAreaVC_CreateGeofence_fail);
        }
    }
}

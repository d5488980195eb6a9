/*
 * Shows and edits one device wearer's profile, loading it through DeviceInfoPresent and saving
 * each changed field back at once. init builds the picker option lists and picks the device id
 * from SharedPref, and initView hides rows according to the stored device type. onResume asks the
 * presenter for the profile, which answers through showData, showSaveData or showError.
 * deviceInformationReturnModel is the shared working copy: showData fills it, and each picker or
 * avatar result changes one field and sends the whole object to savePersonProfile. Text fields are
 * handed to DeviceInfoEditActivity along with that model, and for a shared device every edit
 * except nickname, phone number and avatar is refused with a message.
 */
package com.welneren.tangyuan.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.DeviceInformationRequestModel;
import com.welneren.tangyuan.model.DeviceInformationReturnModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.present.DeviceInfoPresent;
import com.welneren.tangyuan.utils.AppKit;
import com.welneren.tangyuan.utils.DateTimePickDialogUtil;
import com.welneren.tangyuan.view.MyPickerView;
import com.welneren.tangyuan.view.ProgressView;
import com.welneren.tangyuan.view.PullScrollView;
import com.bumptech.glide.Glide;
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

/**
 * Each bound row shows its value as right-hand text, and for height, weight and blood type that
 * text is also where the picker's starting selection comes from.
 */
public class DeviceInfoActivity extends XActivity<DeviceInfoPresent> {
    @BindView(R.id.back_iv)
    AppCompatImageButton backIv;
    @BindView(R.id.code_iv)
    AppCompatImageButton codeIv;
    @BindView(R.id.header_img)
    CircleImageView headerImg;
    @BindView(R.id.header_rl)
    RelativeLayout headerRl;
    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;
    @BindView(R.id.nickName_stv)
    SuperTextView nickName_stv;
    @BindView(R.id.sex_iv)
    AppCompatImageView sexIv;
    @BindView(R.id.phone_number_stv)
    SuperTextView phoneNumberStv;
    @BindView(R.id.birth_day_stv)
    SuperTextView birthDayStv;

    @BindView(R.id.height_stv)
    SuperTextView heightStv;
    @BindView(R.id.weight_stv)
    SuperTextView weightStv;
    @BindView(R.id.blood_stv)
    SuperTextView bloodStv;
    @BindView(R.id.school_stv)
    SuperTextView schoolStv;
    @BindView(R.id.grade_stv)
    SuperTextView gradeStv;
    @BindView(R.id.address_stv)
    SuperTextView addressStv;
    @BindView(R.id.pull_scrollview)
    PullScrollView pullScrollview;
    @BindView(R.id.sex_stv)
    SuperTextView sex_stv;

    /**
     * 根据本地信息获取的是否被分享的标志
     */
    private boolean isShared;
    /**
     * Values expected in the DeviceInfoFormMark extra. ADD_DEVICE changes which stored device id
     * is read and makes leaving the screen start MainActivity in a cleared task; any other value,
     * including a missing extra (-1), follows the normal path.
     */
    public static final int ADD_DEVICE = 100;
    public static final int NORMAL_DEVICE = 101;
    private int deviceInfoFormMark;

    /**
     * Sent on every fetch and holds only the user id and the device id chosen in init.
     */
    private DeviceInformationRequestModel deviceInformationRequestModel;
    /**
     * Working copy of the profile: every save sends it whole, and every edit screen receives it as
     * "model".
     */
    private DeviceInformationReturnModel deviceInformationReturnModel;
    private final ArrayList<String> sexList = new ArrayList<>();
    private final ArrayList<String> bloodList = new ArrayList<>();
    /**
     * 0-based position in sexList, while the stored Gender code is this value plus one.
     */
    private int sexIndex;
    private int bloodTypeIndex;
    private SharedPref sp;

    private final static int IMAGE_PICKER = 1;
    /**
     * Rebuilt on each picker click, so each listener only sees the option lists of its own picker.
     */
    private MyPickerView singlePicker;
    /**
     * Base64 of the last cropped avatar. It is set but never cleared, so once an avatar has been
     * chosen, every later successful save also reloads the header from path.
     */
    private String imageBase64String = "";

    /**
     * Height picker columns: an empty first column, centimetre values, and a fixed unit label.
     */
    private ArrayList<String> heightItems0 = new ArrayList<>();
    private ArrayList<String> heightItems1 = new ArrayList<>();
    private ArrayList<String> heightItems2 = new ArrayList<>();

    /**
     * Weight picker columns: whole kilograms, a one-digit decimal part with its dot, and a fixed
     * unit label.
     */
    private ArrayList<String> weightItems1 = new ArrayList<>();
    private ArrayList<String> weightItems2 = new ArrayList<>();
    private ArrayList<String> weightItems3 = new ArrayList<>();

    /**
     * Starting date for the birthday dialog, with Month 0-based as DatePickerDialog expects; init
     * replaces these defaults with today, and showData replaces them with a stored birthday.
     */
    private int Year = 1995;
    private int Month = 0;
    private int Day = 1;

    private DateTimePickDialogUtil dateTimePickDialogUtil;
    private ProgressView progressView;
    private String path;
    Bitmap photo;

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void init() {
        //API 19 以上设置状态栏颜色
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarManager.getsInstance().setColor(context, 0);

        }
        // Order matters: position 0 is male and 1 is female, matching Gender codes 1 and 2 through
        // sexIndex.
        sexList.add(getString(R.string.App_Sex_Male));
        sexList.add(getString(R.string.App_Sex_Female));
        bloodList.add("A");
        bloodList.add("B");
        bloodList.add("AB");
        bloodList.add("O");
        bloodList.add("RH+");
        bloodList.add("RH-");
        sp = SharedPref.getInstance(context);
        Intent intent = getIntent();
        // Fills 30 to 199, which is 170 entries, so index i holds height 30 + i; for example 150
        // cm sits at index 120.
        for (int i = 30; i < 200; i++) {
            heightItems1.add(String.valueOf(i));
        }
        // A single empty entry so the first column shows nothing; the height listener ignores its
        // selection.
        heightItems0.add("");
        // Splits 0..169: 0 to 9 become ".0" to ".9" in the decimal column, and 10 to 169 become
        // whole kilograms (160 entries, index i is i + 10 kg).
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
        // Defaults to -1 when the extra is missing, which is not ADD_DEVICE, so the normal "Id"
        // key is used.
        deviceInfoFormMark = intent.getIntExtra("DeviceInfoFormMark", -1);
        int Id = -1;
        // A device being added is read from "AddDeviceID" and any other from "Id", both defaulting
        // to -1. The same id goes into the request and return models, so fetches and saves address
        // the same device.
        if (deviceInfoFormMark == ADD_DEVICE) {
            Id = sp.getInt("AddDeviceID", -1);

        } else {
            Id = sp.getInt("Id", -1);
        }
        deviceInformationRequestModel.DeviceId = Id;
        deviceInformationReturnModel = new DeviceInformationReturnModel();
        deviceInformationReturnModel.Item.UserId = sp.getInt("UserId", -1);
        deviceInformationReturnModel.Item.DeviceID = Id;
        // Replaces the 1995 default, so the birthday dialog opens on today when no birthday is
        // stored.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(new java.util.Date());
        Year = c.get(Calendar.YEAR);
        Month = c.get(Calendar.MONTH);
        Day = c.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    protected void initView() {
        isShared = sp.getBoolean("IsShared", false);
        // Type 1 shows grade and school, type 2 hides them, and type 4 hides every profile row
        // except nickname; other types keep the layout's own visibility.
        switch (sp.getInt("DeviceType", -1)) {
            case 1:
                gradeStv.setVisibility(View.VISIBLE);
                schoolStv.setVisibility(View.VISIBLE);
                break;
            case 2:
                gradeStv.setVisibility(View.GONE);
                schoolStv.setVisibility(View.GONE);
                break;
            case 4:
                phoneNumberStv.setVisibility(View.GONE);
                sex_stv.setVisibility(View.GONE);
                heightStv.setVisibility(View.GONE);
                weightStv.setVisibility(View.GONE);
                bloodStv.setVisibility(View.GONE);
                birthDayStv.setVisibility(View.GONE);
                gradeStv.setVisibility(View.GONE);
                schoolStv.setVisibility(View.GONE);
                addressStv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Gives the pull scroll view the header block it works with.
        pullScrollview.setHeader(headerRl);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Fetches the profile with the stored token, or an empty string if none is stored; the
     * presenter answers through showData or showError.
     */
    public void loadData() {
        getP().getPersonProfile(sp.getString("Access_Token", ""), deviceInformationRequestModel);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only the first, so values saved from DeviceInfoEditActivity
        // show when this screen comes back to the front.
        loadData();
        super.onResume();
    }

    @Override
    public DeviceInfoPresent newP() {
        return new DeviceInfoPresent();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen. When it was opened for an added device, MainActivity is then
        // started as the root of a cleared task.
        super.onBackPressed();
        if (deviceInfoFormMark == ADD_DEVICE) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * One handler for every clickable row and button, switching on the view id.
     */
    @OnClick({R.id.code_iv, R.id.nickName_stv, R.id.phone_number_stv, R.id.sex_stv, R.id.birth_day_stv, R.id.height_stv,
            R.id.weight_stv, R.id.blood_stv, R.id.header_img, R.id.grade_stv, R.id.school_stv, R.id.address_stv,
            R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same exit as the system back, but without SINGLE_TOP: for ADD_DEVICE it restarts
            // MainActivity in a cleared task, then finishes.
            case R.id.back_iv:
                if (deviceInfoFormMark == ADD_DEVICE) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.code_iv:
                Router.newIntent(context).to(QrCodeActivity.class).launch();
                break;
            // Nickname, phone, grade, school and address open DeviceInfoEditActivity with a title
            // resource, the current value and the whole model. Nickname and phone are not blocked
            // for shared devices.
            case R.id.nickName_stv:
                //修改用户昵称
                Router.newIntent(context).to(DeviceInfoEditActivity.class).putInt("title", R.string.UserInfoVC_UserName).putString("content", nickName_stv.getRightString()).putSerializable("model", deviceInformationReturnModel).launch();
                break;
            case R.id.phone_number_stv:
                //修改用户手机号
                Router.newIntent(context).to(DeviceInfoEditActivity.class).putInt("title", R.string.WearerVC_SIM).putString("content", phoneNumberStv.getRightString()).putSerializable("model", deviceInformationReturnModel).launch();
                break;

            case R.id.sex_stv:
                // This isShared guard repeats for sex, birthday, height, weight, blood, grade,
                // school and address: it shows a message and stops before any picker or edit
                // screen opens.
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                //修改用户性别
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Gender));
                singlePicker.setPicker(sexList);
                singlePicker.setCyclic(false);
                // Preselects the current gender; this stays at 0 if showData found no known code.
                singlePicker.setSelectOptions(sexIndex);
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        sex_stv.setRightString(sexList.get(options1));
                        // The picker gives a 0-based position, but Gender is stored as a code:
                        // position 0 becomes 1 (male) and 1 becomes 2 (female). sexIndex keeps
                        // the 0-based position, as showData also sets it.
                        sexIndex = options1;
                        if (sexIndex == 0) {
                            sexIv.setImageResource(R.mipmap.gender_male);
                        } else if (sexIndex == 1) {
                            sexIv.setImageResource(R.mipmap.gender_female);
                        }
                        deviceInformationReturnModel.Item.Gender = sexIndex + 1;
                        // Saves at once, and the result comes back through showSaveData.
                        getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.birth_day_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                //修改用户生日
                DatePopupWindow();
                break;
            case R.id.height_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                //修改用户身高
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Height));
                // setSelectOptions receives heightItems0.size() / 2, which is 1 / 2 = 0, plus the
                // index of the shown height. For example, "150" gives (0, 120), and an empty or
                // out-of-range value gives -1 from indexOf.
                singlePicker.setPicker(heightItems0, heightItems1, heightItems2, false);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(heightItems0.size() / 2, heightItems1.indexOf(heightStv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int options3) {
                        // Only the middle column is used: option2 indexes heightItems1, so option2
                        // 120 stores "150".
                        heightStv.setRightString(heightItems1.get(option2));
                        deviceInformationReturnModel.Item.Height = heightItems1.get(option2);
                        getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            case R.id.weight_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                //修改用户体重
                singlePicker = new MyPickerView(context);
                singlePicker.setPicker(weightItems1, weightItems2, weightItems3, false);
                singlePicker.setTitle(getString(R.string.WearerVC_Weight));
                singlePicker.setCyclic(false);
                // For "55.3", split gives "55" and "3", which select indexes 45 and 3. A value
                // without a dot starts at the middle, indexes 80 and 5, which is 90.5 kg.
                if (weightStv.getRightString().contains(".")) {
                    String[] weightItems = weightStv.getRightString().split("\\.");
                    singlePicker.setSelectOptions(weightItems1.indexOf(weightItems[0]), weightItems2.indexOf("." + weightItems[1]));
                } else {
                    singlePicker.setSelectOptions(weightItems1.size() / 2, weightItems2.size() / 2);
                }
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int options3) {
                        // Joins whole and decimal parts, so indexes 45 and 3 give "55.3", which is
                        // stored as text in Weight.
                        weightStv.setRightString(weightItems1.get(option1) + weightItems2.get(option2));
                        deviceInformationReturnModel.Item.Weight = weightItems1.get(option1) + weightItems2.get(option2);
                        getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;

            case R.id.blood_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                //修改用户血型
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle(getString(R.string.WearerVC_Bloodtype));
                singlePicker.setPicker(bloodList);
                singlePicker.setCyclic(false);
                // indexOf returns -1 when the shown text is not one of the six blood types, for
                // example when it is empty.
                singlePicker.setSelectOptions(bloodList.indexOf(bloodStv.getRightString()));
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int options3) {
                        bloodStv.setRightString(bloodList.get(option1));
                        deviceInformationReturnModel.Item.BloodType = bloodList.get(option1);
                        getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
                    }
                });
                singlePicker.show();
                break;
            // The avatar is picked through PictureSelector with request code 9, and the result is
            // handled in onActivityResult.
            case R.id.header_img:

                //修改用户头像
                PictureSelector.create(this, 9)
                        .selectPicture(true);
                break;
            case R.id.grade_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                //修改年级
                Router.newIntent(context).to(DeviceInfoEditActivity.class).putInt("title", R.string.WearerVC_Grade).putString("content", gradeStv.getRightString()).putSerializable("model", deviceInformationReturnModel).launch();
                break;
            case R.id.school_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                //修改学校
                Router.newIntent(context).to(DeviceInfoEditActivity.class).putInt("title", R.string.WearerVC_School).putString("content", deviceInformationReturnModel.Item.School).putSerializable("model", deviceInformationReturnModel).launch();
                break;
            case R.id.address_stv:
                if (isShared) {
                    progressView.failed(getString(R.string.WearerVC_Tips_IsSharedChange));
                    return;
                }
                //修改地址
                Router.newIntent(context).to(DeviceInfoEditActivity.class).putInt("title", R.string.WearerVC_Area).putString("content", deviceInformationReturnModel.Item.Address).putSerializable("model", deviceInformationReturnModel).launch();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return here, before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 9 matches the request code given to PictureSelector, and only cropped pictures (isCut)
        // are used.
        if (requestCode == 9) {
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            if (pictureBean.isCut()) {
                photo = BitmapFactory.decodeFile(pictureBean.getPath());
                headerImg.setImageBitmap(photo);
                // The avatar is sent as a Base64 string in Avatar. path is kept so showSaveData
                // can show the local file and store it after the server accepts the save.
                imageBase64String = AppKit.bitMaptoString(photo);
                path = pictureBean.getPath();
                deviceInformationReturnModel.Item.Avatar = imageBase64String;
                // Only avatar saves show progress here, and showSaveData reports the outcome
                // through the same progressView.
                progressView.show();
                getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
            }
        }
    }

    /**
     * Any network error from the presenter shows one generic message.
     */
    public void showError(NetError e) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    /**
     * Applies a fetched profile to the model and every row.
     */
    public void showData(DeviceInformationReturnModel deviceInformationReturnModel) {
        // State 0 means success; any other value leaves the screen and model unchanged and shows a
        // load failure.
        if (deviceInformationReturnModel.State == 0) {
            // Takes the server's item but keeps the locally stored UserId on it.
            this.deviceInformationReturnModel.Item = deviceInformationReturnModel.Item;
            this.deviceInformationReturnModel.Item.UserId = sp.getInt("UserId", -1);
            nickName_stv.setRightString(deviceInformationReturnModel.Item.Nickname);
            Glide.with(context).load(deviceInformationReturnModel.Item.Avatar).error(R.mipmap.head_default_icon).into(headerImg);
            // Clears Avatar after the image is loaded from it, so later field saves send an empty
            // avatar rather than the loaded value.
            this.deviceInformationReturnModel.Item.Avatar = "";
            nameTv.setText(deviceInformationReturnModel.Item.Nickname);
            // Gender 1 maps to position 0 and 2 to position 1; other codes leave sexIndex, the row
            // and the icon as they were.
            if (this.deviceInformationReturnModel.Item.Gender == 1) {
                sexIndex = 0;
                sex_stv.setRightString(sexList.get(sexIndex));
                sexIv.setImageResource(R.mipmap.gender_male);
            } else if (this.deviceInformationReturnModel.Item.Gender == 2) {
                sexIndex = 1;
                sex_stv.setRightString(sexList.get(sexIndex));
                sexIv.setImageResource(R.mipmap.gender_female);
            }
            if ("A".equals(deviceInformationReturnModel.Item.BloodType)) {
                bloodTypeIndex = 0;
            } else if ("B".equals(deviceInformationReturnModel.Item.BloodType)) {
                bloodTypeIndex = 1;
            } else if ("O".equals(deviceInformationReturnModel.Item.BloodType)) {
                bloodTypeIndex = 2;
            }
            phoneNumberStv.setRightString(deviceInformationReturnModel.Item.Sim);


            // An empty birthday, or one containing "1900", is treated as unset, and the row and
            // dialog date stay as they are.
            if (TextUtils.isEmpty(deviceInformationReturnModel.Item.Birthday) || deviceInformationReturnModel.Item.Birthday.contains("1900")) {
            } else {
                // Expects a "yyyy-MM-dd" start of at least 10 characters. For example, "2010-05-07
                // 00:00:00" shows "2010-05-07" and sets Year 2010, Month 4 and Day 7.
                birthDayStv.setRightString(deviceInformationReturnModel.Item.Birthday.substring(0, 10));
                Year = Integer.valueOf(deviceInformationReturnModel.Item.Birthday.split(" ")[0].split("-")[0]);
                //DatePickerDialog 的月份从 0 开始
                Month = Integer.valueOf(deviceInformationReturnModel.Item.Birthday.split(" ")[0].split("-")[1]) - 1;
                Day = Integer.valueOf(deviceInformationReturnModel.Item.Birthday.split(" ")[0].split("-")[2]);
            }
            // The remaining rows are shown as the server sent them.
            heightStv.setRightString(deviceInformationReturnModel.Item.Height);
            weightStv.setRightString(deviceInformationReturnModel.Item.Weight);
            bloodStv.setRightString(deviceInformationReturnModel.Item.BloodType);
            gradeStv.setRightString(deviceInformationReturnModel.Item.Grade);
            schoolStv.setRightString(deviceInformationReturnModel.Item.School);
            addressStv.setRightString(deviceInformationReturnModel.Item.Address);
        } else {
            progressView.failed(R.string.WearerVC_Tips_GetPersonProfileFailed);
        }

    }

    /**
     * Opens a date dialog on Year/Month/Day and saves the chosen date as the birthday.
     */
    public void DatePopupWindow() {

        // Stores the picked date back into Year/Month/Day, so reopening the dialog starts on it.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Year = year;
                Month = month;
                Day = day;
                // tempDaystr holds the 1-based month padded to two digits (Month 2 gives "03",
                // Month 9 gives "10"), and tempMonthstr holds the padded day (7 gives "07").
                String tempDaystr = Month < 9 ? "0" + (Month + 1) : "" + (Month + 1);
                String tempMonthstr = Day < 10 ? "0" + (Day) : "" + (Day);

                birthDayStv.setRightString(Year + "-" + tempDaystr + "-" + tempMonthstr);
                // Saved without a time part, for example "2010-03-07", while showData reads only
                // the first 10 characters.
                deviceInformationReturnModel.Item.Birthday = Year + "-" + tempDaystr + "-" + tempMonthstr;
                getP().savePersonProfile(sp.getString("Access_Token", ""), deviceInformationReturnModel);
            }
        }, Year, Month, Day);

        // Limits the picker to about the current time. Any exception while setting this up or
        // showing the dialog is swallowed, and then no dialog appears.
        try {
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() + 86400);
            datePickerDialog.show();
        } catch (Exception ex) {

        }
    }


    /**
     * Handles the reply to every savePersonProfile call from this screen.
     */
    public void showSaveData(StateModel model) {
        // State is compared with 0 as a double, and zero means the save succeeded.
        if (model.State == 0d) {
            progressView.success(R.string.WearerVC_Tips_SavePersonProfileSuccess);
            // Non-empty once an avatar has been picked; in that case the header is reloaded from
            // the local file and its path is stored under "Avatar" in SharedPref.
            if (imageBase64String != null && !imageBase64String.isEmpty()) {
                Glide.with(context).load(path).error(R.mipmap.head_default_icon).into(headerImg);
                sp.putString("Avatar", path);
            }
        } else {
            // Any non-zero state shows this failure message.
            progressView.failed(R.string.SafetyAreaVC_CreateGeofence_fail);
        }
    }
}

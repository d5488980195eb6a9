/*
 * Shows a settings screen for one device command, chosen by the CmdCode intent extra, and turns
 * the user's choices into a comma-separated CmdValue that DeviceListUtil sends. init reads the
 * extras, including the CommandModel that carries the current values. initView then shows only the
 * rows and tips that code needs and fills them from that model. The switch listeners, the list
 * picker in typeSelect, the time dialog in DatePopupWindow and the week screen result all write
 * back into the same CommandModel. Pressing send checks the model for the current code, formats
 * CmdValue and sends it; for 4271 to 4273 a successful reply also returns the edited model to the
 * caller and closes the screen.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.CommandModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.MyPickerView;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Every branch in this class keys off CmdCode. A code that initView does not name shows none of
 * the optional rows, and onViewClicked then sends the CmdValue extra unchanged. The class
 * overrides XActivity hooks and uses the inherited context field for dialogs, pickers and helpers.
 */
public class Command_H18_Activity extends XActivity {

    /**
     * Request code for the week selection screen, which the linear1Type2 row opens when CmdCode is
     * 4267; onActivityResult matches on it to read the WeekStr extra back.
     */
    private final static int REQUESTWEEK = 100;
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;
    /**
     * Filled from intent extras in init. CmdValue is the payload sent to the device. For most
     * codes onViewClicked overwrites it from the model, but for 9018 and any code not listed there
     * the value from the intent is sent as given.
     */
    private String CmdValue = "", CmdName = "", CmdCode = "", SMSContent = "";
    /**
     * Holds every setting shown on screen. init replaces this initial instance with the model from
     * the intent. All listeners and pickers write into this one object, and it is the object
     * returned to the caller on a successful send for 4271 to 4273.
     */
    private CommandModel commandModel = new CommandModel();
    private MyPickerView singlePicker;
    /**
     * Option lists for the three pickers. initView fills them once, according to CmdCode, and
     * after that typeSelect only reads them. They hold either numeric strings such as 30, 60, 90,
     * 120, or three localized labels for 4264.
     */
    private final ArrayList<String> selectList1 = new ArrayList<>();
    private final ArrayList<String> selectList2 = new ArrayList<>();
    private final ArrayList<String> selectList3 = new ArrayList<>();
    /**
     * Start positions for the pickers, one per list. initView sets each to the position of the
     * stored value, and typeSelect updates it after every pick, so reopening a picker starts at
     * the last choice. Each stays 0 when the stored value is empty or is not in the list.
     */
    private int selectIndex1 = 0, selectIndex2 = 0, selectIndex3 = 0;
    /**
     * Scratch counter used only while initView walks a range to find the position of the stored
     * value; each loop resets it to 0 first.
     */
    private int selectIndex = 0;
    /**
     * Hour and minute handed to the time dialog. Every time-row click recomputes them before
     * DatePopupWindow opens, so their value from an earlier click never matters.
     */
    private int Hour, Minute;
    /**
     * Overlay for check failures, and for the send result of the codes that attach a reply
     * listener.
     */
    private ProgressView progressView;

    /**
     * Rows bound by ButterKnife. Blocks linear1, linear2 and linear3 each group a switch, picker
     * rows and two time rows, and initView makes visible only those the current code needs.
     */
    @BindView(R.id.linear1Switch1)
    SuperTextView linear1Switch1;
    @BindView(R.id.linear1Type1)
    SuperTextView linear1Type1;
    @BindView(R.id.linear1Type2)
    SuperTextView linear1Type2;
    @BindView(R.id.linear1Time1)
    SuperTextView linear1Time1;
    @BindView(R.id.linear1Time2)
    SuperTextView linear1Time2;
    @BindView(R.id.linear1)
    LinearLayout linear1;

    @BindView(R.id.linear2Switch1)
    SuperTextView linear2Switch1;
    @BindView(R.id.linear2Type1)
    SuperTextView linear2Type1;
    @BindView(R.id.linear2Time1)
    SuperTextView linear2Time1;
    @BindView(R.id.linear2Time2)
    SuperTextView linear2Time2;
    @BindView(R.id.linear2)
    LinearLayout linear2;

    @BindView(R.id.linear3Switch1)
    SuperTextView linear3Switch1;
    @BindView(R.id.linear3Type1)
    SuperTextView linear3Type1;
    @BindView(R.id.linear3Time1)
    SuperTextView linear3Time1;
    @BindView(R.id.linear3Time2)
    SuperTextView linear3Time2;
    @BindView(R.id.linear3)
    LinearLayout linear3;

    /**
     * Send button, the two tip panels (tips and tipsTop), and the block shown only for code 9018.
     */
    @BindView(R.id.sendSbt)
    SuperButton sendSbt;
    @BindView(R.id.tipsTitle)
    TextView tipsTitle;
    @BindView(R.id.tipsDetail)
    TextView tipsDetail;
    @BindView(R.id.tipsConstraint)
    ConstraintLayout tipsConstraint;
    @BindView(R.id.tipsTopTitle)
    TextView tipsTopTitle;
    @BindView(R.id.tipsTopDetail)
    TextView tipsTopDetail;
    @BindView(R.id.tipsTopConstraint)
    ConstraintLayout tipsTopConstraint;
    @BindView(R.id.linear9018)
    LinearLayout linear9018;

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_h18;
    }

    /**
     * Reads the intent extras that the rest of the screen depends on. CmdCode and commandModel
     * must be present, because initView calls CmdCode.equals and reads commandModel fields without
     * null checks. The string fields of the model are also used with isEmpty and equals, so they
     * must be non-null.
     */
    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        progressView = new ProgressView(context);

        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        SMSContent = getIntent().getStringExtra("SMSContent");
        commandModel = (CommandModel) getIntent().getSerializableExtra("CommandModel");
        // Logs the incoming model as JSON with Gson, at error level.
        LogUtils.e("CommandModel:" + new Gson().toJson(commandModel));

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Configures the screen for CmdCode. It shows the needed rows and sets their labels, fills the
     * picker lists and start positions, and shows each stored value, or a please-choose prompt
     * when that value is empty. The lists filled here are the same ones that typeSelect later
     * offers.
     */
    @Override
    protected void initView() {
        // Code 9018 only reveals its own block. No model field is shown or edited, so sending it
        // uses the CmdValue extra as received.
        if (CmdCode.equals("9018")) {
            linear9018.setVisibility(View.VISIBLE);

        } else if (CmdCode.equals("4261")) {
            linear1.setVisibility(View.VISIBLE);
            linear1Switch1.setVisibility(View.VISIBLE);
            linear1Switch1.setLeftTopString(getString(R.string.Command4261_Item11));
            linear1Switch1.setLeftBottomString(getString(R.string.Command4261_Item11Detail));
            // The model stores each switch as 1 or 0; any value other than 1 shows the switch off.
            if (commandModel.item1Switch1 == 1) {
                linear1Switch1.setSwitchIsChecked(true);
            } else {
                linear1Switch1.setSwitchIsChecked(false);
            }

            // Builds the list 30, 60, 90, 120 and records where the stored value sits. With an
            // item1Type1 of 90 the match comes on the third pass, so selectIndex1 becomes 2. The
            // stored value must parse as an integer, or parseInt throws; a value missing from the
            // list leaves selectIndex1 at 0.
            selectIndex = 0;
            for (int i = 30; i <= 120; i += 30) {
                selectList1.add("" + i);
                if (!commandModel.item1Type1.isEmpty()) {
                    if (Integer.parseInt(commandModel.item1Type1) == i) {
                        selectIndex1 = selectIndex;
                    }
                }
                selectIndex++;
            }
            linear1Type1.setVisibility(View.VISIBLE);
            linear1Type1.setLeftString(getString(R.string.Command4261_Item12));
            // An empty stored value means nothing has been chosen yet: the row shows the
            // please-choose prompt and the picker opens at position 0.
            if (commandModel.item1Type1.isEmpty()) {
                linear1Type1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                // Shows the raw stored value followed by the minute unit, not the list entry, so a
                // value outside the list still appears exactly as stored.
                linear1Type1.setRightString(commandModel.item1Type1 + getString(R.string.App_Mintue));
            }

            linear1Time1.setVisibility(View.VISIBLE);
            linear1Time1.setLeftString(getString(R.string.Command4261_Item13));
            if (commandModel.item1Time1.isEmpty()) {
                linear1Time1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Time1.setRightString(commandModel.item1Time1);
            }

            linear1Time2.setVisibility(View.VISIBLE);
            linear1Time2.setLeftString(getString(R.string.Command4261_Item14));
            if (commandModel.item1Time2.isEmpty()) {
                linear1Time2.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Time2.setRightString(commandModel.item1Time2);
            }

        } else if (CmdCode.equals("4262")) {
            linear1.setVisibility(View.VISIBLE);
            linear1Switch1.setVisibility(View.VISIBLE);
            linear1Switch1.setLeftTopString(getString(R.string.Command4262_Item11));
            linear1Switch1.setLeftBottomString(getString(R.string.Command4262_Item11Detail));
            if (commandModel.item1Switch1 == 1) {
                linear1Switch1.setSwitchIsChecked(true);
            } else {
                linear1Switch1.setSwitchIsChecked(false);
            }

            // Same 30 to 120 list as for 4261; here rows two and three are time windows with their
            // own switches.
            selectIndex = 0;
            for (int i = 30; i <= 120; i += 30) {
                selectList1.add("" + i);
                if (!commandModel.item1Type1.isEmpty()) {
                    if (Integer.parseInt(commandModel.item1Type1) == i) {
                        selectIndex1 = selectIndex;
                    }
                }
                selectIndex++;
            }
            linear1Type1.setVisibility(View.VISIBLE);
            linear1Type1.setLeftString(getString(R.string.Command4262_Item12));
            if (commandModel.item1Type1.isEmpty()) {
                linear1Type1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                // Here the displayed text comes from the list at selectIndex1, with no unit
                // appended.
                linear1Type1.setRightString(selectList1.get(selectIndex1));
            }

            // The windows in rows two and three store their times in item2Time1, item2Time2,
            // item3Time1 and item3Time2, which the send check requires.
            linear2.setVisibility(View.VISIBLE);
            linear2Switch1.setVisibility(View.VISIBLE);
            linear2Switch1.setLeftString(getString(R.string.Command4262_Item21));
            if (commandModel.item2Switch1 == 1) {
                linear2Switch1.setSwitchIsChecked(true);
            } else {
                linear2Switch1.setSwitchIsChecked(false);
            }
            linear2Time1.setVisibility(View.VISIBLE);
            linear2Time1.setLeftString(getString(R.string.Command4262_Item22));
            if (commandModel.item2Time1.isEmpty()) {
                linear2Time1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear2Time1.setRightString(commandModel.item2Time1);
            }

            linear2Time2.setVisibility(View.VISIBLE);
            linear2Time2.setLeftString(getString(R.string.Command4262_Item23));
            if (commandModel.item2Time2.isEmpty()) {
                linear2Time2.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear2Time2.setRightString(commandModel.item2Time2);
            }

            linear3.setVisibility(View.VISIBLE);
            linear3Switch1.setVisibility(View.VISIBLE);
            linear3Switch1.setLeftString(getString(R.string.Command4262_Item31));
            if (commandModel.item3Switch1 == 1) {
                linear3Switch1.setSwitchIsChecked(true);
            } else {
                linear3Switch1.setSwitchIsChecked(false);
            }
            linear3Time1.setVisibility(View.VISIBLE);
            linear3Time1.setLeftString(getString(R.string.Command4262_Item32));
            if (commandModel.item3Time1.isEmpty()) {
                linear3Time1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear3Time1.setRightString(commandModel.item3Time1);
            }

            linear3Time2.setVisibility(View.VISIBLE);
            linear3Time2.setLeftString(getString(R.string.Command4262_Item33));
            if (commandModel.item3Time2.isEmpty()) {
                linear3Time2.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear3Time2.setRightString(commandModel.item3Time2);
            }
        } else if (CmdCode.equals("4263")) {
            linear1.setVisibility(View.VISIBLE);
            linear1Switch1.setVisibility(View.VISIBLE);
            linear1Switch1.setLeftString(getString(R.string.Command4263_Item11));
            if (commandModel.item1Switch1 == 1) {
                linear1Switch1.setSwitchIsChecked(true);
            } else {
                linear1Switch1.setSwitchIsChecked(false);
            }
            linear1Time1.setVisibility(View.VISIBLE);
            linear1Time1.setLeftString(getString(R.string.TRCMD_Command_StartTime));
            if (commandModel.item1Time1.isEmpty()) {
                linear1Time1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Time1.setRightString(commandModel.item1Time1);
            }
            linear1Time2.setVisibility(View.VISIBLE);
            linear1Time2.setLeftString(getString(R.string.TRCMD_Command_EndTime));
            if (commandModel.item1Time2.isEmpty()) {
                linear1Time2.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Time2.setRightString(commandModel.item1Time2);
            }

            linear2.setVisibility(View.VISIBLE);
            linear2Switch1.setVisibility(View.VISIBLE);
            linear2Switch1.setLeftString(getString(R.string.Command4263_Item21));
            if (commandModel.item2Switch1 == 1) {
                linear2Switch1.setSwitchIsChecked(true);
            } else {
                linear2Switch1.setSwitchIsChecked(false);
            }
            linear2Time1.setVisibility(View.VISIBLE);
            linear2Time1.setLeftString(getString(R.string.TRCMD_Command_StartTime));
            if (commandModel.item2Time1.isEmpty()) {
                linear2Time1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear2Time1.setRightString(commandModel.item2Time1);
            }
            linear2Time2.setVisibility(View.VISIBLE);
            linear2Time2.setLeftString(getString(R.string.TRCMD_Command_EndTime));
            if (commandModel.item2Time2.isEmpty()) {
                linear2Time2.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear2Time2.setRightString(commandModel.item2Time2);
            }

            // Only the detail text is set for this code; the tip title keeps whatever text it
            // already had.
            tipsConstraint.setVisibility(View.VISIBLE);
            tipsDetail.setText(getString(R.string.Command4263_Detail));

        } else if (CmdCode.equals("4264")) {
            linear1.setVisibility(View.VISIBLE);
            selectList1.add(getString(R.string.Command4264_Item1));
            selectList1.add(getString(R.string.Command4264_Item2));
            selectList1.add(getString(R.string.Command4264_Item3));
            linear1Type1.setVisibility(View.VISIBLE);
            linear1Type1.setLeftTopString(CmdName);
            linear1Type1.setLeftBottomString(getString(R.string.Command4264_Tips));
            if (commandModel.item1Type1.isEmpty()) {
                linear1Type1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                // The stored position is parsed and used directly as the index, so it must be 0, 1
                // or 2; any other number makes get throw.
                selectIndex1 = Integer.parseInt(commandModel.item1Type1);
                linear1Type1.setRightString(selectList1.get(selectIndex1));
            }

            linear1Time1.setVisibility(View.VISIBLE);
            linear1Time1.setLeftString(getString(R.string.TRCMD_Command_StartTime));
            if (commandModel.item1Time1.isEmpty()) {
                linear1Time1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Time1.setRightString(commandModel.item1Time1);
            }

            linear1Time2.setVisibility(View.VISIBLE);
            linear1Time2.setLeftString(getString(R.string.TRCMD_Command_EndTime));
            if (commandModel.item1Time2.isEmpty()) {
                linear1Time2.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Time2.setRightString(commandModel.item1Time2);
            }

            // Second list, for the sensitivity row, also three labels; the chosen position is
            // stored in item1Type2.
            selectList2.add(getString(R.string.Command4264_Item4));
            selectList2.add(getString(R.string.Command4264_Item5));
            selectList2.add(getString(R.string.Command4264_Item6));
            linear1Type2.setVisibility(View.VISIBLE);
            linear1Type2.setLeftString(getString(R.string.Command4264_Sensitivity));
            if (commandModel.item1Type2.isEmpty()) {
                linear1Type2.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                selectIndex2 = Integer.parseInt(commandModel.item1Type2);
                linear1Type2.setRightString(selectList2.get(selectIndex2));
            }

            tipsConstraint.setVisibility(View.VISIBLE);
            tipsDetail.setText(getString(R.string.Command4264_Detail));

        } else if (CmdCode.equals("4265")) {
            linear1.setVisibility(View.VISIBLE);
            linear1Switch1.setVisibility(View.VISIBLE);
            linear1Switch1.setLeftTopString(getString(R.string.Command4265_Item11));
            linear1Switch1.setLeftBottomString(getString(R.string.Command4265_Item11Detail));
            if (commandModel.item1Switch1 == 1) {
                linear1Switch1.setSwitchIsChecked(true);
            } else {
                linear1Switch1.setSwitchIsChecked(false);
            }

            linear1Time1.setVisibility(View.VISIBLE);
            linear1Time1.setLeftString(getString(R.string.TRCMD_Command_StartTime));
            if (commandModel.item1Time1.isEmpty()) {
                linear1Time1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Time1.setRightString(commandModel.item1Time1);
            }
            linear1Time2.setVisibility(View.VISIBLE);
            linear1Time2.setLeftString(getString(R.string.TRCMD_Command_EndTime));
            if (commandModel.item1Time2.isEmpty()) {
                linear1Time2.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Time2.setRightString(commandModel.item1Time2);
            }
        } else if (CmdCode.equals("4266")) {
            linear1.setVisibility(View.VISIBLE);
            linear1Switch1.setVisibility(View.VISIBLE);
            linear1Switch1.setLeftString(getString(R.string.Command4266_Item11));
            if (commandModel.item1Switch1 == 1) {
                linear1Switch1.setSwitchIsChecked(true);
            } else {
                linear1Switch1.setSwitchIsChecked(false);
            }

            selectIndex = 0;
            for (int i = 1000; i <= 50000; i += 1000) {
                selectList1.add("" + i);
                if (!commandModel.item1Type1.isEmpty()) {
                    if (Integer.parseInt(commandModel.item1Type1) == i) {
                        selectIndex1 = selectIndex;
                    }
                }
                selectIndex++;
            }
            linear1Type1.setVisibility(View.VISIBLE);
            linear1Type1.setLeftString(getString(R.string.Command4266_Item12));
            if (commandModel.item1Type1.isEmpty()) {
                linear1Type1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Type1.setRightString(commandModel.item1Type1 + getString(R.string.App_StepUnit));
            }

            linear2.setVisibility(View.VISIBLE);
            linear2Switch1.setVisibility(View.VISIBLE);
            linear2Switch1.setLeftString(getString(R.string.Command4266_Item21));
            if (commandModel.item2Switch1 == 1) {
                linear2Switch1.setSwitchIsChecked(true);
            } else {
                linear2Switch1.setSwitchIsChecked(false);
            }
            selectIndex = 0;
            // With steps of 100 the position is (value - 1000) / 100, so a stored row-two value of
            // 2500 gives selectIndex2 15.
            for (int i = 1000; i <= 50000; i += 100) {
                selectList2.add("" + i);
                if (!commandModel.item2Type1.isEmpty()) {
                    if (Integer.parseInt(commandModel.item2Type1) == i) {
                        selectIndex2 = selectIndex;
                    }
                }
                selectIndex++;
            }
            linear2Type1.setVisibility(View.VISIBLE);
            linear2Type1.setLeftString(getString(R.string.Command4266_Item22));
            if (commandModel.item2Type1.isEmpty()) {
                linear2Type1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                // Each row appends its own unit string: App_StepUnit for row one, App_KCalUnit for
                // row two and App_DistanceUnitM for row three. onViewClicked passes the same
                // strings to typeSelect.
                linear2Type1.setRightString(commandModel.item2Type1 + getString(R.string.App_KCalUnit));
            }

            linear3.setVisibility(View.VISIBLE);
            linear3Switch1.setVisibility(View.VISIBLE);
            linear3Switch1.setLeftString(getString(R.string.Command4266_Item31));
            if (commandModel.item3Switch1 == 1) {
                linear3Switch1.setSwitchIsChecked(true);
            } else {
                linear3Switch1.setSwitchIsChecked(false);
            }
            selectIndex = 0;
            for (int i = 1000; i <= 50000; i += 1000) {
                selectList3.add("" + i);
                if (!commandModel.item3Type1.isEmpty()) {
                    if (Integer.parseInt(commandModel.item3Type1) == i) {
                        selectIndex3 = selectIndex;
                    }
                }
                selectIndex++;
            }
            linear3Type1.setVisibility(View.VISIBLE);
            linear3Type1.setLeftString(getString(R.string.Command4266_Item32));
            if (commandModel.item3Type1.isEmpty()) {
                linear3Type1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear3Type1.setRightString(commandModel.item3Type1 + getString(R.string.App_DistanceUnitM));
            }

            tipsConstraint.setVisibility(View.VISIBLE);
            tipsTitle.setText(getString(R.string.Command4266_TipsTitle));
            tipsDetail.setText(getString(R.string.Command4266_TipsDetail));

        } else if (CmdCode.equals("4267")) {
            linear1.setVisibility(View.VISIBLE);
            linear1Switch1.setVisibility(View.VISIBLE);
            linear1Switch1.setLeftTopString(getString(R.string.Command4267_Item11));
            linear1Switch1.setLeftBottomString(getString(R.string.Command4267_Item11Detail));
            if (commandModel.item1Switch1 == 1) {
                linear1Switch1.setSwitchIsChecked(true);
            } else {
                linear1Switch1.setSwitchIsChecked(false);
            }

            selectIndex = 0;
            for (int i = 30; i <= 120; i += 30) {
                selectList1.add("" + i);
                if (!commandModel.item1Type1.isEmpty()) {
                    if (Integer.parseInt(commandModel.item1Type1) == i) {
                        selectIndex1 = selectIndex;
                    }
                }
                selectIndex++;
            }
            linear1Type1.setVisibility(View.VISIBLE);
            linear1Type1.getRightIconIV().setVisibility(View.INVISIBLE);
            linear1Type1.setClickable(false);
            linear1Type1.setLeftString(getString(R.string.Command4267_Item12));
            if (commandModel.item1Type1.isEmpty()) {
                linear1Type1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Type1.setRightString(commandModel.item1Type1 + getString(R.string.App_Mintue));
            }

            linear1Time1.setVisibility(View.VISIBLE);
            linear1Time1.getRightIconIV().setVisibility(View.INVISIBLE);
            linear1Time1.setClickable(false);
            linear1Time1.setLeftString(getString(R.string.Command4267_Item13));
            if (commandModel.item1Time1.isEmpty()) {
                linear1Time1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Time1.setRightString(commandModel.item1Time1);
            }

            linear1Time2.setVisibility(View.VISIBLE);
            linear1Time2.getRightIconIV().setVisibility(View.INVISIBLE);
            linear1Time2.setClickable(false);
            linear1Time2.setLeftString(getString(R.string.Command4267_Item14));
            if (commandModel.item1Time2.isEmpty()) {
                linear1Time2.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Time2.setRightString(commandModel.item1Time2);
            }
        } else if (CmdCode.equals("4270")) {
            linear1.setVisibility(View.VISIBLE);
            linear1Switch1.setVisibility(View.VISIBLE);
            linear1Switch1.setLeftString(getString(R.string.Command4270_Item1));
            if (commandModel.item1Switch1 == 1) {
                linear1Switch1.setSwitchIsChecked(true);
            } else {
                linear1Switch1.setSwitchIsChecked(false);
            }

            tipsConstraint.setVisibility(View.VISIBLE);
            tipsTitle.setText(getString(R.string.Command4270_TipsBottomTitle));
            tipsDetail.setText(getString(R.string.Command4270_TipsBottomDetail));

            tipsTopConstraint.setVisibility(View.VISIBLE);
            tipsTopTitle.setText(getString(R.string.App_WarmTips));
            tipsTopDetail.setText(getString(R.string.Command4270_TipsTop));

        } else if (CmdCode.equals("4268")) {
            linear1.setVisibility(View.VISIBLE);
            linear1Switch1.setVisibility(View.VISIBLE);
            linear1Switch1.setLeftString(CmdName);
            if (commandModel.item1Switch1 == 1) {
                linear1Switch1.setSwitchIsChecked(true);
            } else {
                linear1Switch1.setSwitchIsChecked(false);
            }

            tipsConstraint.setVisibility(View.VISIBLE);
            tipsTitle.setText(getString(R.string.Command4268_Tips));
            tipsDetail.setText(getString(R.string.Command4268_TipsDetail));

        } else if (CmdCode.equals("4271") || CmdCode.equals("4272") || CmdCode.equals("4273")) {
            linear1.setVisibility(View.VISIBLE);
            linear1Switch1.setVisibility(View.VISIBLE);

            if (CmdCode.equals("4271")) {
                linear1Switch1.setLeftString(getString(R.string.Command4271_Item1));
                linear1Type2.setLeftString(getString(R.string.Command4271_Item2));
                tipsConstraint.setVisibility(View.VISIBLE);
                tipsTitle.setText(getString(R.string.Command4271_Tips));
                tipsDetail.setText(getString(R.string.Command4271_TipsDetail));

            } else if (CmdCode.equals("4272")) {
                linear1Switch1.setLeftString(getString(R.string.Command4272_Item1));
                linear1Type2.setLeftString(getString(R.string.Command4272_Item2));
                tipsConstraint.setVisibility(View.VISIBLE);
                tipsTitle.setText(getString(R.string.Command4272_Tips));
                tipsDetail.setText(getString(R.string.Command4272_TipsDetail));

            } else if (CmdCode.equals("4273")) {
                linear1Switch1.setLeftString(getString(R.string.Command4273_Item1));
                linear1Type2.setLeftString(getString(R.string.Command4273_Item2));
                tipsConstraint.setVisibility(View.VISIBLE);
                tipsTitle.setText(getString(R.string.Command4273_Tips));
                // Only the tip detail for 4273 is rendered from HTML markup through Html.fromHtml;
                // the other two are set as plain text.
                tipsDetail.setText(Html.fromHtml(getString(R.string.Command4273_TipsDetail)));
            }

            if (commandModel.item1Switch1 == 1) {
                linear1Switch1.setSwitchIsChecked(true);
            } else {
                linear1Switch1.setSwitchIsChecked(false);
            }

            // Builds 5, 10, ..., 120, which is 24 entries. A stored item1Type2 of 15 matches on
            // the third pass, so selectIndex2 becomes 2.
            selectIndex = 0;
            for (int i = 5; i <= 120; i += 5) {
                selectList2.add("" + i);
                if (!commandModel.item1Type2.isEmpty()) {
                    if (Integer.parseInt(commandModel.item1Type2) == i) {
                        selectIndex2 = selectIndex;
                    }
                }
                selectIndex++;
            }
            linear1Type2.setVisibility(View.VISIBLE);
            if (commandModel.item1Type2.isEmpty()) {
                linear1Type2.setRightString(getString(R.string.App_PleaseChoose));

            } else {
                linear1Type2.setRightString(commandModel.item1Type2 + getString(R.string.App_Mintue));
            }

        }  else if (CmdCode.equals("9014")) {
            linear1.setVisibility(View.VISIBLE);

            selectIndex = 0;
            // With a step of 1 the position is the value minus 70, so a stored 120 gives
            // selectIndex1 50.
            for (int i = 70; i <= 200; i++) {
                selectList1.add("" + i);
                if (!commandModel.item1Type1.isEmpty()) {
                    if (Integer.parseInt(commandModel.item1Type1) == i) {
                        selectIndex1 = selectIndex;
                    }
                }
                selectIndex++;
            }
            linear1Type1.setVisibility(View.VISIBLE);
            linear1Type1.setLeftString(getString(R.string.HealthVC_Systolic));
            if (commandModel.item1Type1.isEmpty()) {
                linear1Type1.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Type1.setRightString(commandModel.item1Type1 + getString(R.string.App_BPUnit));
            }

            selectIndex = 0;
            // Here the position is the value minus 50, so a stored 80 gives selectIndex2 30.
            for (int i = 50; i <= 120; i++) {
                selectList2.add("" + i);
                if (!commandModel.item1Type2.isEmpty()) {
                    if (Integer.parseInt(commandModel.item1Type2) == i) {
                        selectIndex2 = selectIndex;
                    }
                }
                selectIndex++;
            }
            linear1Type2.setVisibility(View.VISIBLE);
            linear1Type2.setLeftString(getString(R.string.HealthVC_Diastolic));
            if (commandModel.item1Type2.isEmpty()) {
                linear1Type2.setRightString(getString(R.string.App_PleaseChoose));
            } else {
                linear1Type2.setRightString(commandModel.item1Type2 + getString(R.string.App_BPUnit));
            }

            tipsConstraint.setVisibility(View.VISIBLE);
            tipsTitle.setText(getString(R.string.Command9014_Tips));
            tipsDetail.setText(getString(R.string.Command9014_TipsDetail));
        }
    }

    /**
     * Copies each switch into the model as 1 or 0.
     */
    @Override
    protected void initListener() {

        linear1Switch1.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed holds only while the button is being pressed. A state change made in
                // code, such as setSwitchIsChecked in initView, therefore leaves the model as it
                // is, and only a user toggle writes to it.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        commandModel.item1Switch1 = 1;
                    } else {
                        commandModel.item1Switch1 = 0;
                    }
                }
            }
        });

        // Same press guard as for linear1Switch1, writing item2Switch1.
        linear2Switch1.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        commandModel.item2Switch1 = 1;
                    } else {
                        commandModel.item2Switch1 = 0;
                    }
                }
            }
        });

        // Same press guard, writing item3Switch1.
        linear3Switch1.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        commandModel.item3Switch1 = 1;
                    } else {
                        commandModel.item3Switch1 = 0;
                    }
                }
            }
        });

    }

    /**
     * Reads CmdName straight from the intent instead of the field, so the title does not depend on
     * whether init has already run.
     */
    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    /**
     * No presenter object is supplied for this screen.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * One handler covers the send button and all picker and time rows. Send checks the model and
     * formats CmdValue for the current code. A type row opens typeSelect with the matching list,
     * start position and unit text. A time row opens DatePopupWindow at the stored time or, when
     * that is empty, at the current time.
     */
    @OnClick({R.id.sendSbt, R.id.linear1Type1, R.id.linear1Type2, R.id.linear1Time1, R.id.linear1Time2,
            R.id.linear2Type1, R.id.linear2Time1, R.id.linear2Time2, R.id.linear3Type1, R.id.linear3Time1, R.id.linear3Time2})
    public void onViewClicked(View view) {
        String time[];
        switch (view.getId()) {
            // The blocks for each code below are separate ifs, and only the one matching CmdCode
            // runs. Any failed check shows a message and returns before anything is sent.
            case R.id.sendSbt:
                if (CmdCode.equals("4261")) {
                    if (commandModel.item1Type1.equals("") || commandModel.item1Time1.equals("") ||
                            commandModel.item1Time2.equals("")) {
                        progressView.failed(getString(R.string.App_InputFullInfo));
                        return;
                    }
                    // The format is interval,switch,start,end: an interval of 60 with the switch
                    // on, 08:00 and 22:30 gives 60,1,08:00,22:30.
                    CmdValue = commandModel.item1Type1 + "," + commandModel.item1Switch1 + "," + commandModel.item1Time1 + "," + commandModel.item1Time2;
                }
                if (CmdCode.equals("4262")) {
                    if (commandModel.item1Type1.equals("") || commandModel.item2Time1.equals("") ||
                            commandModel.item2Time2.equals("") || commandModel.item3Time1.equals("") ||
                            commandModel.item3Time2.equals("")) {
                        progressView.failed(getString(R.string.App_InputFullInfo));
                        return;
                    }
                    // Eight fields: the interval and its switch, then start, end and switch for
                    // window two and again for window three, for example
                    // 30,1,08:00,12:00,0,14:00,18:00,1.
                    CmdValue = commandModel.item1Type1 + "," + commandModel.item1Switch1 + "," +
                            commandModel.item2Time1 + "," + commandModel.item2Time2 + "," + commandModel.item2Switch1 + "," +
                            commandModel.item3Time1 + "," + commandModel.item3Time2 + "," + commandModel.item3Switch1;
                }
                if (CmdCode.equals("4263")) {
                    if (commandModel.item1Time1.equals("") || commandModel.item1Time2.equals("") ||
                            commandModel.item2Time1.equals("") || commandModel.item2Time2.equals("")
                    ) {
                        progressView.failed(getString(R.string.App_InputFullInfo));
                        return;
                    }
                    // Here the switch comes before the times in both windows, for example
                    // 1,08:00,12:00,0,14:00,18:00.
                    CmdValue = commandModel.item1Switch1 + "," + commandModel.item1Time1 + "," + commandModel.item1Time2 + "," +
                            commandModel.item2Switch1 + "," + commandModel.item2Time1 + "," + commandModel.item2Time2;
                }
                if (CmdCode.equals("4264")) {
                    if (commandModel.item1Time1.equals("") || commandModel.item1Time2.equals("") || commandModel.item1Type1.equals("")
                            || commandModel.item1Type2.equals("")) {
                        progressView.failed(getString(R.string.App_InputFullInfo));
                        return;
                    }
                    // Sends positions, not labels, in the order mode position, start, end,
                    // sensitivity position; for example 1,06:00,22:00,2.
                    CmdValue = commandModel.item1Type1 + "," + commandModel.item1Time1 + "," + commandModel.item1Time2 + "," +
                            commandModel.item1Type2;
                }
                if (CmdCode.equals("4265")) {
                    if (commandModel.item1Time1.equals("") || commandModel.item1Time2.equals("")) {
                        progressView.failed(getString(R.string.App_InputFullInfo));
                        return;
                    }
                    CmdValue = commandModel.item1Switch1 + "," + commandModel.item1Time1 + "," + commandModel.item1Time2;
                }
                if (CmdCode.equals("4266")) {
                    commandModel.item1Time1 = "";
                    if (commandModel.item1Type1.equals("") || commandModel.item2Type1.equals("") ||
                            commandModel.item3Type1.equals("")) {
                        progressView.failed(getString(R.string.App_InputFullInfo));
                        return;
                    }
                    // Switch and goal for each of the three rows in turn, for example
                    // 1,8000,0,3000,1,5000.
                    CmdValue = commandModel.item1Switch1 + "," + commandModel.item1Type1 + "," + commandModel.item2Switch1 + ","
                            + commandModel.item2Type1 + "," + commandModel.item3Switch1 + "," + commandModel.item3Type1;
                }
                if (CmdCode.equals("4267")) {
                    if (commandModel.item1Type1.equals("") || commandModel.item1Type2.equals("") ||
                            commandModel.item1Time1.equals("") || commandModel.item1Time2.equals("")) {
                        progressView.failed(getString(R.string.App_InputFullInfo));
                        return;
                    }
                    // Switch, start, end, interval, then the week string that came back from
                    // WeekSelectActivity.
                    CmdValue = commandModel.item1Switch1 + "," + commandModel.item1Time1 + "," + commandModel.item1Time2 + ","
                            + commandModel.item1Type1 + "," + commandModel.item1Type2;
                }
                // The payload is just the switch, 1 or 0; since the switch field is an int it
                // always has a value, so there is nothing to check.
                if (CmdCode.equals("4270") || CmdCode.equals("4268")) {
                    CmdValue = commandModel.item1Switch1 + "";
                }
                // Payload is item1Type1, the switch and the minutes picked on linear1Type2, in
                // that order; this branch has no completeness check.
                if (CmdCode.equals("4271") || CmdCode.equals("4272") || CmdCode.equals("4273")) {
                    CmdValue = commandModel.item1Type1 + "," + commandModel.item1Switch1 + "," + commandModel.item1Type2;
                }
                // Both readings are required, and the diastolic value must not be greater than the
                // systolic one. 120 and 80 pass and send 120,80; 80 and 80 pass; 80 and 90 fail
                // with the value tip.
                if (CmdCode.equals("9014")) {
                    if (commandModel.item1Type1.equals("") || commandModel.item1Type2.equals("")) {
                        progressView.failed(getString(R.string.Command9014_NullTips));
                        return;
                    }
                    if(Integer.parseInt(commandModel.item1Type2)>Integer.parseInt(commandModel.item1Type1)){
                        progressView.failed(getString(R.string.Command9014_ValueTips));
                        return;
                    }
                    CmdValue = commandModel.item1Type1 + "," + commandModel.item1Type2;
                }


                // For 4271 to 4273 the reply decides what happens. A State of 0 or 1803 plays the
                // success animation, then returns the edited model with RESULT_OK and finishes.
                // Any other State shows the server message and keeps the screen open, and a failed
                // request shows the network error.
                if (CmdCode.equals("4271") || CmdCode.equals("4272") || CmdCode.equals("4273")) {
                    deviceListUtil.setShow(false);
                    progressView.show();
                    deviceListUtil.sendCommand(CmdCode, CmdValue).setOnSendCommandModelListener(new DeviceListUtil.OnSendCommandModelListener() {
                        @Override
                        public void SendStateModel(StateModel stateModel) {
                            // State is compared as a double, which is why the literals carry .0.
                            if (stateModel.State == 0.0 ||
                                    stateModel.State == 1803.0) {
                                progressView.success(stateModel.Message)
                                        .setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                                            @Override
                                            public void onAnimationEnd() {
                                                // The result is set only after the animation ends,
                                                // so the screen stays visible until the success
                                                // feedback has played.
                                                Intent intent = new Intent();
                                                intent.putExtra("CommandModel", commandModel);
                                                setResult(RESULT_OK, intent);
                                                finish();

                                            }
                                        });
                            } else {
                                progressView.failed(stateModel.Message);
                            }
                        }

                        @Override
                        public void onFail() {
                            progressView.failedNetError();
                        }
                    });
                }else if (CmdCode.equals("9014")) {
                    //不做APP端保存操作的指令
                    deviceListUtil.setShow(false);
                    // Same reply handling as above, except that success keeps the screen open and
                    // shows a fixed text instead of stateModel.Message, and the edited model is
                    // not handed back.
                    progressView.show();
                    deviceListUtil.sendCommand(CmdCode, CmdValue).setOnSendCommandModelListener(new DeviceListUtil.OnSendCommandModelListener() {
                        @Override
                        public void SendStateModel(StateModel stateModel) {
                            if (stateModel.State == 0.0 ||
                                    stateModel.State == 1803.0) {
                                progressView.success("校准成功\n请在手表上完成血压校准");
                            } else {
                                progressView.failed(stateModel.Message);
                            }
                        }

                        @Override
                        public void onFail() {
                            progressView.failedNetError();
                        }
                    });
                } else {
                    // Every other code, including 9018, is sent with setShow(true) and no reply
                    // listener. This screen therefore neither finishes nor returns the model after
                    // these sends.
                    deviceListUtil.setShow(true);
                    //不做APP端保存操作的指令
                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                }
                break;

            // Unit text appended to the picked entry on screen. Codes not listed, such as 4262 and
            // 4264, show the bare entry.
            case R.id.linear1Type1:
                String tc = "";
                if (CmdCode.equals("4267") || CmdCode.equals("4261")) {
                    tc = getString(R.string.App_Mintue);
                } else if (CmdCode.equals("4266")) {
                    tc = getString(R.string.App_StepUnit);
                }  else if (CmdCode.equals("9014")) {
                    tc = getString(R.string.App_BPUnit);
                }
                typeSelect(selectList1, selectIndex1, linear1Type1, tc);

                break;
            case R.id.linear1Type2:
                String tc2 = "";
                if (CmdCode.equals("9014")){
                    tc2 = getString(R.string.App_BPUnit);
                }
                // For 4267 this row opens the week screen, seeded with the current week string,
                // instead of a list picker; the result arrives in onActivityResult under
                // REQUESTWEEK.
                if (CmdCode.equals("4267")) {
                    Router.newIntent(context)
                            .putString("WeekStr", commandModel.item1Type2)
                            .requestCode(REQUESTWEEK)
                            .to(WeekSelectActivity.class)
                            .launch();
                } else {
                    typeSelect(selectList2, selectIndex2, linear1Type2, tc2);
                }
                break;

            // Opens the time dialog at the stored time if there is one, otherwise at the device's
            // current hour and minute. A stored value must be two numeric parts around a colon:
            // 08:30 opens at hour 8, minute 30, and anything else makes the parse throw.
            case R.id.linear1Time1:
                if (commandModel.item1Time1.isEmpty()) {
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    Calendar csl = Calendar.getInstance();
                    Date d = new Date();
                    csl.setTime(d);
                    Hour = csl.get(Calendar.HOUR_OF_DAY);
                    Minute = csl.get(Calendar.MINUTE);
                } else {
                    time = commandModel.item1Time1.split(":");
                    Hour = Integer.parseInt(time[0]);
                    Minute = Integer.parseInt(time[1]);
                }
                DatePopupWindow(Hour, Minute, linear1Time1);
                break;

            // Same rule as for the start row, applied to item1Time2.
            case R.id.linear1Time2:
                if (commandModel.item1Time2.isEmpty()) {
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    Calendar csl = Calendar.getInstance();
                    Date d = new Date();
                    csl.setTime(d);
                    Hour = csl.get(Calendar.HOUR_OF_DAY);
                    Minute = csl.get(Calendar.MINUTE);
                } else {
                    time = commandModel.item1Time2.split(":");
                    Hour = Integer.parseInt(time[0]);
                    Minute = Integer.parseInt(time[1]);
                }
                DatePopupWindow(Hour, Minute, linear1Time2);
                break;

            // Uses selectList2 and selectIndex2, which the linear1Type2 row also uses. No code in
            // initView fills both of these rows, so the shared position is never used by two rows
            // at once.
            case R.id.linear2Type1:
                String tc21 = "";
                if (CmdCode.equals("4266")) {
                    tc21 = getString(R.string.App_KCalUnit);
                }
                typeSelect(selectList2, selectIndex2, linear2Type1, tc21);
                break;

            // The time rows for windows two and three follow the same rule: the stored time if
            // present, otherwise now.
            case R.id.linear2Time1:
                if (commandModel.item2Time1.isEmpty()) {
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    Calendar csl = Calendar.getInstance();
                    Date d = new Date();
                    csl.setTime(d);
                    Hour = csl.get(Calendar.HOUR_OF_DAY);
                    Minute = csl.get(Calendar.MINUTE);
                } else {
                    time = commandModel.item2Time1.split(":");
                    Hour = Integer.parseInt(time[0]);
                    Minute = Integer.parseInt(time[1]);
                }
                DatePopupWindow(Hour, Minute, linear2Time1);
                break;
            case R.id.linear2Time2:
                if (commandModel.item2Time2.isEmpty()) {
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    Calendar csl = Calendar.getInstance();
                    Date d = new Date();
                    csl.setTime(d);
                    Hour = csl.get(Calendar.HOUR_OF_DAY);
                    Minute = csl.get(Calendar.MINUTE);
                } else {
                    time = commandModel.item2Time2.split(":");
                    Hour = Integer.parseInt(time[0]);
                    Minute = Integer.parseInt(time[1]);
                }
                DatePopupWindow(Hour, Minute, linear2Time2);
                break;

            // Only 4266 fills selectList3, and only 4266 gets a unit string for this row.
            case R.id.linear3Type1:
                String tc31 = "";
                if (CmdCode.equals("4266")) {
                    tc31 = getString(R.string.App_DistanceUnitM);
                }
                typeSelect(selectList3, selectIndex3, linear3Type1, tc31);
                break;

            case R.id.linear3Time1:
                if (commandModel.item3Time1.isEmpty()) {
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    Calendar csl = Calendar.getInstance();
                    Date d = new Date();
                    csl.setTime(d);
                    Hour = csl.get(Calendar.HOUR_OF_DAY);
                    Minute = csl.get(Calendar.MINUTE);
                } else {
                    time = commandModel.item3Time1.split(":");
                    Hour = Integer.parseInt(time[0]);
                    Minute = Integer.parseInt(time[1]);
                }
                DatePopupWindow(Hour, Minute, linear3Time1);
                break;

            case R.id.linear3Time2:
                if (commandModel.item3Time2.isEmpty()) {
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    Calendar csl = Calendar.getInstance();
                    Date d = new Date();
                    csl.setTime(d);
                    Hour = csl.get(Calendar.HOUR_OF_DAY);
                    Minute = csl.get(Calendar.MINUTE);
                } else {
                    time = commandModel.item3Time2.split(":");
                    Hour = Integer.parseInt(time[0]);
                    Minute = Integer.parseInt(time[1]);
                }
                DatePopupWindow(Hour, Minute, linear3Time2);
                break;

            default:
                break;
        }
    }

    /**
     * Handles the reply from the week screen. resultCode is not checked: any non-null data
     * replaces item1Type2 with its WeekStr extra, and the row shows the text that
     * CaseData.getWeekStr builds from it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTWEEK:
                if (data == null) {
                    return;
                }
                commandModel.item1Type2 = data.getStringExtra("WeekStr");
                linear1Type2.setRightString(new CaseData().getWeekStr(commandModel.item1Type2, context));
                break;
        }
    }

    /**
     * Opens a single-column, non-cyclic picker over List, starting at selectIndex; the parameter
     * hides the field of the same name. On selection, the callback finds the tapped row by its
     * view id and records the new position in the matching selectIndex field. It then stores
     * either the entry or its position in the model, depending on CmdCode, and shows the entry
     * followed by tc.
     */
    public void typeSelect(final ArrayList<String> List, int selectIndex, final SuperTextView superTextView, String tc) {
        singlePicker = new MyPickerView(context);
        singlePicker.setTitle(getString(R.string.App_PleaseChoose));
        singlePicker.setPicker(List);
        singlePicker.setCyclic(false);
        LogUtils.e("selectIndex:" + selectIndex);
        singlePicker.setSelectOptions(selectIndex);
        singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                if (superTextView.getId() == R.id.linear1Type1) {
                    selectIndex1 = option1;
                    // These codes store the picked entry itself: picking position 1 from 30, 60,
                    // 90, 120 stores 60. Other codes store the position, so for 4264 picking the
                    // second label stores 1.
                    if (CmdCode.equals("4261") || CmdCode.equals("4262") || CmdCode.equals("4266") || CmdCode.equals("4267") || CmdCode.equals("9014")) {
                        commandModel.item1Type1 = "" + List.get(option1);
                    } else {
                        commandModel.item1Type1 = option1 + "";
                        // For 4264, positions 1 and 2 also preset both time rows, to 06:00 to
                        // 22:00 and 00:00 to 23:59; position 0 leaves any chosen times as they
                        // are.
                        if (CmdCode.equals("4264")) {
                            if(option1==1){
                                commandModel.item1Time1 = "06:00";
                                linear1Time1.setRightString(commandModel.item1Time1);
                                commandModel.item1Time2 = "22:00";
                                linear1Time2.setRightString(commandModel.item1Time2);
                            }else if(option1==2){
                                commandModel.item1Time1 = "00:00";
                                linear1Time1.setRightString(commandModel.item1Time1);
                                commandModel.item1Time2 = "23:59";
                                linear1Time2.setRightString(commandModel.item1Time2);
                            }
                        }

                    }
                } else if (superTextView.getId() == R.id.linear1Type2) {
                    // This list adds 4271 to 4273 to the codes that store the entry, so their 5 to
                    // 120 minute choice is stored as minutes, such as 15. The sensitivity choice
                    // for 4264 stays a position.
                    selectIndex2 = option1;
                    if (CmdCode.equals("4261") || CmdCode.equals("4262") || CmdCode.equals("4266") || CmdCode.equals("4267") ||
                            CmdCode.equals("4271") || CmdCode.equals("4272") || CmdCode.equals("4273") || CmdCode.equals("9014")) {
                        commandModel.item1Type2 = "" + List.get(option1);
                    } else {
                        commandModel.item1Type2 = option1 + "";
                    }
                } else if (superTextView.getId() == R.id.linear2Type1) {
                    selectIndex2 = option1;
                    if (CmdCode.equals("4261") || CmdCode.equals("4262") || CmdCode.equals("4266") || CmdCode.equals("4267")) {
                        commandModel.item2Type1 = "" + List.get(option1);
                    } else {
                        commandModel.item2Type1 = option1 + "";
                    }
                } else if (superTextView.getId() == R.id.linear3Type1) {
                    // For 4266, the only code that fills selectList3, this stores the entry
                    // itself, such as 5000.
                    selectIndex3 = option1;
                    if (CmdCode.equals("4261") || CmdCode.equals("4262") || CmdCode.equals("4266") || CmdCode.equals("4267")) {
                        commandModel.item3Type1 = "" + List.get(option1);
                    } else {
                        commandModel.item3Type1 = option1 + "";
                    }
                }
                // The displayed text is always the entry plus the unit, even when the model stores
                // the position; picking 60 for 4261 shows 60 followed by the minute string.
                superTextView.setRightString(List.get(option1) + tc);
            }
        });
        singlePicker.show();
    }

    /**
     * Opens a 24-hour time dialog in the holo light theme at hour and minute. On confirmation it
     * zero-pads both parts to two digits, stores the HH:mm text in the model field that matches
     * the row's view id, and shows the same text on the row.
     */
    public void DatePopupWindow(final int hour, final int minute, final SuperTextView superTextView) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                context,
                TimePickerDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        String h, m;
                        // Padding keeps the HH:mm form that the click handlers later split and
                        // parse: hour 7, minute 5 becomes 07:05.
                        if (hourOfDay < 10)
                            h = "0" + hourOfDay;
                        else
                            h = hourOfDay + "";
                        if (minuteOfHour < 10)
                            m = "0" + minuteOfHour;
                        else
                            m = minuteOfHour + "";
                        // Updates the shared fields, although every click recomputes them before
                        // the next dialog opens.
                        Hour = hourOfDay;
                        Minute = minuteOfHour;
                        // The row's view id decides which model field receives the time; a row not
                        // listed here would only have its text updated.
                        if (superTextView.getId() == R.id.linear1Time1) {
                            commandModel.item1Time1 = h + ":" + m;
                        } else if (superTextView.getId() == R.id.linear1Time2) {
                            commandModel.item1Time2 = h + ":" + m;
                        } else if (superTextView.getId() == R.id.linear2Time1) {
                            commandModel.item2Time1 = h + ":" + m;
                        } else if (superTextView.getId() == R.id.linear2Time2) {
                            commandModel.item2Time2 = h + ":" + m;
                        } else if (superTextView.getId() == R.id.linear3Time1) {
                            commandModel.item3Time1 = h + ":" + m;
                        } else if (superTextView.getId() == R.id.linear3Time2) {
                            commandModel.item3Time2 = h + ":" + m;
                        }
                        superTextView.setRightString(h + ":" + m);
                    }
                },
                hour, minute, true);
        timePickerDialog.show();
    }


}

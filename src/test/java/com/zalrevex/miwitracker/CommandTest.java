package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.CheckedTextView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mnnyang.gzuclassschedule.custom.course.CourseView;
import com.zalrevex.miwitracker.ui.activity.AddScheduleActivity;
import com.zalrevex.miwitracker.ui.activity.CommandUpgradeActivity;
import com.zalrevex.miwitracker.ui.activity.CommandUpgradeSettingActivity;
import com.zalrevex.miwitracker.ui.activity.Command_APN_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AlarmWatchEditH18_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AlarmWatchEdit_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AlarmWatchListH18_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AlarmWatchList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_ClassTimeEdit_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_ClassTimeList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AppManageList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_FamilyNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_H18_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateWarningActivity;
import com.zalrevex.miwitracker.ui.activity.Command_Sedentary_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SeekBarSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_Select_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetSwitchInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TimeSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_PhoneBookEdit_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_PhoneBookList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetTips_Activity;
import com.zalrevex.miwitracker.ui.activity.EditActivity;
import com.zalrevex.miwitracker.ui.activity.TypeSelectActivity;
import com.zalrevex.miwitracker.ui.activity.WeekSelectActivity;
import com.zalrevex.miwitracker.ui.activity.Command_LanguageTimeZone_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_RewardSafflower_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SOSNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SelectList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TemperatureEdit_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TemperatureList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TextPush_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TimeInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_WIFI_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_tempertimenew;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.ScheduleActivity;
import com.zalrevex.miwitracker.ui.fragment.FunctionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Function tab: each row opens its settings screen, which saves by sending its command. */
public class CommandTest extends AppTest {
    static final String IMEI = "358800000000011";
    static RecyclerView rows;

    /** Logs in, taps the Function tab and waits for the watch's command rows. */
    static void openFunctionTab() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(R.id.menu_function).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FunctionFragment) {
                rows = f.getView().findViewById(R.id.recyclerView);
            }
        }
        waitFor("the command rows", () -> rows.getAdapter().getItemCount() > 1);
    }

    /** Taps the row showing the given name, as a user would. */
    static void openRow(String name) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            waitFor("row " + i, () -> true);
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(name)) {
                h.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Waits until the server stored the command, and returns its parameters. */
    String sent(String code) {
        waitFor("command " + code, () -> server.lastCommand(IMEI) != null && code.equals(server.lastCommand(IMEI).get("Code").getAsString()));
        return server.params(IMEI, code);
    }

    /** Taps the item of the screen's list that shows the text. */
    static void tapItem(Activity a, String item) {
        ListView list = a.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(item)) {
                list.performItemClick(v, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no item " + item + " in " + listTexts(a));
    }

    /** The texts of all items of the screen's list. */
    static String listTexts(Activity a) {
        ListView list = a.findViewById(R.id.listView);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return b.toString();
    }

    /** Waits until the screen closes and hands its result back to the screen that opened it. */
    static void back(Activity caller, Activity callee) {
        waitFor(callee.getClass().getSimpleName() + " to close", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return callee.isFinishing();
        });
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static void pickFromList(Activity caller, Activity picker, String item) {
        tapItem(picker, item);
        back(caller, picker);
    }

    /** Ticks the days (1 = Monday) on the week screen and saves. */
    static void tickDays(Activity caller, int... days) throws Exception {
        WeekSelectActivity w = follow(WeekSelectActivity.class);
        for (int d : days) {
            w.findViewById(w.getResources().getIdentifier("week" + d, "id", w.getPackageName())).performClick();
        }
        tapMenu(w, 2);
        back(caller, w);
    }

    /** Sets the time on the latest time picker dialog and confirms. */
    static void setTime(int hour, int minute) {
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for the app to start an activity with the given action, and returns its intent. */
    static Intent started(String action) {
        Intent[] found = new Intent[1];
        waitFor("an activity for " + action, () -> {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (action.equals(next.getAction())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the toolbar's menu item (1 or 2: the right-hand buttons). */
    static void tapMenu(Activity a, int index) {
        List<Toolbar> bars = new ArrayList<>();
        collect(a.getWindow().getDecorView(), Toolbar.class, bars);
        Menu menu = bars.get(0).getMenu();
        assertTrue(menu.getItem(index).isVisible());
        menu.performIdentifierAction(menu.getItem(index).getItemId(), 0);
    }

    /** The shown wheels of the latest picker dialog. */
    static List<NumberPicker> wheels() {
        List<NumberPicker> l = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, l);
        l.removeIf(w -> w.getVisibility() != View.VISIBLE);
        return l;
    }

    /** Turns the latest picker's wheels to the positions and taps OK. */
    static void pick(int... positions) {
        List<NumberPicker> w = wheels();
        for (int i = 0; i < positions.length; i++) {
            w.get(i).setValue(positions[i]);
        }
        List<Button> buttons = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, buttons);
        buttons.removeIf(b -> !b.getText().toString().equalsIgnoreCase("OK"));
        buttons.get(0).performClick();
    }

    static <T> void collect(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }

    static String text(View v) {
        return ((EditText) v).getText().toString();
    }

    /** H1: the SOS numbers screen sends the three numbers as a JSON list; reopened it shows them. */
    @Test
    public void setSosNumbers() throws Exception {
        openFunctionTab();
        openRow("SOS numbers");
        Command_SOSNumber_Activity sos = follow(Command_SOSNumber_Activity.class);
        assertEquals("15550001111", text(sos.findViewById(R.id.NO1_EditText)));
        ((EditText) sos.findViewById(R.id.NO2_EditText)).setText("15550003333");
        sos.findViewById(R.id.Setting_Button).performClick();
        assertEquals("[{\"Number\":\"15550001111\"},{\"Number\":\"15550003333\"},{\"Number\":\"\"}]", sent("0001"));
        openRow("SOS numbers");
        assertEquals("15550003333", text(follow(Command_SOSNumber_Activity.class).findViewById(R.id.NO2_EditText)));
    }

    /** H2: the upload interval is sent as typed; reopened the screen shows it. */
    @Test
    public void setUploadInterval() throws Exception {
        openFunctionTab();
        openRow("Upload interval");
        Command_TimeInterval_Activity s = follow(Command_TimeInterval_Activity.class);
        assertEquals("600", text(s.findViewById(R.id.Interval_EditText)));
        ((EditText) s.findViewById(R.id.Interval_EditText)).setText("300");
        s.findViewById(R.id.Setting_Button).performClick();
        assertEquals("300", sent("0003"));
        openRow("Upload interval");
        assertEquals("300", text(follow(Command_TimeInterval_Activity.class).findViewById(R.id.Interval_EditText)));
    }

    /** H3: a text typed for the watch's screen is sent as is. */
    @Test
    public void sendTextToWatchScreen() throws Exception {
        openFunctionTab();
        openRow("Message to the watch");
        Command_TextPush_Activity s = follow(Command_TextPush_Activity.class);
        ((EditText) s.findViewById(R.id.PushText_EditText)).setText("Come home at six");
        assertEquals("16/35", ((TextView) s.findViewById(R.id.WordCount_TextView)).getText().toString());
        s.findViewById(R.id.Setting_Button).performClick();
        assertEquals("Come home at six", sent("1516"));
        openRow("Message to the watch");
        assertEquals("Come home at six", text(follow(Command_TextPush_Activity.class).findViewById(R.id.PushText_EditText)));
    }

    /** H4: the step goal is sent as typed. */
    @Test
    public void setStepGoal() throws Exception {
        openFunctionTab();
        openRow("Step goal");
        Command_SetNumber_Activity s = follow(Command_SetNumber_Activity.class);
        assertEquals("8000", text(s.findViewById(R.id.Interval_EditText)));
        ((EditText) s.findViewById(R.id.Interval_EditText)).setText("12000");
        s.findViewById(R.id.Setting_Button).performClick();
        assertEquals("12000", sent("0009"));
        openRow("Step goal");
        assertEquals("12000", text(follow(Command_SetNumber_Activity.class).findViewById(R.id.Interval_EditText)));
    }

    /** H5: turning a feature off sends 0; reopened the switch shows off. */
    @Test
    public void turnFeatureOff() throws Exception {
        openFunctionTab();
        openRow("Low battery alert");
        Command_SetSwitch_Activity s = follow(Command_SetSwitch_Activity.class);
        CompoundButton sw = s.findViewById(R.id.Switch_Switch);
        assertTrue(sw.isChecked());
        sw.performClick();
        s.findViewById(R.id.Setting_Button).performClick();
        assertEquals("0", sent("0052"));
        openRow("Low battery alert");
        assertFalse(((CompoundButton) follow(Command_SetSwitch_Activity.class).findViewById(R.id.Switch_Switch)).isChecked());
    }

    /** H6: language and time zone are picked from the server's lists and saved together. */
    @Test
    public void pickLanguageAndTimeZone() throws Exception {
        openFunctionTab();
        openRow("Language and time zone");
        Command_LanguageTimeZone_Activity s = follow(Command_LanguageTimeZone_Activity.class);
        TextView language = s.findViewById(R.id.Language_TextView);
        waitFor("the lists", () -> "English".equals(language.getText().toString()));
        assertEquals("UTC+01:00", ((TextView) s.findViewById(R.id.TimeZone_TextView)).getText().toString());
        s.findViewById(R.id.Language_RelativeLayout).performClick();
        pickFromList(s, follow(Command_SelectList_Activity.class), "Deutsch");
        s.findViewById(R.id.TimeZone_RelativeLayout).performClick();
        pickFromList(s, follow(Command_SelectList_Activity.class), "UTC+08:00");
        assertEquals("Deutsch", language.getText().toString());
        tapMenu(s, 2);
        assertEquals("de,8", sent("0124"));
        openRow("Language and time zone");
        TextView zone = follow(Command_LanguageTimeZone_Activity.class).findViewById(R.id.TimeZone_TextView);
        waitFor("the saved zone", () -> "UTC+08:00".equals(zone.getText().toString()));
    }

    /** H7: the heart-rate interval goes out with its switch as a JSON list. */
    @Test
    public void setHeartRateInterval() throws Exception {
        openFunctionTab();
        openRow("Heart rate interval");
        Command_HeartRateInterval_Activity s = follow(Command_HeartRateInterval_Activity.class);
        assertEquals("600", text(s.findViewById(R.id.Interval_EditText)));
        ((EditText) s.findViewById(R.id.Interval_EditText)).setText("900");
        s.findViewById(R.id.Setting_Button).performClick();
        assertEquals("[{\"TimeInterval\":900,\"Switch\":1}]", sent("2815"));
        openRow("Heart rate interval");
        assertEquals("900", text(follow(Command_HeartRateInterval_Activity.class).findViewById(R.id.Interval_EditText)));
    }

    /** H8: the number of red flowers is picked on a wheel (1..99). */
    @Test
    public void rewardRedFlowers() throws Exception {
        openFunctionTab();
        openRow("Red flowers");
        Command_RewardSafflower_Activity s = follow(Command_RewardSafflower_Activity.class);
        s.findViewById(R.id.Reward_RelativeLayout).performClick();
        assertEquals(2, wheels().get(0).getValue());
        pick(6);
        assertEquals("7", ((TextView) s.findViewById(R.id.Reward_TextView)).getText().toString());
        s.findViewById(R.id.Setting_Button).performClick();
        assertEquals("7", sent("0125"));
        openRow("Red flowers");
        assertEquals("7", ((TextView) follow(Command_RewardSafflower_Activity.class).findViewById(R.id.Reward_TextView)).getText().toString());
    }

    /** H9: a class period is added with its week days; the list shows it when reopened. */
    @Test
    public void addClassTimeWithWeekDays() throws Exception {
        openFunctionTab();
        openRow("Class time");
        Command_ClassTimeList_Activity list = follow(Command_ClassTimeList_Activity.class);
        tapMenu(list, 2);
        Command_ClassTimeEdit_Activity edit = follow(Command_ClassTimeEdit_Activity.class);
        edit.findViewById(R.id.StartTime_RelativeLayout).performClick();
        setTime(8, 5);
        edit.findViewById(R.id.ClassTimeWeek_RelativeLayout).performClick();
        tickDays(edit, 2, 4);
        tapMenu(edit, 2);
        assertEquals("[{\"StartTime\":\"08:05\",\"EndTime\":\"16:00\",\"Weeks\":\"24\",\"MainSwitch\":\"0\",\"Interval\":0}]", sent("0117"));
        back(list, edit);
        assertTrue(listTexts(list).contains("08:05-16:00"));
        openRow("Class time");
        assertTrue(listTexts(follow(Command_ClassTimeList_Activity.class)).contains("08:05-16:00"));
    }

    /** H10: a custom location mode (seconds) is typed on the edit screen and sent. */
    @Test
    public void chooseCustomLocationMode() throws Exception {
        openFunctionTab();
        openRow("Location mode");
        TypeSelectActivity type = follow(TypeSelectActivity.class);
        assertTrue(((CheckedTextView) type.findViewById(R.id.type1)).isChecked());
        type.findViewById(R.id.Custom_RelativeLayout).performClick();
        EditActivity edit = follow(EditActivity.class);
        ((EditText) edit.findViewById(R.id.edt)).setText("45");
        tapMenu(edit, 2);
        back(type, edit);
        assertFalse(((CheckedTextView) type.findViewById(R.id.type1)).isChecked());
        tapMenu(type, 2);
        assertEquals("45", sent("0078"));
        openRow("Location mode");
        assertEquals("45S", ((TextView) follow(TypeSelectActivity.class).findViewById(R.id.Custom_TextView)).getText().toString());
    }

    /** The phone's contacts: one contact (id 7) with a mobile number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "has_phone_number", "display_name", "data1", "data2"});
            if (args == null || args[0].equals("7")) {
                c.addRow(new Object[]{7, 1, "Grandpa", "155-5000 4444", 2});
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** H11: a contact picked from the phone is added to the watch's phone book. */
    @Test
    public void addPhoneBookEntryFromContacts() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        openFunctionTab();
        openRow("Phone book");
        Command_PhoneBookList_Activity list = follow(Command_PhoneBookList_Activity.class);
        assertTrue(listTexts(list).contains("Mom"));
        tapMenu(list, 2);
        Command_PhoneBookEdit_Activity edit = follow(Command_PhoneBookEdit_Activity.class);
        edit.findViewById(R.id.PhoneBook_Select).performClick();
        Intent pick = started(Intent.ACTION_PICK);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("15550004444", text(edit.findViewById(R.id.Number_EditText)));
        tapMenu(edit, 2);
        assertEquals("[{\"Name\":\"Grandpa\",\"Number\":\"15550004444\",\"ShortNumber\":\"\",\"Relation\":\"Grandpa\",\"SosFlag\":0,\"Icon\":1},"
                + "{\"Name\":\"Mom\",\"Number\":\"15550001111\",\"ShortNumber\":\"1\",\"Relation\":\"Mother\",\"SosFlag\":1,\"Icon\":1}]", sent("0133"));
        back(list, edit);
        assertTrue(listTexts(list).contains("Grandpa"));
        openRow("Phone book");
        assertTrue(listTexts(follow(Command_PhoneBookList_Activity.class)).contains("15550004444"));
    }

    /** H12: "locate now" makes the watch report a new position; 9102 texts the watch's SIM. */
    @Test
    public void locateNowAndFindBySms() throws Exception {
        openFunctionTab();
        int positions = server.device(IMEI).getAsJsonArray("positions").size();
        openRow("Locate now");
        follow(Command_SetTips_Activity.class).findViewById(R.id.Setting_Button).performClick();
        assertEquals("", sent("0039"));
        assertEquals(positions + 1, server.device(IMEI).getAsJsonArray("positions").size());
        openRow("Find by SMS");
        follow(Command_SetTips_Activity.class).findViewById(R.id.Setting_Button).performClick();
        Intent sms = started(Intent.ACTION_SENDTO);
        assertEquals("smsto:15550009999", sms.getDataString());
        assertEquals("pw,123456,find#", sms.getStringExtra("sms_body"));
    }

    /** H13: an alarm's time and days are changed on the edit screen; the list shows the new time. */
    @Test
    public void changeAlarmClock() throws Exception {
        openFunctionTab();
        openRow("Alarm clock");
        Command_AlarmWatchList_Activity list = follow(Command_AlarmWatchList_Activity.class);
        tapItem(list, "07:00");
        Command_AlarmWatchEdit_Activity edit = follow(Command_AlarmWatchEdit_Activity.class);
        edit.findViewById(R.id.AlarmTime_RelativeLayout).performClick();
        setTime(6, 45);
        edit.findViewById(R.id.AlarmWeek_RelativeLayout).performClick();
        tickDays(edit, 6);
        tapMenu(edit, 2);
        assertEquals("[{\"Name\":\"School\",\"Time\":\"06:45\",\"Type\":2,\"Weeks\":\"123456\",\"IsEnable\":1,\"BellType\":1,\"isCheck\":false}]", sent("0116"));
        back(list, edit);
        assertTrue(listTexts(list).contains("06:45"));
        openRow("Alarm clock");
        assertTrue(listTexts(follow(Command_AlarmWatchList_Activity.class)).contains("06:45"));
    }

    /** H13: a named wake-up alarm is added on the H18 alarm screens. */
    @Test
    public void addWakeUpAlarm() throws Exception {
        openFunctionTab();
        openRow("Wake-up alarm");
        Command_AlarmWatchListH18_Activity list = follow(Command_AlarmWatchListH18_Activity.class);
        tapMenu(list, 2);
        Command_AlarmWatchEditH18_Activity edit = follow(Command_AlarmWatchEditH18_Activity.class);
        tapMenu(edit, 2);
        assertEquals(null, server.lastCommand(IMEI));
        edit.findViewById(R.id.nameStv).performClick();
        EditActivity name = follow(EditActivity.class);
        ((EditText) name.findViewById(R.id.edt)).setText("Wake");
        tapMenu(name, 2);
        back(edit, name);
        edit.findViewById(R.id.timeStv).performClick();
        setTime(6, 30);
        tapMenu(edit, 2);
        assertEquals("[{\"Name\":\"Wake\",\"Time\":\"06:30\",\"Type\":0,\"Weeks\":\"1234567\",\"IsEnable\":1,\"BellType\":0,\"isCheck\":false}]", sent("4260"));
        back(list, edit);
        assertTrue(listTexts(list).contains("06:30"));
    }

    /** H14: a family member's name and number fill the first of three entries. */
    @Test
    public void setFamilyNumbers() throws Exception {
        openFunctionTab();
        openRow("Family numbers");
        Command_FamilyNumber_Activity s = follow(Command_FamilyNumber_Activity.class);
        ((EditText) s.findViewById(R.id.Family1Name_EditText)).setText("Dad");
        ((EditText) s.findViewById(R.id.Family1No_EditText)).setText("15550005555");
        s.findViewById(R.id.Setting_Button).performClick();
        String blank = "{\"Name\":\"\",\"Number\":\"\",\"ShortNumber\":\"\",\"Relation\":\"\",\"SosFlag\":0,\"Icon\":1}";
        assertEquals("[{\"Name\":\"Dad\",\"Number\":\"15550005555\",\"ShortNumber\":\"\",\"Relation\":\"\",\"SosFlag\":0,\"Icon\":1}," + blank + "," + blank + "]", sent("1319"));
        openRow("Family numbers");
        assertEquals("Dad", text(follow(Command_FamilyNumber_Activity.class).findViewById(R.id.Family1Name_EditText)));
    }

    /** H15: a one-off temperature measurement is added to the schedule (time and type). */
    @Test
    public void addTemperatureMeasurement() throws Exception {
        openFunctionTab();
        openRow("Temperature schedule");
        Command_TemperatureList_Activity list = follow(Command_TemperatureList_Activity.class);
        tapMenu(list, 2);
        Command_TemperatureEdit_Activity edit = follow(Command_TemperatureEdit_Activity.class);
        edit.findViewById(R.id.AlarmTime_RelativeLayout).performClick();
        setTime(9, 30);
        edit.findViewById(R.id.AlarmType_RelativeLayout).performClick();
        TypeSelectActivity type = follow(TypeSelectActivity.class);
        type.findViewById(R.id.type2).performClick();
        tapMenu(type, 2);
        back(edit, type);
        tapMenu(edit, 2);
        assertEquals("[{\"Time\":\"09:30\",\"Type\":1}]", sent("9112"));
        back(list, edit);
        assertTrue(listTexts(list).contains("09:30"));
    }

    /** H15: timed temperature measuring is switched on every 6 hours. */
    @Test
    public void setTimedTemperature() throws Exception {
        openFunctionTab();
        openRow("Timed temperature");
        Command_tempertimenew s = follow(Command_tempertimenew.class);
        assertEquals("2", text(s.findViewById(R.id.tempervalue)));
        s.findViewById(R.id.tempera_Switch).performClick();
        ((EditText) s.findViewById(R.id.tempervalue)).setText("6");
        s.findViewById(R.id.temperaturetime_yinyong).performClick();
        assertEquals("1,6", sent("9113"));
        openRow("Timed temperature");
        assertEquals("6", text(follow(Command_tempertimenew.class).findViewById(R.id.tempervalue)));
    }

    /** H16: the APN settings fill the row's SMS template, sent to the watch's SIM. */
    @Test
    public void setApnBySms() throws Exception {
        openFunctionTab();
        openRow("APN");
        Command_APN_Activity s = follow(Command_APN_Activity.class);
        ((EditText) s.findViewById(R.id.NO1_EditText)).setText("internet");
        ((EditText) s.findViewById(R.id.NO2_EditText)).setText("user");
        ((EditText) s.findViewById(R.id.NO3_EditText)).setText("pass");
        s.findViewById(R.id.Setting_Button).performClick();
        Intent sms = started(Intent.ACTION_SENDTO);
        assertEquals("smsto:15550009999", sms.getDataString());
        assertEquals("apn,internet,user,pass#", sms.getStringExtra("sms_body"));
    }

    /** H17: the watch lists its Wi-Fi networks (4018); connecting one sends 4019. */
    @Test
    public void connectWatchToWifi() throws Exception {
        openFunctionTab();
        openRow("Wi-Fi");
        Command_WIFI_Activity s = follow(Command_WIFI_Activity.class);
        s.findViewById(R.id.wifi_search_Iv).performClick();
        ListView list = s.findViewById(R.id.wifi_list_lv);
        waitFor("the networks", () -> list.getAdapter().getCount() == 2);
        View school = list.getAdapter().getView(1, null, list);
        assertTrue(texts(school).contains("SchoolNet"));
        list.performItemClick(school, 1, 1);
        ((EditText) s.findViewById(R.id.wifi_password_et)).setText("secret");
        tapMenu(s, 2);
        assertEquals("[{\"WifiName\":\"SchoolNet\",\"Mac\":\"a4:2b:b0:44:55:66\",\"Password\":\"secret\",\"IsCurrentLink\":false}]", sent("4019"));
        waitFor("the screen to close", s::isFinishing);
        JsonObject wifi = server.device(IMEI).getAsJsonArray("Wifi").get(1).getAsJsonObject();
        assertTrue(wifi.get("IsCurrentLink").getAsBoolean());
        assertEquals("secret", wifi.get("Password").getAsString());
    }

    /** H18: the auto-download switch is sent at once; "upgrade now" asks current -> latest. */
    @Test
    public void setUpgradeAndUpgradeNow() throws Exception {
        openFunctionTab();
        openRow("Upgrade settings");
        CommandUpgradeSettingActivity s = follow(CommandUpgradeSettingActivity.class);
        s.findViewById(R.id.downSwitch).performClick();
        assertEquals("1.2.0,1.3.0,1,0", sent("9300"));
        openRow("Upgrade settings");
        assertTrue(((CompoundButton) follow(CommandUpgradeSettingActivity.class).findViewById(R.id.downSwitch)).isChecked());
        openRow("Upgrade now");
        follow(CommandUpgradeActivity.class).findViewById(R.id.upgrade_btn).performClick();
        assertEquals("1.2.0,1.3.0,1", sent("9301"));
    }

    /** H19: a lesson is put into an empty cell of the timetable, which is then sent to the watch. */
    @Test
    public void addLessonToTimetable() throws Exception {
        openFunctionTab();
        openRow("Timetable");
        ScheduleActivity s = follow(ScheduleActivity.class);
        CourseView course = s.findViewById(R.id.course_view_v2);
        waitFor("the timetable layout", () -> course.getWidth() > 0);
        float x = course.getWidth() / 7f * 1.5f, y = course.getHeight() / 8f * 2.5f;
        course.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        course.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AddScheduleActivity add = follow(AddScheduleActivity.class);
        List<EditText> edits = new ArrayList<>();
        collect(add.getWindow().getDecorView(), EditText.class, edits);
        edits.get(0).setText("Math");
        List<Button> ok = new ArrayList<>();
        collect(add.getWindow().getDecorView(), Button.class, ok);
        ok.get(0).performClick();
        waitFor("the lesson", () -> texts(course).contains("Math"));
        s.findViewById(R.id.commit_Sbt).performClick();
        assertTrue(sent("9513").contains("{\"Week\":2,\"Subject\":\"0,0,1Math,0,0,0,0,0\"}"));
        openRow("Timetable");
        CourseView again = follow(ScheduleActivity.class).findViewById(R.id.course_view_v2);
        waitFor("the saved lesson", () -> texts(again).contains("Math"));
    }

    /** H20: a switch with an interval picked from 15/30 minutes. */
    @Test
    public void setSwitchWithInterval() throws Exception {
        openFunctionTab();
        openRow("Fall alarm");
        Command_SetSwitchInterval_Activity s = follow(Command_SetSwitchInterval_Activity.class);
        s.findViewById(R.id.Interval_Relative).performClick();
        pick(1);
        s.findViewById(R.id.Setting_Button).performClick();
        assertEquals("30,1", sent("4252"));
        openRow("Fall alarm");
        assertEquals("30min", ((TextView) follow(Command_SetSwitchInterval_Activity.class).findViewById(R.id.Interval_TextView)).getText().toString());
    }

    /** H20: a radius set on a seek bar (10 m steps) with its switch. */
    @Test
    public void setRadiusOnSeekBar() throws Exception {
        openFunctionTab();
        openRow("Safe radius");
        Command_SeekBarSwitch_Activity s = follow(Command_SeekBarSwitch_Activity.class);
        ((SeekBar) s.findViewById(R.id.radiusSeekBar)).setProgress(19);
        s.findViewById(R.id.Switch_Switch).performClick();
        tapMenu(s, 2);
        assertEquals("0,200", sent("9727"));
        openRow("Safe radius");
        assertEquals("200m", ((TextView) follow(Command_SeekBarSwitch_Activity.class).findViewById(R.id.radiusText)).getText().toString());
    }

    /** H20: one value of 1..8 picked on a wheel. */
    @Test
    public void selectOneValue() throws Exception {
        openFunctionTab();
        openRow("Fall sensitivity");
        Command_Select_Activity s = follow(Command_Select_Activity.class);
        s.findViewById(R.id.select_stv).performClick();
        assertEquals(2, wheels().get(0).getValue());
        pick(6);
        s.findViewById(R.id.Setting_Button).performClick();
        assertEquals("7", sent("9722"));
    }

    /** H20: the watch's power-on time is changed; the power-off time and switch stay. */
    @Test
    public void setTimedOnOff() throws Exception {
        openFunctionTab();
        openRow("Timed on/off");
        Command_TimeSwitch_Activity s = follow(Command_TimeSwitch_Activity.class);
        s.findViewById(R.id.OpenTime_RelativeLayout).performClick();
        setTime(6, 30);
        tapMenu(s, 2);
        assertEquals("1,06:30,22:00", sent("9503"));
        openRow("Timed on/off");
        assertEquals("06:30", ((TextView) follow(Command_TimeSwitch_Activity.class).findViewById(R.id.OpenTime_TextView)).getText().toString());
    }

    /** H21: the sedentary interval and the night rest period are changed. */
    @Test
    public void setSedentaryReminder() throws Exception {
        openFunctionTab();
        openRow("Sedentary reminder");
        Command_Sedentary_Activity s = follow(Command_Sedentary_Activity.class);
        ((EditText) s.findViewById(R.id.intervalEdit)).setText("90");
        s.findViewById(R.id.nightSwitch).performClick();
        s.findViewById(R.id.nightStartTime).performClick();
        setTime(21, 0);
        tapMenu(s, 2);
        assertEquals("[{\"SedentaryValue\":\"90\",\"MainSwitch\":\"1\",\"NoonStartTime\":\"12:00\",\"NoonEndTime\":\"14:00\",\"NoonIsEnable\":\"1\","
                + "\"NightStartTime\":\"21:00\",\"NightEndTime\":\"07:00\",\"NightIsEnable\":\"1\"}]", sent("9611"));
        openRow("Sedentary reminder");
        assertEquals("90", text(follow(Command_Sedentary_Activity.class).findViewById(R.id.intervalEdit)));
    }

    /** H22: the health-warnings row opens the warning list; the high heart-rate window is set to 15 min. */
    @Test
    public void setHeartRateWarning() throws Exception {
        openFunctionTab();
        openRow(app().getString(R.string.Command427123_Name));
        Command_HeartRateWarningActivity warn = follow(Command_HeartRateWarningActivity.class);
        warn.findViewById(R.id.stv4271).performClick();
        Command_H18_Activity h18 = follow(Command_H18_Activity.class);
        h18.findViewById(R.id.linear1Type2).performClick();
        assertEquals(5, wheels().get(0).getValue());
        pick(2);
        h18.findViewById(R.id.sendSbt).performClick();
        assertEquals("1,1,15", sent("4271"));
        back(warn, h18);
        warn.findViewById(R.id.stv4271).performClick();
        assertTrue(texts(follow(Command_H18_Activity.class).findViewById(R.id.linear1Type2)).contains("15min"));
    }

    /** H23: the watch's apps come from the server; switching one on saves the list. */
    @Test
    public void allowAppOnWatch() throws Exception {
        openFunctionTab();
        openRow("Apps on the watch");
        Command_AppManageList_Activity s = follow(Command_AppManageList_Activity.class);
        ListView list = s.findViewById(R.id.listView);
        waitFor("the apps", () -> list.getChildCount() == 2);
        CompoundButton games = list.getChildAt(1).findViewById(R.id.Switch_CheckBox);
        assertFalse(games.isChecked());
        games.performClick();
        s.getToolbarRightText().performClick();
        waitFor("the saved list", () -> server.device(IMEI).getAsJsonArray("Apps").get(1).getAsJsonObject().get("Status").getAsInt() == 1);
        openRow("Apps on the watch");
        ListView again = follow(Command_AppManageList_Activity.class).findViewById(R.id.listView);
        waitFor("the apps", () -> again.getChildCount() == 2);
        assertTrue(((CompoundButton) again.getChildAt(1).findViewById(R.id.Switch_CheckBox)).isChecked());
    }

    /** H24: a row whose value is a web link opens it in the app's web view. */
    @Test
    public void openWebLinkRow() throws Exception {
        openFunctionTab();
        openRow("Help center");
        WebViewActivity web = follow(WebViewActivity.class);
        List<WebView> views = new ArrayList<>();
        collect(web.getWindow().getDecorView(), WebView.class, views);
        assertEquals("https://help.device-cloud.example/watch", shadowOf(views.get(0)).getLastLoadedUrl());
        assertTrue(texts(web.getWindow().getDecorView()).contains("Help center"));
    }

    /** H25: row 9036 sends the account's call user name to the watch, with no screen. */
    @Test
    public void handCallNameToWatch() throws Exception {
        openFunctionTab();
        openRow("Call account");
        assertEquals("parent-call", sent("9036"));
    }
}

/*
 * Continues the Function-tab tests with CommandTest's static helpers, imported wholesale. Each
 * test logs in, opens a command row by its visible name, fills the settings screen, and saves
 * through a button or toolbar item 2. It then waits until the server's latest command for the
 * watch carries the expected code and compares the stored parameters as an exact string. Many
 * tests reopen the row afterwards to show that the saved value comes back from the server. Screens
 * that open sub-screens (name, type, week days) return their results to the caller through back(),
 * which must be called before the caller's list or fields are checked.
 */
package com.zalrevex.miwitracker;

import static com.zalrevex.miwitracker.CommandTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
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
import com.zalrevex.miwitracker.ui.activity.Command_AppManageList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_FamilyNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_H18_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateWarningActivity;
import com.zalrevex.miwitracker.ui.activity.Command_Sedentary_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SeekBarSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_Select_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetSwitchInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TemperatureEdit_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TemperatureList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TimeSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_WIFI_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_tempertimenew;
import com.zalrevex.miwitracker.ui.activity.EditActivity;
import com.zalrevex.miwitracker.ui.activity.ScheduleActivity;
import com.zalrevex.miwitracker.ui.activity.TypeSelectActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The Function tab, continued (H13-H25): the steps are CommandTest's. */
public class CommandMoreTest extends AppTest {
    /**
     * The imported static sent needs the server object, so this instance method supplies the
     * test's own server and keeps call sites as short as in CommandTest.
     */
    String sent(String code) {
        return CommandTest.sent(server, code);
    }

    /** H13: an alarm's time and days are changed on the edit screen; the list shows the new time. */
    @Test
    public void changeAlarmClock() throws Exception {
        openFunctionTab();
        openRow("Alarm clock");
        Command_AlarmWatchList_Activity list = follow(Command_AlarmWatchList_Activity.class);
        // The existing alarm is found by its shown time and opened for editing.
        tapItem(list, "07:00");
        Command_AlarmWatchEdit_Activity edit = follow(Command_AlarmWatchEdit_Activity.class);
        edit.findViewById(R.id.AlarmTime_RelativeLayout).performClick();
        setTime(6, 45);
        edit.findViewById(R.id.AlarmWeek_RelativeLayout).performClick();
        // Ticking day 6 (1 is Monday) is added to the days the alarm already had, which gives
        // Weeks "123456" in the sent JSON.
        tickDays(edit, 6);
        // Toolbar item 2 saves, which sends command 0116 with the whole alarm list.
        tapMenu(edit, 2);
        assertEquals("[{\"Name\":\"School\",\"Time\":\"06:45\",\"Type\":2,\"Weeks\":\"123456\",\"IsEnable\":1,\"BellType\":1,\"isCheck\":false}]", sent("0116"));
        // The edit screen's result must be handed back before the list shows the new time.
        back(list, edit);
        assertTrue(listTexts(list).contains("06:45"));
        openRow("Alarm clock");
        // Reopening the row reloads the list from the server, so the new time must have been
        // stored, not only shown locally.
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
        // Saving before a name is set must send nothing. lastCommand is still null because no
        // command has been sent in this test yet.
        tapMenu(edit, 2);
        assertNull(server.lastCommand(IMEI));
        edit.findViewById(R.id.nameStv).performClick();
        EditActivity name = follow(EditActivity.class);
        ((EditText) name.findViewById(R.id.edt)).setText("Wake");
        tapMenu(name, 2);
        back(edit, name);
        edit.findViewById(R.id.timeStv).performClick();
        setTime(6, 30);
        tapMenu(edit, 2);
        // Fields left untouched take the new-alarm defaults: Type 0, all seven days, BellType 0.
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
        // All three family slots are always sent. Slots the user left empty go out in this blank
        // form with SosFlag 0 and Icon 1.
        String blank = "{\"Name\":\"\",\"Number\":\"\",\"ShortNumber\":\"\",\"Relation\":\"\",\"SosFlag\":0,\"Icon\":1}";
        // Only slot 1 was filled, so the list is Dad's entry followed by two blanks, in slot
        // order.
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
        // Choosing type2 on the type screen is stored as Type 1 in the sent JSON.
        type.findViewById(R.id.type2).performClick();
        tapMenu(type, 2);
        back(edit, type);
        tapMenu(edit, 2);
        // A new measurement list holds just the one entry, with its time and type.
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
        // The screen starts with the stored interval of 2 before anything is changed.
        assertEquals("2", text(s.findViewById(R.id.tempervalue)));
        s.findViewById(R.id.tempera_Switch).performClick();
        ((EditText) s.findViewById(R.id.tempervalue)).setText("6");
        s.findViewById(R.id.temperaturetime_yinyong).performClick();
        // The switch state comes first and the interval second: switched on with 6 hours gives
        // "1,6".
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
        // No command goes to the server here. The settings are sent as an SMS intent, which
        // started() takes from the app's queue of started activities.
        Intent sms = started(Intent.ACTION_SENDTO);
        assertEquals("smsto:15550009999", sms.getDataString());
        // The three typed fields fill the row's template in order, comma-separated and ending with
        // "#".
        assertEquals("apn,internet,user,pass#", sms.getStringExtra("sms_body"));
    }

    /** H17: the watch lists its Wi-Fi networks (4018); connecting one sends 4019. */
    @Test
    public void connectWatchToWifi() throws Exception {
        openFunctionTab();
        openRow("Wi-Fi");
        Command_WIFI_Activity s = follow(Command_WIFI_Activity.class);
        // The search icon asks the server for the watch's networks, and the list fills
        // asynchronously.
        s.findViewById(R.id.wifi_search_Iv).performClick();
        ListView list = s.findViewById(R.id.wifi_list_lv);
        waitFor("the networks", () -> list.getAdapter().getCount() == 2);
        // The item view is built straight from the adapter, so it exists even if the ListView has
        // not laid it out. Position 1 is the second network.
        View school = list.getAdapter().getView(1, null, list);
        assertTrue(texts(school).contains("SchoolNet"));
        // The click passes position 1 and id 1, so the activity reacts as if the user had tapped
        // the SchoolNet row.
        list.performItemClick(school, 1, 1);
        ((EditText) s.findViewById(R.id.wifi_password_et)).setText("secret");
        tapMenu(s, 2);
        // The network's name and MAC come from the picked row, and the password from the text
        // field. IsCurrentLink is false in the request.
        assertEquals("[{\"WifiName\":\"SchoolNet\",\"Mac\":\"a4:2b:b0:44:55:66\",\"Password\":\"secret\",\"IsCurrentLink\":false}]", sent("4019"));
        // A successful connect closes the screen. The server's record is checked only after that.
        waitFor("the screen to close", s::isFinishing);
        JsonObject wifi = server.device(IMEI).getAsJsonArray("Wifi").get(1).getAsJsonObject();
        // The server marked network 1 as the current link and kept the password.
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
        // The stored current and latest versions lead the parameters, followed by two flags. The
        // switch tap is sent at once, with no separate save.
        assertEquals("1.2.0,1.3.0,1,0", sent("9300"));
        openRow("Upgrade settings");
        // Reopening shows the switch checked, so its new state came back from the server.
        assertTrue(((CompoundButton) follow(CommandUpgradeSettingActivity.class).findViewById(R.id.downSwitch)).isChecked());
        openRow("Upgrade now");
        follow(CommandUpgradeActivity.class).findViewById(R.id.upgrade_btn).performClick();
        // The upgrade request carries the same two versions followed by one flag.
        assertEquals("1.2.0,1.3.0,1", sent("9301"));
    }

    /** H18: a watch that has reported only its versions still opens both upgrade screens. */
    @Test
    public void upgradeScreensOpenOnVersionsAlone() throws Exception {
        // Every command whose code starts with "930" is reseeded with just the two version
        // strings. The test passes if both screens open without failing on the missing fields.
        reseed((watch, user) -> {
            for (JsonElement c : watch.getAsJsonArray("commands")) {
                if (c.getAsJsonObject().get("Code").getAsString().startsWith("930")) {
                    c.getAsJsonObject().addProperty("CmdValue", "1.2.0,1.3.0");
                }
            }
        });
        openFunctionTab();
        openRow("Upgrade settings");
        follow(CommandUpgradeSettingActivity.class);
        openRow("Upgrade now");
        follow(CommandUpgradeActivity.class);
    }

    /** H19: a lesson is put into an empty cell of the timetable, which is then sent to the watch. */
    @Test
    public void addLessonToTimetable() throws Exception {
        openFunctionTab();
        openRow("Timetable");
        ScheduleActivity s = follow(ScheduleActivity.class);
        CourseView course = s.findViewById(R.id.course_view_v2);
        // The touch coordinates below depend on the view's size, so the test waits until the
        // course view has been measured.
        waitFor("the timetable layout", () -> course.getWidth() > 0);
        // The timetable is treated as a 7-by-8 grid, and 1.5 and 2.5 cells put the touch in the
        // middle of the second column and third row. For a 700x800 view that is the point (150,
        // 250).
        float x = course.getWidth() / 7f * 1.5f, y = course.getHeight() / 8f * 2.5f;
        // A down and an up at the same point act as a tap on the empty cell, which opens
        // AddScheduleActivity.
        course.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        course.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        AddScheduleActivity add = follow(AddScheduleActivity.class);
        List<EditText> edits = new ArrayList<>();
        // The first EditText in the window's view tree, walked depth-first, is the subject field.
        // The first Button found the same way is the confirm button.
        collect(add.getWindow().getDecorView(), EditText.class, edits);
        edits.get(0).setText("Math");
        List<Button> ok = new ArrayList<>();
        collect(add.getWindow().getDecorView(), Button.class, ok);
        ok.get(0).performClick();
        waitFor("the lesson", () -> texts(course).contains("Math"));
        s.findViewById(R.id.commit_Sbt).performClick();
        // The second column is sent as Week 2, and the third row is the third comma-separated slot
        // of its Subject, holding "1Math". The other slots are "0".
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
        // Position 1 of the interval picker gives 30. The interval is sent first and the switch
        // second: "30,1".
        pick(1);
        s.findViewById(R.id.Setting_Button).performClick();
        assertEquals("30,1", sent("4252"));
        openRow("Fall alarm");
        // The reopened screen shows the stored interval with a "min" suffix.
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
        // The switch state leads and the radius follows. After the tap the switch is off, so the
        // parameters are "0,200".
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
        // The wheel starts at value 2 before anything is picked.
        assertEquals(2, wheels().get(0).getValue());
        pick(6);
        s.findViewById(R.id.Setting_Button).performClick();
        // The sent value is one more than the wheel value, so setting the wheel to 6 sends "7".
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
        // The switch state comes first, then the on time and the off time. Only the on time
        // changed; the off time 22:00 and the switch 1 are the stored values.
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
        // Tapping the night switch turns on night rest, which is why NightIsEnable is "1" below.
        s.findViewById(R.id.nightSwitch).performClick();
        s.findViewById(R.id.nightStartTime).performClick();
        setTime(21, 0);
        tapMenu(s, 2);
        // Every field goes out as a string inside a one-element list. The noon fields keep their
        // stored values.
        assertEquals("[{\"SedentaryValue\":\"90\",\"MainSwitch\":\"1\",\"NoonStartTime\":\"12:00\",\"NoonEndTime\":\"14:00\",\"NoonIsEnable\":\"1\","
                + "\"NightStartTime\":\"21:00\",\"NightEndTime\":\"07:00\",\"NightIsEnable\":\"1\"}]", sent("9611"));
        openRow("Sedentary reminder");
        assertEquals("90", text(follow(Command_Sedentary_Activity.class).findViewById(R.id.intervalEdit)));
    }

    /** H22: the health-warnings row opens the warning list; the high heart-rate window is set to 15 min. */
    @Test
    public void setHeartRateWarning() throws Exception {
        openFunctionTab();
        // This row is found by its string resource rather than a literal name.
        openRow(app().getString(R.string.Command427123_Name));
        Command_HeartRateWarningActivity warn = follow(Command_HeartRateWarningActivity.class);
        warn.findViewById(R.id.stv4271).performClick();
        Command_H18_Activity h18 = follow(Command_H18_Activity.class);
        h18.findViewById(R.id.linear1Type2).performClick();
        // The high heart-rate window wheel starts at position 5.
        assertEquals(5, wheels().get(0).getValue());
        pick(2);
        h18.findViewById(R.id.sendSbt).performClick();
        // Wheel position 2 sends 15 as the last of the three parameters. The reopened screen below
        // shows it as "15min".
        assertEquals("1,1,15", sent("4271"));
        // The H18 screen's result must reach the warning list before the entry is opened again.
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
        // The app list loads from the server. Two laid-out children mean both apps are on screen,
        // so getChildAt can reach the second one.
        waitFor("the apps", () -> list.getChildCount() == 2);
        CompoundButton games = list.getChildAt(1).findViewById(R.id.Switch_CheckBox);
        assertFalse(games.isChecked());
        games.performClick();
        // Switching an app on only changes the local list. The toolbar's right-hand text saves it
        // to the server.
        s.getToolbarRightText().performClick();
        // The server stores the second app with Status 1 once the save is done.
        waitFor("the saved list", () -> server.device(IMEI).getAsJsonArray("Apps").get(1).getAsJsonObject().get("Status").getAsInt() == 1);
        openRow("Apps on the watch");
        ListView again = follow(Command_AppManageList_Activity.class).findViewById(R.id.listView);
        waitFor("the apps", () -> again.getChildCount() == 2);
        // Reopening the screen shows the saved switch state from the server.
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
        // The WebView is found by walking the window's view tree. Its last loaded URL is the link
        // taken from the row's value.
        assertEquals("https://help.device-cloud.example/watch", shadowOf(views.get(0)).getLastLoadedUrl());
        assertTrue(texts(web.getWindow().getDecorView()).contains("Help center"));
    }

    /** H25: row 9036 sends the account's call user name to the watch, with no screen. */
    @Test
    public void handCallNameToWatch() throws Exception {
        openFunctionTab();
        openRow("Call account");
        // Opening the row sends command 9036 at once, with no follow() in between, because no
        // settings screen opens.
        assertEquals("parent-15550001111", sent("9036"));
    }
}

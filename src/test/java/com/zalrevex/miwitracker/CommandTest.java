package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrevex.miwitracker.ui.activity.Command_HeartRateInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_LanguageTimeZone_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_RewardSafflower_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SOSNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SelectList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TextPush_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TimeInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.fragment.FunctionFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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

    /** Taps the list item showing the text on a picker screen and hands its result back to the caller. */
    static void pickFromList(Activity caller, Activity picker, String item) {
        ListView list = picker.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(item)) {
                list.performItemClick(null, i, i);
                shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                return;
            }
        }
        throw new AssertionError("no item " + item);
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
}

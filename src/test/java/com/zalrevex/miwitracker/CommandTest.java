/*
 * Holds the shared steps for driving the Function tab, plus the first twelve row tests and a fake
 * contacts provider. openFunctionTab must run first: it stores the tab's RecyclerView in the
 * static rows field, which openRow scrolls and taps through. After each save, sent polls the
 * server until its latest command for IMEI has the expected code, then returns that command's
 * stored parameters. Sub-screens are driven with follow, setTime, pick, tickDays and tapMenu, and
 * back() hands a closed screen's result to its caller. The tests compare the sent parameters as
 * exact strings, then often reopen the row to see the server's value shown again.
 */
package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrevex.miwitracker.server.WatchServer;
import com.zalrevex.miwitracker.ui.activity.Command_ClassTimeEdit_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_ClassTimeList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_LanguageTimeZone_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_PhoneBookEdit_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_PhoneBookList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_RewardSafflower_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SOSNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SelectList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetTips_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TextPush_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TimeInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.EditActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.TypeSelectActivity;
import com.zalrevex.miwitracker.ui.activity.WeekSelectActivity;
import com.zalrevex.miwitracker.ui.fragment.FunctionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Function tab: each row opens its settings screen, which saves by sending its command. */
public class CommandTest extends AppTest {
    /**
     * This is the IMEI of the seeded watch whose commands and device record every test here reads
     * from the server.
     */
    static final String IMEI = "358800000000011";
    /**
     * The rows field is static so the static helpers can share it. It holds the list from the
     * latest openFunctionTab call, and openRow fails with a NullPointerException if
     * openFunctionTab has not run.
     */
    static RecyclerView rows;

    /** Logs in, taps the Function tab and waits for the watch's command rows. */
    static void openFunctionTab() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(R.id.menu_function).performClick();
        // The Function tab's fragment is found among the hosted fragments by type. If several
        // match, the last one found wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FunctionFragment) {
                rows = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // The rows load asynchronously, so the test waits for more than one item before any row is
        // searched.
        waitFor("the command rows", () -> rows.getAdapter().getItemCount() > 1);
    }

    /** Taps the row showing the given name, as a user would, once a reload after a sent command landed. */
    static void openRow(String name) throws InterruptedException {
        // Settling first lets a reload caused by an earlier command finish, so the rows searched
        // are the current ones.
        settle();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Rows off screen have no ViewHolder, so each position is scrolled into view, and the
            // always-true wait gives it a layout pass before it is read.
            rows.scrollToPosition(i);
            waitFor("row " + i, () -> true);
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            // The holder can still be null if layout has not caught up. Such a row is skipped, and
            // the first row whose texts contain the name is clicked.
            if (h != null && texts(h.itemView).contains(name)) {
                h.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Waits until the server stored the command, and returns its parameters. */
    static String sent(WatchServer server, String code) {
        // The wait needs the latest command to have this exact code, so a command left over from
        // an earlier save with another code does not end it early.
        waitFor("command " + code, () -> server.lastCommand(IMEI) != null && code.equals(server.lastCommand(IMEI).get("Code").getAsString()));
        return server.params(IMEI, code);
    }

    String sent(String code) {
        return sent(server, code);
    }

    /** Taps the item of the screen's list that shows the text. */
    static void tapItem(Activity a, String item) {
        ListView list = a.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Item views are built fresh from the adapter with no recycled view, so items off
            // screen are matched too.
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(item)) {
                // The click passes the adapter's own item id, so the activity's item listener gets
                // the same id a real tap would give.
                list.performItemClick(v, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // On failure the message lists every item's text, which shows what the list held instead.
        throw new AssertionError("no item " + item + " in " + listTexts(a));
    }

    /** The texts of all items of the screen's list. */
    static String listTexts(Activity a) {
        ListView list = a.findViewById(R.id.listView);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Item texts are joined with no separator, so callers can only test with contains, and
            // a match may cross two items.
            b.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return b.toString();
    }

    /** Waits until the screen closes and hands its result back to the screen that opened it. */
    static void back(Activity caller, Activity callee) {
        waitFor(callee.getClass().getSimpleName() + " to close", () -> {
            // Each poll advances the looper by 100 ms so posted finish() calls and animations can
            // run before isFinishing is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return callee.isFinishing();
        });
        // The callee's result code and result intent are handed to the caller, as if the caller
        // had started it for a result, so the caller's onActivityResult runs.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    static void pickFromList(Activity caller, Activity picker, String item) {
        // The picker closes itself on item tap. back then waits for it to finish and hands over
        // the picked item.
        tapItem(picker, item);
        back(caller, picker);
    }

    /** Ticks the days (1 = Monday) on the week screen and saves. */
    static void tickDays(Activity caller, int... days) throws Exception {
        WeekSelectActivity w = follow(WeekSelectActivity.class);
        for (int d : days) {
            // Day ids are looked up by resource name, so day 6 clicks the view with id "week6".
            // Each click toggles that day.
            w.findViewById(w.getResources().getIdentifier("week" + d, "id", w.getPackageName())).performClick();
        }
        // Toolbar item 2 saves the week selection.
        tapMenu(w, 2);
        back(caller, w);
    }

    /** Sets the time on the latest time picker dialog and confirms. */
    static void setTime(int hour, int minute) {
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is set on the dialog itself. Only confirming with the positive button delivers
        // it to the app's listener.
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the listener posted, so the screen shows the new time before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity with the given action, and returns its intent. */
    static Intent started(String action) {
        // A one-element array lets the lambda hand the matching intent back out.
        Intent[] found = new Intent[1];
        waitFor("an activity for " + action, () -> {
            Intent next;
            // Each poll drains the queue of started activities. Intents with another action are
            // taken off the queue and dropped, so a later call will not see them.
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
        // The first Toolbar in a depth-first walk of the window is used, which is the screen's own
        // toolbar on these screens.
        collect(a.getWindow().getDecorView(), Toolbar.class, bars);
        Menu menu = bars.get(0).getMenu();
        // performIdentifierAction would also fire a hidden item, so the visibility check makes the
        // test fail when the screen has not shown that action.
        assertTrue(menu.getItem(index).isVisible());
        menu.performIdentifierAction(menu.getItem(index).getItemId(), 0);
    }

    /** The shown wheels of the latest picker dialog. */
    static List<NumberPicker> wheels() {
        List<NumberPicker> l = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, l);
        // Hidden wheels are removed so index 0 is always the first wheel the user can see.
        l.removeIf(w -> w.getVisibility() != View.VISIBLE);
        return l;
    }

    /** Turns the latest picker's wheels to the positions and taps OK. */
    static void pick(int... positions) {
        List<NumberPicker> w = wheels();
        for (int i = 0; i < positions.length; i++) {
            // Wheels are set in order and only as many as positions given. The rest keep their
            // values, and passing more positions than there are wheels throws.
            w.get(i).setValue(positions[i]);
        }
        List<Button> buttons = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, buttons);
        // Only buttons whose text equals "OK", ignoring case, are kept. The first one found in
        // tree order confirms the dialog.
        buttons.removeIf(b -> !b.getText().toString().equalsIgnoreCase("OK"));
        buttons.get(0).performClick();
        // Idling runs the dialog's result handling, so the caller's fields are updated before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> void collect(View v, Class<T> cls, List<T> out) {
        // The walk is depth-first with each parent checked before its children, so matches come
        // out in view-tree order. Callers rely on this order when they take index 0.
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
        // The cast fails for anything but an EditText, so this only suits input fields.
        return ((EditText) v).getText().toString();
    }

    /** H1: the SOS numbers screen sends the three numbers as a JSON list; reopened it shows them. */
    @Test
    public void setSosNumbers() throws Exception {
        openFunctionTab();
        openRow("SOS numbers");
        Command_SOSNumber_Activity sos = follow(Command_SOSNumber_Activity.class);
        // The first SOS number comes prefilled from the server's stored value.
        assertEquals("15550001111", text(sos.findViewById(R.id.NO1_EditText)));
        ((EditText) sos.findViewById(R.id.NO2_EditText)).setText("15550003333");
        sos.findViewById(R.id.Setting_Button).performClick();
        // All three slots are always sent, in order. The empty third slot goes out as an empty
        // string.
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
        // The interval is sent as the typed digits, with no unit added.
        assertEquals("300", sent("0003"));
        openRow("Upload interval");
        assertEquals("300", text(follow(Command_TimeInterval_Activity.class).findViewById(R.id.Interval_EditText)));
    }

    /** Values out of range are refused with a tip and not sent: interval 0 or past an int, heart-rate interval 299 or past an int, no SOS number at all. */
    @Test
    public void settingsRefuseValuesOutOfRange() throws Exception {
        openFunctionTab();
        openRow("Upload interval");
        Command_TimeInterval_Activity interval = follow(Command_TimeInterval_Activity.class);
        ((EditText) interval.findViewById(R.id.Interval_EditText)).setText("0");
        interval.findViewById(R.id.Setting_Button).performClick();
        // Zero is refused with the interval tip.
        assertEquals(app().getString(R.string.TRCMD_Command_0003InputTips), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((EditText) interval.findViewById(R.id.Interval_EditText)).setText("99999999999");
        interval.findViewById(R.id.Setting_Button).performClick();
        assertEquals(app().getString(R.string.TRCMD_Command_0003InputTips), ShadowToast.getTextOfLatestToast());
        openRow("Heart rate interval");
        Command_HeartRateInterval_Activity heart = follow(Command_HeartRateInterval_Activity.class);
        ((EditText) heart.findViewById(R.id.Interval_EditText)).setText("299");
        heart.findViewById(R.id.Setting_Button).performClick();
        assertEquals(app().getString(R.string.TRCMD_Command_2815Tips), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((EditText) heart.findViewById(R.id.Interval_EditText)).setText("99999999999");
        heart.findViewById(R.id.Setting_Button).performClick();
        assertEquals(app().getString(R.string.TRCMD_Command_2815Tips), ShadowToast.getTextOfLatestToast());
        openRow("SOS numbers");
        Command_SOSNumber_Activity sos = follow(Command_SOSNumber_Activity.class);
        sos.findViewById(R.id.NO1_Clear).performClick();
        // With every SOS number cleared, this save is refused and nothing is sent.
        sos.findViewById(R.id.Setting_Button).performClick();
        ((EditText) sos.findViewById(R.id.NO3_EditText)).setText("15550007777");
        sos.findViewById(R.id.Setting_Button).performClick();
        assertEquals("[{\"Number\":\"\"},{\"Number\":\"\"},{\"Number\":\"15550007777\"}]", sent("0001"));
        // Only one command exists for the watch, so none of the refused saves above reached the
        // server.
        assertEquals(1, server.commands(IMEI).size());
    }

    /** H3: a text typed for the watch's screen is sent as is. */
    @Test
    public void sendTextToWatchScreen() throws Exception {
        openFunctionTab();
        openRow("Message to the watch");
        Command_TextPush_Activity s = follow(Command_TextPush_Activity.class);
        ((EditText) s.findViewById(R.id.PushText_EditText)).setText("Come home at six");
        // The counter shows the typed length against the limit: "Come home at six" is 16
        // characters, so it reads "16/35".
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
        // The screen opens with the stored step goal.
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
        // The seeded feature starts switched on, so one click turns it off.
        assertTrue(sw.isChecked());
        sw.performClick();
        s.findViewById(R.id.Setting_Button).performClick();
        // Off is sent as "0".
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
        // The language and time-zone names arrive from the server asynchronously, so the test
        // waits until the stored language is shown.
        waitFor("the lists", () -> "English".equals(language.getText().toString()));
        assertEquals("UTC+01:00", ((TextView) s.findViewById(R.id.TimeZone_TextView)).getText().toString());
        s.findViewById(R.id.Language_RelativeLayout).performClick();
        // Each pick opens a list screen, and back hands the picked item to this screen.
        pickFromList(s, follow(Command_SelectList_Activity.class), "Deutsch");
        s.findViewById(R.id.TimeZone_RelativeLayout).performClick();
        pickFromList(s, follow(Command_SelectList_Activity.class), "UTC+08:00");
        assertEquals("Deutsch", language.getText().toString());
        tapMenu(s, 2);
        // The language is sent as a code, followed by the zone's hour offset: "Deutsch" and
        // "UTC+08:00" give "de,8".
        assertEquals("de,8", sent("0124"));
        openRow("Language and time zone");
        TextView zone = follow(Command_LanguageTimeZone_Activity.class).findViewById(R.id.TimeZone_TextView);
        // The saved zone is loaded again asynchronously, so it is waited for.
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
        // The interval goes out as a JSON number inside a one-element list, together with the
        // switch state.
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
        // The reward wheel starts at value 2.
        assertEquals(2, wheels().get(0).getValue());
        pick(6);
        // Wheel value 6 shows and sends "7", one more than the wheel value.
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
        // Toolbar item 2 on the list screen adds a new class period.
        tapMenu(list, 2);
        Command_ClassTimeEdit_Activity edit = follow(Command_ClassTimeEdit_Activity.class);
        edit.findViewById(R.id.StartTime_RelativeLayout).performClick();
        setTime(8, 5);
        edit.findViewById(R.id.ClassTimeWeek_RelativeLayout).performClick();
        // Monday-based days 2 and 4 are ticked, which gives Weeks "24".
        tickDays(edit, 2, 4);
        tapMenu(edit, 2);
        // The end time, main switch and interval keep their new-entry defaults.
        assertEquals("[{\"StartTime\":\"08:05\",\"EndTime\":\"16:00\",\"Weeks\":\"24\",\"MainSwitch\":\"0\",\"Interval\":0}]", sent("0117"));
        back(list, edit);
        // The list shows the period as start and end joined by a hyphen.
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
        // The seeded mode is the first preset, so type1 starts checked.
        assertTrue(((CheckedTextView) type.findViewById(R.id.type1)).isChecked());
        type.findViewById(R.id.Custom_RelativeLayout).performClick();
        EditActivity edit = follow(EditActivity.class);
        ((EditText) edit.findViewById(R.id.edt)).setText("45");
        tapMenu(edit, 2);
        back(type, edit);
        // Once a custom value comes back, the preset is no longer checked.
        assertFalse(((CheckedTextView) type.findViewById(R.id.type1)).isChecked());
        tapMenu(type, 2);
        // The custom value is sent as the typed seconds.
        assertEquals("45", sent("0078"));
        openRow("Location mode");
        // The reopened screen shows the custom value with an "S" suffix.
        assertEquals("45S", ((TextView) follow(TypeSelectActivity.class).findViewById(R.id.Custom_TextView)).getText().toString());
    }

    /** The phone's contacts: one contact (id 7) with a mobile number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The column names are the standard contacts columns. data1 holds the number and data2
            // its type, and 2 is the mobile type.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "has_phone_number", "display_name", "data1", "data2"});
            // The provider ignores the URI and projection. It returns the single contact for a
            // query with no selection arguments or one whose first argument is "7", and an empty
            // cursor for anything else.
            if (args == null || args[0].equals("7")) {
                c.addRow(new Object[]{7, 1, "Grandpa", "155-5000 4444", 2});
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready. The other overrides below do nothing and
            // return null or 0.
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
        // The fake provider is registered under the real contacts authority, and the read
        // permission is granted, so the app's contact queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        openFunctionTab();
        openRow("Phone book");
        Command_PhoneBookList_Activity list = follow(Command_PhoneBookList_Activity.class);
        // The seeded phone book already holds Mom's entry.
        assertTrue(listTexts(list).contains("Mom"));
        tapMenu(list, 2);
        Command_PhoneBookEdit_Activity edit = follow(Command_PhoneBookEdit_Activity.class);
        edit.findViewById(R.id.PhoneBook_Select).performClick();
        // The app's pick intent is taken from the started activities, and a result with the
        // contact URI ending in 7 is handed back, which the provider answers with Grandpa.
        Intent pick = started(Intent.ACTION_PICK);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // The number "155-5000 4444" is reduced to its digits before it fills the field.
        assertEquals("15550004444", text(edit.findViewById(R.id.Number_EditText)));
        tapMenu(edit, 2);
        // The new entry comes first and Mom's stored entry follows. The picked contact's name
        // fills both Name and Relation.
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
        // The stored position count is read before the row opens, so the later check sees exactly
        // one new position.
        int positions = server.device(IMEI).getAsJsonArray("positions").size();
        openRow("Locate now");
        follow(Command_SetTips_Activity.class).findViewById(R.id.Setting_Button).performClick();
        // Locate now sends its command with empty parameters.
        assertEquals("", sent("0039"));
        assertEquals(positions + 1, server.device(IMEI).getAsJsonArray("positions").size());
        openRow("Find by SMS");
        follow(Command_SetTips_Activity.class).findViewById(R.id.Setting_Button).performClick();
        // Find by SMS sends nothing to the server. It starts an SMS intent to the watch's SIM
        // number with the row's fixed body.
        Intent sms = started(Intent.ACTION_SENDTO);
        assertEquals("smsto:15550009999", sms.getDataString());
        assertEquals("pw,123456,find#", sms.getStringExtra("sms_body"));
    }
}

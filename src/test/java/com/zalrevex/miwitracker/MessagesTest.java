/*
 * Tests the alarm messages, SMS inbox, bill query, photo album, notification settings and push
 * handling by driving the running app against the test `server` inherited from `AppTest`. Each
 * test logs in, reaches a screen by clicks, waits until the screen shows the server's seeded data,
 * and then checks both the views and what the server recorded: request counts by name, sent
 * command parameters, or the stored device and user JSON. Request counts grow over a test, so
 * several checks read a count first and then wait for it to rise. Tests that need the SMS inbox or
 * bill query rows call `watchWithSmsRows` before `loginToMain`, so the login loads the extended
 * command list.
 */
package com.zalrevex.miwitracker;

import static com.zalrevex.miwitracker.ChatTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrevex.miwitracker.adapter.ImagePagerActivity;
import com.zalrevex.miwitracker.ui.activity.CommandSendSMSActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.MessageActivity;
import com.zalrevex.miwitracker.ui.activity.MessageListActivity;
import com.zalrevex.miwitracker.ui.activity.MessagePhoneListActivity;
import com.zalrevex.miwitracker.ui.activity.NotifyCenterActivity;
import com.zalrevex.miwitracker.ui.activity.PhotoListActivity;
import com.zalrevex.miwitracker.ui.fragment.FunctionFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public class MessagesTest extends AppTest {
    /**
     * Must be the IMEI of the seeded watch, because `server.device`, `server.params` and the push
     * extras all look it up by this key.
     */
    static final String IMEI = "358800000000011";

    /** The seed's watch, offering also the SMS inbox (9711) and bill query (0085) rows. */
    void watchWithSmsRows() throws Exception {
        // Appending to the watch's `commands` array adds rows to the Function tab, which lists the
        // watch's commands. Calling this after login would not change the rows already loaded.
        reseed((watch, user) -> {
            JsonArray commands = watch.getAsJsonArray("commands");
            commands.add(row("9711", "SMS inbox"));
            commands.add(row("0085", "Bill query"));
        });
    }

    private static JsonObject row(String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Name", name);
        o.addProperty("CmdValue", "");
        return o;
    }

    /** Taps the Function tab's row showing the name. */
    static void tapFunctionRow(MainActivity main, String name) {
        // The Function tab is selected first so that its `FunctionFragment` has a view to search.
        main.findViewById(R.id.menu_function).performClick();
        RecyclerView rows = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FunctionFragment) {
                rows = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // `rows` is reassigned in the loop above, so it is not effectively final and cannot be
        // used in the lambda. This copy can.
        RecyclerView list = rows;
        // Waiting for more than one row makes sure the command list has loaded before the search
        // starts.
        waitFor("the rows", () -> list.getAdapter().getItemCount() > 1);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shown(list);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(name)) {
                h.itemView.performClick();
                return;
            }
        }
        // Reached only when no position's texts contain the name.
        throw new AssertionError("no row " + name);
    }

    /** Taps the list row showing the text. */
    static void tapRow(RecyclerView list, String text) {
        // Unlike `tapFunctionRow`, this searches only the children laid out now, so the row must
        // already be on screen.
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private JsonArray watchList(String kind) {
        return server.device(IMEI).getAsJsonArray(kind);
    }

    /**
     * Expects the latest dialog to be a `MaterialDialog`, and fails with a `ClassCastException`
     * otherwise.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** A push as the push service hands it to the app while it runs. */
    static void push(String content, String extras) {
        NotificationMessage m = new NotificationMessage();
        // `smsPushOpensInboxThenRefreshesIt` checks that this ID is the one the app clears.
        m.notificationId = 7;
        m.notificationContent = content;
        m.notificationExtras = extras;
        // Hands the message to the app's push callback directly, as if the notification had just
        // arrived while the app runs.
        JPushInterface.dispatch(app(), (service, context) -> service.onNotifyMessageArrived(context, m));
    }

    /** G3: Mine > messages lists the watch's alarms; edit, tick one and delete it. */
    @Test
    public void readAndDeleteAlarmMessages() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(R.id.menu_mine).performClick();
        main.findViewById(R.id.message_stv).performClick();
        MessageActivity messages = follow(MessageActivity.class);
        RecyclerView list = messages.contentList.get(0).getView().findViewById(R.id.recyclerView);
        waitFor("the alarms", () -> shown(list).contains("SOS alarm") && shown(list).contains("Mia left the fence Home"));
        // Besides checking that both alarms appear, this requires the SOS alarm to be listed above
        // the fence alarm.
        assertTrue(shown(list).indexOf("SOS alarm") < shown(list).indexOf("Mia left the fence Home"));

        // The first click enters edit mode, so the following row tap ticks the row instead of
        // opening it. The edit button then shows the delete label, and the second click deletes
        // the ticked rows.
        messages.edit_tv.performClick();
        tapRow(list, "Mia left the fence Home");
        assertEquals(messages.getString(R.string.App_Delete), messages.edit_tv.getText().toString());
        messages.edit_tv.performClick();
        waitFor("the deleted alarm gone", () -> !shown(list).contains("Mia left the fence Home"));
        assertTrue(shown(list).contains("SOS alarm"));
        // Reads the `Id` of the first stored alarm after the delete. The `DelMessage` body must
        // contain that ID followed by a comma, so an `Id` of 5 must appear as "5,".
        int fenceAlarm = watchList("alarms").get(0).getAsJsonObject().get("Id").getAsInt();
        JsonObject delete = server.requests("DelMessage").get(0);
        assertEquals(0, delete.get("State").getAsInt());
        assertTrue(delete.get("Body").toString().contains(fenceAlarm + ","));

    }

    /** G4: the SMS inbox groups by sender with unread counts; a sender opens its messages; a conversation is deleted. */
    @Test
    public void readSmsBySenderAndDeleteConversation() throws Exception {
        watchWithSmsRows();
        MainActivity main = loginToMain();
        tapFunctionRow(main, "SMS inbox");
        MessagePhoneListActivity inbox = follow(MessagePhoneListActivity.class);
        RecyclerView senders = inbox.findViewById(R.id.Fence_RecyclerView);
        waitFor("the senders", () -> shown(senders).contains("10086") && shown(senders).contains("15550003333"));
        // Exactly two senders means the messages are grouped by sender. The next line expects the
        // latest message of 10086 to be followed by an unread count of 1.
        assertEquals(2, senders.getAdapter().getItemCount());
        assertTrue(shown(senders).contains("Data plan: 1.2 GB left\n1\n"));

        tapRow(senders, "10086");
        MessageListActivity conversation = follow(MessageListActivity.class);
        RecyclerView messages = conversation.findViewById(R.id.Fence_RecyclerView);
        waitFor("the messages of 10086", () -> shown(messages).contains("Your balance is 12.50") && shown(messages).contains("Data plan: 1.2 GB left"));
        assertFalse(shown(messages).contains("See you at school"));
        // Opening a conversation must mark its stored message read on the server.
        assertEquals(0, watchList("sms").get(1).getAsJsonObject().get("Unread").getAsInt());

        // The right text toggles selection mode the same way: the first click selects, the second
        // deletes the ticked sender.
        inbox.rightText.performClick();
        tapRow(senders, "15550003333");
        inbox.rightText.performClick();
        waitFor("the deleted conversation gone", () -> !shown(senders).contains("15550003333"));
        // Only the two messages from 10086 remain, so deleting a conversation removes every
        // message of that sender.
        assertEquals(2, watchList("sms").size());
        for (JsonElement m : watchList("sms")) {
            assertEquals("10086", m.getAsJsonObject().get("From").getAsString());
        }
    }

    /** G5: the bill query sends the chosen carrier's number and text as command 0085; the records show the watch's SMS. */
    @Test
    public void queryBillBySms() throws Exception {
        watchWithSmsRows();
        MainActivity main = loginToMain();
        tapFunctionRow(main, "Bill query");
        CommandSendSMSActivity query = follow(CommandSendSMSActivity.class);
        query.findViewById(R.id.linear10086).performClick();
        ((EditText) query.findViewById(R.id.billPhoneEdit)).setText("10086");
        query.findViewById(R.id.phoneBillBtn).performClick();
        assertEquals(query.getString(R.string.App_InputFullInfo), ShadowToast.getTextOfLatestToast());
        ((EditText) query.findViewById(R.id.billContentEdit)).setText("CXHF");
        query.findViewById(R.id.phoneBillBtn).performClick();
        // The 0085 command carries the number and the text joined by a comma.
        waitFor("the command", () -> "10086,CXHF".equals(server.params(IMEI, "0085")));
        assertEquals(1, server.requests("SendCommand").size());

        query.findViewById(R.id.recordBtn).performClick();
        MessageListActivity records = follow(MessageListActivity.class);
        RecyclerView list = records.findViewById(R.id.Fence_RecyclerView);
        waitFor("the watch's SMS", () -> shown(list).contains("Your balance is 12.50"));

        // Reopening the screen must show the last number and text that were sent. Choosing the
        // other carrier (`linear10001`) must clear the number field.
        query.finish();
        tapFunctionRow(main, "Bill query");
        CommandSendSMSActivity again = follow(CommandSendSMSActivity.class);
        assertEquals("10086", ((EditText) again.findViewById(R.id.billPhoneEdit)).getText().toString());
        assertEquals("CXHF", ((EditText) again.findViewById(R.id.billContentEdit)).getText().toString());
        again.findViewById(R.id.linear10001).performClick();
        assertEquals("", ((EditText) again.findViewById(R.id.billPhoneEdit)).getText().toString());
    }

    /** I1: the album groups photos by day; one opens full screen; one is selected and deleted. */
    @Test
    public void browseAndDeletePhotos() throws Exception {
        MainActivity main = loginToMain();
        tapFunctionRow(main, main.getString(R.string.App_Album));
        PhotoListActivity album = follow(PhotoListActivity.class);
        ExpandableListView days = album.findViewById(R.id.expandable_list);
        // The adapter is null until the photos load. The first day must also be expanded so that
        // its grid is laid out.
        waitFor("two days of photos", () -> days.getExpandableListAdapter() != null && days.getExpandableListAdapter().getGroupCount() == 2 && days.isGroupExpanded(0));
        JsonObject gate = photo("gate.png");
        // The first ten characters of a photo's `Time` are what the day headers are expected to
        // show.
        String today = gate.get("Time").getAsString().substring(0, 10);
        String older = photo("park.png").get("Time").getAsString().substring(0, 10);
        assertTrue(shown(days).contains(today) && shown(days).contains(older));

        GridView grid = firstGrid(days);
        // The first cell must be gate.png, as the URL check below confirms.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ImagePagerActivity full = follow(ImagePagerActivity.class);
        // "1/1" means the pager was given exactly one image URL.
        assertEquals("1/1", ((TextView) full.findViewById(R.id.indicator)).getText().toString());
        String url = full.getIntent().getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGE_URLS)[0];
        assertEquals(gate.get("Url").getAsString(), url);
        // The image URL must resolve to a file stored on the test server.
        assertNotNull(server.file(url));
        full.finish();

        // The delete text enters selection mode, so the same grid tap now selects the photo
        // instead of opening it.
        album.findViewById(R.id.deleteText).performClick();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shown(days);
        album.findViewById(R.id.delete).performClick();
        // The album had one photo in each of two days, so deleting gate.png must also remove its
        // whole day group.
        waitFor("the emptied day gone", () -> watchList("photos").size() == 1 && days.getExpandableListAdapter().getGroupCount() == 1);
        assertNull(photo("gate.png"));
        assertFalse(shown(days).contains(today));
    }

    /**
     * Returns null when no stored photo has the name, which the deletion check relies on.
     */
    private JsonObject photo(String name) {
        for (JsonElement p : watchList("photos")) {
            if (name.equals(p.getAsJsonObject().get("Name").getAsString())) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Only laid-out children are searched, so the list is laid out first. Returns the first child
     * that contains a photo grid.
     */
    private static GridView firstGrid(ExpandableListView days) {
        shown(days);
        for (int i = 0; i < days.getChildCount(); i++) {
            GridView g = days.getChildAt(i).findViewById(R.id.ChildGridView);
            if (g != null) {
                return g;
            }
        }
        throw new AssertionError("no photo grid");
    }

    private JsonObject pushSettings() {
        return server.user("parent@example.com").getAsJsonObject("Push");
    }

    private static void pickTime(int hour, int minute) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The time dialog's picker has no known ID, so it is found by type in the dialog's view
        // tree.
        TimePicker picker = find(d.getWindow().getDecorView(), TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(minute);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog's callback, so the row text and the save request
        // exist before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast is unchecked for the compiler but follows the `isInstance` test. The search is
     * depth-first in child order and returns null when nothing matches.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** J1: Mine > notifications: turn off new-message pushes and set the quiet hours' start. */
    @Test
    public void chooseNotificationsAndQuietHours() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(R.id.menu_mine).performClick();
        main.findViewById(R.id.notification_stv).performClick();
        NotifyCenterActivity notify = follow(NotifyCenterActivity.class);
        SuperTextView news = notify.findViewById(R.id.new_message_stv);
        // Opening the screen must load the settings once and must not save them. The new-message
        // switch starts on from the seed.
        waitFor("the settings", () -> server.requests("GetPushSetting").size() == 1 && news.getSwitchIsChecked());
        assertEquals(0, server.requests("SavePushSetting").size());

        news.getSwitch().performClick();
        waitFor("the save", () -> server.requests("SavePushSetting").size() == 1);
        // Switching off new-message pushes saves right away, with `IsPush` false.
        assertFalse(pushSettings().get("IsPush").getAsBoolean());

        // The quiet-hours block must be visible before its start time can be set.
        assertTrue(notify.findViewById(R.id.sound_disturb_ll).isShown());
        notify.findViewById(R.id.start_time_stv).performClick();
        pickTime(21, 30);
        assertEquals("21:30", ((SuperTextView) notify.findViewById(R.id.start_time_stv)).getRightString());
        waitFor("the save", () -> server.requests("SavePushSetting").size() == 2);
        assertEquals("21:30", pushSettings().get("StartTime").getAsString());
        // The start time is saved as "HH:mm", and `AllDayPush` stays true from the seed.
        assertTrue(pushSettings().get("AllDayPush").getAsBoolean());
    }

    /** J1: saved settings come back when the screen opens, and saving another switch keeps the stored quiet hours. */
    @Test
    public void savedNotificationSettingsComeBackAndStay() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(R.id.menu_mine).performClick();
        main.findViewById(R.id.notification_stv).performClick();
        NotifyCenterActivity first = follow(NotifyCenterActivity.class);
        // Two separate saves follow: the end time, then the sound switch turned off.
        first.findViewById(R.id.end_time_stv).performClick();
        pickTime(6, 45);
        waitFor("the save", () -> server.requests("SavePushSetting").size() == 1);
        ((SuperTextView) first.findViewById(R.id.sound_stv)).getSwitch().performClick();
        waitFor("the save", () -> server.requests("SavePushSetting").size() == 2);
        first.finish();

        main.findViewById(R.id.notification_stv).performClick();
        NotifyCenterActivity notify = follow(NotifyCenterActivity.class);
        SuperTextView end = notify.findViewById(R.id.end_time_stv);
        // A second `GetPushSetting` request with the end time shown proves that the reopened
        // screen loads the stored values.
        waitFor("the settings", () -> server.requests("GetPushSetting").size() == 2 && "06:45".equals(end.getRightString()));
        assertFalse(((SuperTextView) notify.findViewById(R.id.sound_stv)).getSwitchIsChecked());
        ((SuperTextView) notify.findViewById(R.id.new_message_stv)).getSwitch().performClick();
        // Saving an unrelated switch must send the loaded end time and sound setting, not
        // defaults, so the stored values stay unchanged.
        waitFor("the save", () -> server.requests("SavePushSetting").size() == 3);
        assertEquals("06:45", pushSettings().get("EndTime").getAsString());
        assertFalse(pushSettings().get("Sound").getAsBoolean());
    }

    private static long pushDialogs() {
        // Counts every `MaterialDialog` shown so far, which lets the later check tell whether a
        // new push dialog appeared.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MaterialDialog).count();
    }

    /** J2: an alarm push while the app is open shows the dialog; confirming opens the alarm messages. */
    @Test
    public void pushWhileOpenShowsDialogAndOpensItsScreen() throws Exception {
        MainActivity main = loginToMain();
        // `DataType` "1" marks an alarm push, and the device ID and IMEI name the seeded watch.
        push("Mia: SOS alarm", "{\"DataType\":\"1\",\"DeviceID\":\"101\",\"IMEI\":\"" + IMEI + "\"}");
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Mia: SOS alarm", dialog.getContentView().getText().toString());
        confirm();
        MessageActivity messages = follow(MessageActivity.class);
        // Confirming an alarm push must open the messages screen on its alarm tab.
        assertTrue(messages.messageRadioBtn.isChecked());
        RecyclerView list = messages.contentList.get(0).getView().findViewById(R.id.recyclerView);
        waitFor("the alarms", () -> shown(list).contains("SOS alarm"));
    }

    /** J2: an SMS push opens the inbox from the dialog; a second one while the inbox is in front only reloads it. */
    @Test
    public void smsPushOpensInboxThenRefreshesIt() throws Exception {
        MainActivity main = loginToMain();
        // `DataType` "8" marks an SMS push for the same watch.
        String sms = "{\"DataType\":\"8\",\"DeviceID\":\"101\",\"IMEI\":\"" + IMEI + "\"}";
        push("New SMS on Mia's watch", sms);
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        MessagePhoneListActivity inbox = follow(MessagePhoneListActivity.class);
        RecyclerView senders = inbox.findViewById(R.id.Fence_RecyclerView);
        waitFor("the senders", () -> shown(senders).contains("15550003333"));
        // Records the inbox loads and the dialogs so far, and empties the cleared-notification
        // record, so that only the second push's effects are checked.
        int loads = server.requests("GetCategoryList").size();
        long dialogs = pushDialogs();
        JPushInterface.clearedNotifications.clear();

        push("New SMS on Mia's watch", sms);
        waitFor("the reload", () -> server.requests("GetCategoryList").size() > loads);
        assertEquals("no second dialog", dialogs, pushDialogs());
        // With the inbox already in front, the app must reload it, clear notification 7 and show
        // no dialog.
        assertTrue(JPushInterface.clearedNotifications.contains(7));
    }
}

/*
 * Exercises the app's chat screens end to end, with the watch's stored messages read back from the
 * test server after each user action. The tests hold down a record button with synthetic touches,
 * let virtual time pass on the main looper, and release; the Microphone shadow then writes a fixed
 * payload into the recorder's output file, which the app uploads. chat() reads the watch's message
 * array fresh from the server, while shown() advances the looper before reading the list's texts,
 * so polled conditions see both sides change. row() and touch() reach single rows and send raw
 * touch actions that plain clicks cannot give.
 */
package com.zalrevex.miwitracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrevex.miwitracker.adapter.HomeChatAdapter;
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zejian.emotionkeyboard.fragment.EmotionMainFragment;
import com.zalrevex.miwitracker.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Registering the shadow for the whole class means every MediaRecorder the app builds in these
 * tests goes through Microphone.stop().
 */
@Config(shadows = ChatTest.Microphone.class)
public class ChatTest extends AppTest {
    /**
     * The stop() shadow writes these fixed ASCII bytes. chatWithTextEmojiAndVoice checks that the
     * uploaded file starts with the same "#!AMR" prefix, which proves the recorded file is what
     * reached the server.
     */
    static final byte[] AMR = "#!AMR\n<<voice>>".getBytes(StandardCharsets.US_ASCII);

    /** The microphone: what the recorder wrote into its output file when it stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // The parent stop() runs first, so the recorder's normal stop handling is kept and
            // only the file contents are added.
            super.stop();
            try {
                // The bytes go to whatever output path the app set on the recorder, so the file
                // the app uploads afterwards holds this payload. An existing file there is
                // replaced.
                Files.write(Paths.get(getOutputPath()), AMR);
            } catch (IOException e) {
                // stop() declares no checked exceptions, so a failed write is rethrown unchecked,
                // which makes the test fail instead of uploading an empty or missing file.
                throw new IllegalStateException(e);
            }
        }
    }

    private List<JsonObject> chat() {
        List<JsonObject> list = new ArrayList<>();
        // The server's device record is read again on every call and nothing is cached, so calls
        // inside waitFor conditions see messages added or removed since the last poll. The IMEI is
        // the same one CommandTest uses.
        for (JsonElement e : server.device("358800000000011").getAsJsonArray("chat")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Lets a frame pass, so lists lay out their changed rows, and gives the texts shown. */
    static String shown(View v) {
        // Advancing the main looper first gives the RecyclerView a layout pass, so rows bound
        // after an adapter change are in the view tree before their texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        return texts(v);
    }

    private static View row(RecyclerView list, int position, int id) {
        // A ViewHolder only exists for positions that are laid out on screen. The assertion turns
        // a missing row into a named failure ("row 0") instead of a NullPointerException on the
        // next line.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView.findViewById(id);
    }

    private static void touch(View v, int action) {
        // Down time and event time are both "now", and the point (1, 1) lies just inside the
        // view's top-left corner, so the view treats the event as its own touch.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    /** G1: the chat shows the stored messages; a held-down recording is sent; a message plays; one is deleted, then all. */
    @Test
    public void voiceChatWithTheWatch() throws Exception {
        // The seed sets WechatType to 0 before login. With that value the chat menu leads to
        // HomeChatActivity, while the other tests in this class, which skip this seed, land on
        // HomeChatExpressionActivity.
        reseed((watch, user) -> watch.addProperty("WechatType", 0));
        MainActivity main = loginToMain();
        main.findViewById(R.id.menu_chat).performClick();
        HomeChatActivity chat = follow(HomeChatActivity.class);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // The seeded watch voice message is shown with its length in the form N'' ("3''"). The
        // wait passes once that row is rendered.
        waitFor("the stored voice message", () -> shown(list).contains("3''"));

        View button = chat.findViewById(R.id.home_chat_recorder_button);
        touch(button, MotionEvent.ACTION_DOWN);
        // The first press is held for only 500 ms of virtual time. This short press is what the
        // upload count checked further down proves was dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        touch(button, MotionEvent.ACTION_UP);
        touch(button, MotionEvent.ACTION_DOWN);
        // The second press is held for 2200 ms, and the stored length is whole seconds: 2200 ms
        // becomes Long 2 and the row shows "2''".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        touch(button, MotionEvent.ACTION_UP);
        // Two messages are stored before this one, so a size of 3 means exactly one voice message
        // was added, and it sits at index 2.
        waitFor("the sent voice message", () -> chat().size() == 3 && shown(list).contains("2''"));
        // Only one VoiceUpload request exists, so the 500 ms press uploaded nothing.
        assertEquals("a tap under a second sends nothing", 1, server.requests("VoiceUpload").size());
        JsonObject sent = chat().get(2);
        // The new message carries the logged-in parent's UserId, not the watch's.
        assertEquals(server.user("parent@example.com").get("UserId").getAsInt(), sent.get("UserId").getAsInt());
        assertEquals(2, sent.get("Long").getAsInt());

        // the watch's message, unread: tap to play
        JsonObject watchVoice = chat().get(0);
        assertFalse(watchVoice.get("IsRead").getAsBoolean());
        // An unread message from the watch shows a red dot on the left-hand row.
        assertTrue(row(list, 0, R.id.item_home_chat_unreadred_left_img).isShown());
        row(list, 0, R.id.item_home_chat_left_length_rl).performClick();
        HomeChatAdapter adapter = (HomeChatAdapter) list.getAdapter();
        // This is the cache path the adapter is expected to download into, built from the message
        // Id under the app's files directory.
        File local = new File(app().getFilesDir(), "voice/101/" + watchVoice.get("Id").getAsInt() + ".amr");
        // Both conditions are needed: the file must be fully on disk, and the adapter's player
        // must have been created for it.
        waitFor("the downloaded voice playing", () -> adapter.mMediaPlayer != null && local.isFile());
        // The downloaded bytes must equal the server's file exactly.
        assertArrayEquals(server.file(watchVoice.get("Url").getAsString()), Files.readAllBytes(local.toPath()));
        assertTrue(chat().get(0).get("IsRead").getAsBoolean());
        // The row is rebound after the server marks the message read; without this pass the row
        // would still show its old red dot.
        shown(list);
        assertFalse(row(list, 0, R.id.item_home_chat_unreadred_left_img).isShown());
        // The player is fed the local cached file, not the remote URL.
        assertEquals(DataSource.toDataSource(local.getAbsolutePath()), shadowOf(adapter.mMediaPlayer).getDataSource());

        // long press: delete that message
        row(list, 0, R.id.item_home_chat_left_length_rl).performLongClick();
        // The long press opens a MaterialDialog, which is the latest dialog shown. Its positive
        // button confirms the delete.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // The watch message was the only "3''" entry, so both the server count dropping to 2 and
        // the text vanishing from the list are required.
        waitFor("the deleted message gone", () -> chat().size() == 2 && !shown(list).contains("3''"));

        // clear the log
        androidx.appcompat.widget.Toolbar bar = (androidx.appcompat.widget.Toolbar) chat.getToolbarTitle().getParent();
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(2).getItemId(), 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Exactly one DelFileAllByImei request must have been made, and the adapter must then be
        // empty.
        waitFor("the cleared log", () -> server.requests("DelFileAllByImei").size() == 1 && list.getAdapter().getItemCount() == 0);
    }

    /** G2: the chat with emoji keyboard shows text and voice; a text with emoji and a recording are sent; the log is cleared. */
    @Test
    public void chatWithTextEmojiAndVoice() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(R.id.menu_chat).performClick();
        HomeChatExpressionActivity chat = follow(HomeChatExpressionActivity.class);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // In this screen variant the seed's text message and its voice message are both listed.
        waitFor("the stored messages", () -> shown(list).contains("I am at school") && shown(list).contains("3''"));

        // The input bar is an EmotionMainFragment hosted in fl_emotionview_main, and it owns both
        // the text field and the send button.
        EmotionMainFragment bar = (EmotionMainFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fl_emotionview_main);
        // The text ends in a surrogate-pair emoji, which checks that both UTF-16 halves survive
        // sending and storing.
        bar.getEditText().setText("Lunch at 12 \uD83C\uDF55");
        bar.getSendButton().performClick();
        waitFor("the sent text", () -> chat().size() == 3 && shown(list).contains("Lunch at 12 \uD83C\uDF55"));
        // The content is stored exactly as typed, emoji included.
        assertEquals("Lunch at 12 \uD83C\uDF55", chat().get(2).get("Content").getAsString());
        // A message sent from the group tab is stored with ChatType 2.
        // singleChatKeepsItsOwnMessages shows the single tab uses 1.
        assertEquals(2, chat().get(2).get("ChatType").getAsInt());

        // The hold-to-talk control is taken as the first child of the fragment's root view, not
        // looked up by id.
        View talk = ((ViewGroup) bar.getView()).getChildAt(0);
        touch(talk, MotionEvent.ACTION_DOWN);
        // A 1600 ms hold is truncated to 1 whole second, so Long is 1 and the row shows "1''".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        touch(talk, MotionEvent.ACTION_UP);
        waitFor("the sent voice", () -> chat().size() == 4 && shown(list).contains("1''"));
        assertEquals(1, chat().get(3).get("Long").getAsInt());
        // The server's stored file for this message begins with the Microphone payload, so the
        // recorded file itself was uploaded.
        assertTrue(new String(server.file(chat().get(3).get("Url").getAsString()), StandardCharsets.US_ASCII).startsWith("#!AMR"));

        // On this screen the clear-log action is the right_iv image, not a toolbar menu item.
        chat.findViewById(R.id.right_iv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the cleared log", () -> server.requests("DelFileAllByImei").size() == 1 && list.getAdapter().getItemCount() == 0);
    }

    /** G2: the single-chat tab loads, sends and keeps its own messages apart from the family group's. */
    @Test
    public void singleChatKeepsItsOwnMessages() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(R.id.menu_chat).performClick();
        HomeChatExpressionActivity chat = follow(HomeChatExpressionActivity.class);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        waitFor("the group messages", () -> shown(list).contains("I am at school"));
        // The number of VoiceFileListByTime requests is recorded here, so the next wait can tell a
        // fresh load apart from the group load that already happened.
        int loads = server.requests("VoiceFileListByTime").size();
        ((RadioButton) chat.findViewById(R.id.single_chat_radio_btn)).performClick();
        // The single tab must trigger a new load, and that load must return no messages.
        waitFor("the empty single chat", () -> server.requests("VoiceFileListByTime").size() > loads && list.getAdapter().getItemCount() == 0);

        EmotionMainFragment bar = (EmotionMainFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fl_emotionview_main);
        bar.getEditText().setText("Only for you");
        bar.getSendButton().performClick();
        // chat() returns every stored message whatever its type, so the count goes from 2 to 3
        // even though the group list is not showing.
        waitFor("the sent text", () -> chat().size() == 3 && shown(list).contains("Only for you"));
        // A message sent from the single tab is stored with ChatType 1.
        assertEquals(1, chat().get(2).get("ChatType").getAsInt());

        ((RadioButton) chat.findViewById(R.id.group_chat_radio_btn)).performClick();
        waitFor("the group messages again", () -> shown(list).contains("I am at school"));
        // Switching back reloads the group list, and the single-chat message must not appear in
        // it.
        assertFalse(shown(list).contains("Only for you"));
    }
}

/*
 * Tests for managing a watch: unbinding, handing over the admin role, sharing rules, editing the
 * wearer's profile, avatar, QR code, family members, share requests and calling the watch. Each
 * test drives the real screens through Robolectric, then checks the result on the server through
 * server.device, server.user and server.requests. A test that needs other data calls reseed before
 * loginToMain, because the login loads whatever the seed holds. The row, sheet and members helpers
 * provide waiting and lookups that the tests rely on: a list row can be touched only once it is
 * bound, and member order puts the admin first.
 */
package com.zalrevex.miwitracker;

import static com.zalrevex.miwitracker.AccountTest.collect;
import static com.zalrevex.miwitracker.AccountTest.confirm;
import static com.zalrevex.miwitracker.AccountTest.mine;
import static com.zalrevex.miwitracker.AccountTest.pickPicture;
import static com.zalrevex.miwitracker.AccountTest.pictureToPick;
import static com.zalrevex.miwitracker.AccountTest.returnResult;
import static com.zalrevex.miwitracker.AccountTest.tab;
import static com.zalrevex.miwitracker.AccountTest.tapMenu;
import static com.zalrevex.miwitracker.AccountTest.type;
import static com.zalrevex.miwitracker.AccountTest.waitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalrevex.miwitracker.ui.activity.AddDeviceRelationActivity;
import com.zalrevex.miwitracker.ui.activity.ChangeMasterUserActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoEditActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceListActivity;
import com.zalrevex.miwitracker.ui.activity.FamilyActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.MessageActivity;
import com.zalrevex.miwitracker.ui.activity.QrCodeActivity;
import com.zalrevex.miwitracker.ui.fragment.HomeFragment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class WatchManagementTest extends AppTest {
    /**
     * The serial of the first seeded watch; tests that unbind the second watch use 358800000000029
     * instead.
     */
    static final String IMEI = "358800000000011";

    /** The seed with Grandma (15550002222) sharing the parent's watch. */
    void grandmaShares() throws Exception {
        // Gson parses leniently, so the single-quoted JSON is accepted; Admin false keeps the
        // parent as the only admin of the first watch.
        reseed(seed -> seed.getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonArray("users")
                .add(JsonParser.parseString("{'LoginName':'15550002222','RelationName':'Grandma','Admin':false}")));
    }

    /** Calls the server as another phone would (POST, JSON body, Token header). */
    JsonObject call(String path, String token, String json) throws Exception {
        // Sent without the app's own client, so it carries only the Token header given here, which
        // is empty for the login call.
        Request request = new Request.Builder().url(server.baseUrl() + path).header("Token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // A reply that is not a JSON object makes the parse throw and fails the test.
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Grandma asks, from her phone, to share the parent's watch. */
    void grandmaAsksToShare() throws Exception {
        // The AccessToken from Grandma's login is needed to authorise the share request that
        // follows.
        String token = call("User/Login", "", "{'Name':'15550002222','Pass':'granny456'}").get("AccessToken").getAsString();
        // The Info text is what approveShareRequest later looks for in the notification row.
        call("Device/AddDeviceAndUserGroup", token, "{'SerialNumber':'" + IMEI + "','RelationName':'Grandma','Info':'Grandma here'}");
    }

    /** The user ids of the watch's members, admin first. */
    List<Integer> members() {
        return members(IMEI);
    }

    /**
     * The admin is inserted at index 0 and the others are appended. For instance, members A, B
     * (admin) and C give [A], then [B, A], then [B, A, C].
     */
    List<Integer> members(String imei) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement m : server.device(imei).getAsJsonArray("Members")) {
            JsonObject o = m.getAsJsonObject();
            ids.add(o.get("IsAdmin").getAsBoolean() ? 0 : ids.size(), o.get("UserId").getAsInt());
        }
        return ids;
    }

    /**
     * The id is looked up by login name on the server, so it matches what members returns.
     */
    int grandma() {
        return server.user("15550002222").get("UserId").getAsInt();
    }

    /** The row of the list at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items, so the scroll targets an
        // existing row.
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // RecyclerView binds holders only for rows laid out on screen, so the lookup stays null
        // until the scroll has been laid out.
        waitFor("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of the latest bottom sheet (DialogUtil). */
    static void sheet(int itemId) {
        // The latest dialog must be the sheet just opened; in these tests dialog_item1 unbinds or
        // removes, and dialog_item2 hands over or renames.
        ShadowDialog.getLatestDialog().findViewById(itemId).performClick();
    }

    DeviceListActivity deviceList() throws Exception {
        // Each helper logs in afresh, so a test uses only one of them.
        mine(loginToMain()).findViewById(R.id.device_list_stv).performClick();
        return follow(DeviceListActivity.class);
    }

    DeviceInfoActivity wearerProfile() throws Exception {
        mine(loginToMain()).findViewById(R.id.deviceinformation_stv).performClick();
        DeviceInfoActivity info = follow(DeviceInfoActivity.class);
        // "Park School" comes from the seeded profile, so the screen has loaded the watch's data
        // before any edit.
        waitFor("the profile", () -> texts(info.getWindow().getDecorView()).contains("Park School"));
        return info;
    }

    /** B4: device list -> unbind -> unbind (no one else shares it) -> confirm: the watch leaves the account. */
    @Test
    public void unbindWatch() throws Exception {
        DeviceListActivity list = deviceList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // With no other member on the watch, the first sheet item unbinds directly.
        row(rows, 0).findViewById(R.id.unbind_ll).performClick();
        sheet(R.id.dialog_item1);
        confirm();
        // The server is checked first, then the list, to show that the screen refreshes after the
        // unbinding.
        waitFor("the unbinding", () -> members().isEmpty());
        waitFor("the row to go", () -> rows.getAdapter().getItemCount() == 0);
    }

    /** B5: device list -> unbind the second watch -> hand over its admin role to Grandma first; then it leaves the account. */
    @Test
    public void handAdminRoleToAnotherMemberThenUnbind() throws Exception {
        // Replaces the second watch's users with the parent as admin plus Grandma, so it has
        // someone to hand the role to.
        reseed(seed -> seed.getAsJsonArray("devices").get(1).getAsJsonObject().add("users", JsonParser.parseString(
                "[{'LoginName':'parent@example.com','RelationName':'Dad','Admin':true},{'LoginName':'15550002222','RelationName':'Grandma'}]")));
        DeviceListActivity list = deviceList();
        View leo = row(list.findViewById(R.id.recyclerView), 1);
        assertTrue(texts(leo).contains("Leo"));
        leo.findViewById(R.id.unbind_ll).performClick();
        // The second sheet item leads to choosing a new admin rather than unbinding at once.
        sheet(R.id.dialog_item2);
        ChangeMasterUserActivity change = follow(ChangeMasterUserActivity.class);
        View grandma = row(change.findViewById(R.id.recyclerView), 0);
        assertTrue(texts(grandma).contains("Grandma"));
        grandma.performClick();
        confirm();
        waitFor("the new admin", () -> change.isFinishing());
        // Handing the screen's result back to the device list lets it go on to unbind.
        returnResult(list, change);
        // Only Grandma remains on the second watch, now as its admin, while the first watch still
        // keeps its single member.
        waitFor("the unbinding", () -> members("358800000000029").size() == 1);
        assertEquals(grandma(), (int) members("358800000000029").get(0));
        assertEquals(1, members().size());
    }

    /** B4/B6/B9 rules: a member who only shares the watch can't change the wearer's data nor manage members, but can leave. */
    @Test
    public void sharingMemberCanOnlyLeaveTheWatch() throws Exception {
        grandmaShares();
        storeLogin("15550002222", "granny456");
        launch();
        MainActivity main = follow(MainActivity.class);
        // IsShared turns true only once the current watch has loaded as shared, so the checks
        // below see a sharing member's screens.
        waitFor("the current watch", () -> sp().getBoolean("IsShared", false));
        mine(main).findViewById(R.id.deviceinformation_stv).performClick();
        DeviceInfoActivity info = follow(DeviceInfoActivity.class);
        info.findViewById(R.id.birth_day_stv).performClick();
        // For a sharing member, tapping the birthday must not open a date picker.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        mine(main).findViewById(R.id.family_stv).performClick();
        RecyclerView family = follow(FamilyActivity.class).findViewById(R.id.recyclerView);
        waitFor("both members", () -> family.getAdapter().getItemCount() == 2);
        // The member action icon is hidden in the second row, so a sharing member cannot manage
        // others.
        assertFalse(((SuperTextView) row(family, 1).findViewById(R.id.item_family_stv)).getRightIconIV().isShown());
        mine(main).findViewById(R.id.device_list_stv).performClick();
        row(follow(DeviceListActivity.class).findViewById(R.id.recyclerView), 0).findViewById(R.id.unbind_ll).performClick();
        // A sharing member gets a confirm dialog straight away, with no sheet, unlike the admin in
        // unbindWatch.
        confirm();
        waitFor("the leaving", () -> !members().contains(grandma()));
    }

    /** B6: Mine -> watch info: the wearer's name (edit screen) and birthday (date picker) are saved. */
    @Test
    public void editWearerProfile() throws Exception {
        DeviceInfoActivity info = wearerProfile();
        info.findViewById(R.id.nickName_stv).performClick();
        DeviceInfoEditActivity edit = follow(DeviceInfoEditActivity.class);
        type(edit, R.id.edt, "Mia Rose");
        tapMenu(edit, 2);
        waitTicking("the save", () -> edit.isFinishing());
        assertEquals("Mia Rose", server.device(IMEI).getAsJsonObject("Profile").get("Nickname").getAsString());
        info.findViewById(R.id.birth_day_stv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 8 is September and the server stores a date
        // starting 2015-09-03.
        picker.updateDate(2015, 8, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the birthday", () -> server.device(IMEI).getAsJsonObject("Profile").get("Birthday").getAsString().startsWith("2015-09-03"));
        // The birthday save must not overwrite the nickname saved just before.
        assertEquals("Mia Rose", server.device(IMEI).getAsJsonObject("Profile").get("Nickname").getAsString());
    }

    /** B7: the watch info's avatar opens the picture selector; the picture becomes the watch's avatar. */
    @Test
    public void changeWatchAvatar() throws Exception {
        DeviceInfoActivity info = wearerProfile();
        // The picture is prepared before the tap so that the selector has something to return.
        pictureToPick();
        // Granting these permissions up front keeps a permission prompt from blocking the
        // selector.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.header_img).performClick();
        pickPicture(info);
        waitFor("the stored avatar", () -> !sp().getString("Avatar", "").isEmpty());
        String url = server.device(IMEI).getAsJsonObject("Profile").get("Avatar").getAsString();
        assertFalse(url.isEmpty());
        // The stored Avatar value names a file the server received with content.
        assertTrue(server.file(sp().getString("Avatar", "")).length > 0);
    }

    /** B8: the watch info's QR icon shows a QR code holding the watch's code. */
    @Test
    public void showWatchQrCode() throws Exception {
        wearerProfile().findViewById(R.id.code_iv).performClick();
        QrCodeActivity qr = follow(QrCodeActivity.class);
        ImageView image = qr.findViewById(R.id.QRcode_ImageView);
        waitFor("the QR code", () -> image.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Reads every ARGB pixel row by row so that ZXing can decode the code from the image.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(IMEI, text);
        // Besides the image, the screen shows the serial as text behind the "ID:" label.
        assertTrue(texts(qr.getWindow().getDecorView()).contains("ID:" + IMEI));
    }

    /** B9: Mine -> family lists the members; the admin renames Grandma's relation, then removes her. */
    @Test
    public void manageFamilyMembers() throws Exception {
        grandmaShares();
        mine(loginToMain()).findViewById(R.id.family_stv).performClick();
        FamilyActivity family = follow(FamilyActivity.class);
        RecyclerView list = family.findViewById(R.id.recyclerView);
        waitFor("both members", () -> list.getAdapter().getItemCount() == 2);
        View grandma = row(list, 1);
        assertTrue(texts(grandma).contains("Grandma"));
        ((SuperTextView) grandma.findViewById(R.id.item_family_stv)).getRightIconIV().performClick();
        sheet(R.id.dialog_item2);
        AddDeviceRelationActivity relation = follow(AddDeviceRelationActivity.class);
        relation.findViewById(R.id.relation_grandmother_tv).performClick();
        // Returning the picked relation to the family screen makes it send the rename.
        returnResult(family, relation);
        String name = app().getString(R.string.AddDevice_Relation_Grandmother);
        // The row is fetched again on each check, because rebinding may replace the view found
        // earlier.
        waitFor("the new relation", () -> texts(row(list, 1)).contains(name));
        ((SuperTextView) row(list, 1).findViewById(R.id.item_family_stv)).getRightIconIV().performClick();
        // The first sheet item removes Grandma from the watch.
        sheet(R.id.dialog_item1);
        waitFor("the removal", () -> members().size() == 1);
        waitFor("the row to go", () -> list.getAdapter().getItemCount() == 1);
    }

    /** Mine -> messages -> notifications tab: its list. */
    RecyclerView notifications() throws Exception {
        grandmaAsksToShare();
        mine(loginToMain()).findViewById(R.id.message_stv).performClick();
        MessageActivity messages = follow(MessageActivity.class);
        messages.findViewById(R.id.notification_radio_btn).performClick();
        // The list is requested once when the screen opens and again when the tab is selected, so
        // two requests mean the notifications have loaded.
        waitFor("the second load (tab selected)", () -> server.requests("RequestList").size() == 2);
        settle();
        // Index 1 of contentList holds the notifications tab's fragment.
        return messages.contentList.get(1).getView().findViewById(R.id.recyclerView);
    }

    /** B10: Mine -> messages -> notifications: agreeing to Grandma's request shares the watch with her. */
    @Test
    public void approveShareRequest() throws Exception {
        RecyclerView list = notifications();
        View request = row(list, 0);
        assertTrue(texts(request).contains("Grandma here"));
        assertTrue(request.findViewById(R.id.agree_btn).isShown());
        request.findViewById(R.id.agree_btn).performClick();
        // The row's text turns into the agreed label once the server has accepted.
        waitFor("the agreed row", () -> texts(row(list, 0)).contains(app().getString(R.string.MessageVC_agreed)));
        assertTrue(members().contains(grandma()));
    }

    /** B10: refusing keeps the watch unshared; edit -> tick -> delete removes the notification. */
    @Test
    public void refuseShareRequestThenDeleteIt() throws Exception {
        RecyclerView list = notifications();
        View edit = ((Activity) list.getContext()).findViewById(R.id.edit_tv);
        row(list, 0).findViewById(R.id.refuse_btn).performClick();
        waitFor("the refused row", () -> texts(row(list, 0)).contains(app().getString(R.string.MessageVC_disagreed)));
        // After a refusal the request's Status is 2, and the watch keeps its single member.
        assertEquals(2, server.shareRequests().get(0).get("Status").getAsInt());
        assertEquals(1, members().size());
        // The first edit tap enters selection mode, the row tap ticks it, and the second edit tap
        // deletes the ticked rows.
        edit.performClick();
        row(list, 0).performClick();
        edit.performClick();
        waitFor("the deletion", () -> list.getAdapter().getItemCount() == 0);
        // Exactly one DelMessage request is sent for the single ticked row.
        assertEquals(1, server.requests("DelMessage").size());
    }

    /** B11: the home map's call icon dials the watch's SIM number. */
    @Test
    @Config(qualifiers = "+zh-rCN")
    public void phoneTheWatch() throws Exception {
        View home = tab(loginToMain(), R.id.menu_home, HomeFragment.class);
        List<TextureMapView> maps = new ArrayList<>();
        collect(home, TextureMapView.class, maps);
        AMap map = maps.get(0).getMap();
        // The marker appears only after the watch's location has loaded; clicking it shows the
        // info window that holds the call icon.
        waitFor("the watch marker", () -> !map.markers.isEmpty());
        map.performMarkerClick(map.markers.get(0));
        map.markers.get(0).infoWindowView.findViewById(R.id.callImage).performClick();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // 15550009999 is the seeded SIM number of the watch.
        assertEquals("tel:15550009999", dial.getDataString());
    }

    /** B11: without a SIM number the call icon offers the watch info screen to enter it. */
    @Test
    @Config(qualifiers = "+zh-rCN")
    public void phoneWatchWithoutSimOpensWatchInfo() throws Exception {
        // Blanking the SIM number makes the call icon ask for confirmation instead of dialling.
        reseed(seed -> seed.getAsJsonArray("devices").get(0).getAsJsonObject().getAsJsonObject("profile").addProperty("Sim", ""));
        View home = tab(loginToMain(), R.id.menu_home, HomeFragment.class);
        List<TextureMapView> maps = new ArrayList<>();
        collect(home, TextureMapView.class, maps);
        AMap map = maps.get(0).getMap();
        waitFor("the watch marker", () -> !map.markers.isEmpty());
        map.performMarkerClick(map.markers.get(0));
        map.markers.get(0).infoWindowView.findViewById(R.id.callImage).performClick();
        // Confirming the dialog opens the watch info screen, where the number can be entered.
        confirm();
        follow(DeviceInfoActivity.class);
    }
}

package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrevex.miwitracker.ui.activity.Command_SOSNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TimeInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.fragment.FunctionFragment;

import org.junit.Test;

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
}

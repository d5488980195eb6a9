/*
 * Robolectric tests of the health features. Each test logs in, opens the health tab or a command
 * row, follows the screen that opens, and waits for server-fed views before it checks text, chart
 * entries and axis labels. Some tests first reseed the server's device data so that readings land
 * at chosen times or in chosen shapes. The helpers read entries of a chart's first data set and
 * format axis labels with the chart's own formatter. They also convert the server's UTC reading
 * times into the device zone, so the expected times match what the screens show.
 */
package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allen.library.SuperTextView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateSetting_Activity;
import com.zalrevex.miwitracker.ui.activity.HealthActivity;
import com.zalrevex.miwitracker.ui.activity.HealthSleepActivity;
import com.zalrevex.miwitracker.ui.activity.HealthSleepNewActivity;
import com.zalrevex.miwitracker.ui.activity.HealthStepActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.fragment.HealthFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class HealthTest extends AppTest {
    /**
     * Serial of the seeded watch; the server lookups of device data, recorded commands and command
     * parameters are keyed by it.
     */
    private static final String IMEI = "358800000000011";
    /**
     * Format of the server's reading times; its first ten characters have the same form as
     * LocalDate.toString(), which the heart-rate test relies on to check that a time falls today.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** F1: the health tab shows the watch's latest readings, in the rows its HealthConfig enables. */
    @Test
    public void healthTabShowsTheWatchOverview() throws Exception {
        View tab = openHealthTab(loginToMain());
        assertEquals("Steps: 2200 steps", row(tab, R.id.step_stv).getLeftString());
        assertEquals("Heart rate: 95 bpm", row(tab, R.id.heartrate_stv).getLeftString());
        // The heart-rate row carries the reading's time as a further text, so the check searches
        // all of the row's texts rather than only its left string.
        assertTrue(texts(row(tab, R.id.heartrate_stv)).contains(LocalDate.now() + " 09:00:00"));
        assertEquals("Blood pressure: 108/70 mmHg", row(tab, R.id.bloodpressure_stv).getLeftString());
        assertEquals("Blood oxygen: 98%", row(tab, R.id.bloodoO2_stv).getLeftString());
        // A regular expression, so each gap may be any run of spaces; the dots in the decimals
        // match any character.
        assertTrue(row(tab, R.id.sleep_stv).getLeftString().matches("Sleep: 9.8h +Deep sleep: 4.0h +Light sleep: 5.8h"));
        // Temperature follows the BloodSugar flag, which the watch's config leaves off; one sleep row only.
        assertFalse(row(tab, R.id.temperature_stv).isShown());
        // Only one sleep row shows at a time; with phased sleep data the classic row is used, and
        // sleepWithoutPhasesOpensTheTurnsScreen checks the reverse.
        assertFalse(row(tab, R.id.sleepNew_stv).isShown());
    }

    /** F2: steps per hour today, then per weekday of this week and per day of this month. */
    @Test
    public void stepsShowPerHourWeekAndMonth() throws Exception {
        row(openHealthTab(loginToMain()), R.id.step_stv).performClick();
        HealthStepActivity steps = follow(HealthStepActivity.class);
        Chart<?> chart = steps.findViewById(R.id.mBarChart);
        // The chart is filled only after the server answers; reading entries earlier would find
        // null data.
        waitFor("today's steps", () -> chart.getData() != null);
        // In the hourly view the x index is the hour: 1500 steps at 8 and 700 at 9 add up to the
        // 2200 of the overview.
        assertEquals(1500f, y(chart, 8), 0);
        assertEquals(700f, y(chart, 9), 0);
        assertEquals("8", label(chart, 8));
        assertEquals("2200steps", text(steps, R.id.step_count_tv));
        assertEquals("1.6km", text(steps, R.id.step_km_tv));

        LocalDate today = LocalDate.now();
        // Today's index in a Monday-first week: getValue() runs from 1 (Monday) to 7 (Sunday), so
        // a Wednesday gives index 2.
        int weekDay = today.getDayOfWeek().getValue() - 1;
        steps.findViewById(R.id.radiobtn_week).performClick();
        // Waiting for exactly seven entries ensures that the week's data has replaced the hourly
        // data in the same chart object.
        waitFor("this week's steps", () -> chart.getData().getDataSetByIndex(0).getEntryCount() == 7);
        assertEquals(2200f, y(chart, weekDay), 0);
        // Yesterday belongs to this week only from Tuesday on. On a Monday (index 0), yesterday's
        // 4200 steps fall in last week and the total is just 2200.
        if (weekDay > 0) {
            assertEquals(4200f, y(chart, weekDay - 1), 0);
        }
        assertEquals(steps.getString(R.string.App_tips_Monday), label(chart, 0));
        assertEquals(weekDay > 0 ? "6400steps" : "2200steps", text(steps, R.id.step_count_tv));

        steps.findViewById(R.id.radiobtn_month).performClick();
        // More than seven entries marks the month view, since every month has at least 28 days.
        waitFor("this month's steps", () -> chart.getData().getDataSetByIndex(0).getEntryCount() > 7);
        // Zero-based day of the month: on the 15th the index is 14 and the label is "15"; on the
        // 1st, yesterday lies in last month, so the total is 2200.
        int day = today.getDayOfMonth() - 1;
        assertEquals(2200f, y(chart, day), 0);
        assertEquals(String.valueOf(day + 1), label(chart, day));
        assertEquals(day > 0 ? "6400steps" : "2200steps", text(steps, R.id.step_count_tv));
    }

    /** F3: heart-rate history of today with its range; "measure now" sends 9012 and shows the new reading. */
    @Test
    public void heartRateShowsTodayAndMeasureNowAddsAReading() throws Exception {
        // Readings in the past, so the one the watch measures now is the latest.
        reseed((d, user) -> d.getAsJsonObject("health").add("heart",
                JsonParser.parseString("[{Time:'now-2m',Value:82},{Time:'now-1m',Value:95}]")));
        row(openHealthTab(loginToMain()), R.id.heartrate_stv).performClick();
        HealthActivity heart = follow(HealthActivity.class);
        Chart<?> chart = heart.findViewById(R.id.mBarChart);
        // The reference text is filled apart from the chart, so both are awaited before any value
        // is read.
        waitFor("today's heart rate", () -> chart.getData() != null && !text(heart, R.id.referenceText).isEmpty());
        assertEquals("95 bpm", text(heart, R.id.healthValue));
        String first = localTime(0), last = localTime(1);
        assertEquals(last, text(heart, R.id.healthTime));
        // Both in the chart of today unless the day began less than two minutes ago.
        if (first.startsWith(LocalDate.now().toString())) {
            // Index 0 is the older reading (82) and index 1 the newer one (95).
            assertEquals(82f, y(chart, 0), 0);
            assertEquals(95f, y(chart, 1), 0);
            // Characters 11 to 16 of a yyyy-MM-dd HH:mm:ss time are HH:mm, the form of the x-axis
            // labels.
            assertEquals(last.substring(11, 16), label(chart, 1));
            assertEquals("95", text(heart, R.id.maxValueText));
            assertEquals("82", text(heart, R.id.minValueText));
            // The mean of 82 and 95 is 88.5, which is shown as 88.
            assertEquals("88", text(heart, R.id.averageValueText));
        }
        assertEquals("Heart rate:60-100 reference range", text(heart, R.id.referenceText));

        heart.findViewById(R.id.testSuperButton).performClick();
        // Measuring appends a third reading at index 2. Waiting for both the server's count and
        // the shown time ensures the screen has reloaded, not only the server.
        waitFor("the new reading", () -> server.device(IMEI).getAsJsonArray("heart").size() == 3
                && text(heart, R.id.healthTime).equals(localTime(2)));
        assertEquals("9012", server.lastCommand(IMEI).get("Code").getAsString());
        // The button is enabled again once the reading has arrived, so another measurement can be
        // started.
        assertTrue(heart.findViewById(R.id.testSuperButton).isEnabled());
    }

    /** F3: blood pressure draws diastolic and systolic lines and shows the highest systolic and lowest diastolic. */
    @Test
    public void bloodPressureShowsBothLines() throws Exception {
        row(openHealthTab(loginToMain()), R.id.bloodpressure_stv).performClick();
        HealthActivity bp = follow(HealthActivity.class);
        Chart<?> chart = bp.findViewById(R.id.mBarChart);
        waitFor("today's blood pressure", () -> chart.getData() != null);
        assertEquals("108/70 mmHg", text(bp, R.id.healthValue));
        // Two data sets: index 0 is diastolic (70) and index 1 systolic (108). y() reads only
        // index 0, so the systolic value is read directly.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(70f, y(chart, 0), 0);
        assertEquals(108f, chart.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0);
        // Max and min span both lines: the highest systolic value and the lowest diastolic value.
        assertEquals("108", text(bp, R.id.maxValueText));
        assertEquals("70", text(bp, R.id.minValueText));
    }

    /** F4: last night's sleep: times, total, deep and light sleep and their share of the pie. */
    @Test
    public void sleepRowShowsLastNightsReport() throws Exception {
        row(openHealthTab(loginToMain()), R.id.sleep_stv).performClick();
        HealthSleepActivity sleep = follow(HealthSleepActivity.class);
        Chart<?> pie = sleep.findViewById(R.id.mBarChart);
        waitFor("last night's sleep", () -> pie.getData() != null);
        assertEquals("20:30", text(sleep, R.id.startTime_tv));
        assertEquals("06:45", text(sleep, R.id.endTime_tv));
        assertEquals("9h45min", text(sleep, R.id.sleep_total));
        assertEquals("4h", text(sleep, R.id.sleep_depth));
        assertEquals("5h45min", text(sleep, R.id.sleep_mild));
        // Pie slices hold seconds: 14400 s is the 4 h of deep sleep, and 20700 s (5×3600 + 45×60)
        // is the 5 h 45 min of light sleep.
        assertEquals(14400f, y(pie, 0), 0);
        assertEquals(20700f, y(pie, 1), 0);

        // Stepping back to the previous night, which has no data, leaves the pie with a single
        // entry and a total of 0h0min.
        sleep.findViewById(R.id.Back_Image).performClick();
        waitFor("the night before", () -> pie.getData().getDataSetByIndex(0).getEntryCount() == 1);
        assertEquals("0h0min", text(sleep, R.id.sleep_total));
    }

    /** F4: a watch that counts only turns gets the newer sleep screen: today's turns and quality, and the last 7 days. */
    @Test
    public void sleepWithoutPhasesOpensTheTurnsScreen() throws Exception {
        // Sleep records with turns and quality but no deep or light phases, with times given
        // relative to today.
        reseed((d, user) -> d.getAsJsonObject("health").add("sleep", JsonParser.parseString(
                "[{Start:'today-2 21:00',End:'today-1 06:30',Roll:7,Quality:'fair'},{Start:'today-1 20:30',End:'today 06:45',Roll:11,Quality:'good'}]")));
        View tab = openHealthTab(loginToMain());
        assertFalse(row(tab, R.id.sleep_stv).isShown());
        assertEquals("Sleep: Turns: 11       Quality: good", row(tab, R.id.sleepNew_stv).getLeftString());
        row(tab, R.id.sleepNew_stv).performClick();
        HealthSleepNewActivity sleep = follow(HealthSleepNewActivity.class);
        Chart<?> chart = sleep.findViewById(R.id.mBarChart);
        // This screen has no fragment view, so rows are found from the window's decor view.
        // Waiting on the quality too ensures the summary is filled and not only the chart.
        waitFor("the turns", () -> chart.getData() != null && row(sleep.getWindow().getDecorView(), R.id.qualityStv).getRightString().equals("good"));
        assertEquals("11 times", row(sleep.getWindow().getDecorView(), R.id.rollStv).getRightString());
        // The chart covers the last seven days, with today at index 6. Each night counts for the
        // day it ends, so the night ending today gives 11 and the night ending yesterday gives 7.
        assertEquals(11f, y(chart, 6), 0);
        assertEquals(7f, y(chart, 5), 0);
        // substring(5) of yyyy-MM-dd leaves MM-dd, the day's axis label.
        assertEquals(LocalDate.now().toString().substring(5), label(chart, 6));
    }

    /** F5 (9999): the limits load from the server, and the edited ones are saved there. */
    @Test
    public void setHealthAlertLimitsOnTheServer() throws Exception {
        Command_HeartRateSetting_Activity limits = openCommand("9999");
        // The form is filled from the server's HealthConfig, so the test waits until a loaded
        // value shows.
        waitFor("the stored limits", () -> text(limits, R.id.HeartRate_MAX).equals("120"));
        assertEquals("55", text(limits, R.id.HeartRate_MIN));
        assertEquals("140", text(limits, R.id.SystolicHeart_MAX));
        assertEquals("60", text(limits, R.id.Diastolic_MIN));
        ((TextView) limits.findViewById(R.id.HeartRate_MAX)).setText("130");
        ((TextView) limits.findViewById(R.id.SystolicHeart_MIN)).setText("95");
        limits.findViewById(R.id.Setting_Button).performClick();
        // The screen finishes only after the save, which is the signal that the server holds the
        // new limits.
        waitFor("saved", limits::isFinishing);
        JsonObject stored = server.device(IMEI).getAsJsonObject("HealthConfig");
        assertEquals(130, stored.get("MaxHeartRate").getAsInt());
        assertEquals(95, stored.get("MinBloodTwo").getAsInt());
        // A limit that was not edited is saved with its loaded value of 140.
        assertEquals(140, stored.get("MinBlood").getAsInt());
    }

    /** F5 (0314): a maximum below its minimum is refused; valid limits go to the watch as command 0314. */
    @Test
    public void heartRateAlertCommandRefusesMaxBelowMin() throws Exception {
        Command_HeartRateSetting_Activity limits = openCommand("0314");
        // This command's form shows its starting values at once, without waiting for a server
        // load.
        assertEquals("100", text(limits, R.id.HeartRate_MAX));
        ((TextView) limits.findViewById(R.id.HeartRate_MAX)).setText("50");
        limits.findViewById(R.id.Setting_Button).performClick();
        // A maximum of 50 lies below the minimum that is later sent as HeartStart 60, so the
        // screen refuses it with a toast.
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals(limits.getString(R.string.TRCMD_Command_DataInputError), texts(ShadowToast.getLatestToast().getView()).trim());
        // The refused tap sent no 0314 parameters to the server.
        assertNull(server.params(IMEI, "0314"));
        ((TextView) limits.findViewById(R.id.HeartRate_MAX)).setText("110");
        limits.findViewById(R.id.Setting_Button).performClick();
        waitFor("command 0314", () -> server.params(IMEI, "0314") != null);
        // The parameters are a JSON array whose first object holds the range.
        JsonObject sent = JsonParser.parseString(server.params(IMEI, "0314")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(110, sent.get("HeartEnd").getAsInt());
        assertEquals(60, sent.get("HeartStart").getAsInt());
        // Exactly one 0314 command was recorded, which confirms that the refused tap sent none.
        assertEquals(1, server.commands(IMEI).stream().filter(c -> c.get("Code").getAsString().equals("0314")).count());
    }

    /** Opens the Function tab with the watch offering the health-limit command of this code, and taps its row. */
    private Command_HeartRateSetting_Activity openCommand(String code) throws Exception {
        // The command's Name is the text that openRow looks for, so the two strings must stay
        // equal.
        reseed((d, user) -> d.getAsJsonArray("commands").add(JsonParser.parseString("{Code:'" + code + "',Name:'Health alerts',CmdValue:''}")));
        CommandTest.openFunctionTab();
        CommandTest.openRow("Health alerts");
        return follow(Command_HeartRateSetting_Activity.class);
    }

    private View openHealthTab(MainActivity main) {
        main.findViewById(R.id.menu_health).performClick();
        View tab = fragment(main, HealthFragment.class);
        // The HealthInfo request alone is not enough: the rows are filled after its answer, when
        // the heart-rate row gets its colon-separated label.
        waitFor("the overview", () -> !server.requests("HealthInfo").isEmpty() && row(tab, R.id.heartrate_stv).getLeftString().contains(":"));
        return tab;
    }

    /**
     * Returns the view of the first added fragment of the given class, and fails the test when no
     * such fragment is added.
     */
    private static View fragment(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not added");
    }

    /** The time of the watch's i-th heart-rate reading (stored as UTC) in the app's zone. */
    private String localTime(int i) {
        String utc = server.device(IMEI).getAsJsonArray("heart").get(i).getAsJsonObject().get("Time").getAsString();
        // In a zone at UTC+2, a stored 07:00:00 is returned as 09:00:00, with the date carried
        // over when the shift crosses midnight.
        return LocalDateTime.parse(utc, TIME).atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).format(TIME);
    }

    /**
     * Rows are SuperTextView widgets and can be found from any root: a fragment's view or a
     * window's decor view.
     */
    private static SuperTextView row(View root, int id) {
        return root.findViewById(id);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the first data set, so the second line of a two-line chart has to be read
     * directly.
     */
    private static float y(Chart<?> chart, int i) {
        Entry e = chart.getData().getDataSetByIndex(0).getEntryForIndex(i);
        return e.getY();
    }

    /**
     * Formats the x value with the chart's own axis formatter, so the result equals the label the
     * axis draws.
     */
    private static String label(Chart<?> chart, float x) {
        return chart.getXAxis().getValueFormatter().getFormattedValue(x);
    }
}

/*
 * Builds the text of the chart library's marker for a highlighted bar and places it centred above
 * the touch point. refreshContent chooses between two formats using the health type fixed at
 * construction and whether the entry carries an item. The library then uses getOffset to shift the
 * view.
 */
package com.zalrevex.miwitracker.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.ui.activity.HealthH18Activity;
import com.zalrevex.miwitracker.utils.ToolsClass;

import java.text.DecimalFormat;

/**
 * Marker over a bar of the week/month chart: for sleep, the day and its total sleep (seconds, from
 * the entry's data) in hours and minutes; otherwise the bar's value.
 */
public class BarMarkerView extends MarkerView {

    /**
     * The label inside the inflated marker layout. The layout passed to the constructor must
     * contain a view with id markerText; otherwise this stays null and refreshContent fails.
     */
    private final TextView markerText;
    private final int healthType;

    public BarMarkerView(Context context, int layoutResource, int healthType) {
        super(context, layoutResource);
        this.healthType = healthType;
        markerText = findViewById(R.id.markerText);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Both checks are needed. A sleep entry with no ItemsBean attached falls back to the plain
        // value format instead of failing on the cast.
        if (healthType == HealthH18Activity.SLEEP && e.getData() instanceof HeartrateAndBloodModel.ItemsBean) {
            HeartrateAndBloodModel.ItemsBean item = (HeartrateAndBloodModel.ItemsBean) e.getData();
            // The hours are taken from index 0 and the minutes from index 1, so the string from
            // getHM must hold at least one colon.
            String[] total = ToolsClass.getHM(item.TotalSleep).split(":");
            // The day shown is the part of LastUpdate before its first space.
            markerText.setText(item.LastUpdate.split(" ")[0] + "\n" + total[0] + getContext().getString(R.string.App_Hour)
                    + total[1] + getContext().getString(R.string.App_Mintue));
        } else {
            // "##0.#" keeps at most one decimal and drops a trailing zero: 72.0 shows as "72" and
            // 118.46 as "118.5".
            markerText.setText(new DecimalFormat("##0.#").format(e.getY()));
        }
        // The superclass call comes after setText so the marker is measured and laid out with the
        // new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The negative half width and full height put the marker centred above the highlighted
        // point. For example, a 120 by 60 px marker is shifted 60 px left and 60 px up.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}

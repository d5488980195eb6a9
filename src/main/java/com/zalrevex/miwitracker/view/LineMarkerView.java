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
 * Marker over the day line chart of a health reading: the time of the selected point (X is seconds
 * since midnight) and its value; for blood pressure both values of the reading (entry data).
 */
public class LineMarkerView extends MarkerView {

    private final TextView markerText;
    private final int healthType;

    public LineMarkerView(Context context, int markerType, int healthType) {
        super(context, markerType);
        this.healthType = healthType;
        markerText = findViewById(R.id.markerText);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String value = new DecimalFormat("##0.#").format(e.getY());
        if (healthType == HealthH18Activity.BLOOD_PRESSURE && e.getData() instanceof HeartrateAndBloodModel.ItemsBean) {
            HeartrateAndBloodModel.ItemsBean item = (HeartrateAndBloodModel.ItemsBean) e.getData();
            value = item.Shrink + "/" + item.Diastolic;
        }
        markerText.setText(ToolsClass.getHMS((int) e.getX()) + "\n" + value);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}

/*
 * Connects the HealthH18Activity fields to the views of activity_health_h18 and routes clicks on
 * the calendar icon, the time row and the toolbar's right text to onViewClicked. The constructor
 * must run after the layout is set: it looks up each id and throws if one is missing or has
 * another type. unbind detaches the listeners and nulls the fields, and may run only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.zalrevex.miwitracker.R;

/**
 * Fills the view fields of a HealthH18Activity in a single pass over one view tree and points
 * three views at the activity's one click handler. The lookups run in source order, so the first
 * id that is absent, or whose view has the wrong class, stops construction with an exception;
 * fields assigned before that point stay set. The activity's fields are cleared in unbind, so the
 * three click sources are also held here to keep a way to reach them afterwards. unbind then
 * undoes the constructor: it drops the target, nulls all 61 view fields the constructor filled,
 * and removes each listener.
 */
public class HealthH18Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null here is what makes a second
     * unbind fail.
     */
    private HealthH18Activity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewTimeLinear;
    /**
     * calendarImage has no field in the activity, so this reference is the only way unbind can
     * reach that view.
     */
    private View viewCalendarImage;
    /**
     * toolbar_right also has no activity field; like the calendar view, it is held only so its
     * listener can be removed.
     */
    private View viewToolbarRight;

    /**
     * Uses the window's decor view as the search root, so it sees the whole window. It only works
     * after the activity has set its content view; called earlier, the first required lookup
     * throws.
     */
    public HealthH18Activity_ViewBinding(HealthH18Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below searches only under source, so a caller that passes a narrower root must
     * make sure all the ids are inside it.
     */
    public HealthH18Activity_ViewBinding(final HealthH18Activity target, View source) {
        this.target = target;

        // Reused for the three click sources so that each listener is attached to the exact view
        // instance that the matching field keeps for unbind.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // is not the given class. The quoted description is used only in that message, to name the
        // field that failed.
        target.aboutDetail = Utils.findRequiredViewAsType(source, R.id.aboutDetail, "field 'aboutDetail'", TextView.class);
        target.aboutDetail1 = Utils.findRequiredViewAsType(source, R.id.aboutDetail1, "field 'aboutDetail1'", TextView.class);
        target.aboutDetail2 = Utils.findRequiredViewAsType(source, R.id.aboutDetail2, "field 'aboutDetail2'", TextView.class);
        target.aboutDetailText = Utils.findRequiredViewAsType(source, R.id.aboutDetailText, "field 'aboutDetailText'", TextView.class);
        target.aboutLinear = Utils.findRequiredViewAsType(source, R.id.aboutLinear, "field 'aboutLinear'", LinearLayout.class);
        target.aboutLinear2 = Utils.findRequiredViewAsType(source, R.id.aboutLinear2, "field 'aboutLinear2'", LinearLayout.class);
        target.aboutLinear3 = Utils.findRequiredViewAsType(source, R.id.aboutLinear3, "field 'aboutLinear3'", LinearLayout.class);
        target.aboutText = Utils.findRequiredViewAsType(source, R.id.aboutText, "field 'aboutText'", TextView.class);
        target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.aboutTitle, "field 'aboutTitle'", TextView.class);
        target.aboutTitle1 = Utils.findRequiredViewAsType(source, R.id.aboutTitle1, "field 'aboutTitle1'", TextView.class);
        target.aboutTitle2 = Utils.findRequiredViewAsType(source, R.id.aboutTitle2, "field 'aboutTitle2'", TextView.class);
        target.circleImage2 = Utils.findRequiredViewAsType(source, R.id.circleImage2, "field 'circleImage2'", ImageView.class);
        target.dayLineChart = Utils.findRequiredViewAsType(source, R.id.dayLineChart, "field 'dayLineChart'", LineChart.class);
        target.emotionDetailLinear = Utils.findRequiredViewAsType(source, R.id.emotionDetailLinear, "field 'emotionDetailLinear'", LinearLayout.class);
        target.healthDetailLinear = Utils.findRequiredViewAsType(source, R.id.healthDetailLinear, "field 'healthDetailLinear'", LinearLayout.class);
        target.healthLinear = Utils.findRequiredViewAsType(source, R.id.healthLinear, "field 'healthLinear'", LinearLayout.class);
        target.healthLinear1 = Utils.findRequiredViewAsType(source, R.id.healthLinear1, "field 'healthLinear1'", LinearLayout.class);
        target.healthLinear2 = Utils.findRequiredViewAsType(source, R.id.healthLinear2, "field 'healthLinear2'", LinearLayout.class);
        target.healthLinear3 = Utils.findRequiredViewAsType(source, R.id.healthLinear3, "field 'healthLinear3'", LinearLayout.class);
        target.healthText1 = Utils.findRequiredViewAsType(source, R.id.healthText1, "field 'healthText1'", TextView.class);
        target.healthText2 = Utils.findRequiredViewAsType(source, R.id.healthText2, "field 'healthText2'", TextView.class);
        target.healthText3 = Utils.findRequiredViewAsType(source, R.id.healthText3, "field 'healthText3'", TextView.class);
        target.healthTimeRangText = Utils.findRequiredViewAsType(source, R.id.healthTimeRangText, "field 'healthTimeRangText'", TextView.class);
        target.healthValue1 = Utils.findRequiredViewAsType(source, R.id.healthValue1, "field 'healthValue1'", TextView.class);
        target.healthValue2 = Utils.findRequiredViewAsType(source, R.id.healthValue2, "field 'healthValue2'", TextView.class);
        target.healthValue3 = Utils.findRequiredViewAsType(source, R.id.healthValue3, "field 'healthValue3'", TextView.class);
        // The field and the id have different names (mBarChart versus barChart), so the error
        // message quotes the field name and not the id.
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'mBarChart'", BarChart.class);
        target.newsRelative = Utils.findRequiredViewAsType(source, R.id.newsRelative, "field 'newsRelative'", RelativeLayout.class);
        target.newsTimeText = Utils.findRequiredViewAsType(source, R.id.newsTimeText, "field 'newsTimeText'", TextView.class);
        target.newsValueText = Utils.findRequiredViewAsType(source, R.id.newsValueText, "field 'newsValueText'", TextView.class);
        target.range1 = Utils.findRequiredViewAsType(source, R.id.range1, "field 'range1'", TextView.class);
        target.range2 = Utils.findRequiredViewAsType(source, R.id.range2, "field 'range2'", TextView.class);
        target.range3 = Utils.findRequiredViewAsType(source, R.id.range3, "field 'range3'", TextView.class);
        target.range4 = Utils.findRequiredViewAsType(source, R.id.range4, "field 'range4'", TextView.class);
        target.rangeDetail1 = Utils.findRequiredViewAsType(source, R.id.rangeDetail1, "field 'rangeDetail1'", TextView.class);
        target.rangeDetail2 = Utils.findRequiredViewAsType(source, R.id.rangeDetail2, "field 'rangeDetail2'", TextView.class);
        target.rangeDetail3 = Utils.findRequiredViewAsType(source, R.id.rangeDetail3, "field 'rangeDetail3'", TextView.class);
        target.rangeDetail4 = Utils.findRequiredViewAsType(source, R.id.rangeDetail4, "field 'rangeDetail4'", TextView.class);
        target.rangeTitle = Utils.findRequiredViewAsType(source, R.id.rangeTitle, "field 'rangeTitle'", TextView.class);
        target.sleepAboutDetail1 = Utils.findRequiredViewAsType(source, R.id.sleepAboutDetail1, "field 'sleepAboutDetail1'", TextView.class);
        target.sleepAboutLinear = Utils.findRequiredViewAsType(source, R.id.sleepAboutLinear, "field 'sleepAboutLinear'", LinearLayout.class);
        target.sleepAboutLinear1 = Utils.findRequiredViewAsType(source, R.id.sleepAboutLinear1, "field 'sleepAboutLinear1'", LinearLayout.class);
        target.sleepAboutTitle1 = Utils.findRequiredViewAsType(source, R.id.sleepAboutTitle1, "field 'sleepAboutTitle1'", TextView.class);
        target.sleepDetailLinear = Utils.findRequiredViewAsType(source, R.id.sleepDetailLinear, "field 'sleepDetailLinear'", LinearLayout.class);
        target.sleepEndText = Utils.findRequiredViewAsType(source, R.id.sleepEndText, "field 'sleepEndText'", TextView.class);
        target.sleepExplainTitle = Utils.findRequiredViewAsType(source, R.id.sleepExplainTitle, "field 'sleepExplainTitle'", TextView.class);
        target.sleepLinear = Utils.findRequiredViewAsType(source, R.id.sleepLinear, "field 'sleepLinear'", LinearLayout.class);
        target.sleepStartText = Utils.findRequiredViewAsType(source, R.id.sleepStartText, "field 'sleepStartText'", TextView.class);
        target.sleepTimeAll = Utils.findRequiredViewAsType(source, R.id.sleepTimeAll, "field 'sleepTimeAll'", TextView.class);
        target.sleepTimeDeep = Utils.findRequiredViewAsType(source, R.id.sleepTimeDeep, "field 'sleepTimeDeep'", TextView.class);
        target.sleepTimeEyeMove = Utils.findRequiredViewAsType(source, R.id.sleepTimeEyeMove, "field 'sleepTimeEyeMove'", TextView.class);
        target.sleepTimeLight = Utils.findRequiredViewAsType(source, R.id.sleepTimeLight, "field 'sleepTimeLight'", TextView.class);
        target.sleepTimeWake = Utils.findRequiredViewAsType(source, R.id.sleepTimeWake, "field 'sleepTimeWake'", TextView.class);
        target.sleepTipsDetail = Utils.findRequiredViewAsType(source, R.id.sleepTipsDetail, "field 'sleepTipsDetail'", TextView.class);
        target.sleepTipsLinear = Utils.findRequiredViewAsType(source, R.id.sleepTipsLinear, "field 'sleepTipsLinear'", LinearLayout.class);
        target.sleepTipsTitle = Utils.findRequiredViewAsType(source, R.id.sleepTipsTitle, "field 'sleepTipsTitle'", TextView.class);
        // timeLinear is both a field and a click source. It is found once untyped and then cast,
        // so the field and the listener share one view, and the message names both uses.
        view = Utils.findRequiredView(source, R.id.timeLinear, "field 'timeLinear' and method 'onViewClicked'");
        // castView throws, as the typed lookup does, when the found view is not a LinearLayout.
        target.timeLinear = Utils.castView(view, R.id.timeLinear, "field 'timeLinear'", LinearLayout.class);
        // Kept apart from target.timeLinear because unbind nulls that field before it removes the
        // listener.
        viewTimeLinear = view;
        // ButterKnife's debouncing listener ignores a further click until the main thread has
        // moved on from the first one, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The handler receives the clicked view itself, so onViewClicked has to tell the
                // three sources apart by that view's id.
                target.onViewClicked(clicked);
            }
        });
        target.timeRadioGroup = Utils.findRequiredViewAsType(source, R.id.timeRadioGroup, "field 'timeRadioGroup'", RadioGroup.class);
        target.timeValueText = Utils.findRequiredViewAsType(source, R.id.timeValueText, "field 'timeValueText'", TextView.class);
        target.wmLineChart = Utils.findRequiredViewAsType(source, R.id.wmLineChart, "field 'wmLineChart'", LineChart.class);
        target.yearRadioButton = Utils.findRequiredViewAsType(source, R.id.yearRadioButton, "field 'yearRadioButton'", RadioButton.class);
        // Looked up only as a click source: the message names just the method, and no activity
        // field is set.
        view = Utils.findRequiredView(source, R.id.calendarImage, "method 'onViewClicked'");
        viewCalendarImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Same handler as the time row, so a change to onViewClicked's id switch affects
                // all three views.
                target.onViewClicked(clicked);
            }
        });
        // XActivity gives its toolbar right text this id.
        view = Utils.findRequiredView(source, R.id.toolbar_right, "method 'onViewClicked'");
        // With the one-argument constructor the root is the decor view, so this lookup can reach
        // views outside the activity's content layout.
        viewToolbarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The toolbar click goes to the same onViewClicked; it is not handled separately.
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the target usable for the nulling below, after the field has
        // already been cleared.
        HealthH18Activity target = this.target;
        if (target == null) {
            // Thrown on a second unbind, so a caller has to keep the lifecycle to a single unbind
            // per binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so even if a later step throws, the binding counts
        // as unbound.
        this.target = null;

        // After this block the activity's view fields read null, so code that runs after unbind
        // must not touch them.
        target.aboutDetail = null;
        target.aboutDetail1 = null;
        target.aboutDetail2 = null;
        target.aboutDetailText = null;
        target.aboutLinear = null;
        target.aboutLinear2 = null;
        target.aboutLinear3 = null;
        target.aboutText = null;
        target.aboutTitle = null;
        target.aboutTitle1 = null;
        target.aboutTitle2 = null;
        target.circleImage2 = null;
        target.dayLineChart = null;
        target.emotionDetailLinear = null;
        target.healthDetailLinear = null;
        target.healthLinear = null;
        target.healthLinear1 = null;
        target.healthLinear2 = null;
        target.healthLinear3 = null;
        target.healthText1 = null;
        target.healthText2 = null;
        target.healthText3 = null;
        target.healthTimeRangText = null;
        target.healthValue1 = null;
        target.healthValue2 = null;
        target.healthValue3 = null;
        target.mBarChart = null;
        target.newsRelative = null;
        target.newsTimeText = null;
        target.newsValueText = null;
        target.range1 = null;
        target.range2 = null;
        target.range3 = null;
        target.range4 = null;
        target.rangeDetail1 = null;
        target.rangeDetail2 = null;
        target.rangeDetail3 = null;
        target.rangeDetail4 = null;
        target.rangeTitle = null;
        target.sleepAboutDetail1 = null;
        target.sleepAboutLinear = null;
        target.sleepAboutLinear1 = null;
        target.sleepAboutTitle1 = null;
        target.sleepDetailLinear = null;
        target.sleepEndText = null;
        target.sleepExplainTitle = null;
        target.sleepLinear = null;
        target.sleepStartText = null;
        target.sleepTimeAll = null;
        target.sleepTimeDeep = null;
        target.sleepTimeEyeMove = null;
        target.sleepTimeLight = null;
        target.sleepTimeWake = null;
        target.sleepTipsDetail = null;
        target.sleepTipsLinear = null;
        target.sleepTipsTitle = null;
        target.timeLinear = null;
        target.timeRadioGroup = null;
        target.timeValueText = null;
        target.wmLineChart = null;
        target.yearRadioButton = null;

        // Removing the listeners stops the views from calling back into the activity after unbind.
        // The three holders are set by every constructor run that completes, so they are non-null
        // here.
        viewTimeLinear.setOnClickListener(null);
        viewTimeLinear = null;
        viewCalendarImage.setOnClickListener(null);
        viewCalendarImage = null;
        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
    }
}

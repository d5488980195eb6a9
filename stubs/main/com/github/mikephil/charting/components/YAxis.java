// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served by Maven: only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    /** Old name: starts the axis at 0 (true) or from the data (false). */
    @Deprecated
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f);
        else resetAxisMinimum();
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        // like the library, leave some room above and below the data (10 %)
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) range = Math.abs(dataMax) > 0 ? Math.abs(dataMax) : 1f;
        super.calculate(dataMin - range * 0.1f, dataMax + range * 0.1f);
    }
}

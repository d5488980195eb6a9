// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served by Maven: only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
}

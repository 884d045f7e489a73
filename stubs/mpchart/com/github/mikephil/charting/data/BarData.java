// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here; a chart
// renderer is not rebuilt):
// the bar series of a chart, their bar width (in x units) and value formatter. groupBars really
// moves the entries side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> mDataSets;
    private float mBarWidth = 0.85f;
    private IValueFormatter mValueFormatter;

    public BarData(IBarDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = new ArrayList<>(dataSets);
    }

    public List<IBarDataSet> getDataSets() {
        return mDataSets;
    }

    public void addDataSet(IBarDataSet dataSet) {
        if (dataSet != null) mDataSets.add(dataSet);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /**
     * Puts the i-th entries of all sets next to each other, group after group from fromX. A group
     * is groupSpace plus (barWidth + barSpace) per set wide; each bar sits centred in its slot.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mDataSets.size() < 2) {
            // Throws IllegalStateException here, where MPAndroidChart throws a plain
            // RuntimeException, so a catch for IllegalStateException would not catch the
            // library's.
            throw new IllegalStateException("BarData needs at least 2 BarDataSets to group");
        }
        int groups = 0;
        for (IBarDataSet set : mDataSets) groups = Math.max(groups, set.getEntryCount());
        float slot = mBarWidth + barSpace;
        float groupWidth = slot * mDataSets.size() + groupSpace;
        for (int i = 0; i < groups; i++) {
            float start = fromX + i * groupWidth + groupSpace / 2f;
            for (int s = 0; s < mDataSets.size(); s++) {
                IBarDataSet set = mDataSets.get(s);
                if (i < set.getEntryCount()) set.getEntryForIndex(i).setX(start + s * slot + slot / 2f);
            }
        }
    }
}

// Stand-in for MPAndroidChart 2.x's LineDataSet (com.github.mikephil.charting.data): the entries
// with their label and colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.List;

public class LineDataSet {

    private final List<Entry> entries;
    private final String label;
    private int color = Color.BLUE;
    private int circleColor = Color.BLUE;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Keeps one colour; the library's data set holds a list of colours, which its setColor clears
     * before adding this one (setCircleColor does the same with the circle colours).
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public String toString() {
        return "DataSet, label: " + label + ", entries: " + entries.size();
    }
}

// Stand-in for MPAndroidChart 2.x's LineData (com.github.mikephil.charting.data): x labels and one
// data set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineData {

    private final ArrayList<String> xVals;
    private final LineDataSet dataSet;

    public LineData(ArrayList<String> xVals, LineDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public ArrayList<String> getXVals() {
        return xVals;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }
}

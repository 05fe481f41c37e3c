// Stand-in for MPAndroidChart 2.x's LineChart (com.github.mikephil.charting.charts), not served in
// that API: draws the data set as a plain polyline with its x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import java.util.List;

public class LineChart extends Chart {

    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    protected boolean hasData() {
        return data != null;
    }

    /**
     * Draws only a polyline with circles and the x labels, scaled from zero up to the largest
     * value (at least 1); the library also draws axes, grid lines and a legend.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        List<Entry> entries = data.getDataSet().getEntries();
        float max = 1;
        for (Entry e : entries) {
            max = Math.max(max, e.getVal());
        }
        int slots = Math.max(data.getXVals().size(), entries.size());
        float step = getWidth() / (float) Math.max(slots, 1);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStrokeWidth(4);
        float px = 0, py = 0;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = step * (e.getXIndex() + 0.5f);
            float y = getHeight() - 40 - (getHeight() - 60) * e.getVal() / max;
            line.setColor(data.getDataSet().getColor());
            if (i > 0) {
                canvas.drawLine(px, py, x, y, line);
            }
            line.setColor(data.getDataSet().getCircleColor());
            canvas.drawCircle(x, y, 8, line);
            px = x;
            py = y;
        }
        for (int i = 0; i < data.getXVals().size(); i++) {
            canvas.drawText(data.getXVals().get(i), step * i + 4, getHeight() - 8, infoPaint);
        }
    }
}
